/*
 * Carries one score value with its mode, player name and rank; the one-argument constructor uses
 * DEFAULT_MODE.
 */
package com.dorvotia.api.scoreclient.model;

public class Score {
	public static final int DEFAULT_MODE = 0;
	
	/**
	 * Values passed to setScoreSortOrder; the TYPE_ values go to setScoreType.
	 */
	public static final int ORDER_ASC = 0;
	public static final int ORDER_DESC = 1;
	
	public static final int TYPE_INTEGER = 0;
	public static final int TYPE_FLOAT = 1;
	
	/**
	 * Rank stays 0 until setRank is called, and userName stays null unless the three-argument
	 * constructor or setUserName supplies it.
	 */
	private int _rank;
	private double _score;
	private int _mode;
	private String _userName;
	
	public Score(double score) {
		_score = score;
		_mode = DEFAULT_MODE;
	}
	
	public Score(double score, int mode) {
		_score = score;
		_mode = mode;
	}
	
	public Score(double score, int mode, String userName) {
		_score = score;
		_mode = mode;
		_userName = userName;
	}
	
	public void setScoreValue(double score) {
		_score = score;
	}
	
	public void setMode(int mode) {
		_mode = mode;
	}
	
	public void setUserName(String userName) {
		_userName = userName;
	}
	
	public void setRank(int rank) {
		_rank = rank;
	}
	
	public double getScore() {
		return _score;
	}
	
	public int getMode() {
		return _mode;
	}
	
	public String getUserName() {
		return _userName;
	}
	
	public int getRank() {
		return _rank;
	}
}
