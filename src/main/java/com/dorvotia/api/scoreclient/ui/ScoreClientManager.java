/*
 * Declares the public API for local scores, global score submission, achievements, the player name
 * and the look of the achievement screen; ScoreClientManagerSingleton hands out the one
 * implementation.
 */
package com.dorvotia.api.scoreclient.ui;

import com.dorvotia.api.scoreclient.model.Score;

public interface ScoreClientManager {
	public void setModes(String[] modes);
	public void setLocalScoreListSize(int size);
	public void setScoreType(int type);
	/**
	 * A null mode means the default mode; the int result is whatever the score store returns on
	 * saving.
	 */
	public int onGamePlayEnded(double scoreResult, Integer mode);
	public int onGamePlayEnded(Score score);
	public void setLocalUserName(String username);
	public String getLocalUserName();
	public boolean isLocalUserNameDefault();
	public void updateScoreUser(int scoreId, String username);
	public void setScoreSortOrder(int order);
	/**
	 * Returns null when the mode has no stored score; the f variant keeps the fractional value.
	 */
	public Integer getBestLocalScore(int mode);
	public Double getBestLocalScoref(int mode);
	
	public int addAchievement(String title, String description, String achievedIconPath, String unachievedIconPath);
	public int addAchievement(int id, String title, String description, String achievedIconPath, String unachievedIconPath, int seq);
	public int addAchievement(int id, String title, String description, String achievedIconPath, String unachievedIconPath, String lockedIconPath, int seq, boolean hidden);
	public void unlockAchievement(int id);
	public void unhideAchievement(int id);
	public boolean isAchievementUnlocked(int id);
	public void updateAchievement(int id, String unachievedDescription);
	public void updateAchievementSeq(int id, int seq);
	public void updateAchievementTitle(int id, String title);
	public void setAchievementName(String name);
	
	public int submitScore(double scoreResult, Integer mode, int limit);
	public int submitScore(Score score, int limit);
	
	/**
	 * Status codes for global score submission and queries.
	 */
	public static final int GLOBAL_SCORE_SUBMIT_SUCCESS = 0;
	public static final int GLOBAL_SCORE_SUBMIT_FAILED = 1;
	public static final int GLOBAL_SCORE_QUERY_SUCCESS = 2;
	public static final int GLOBAL_SCORE_QUERY_FAILED = 3;
	public static final int GLOBAL_SCORE_SUBMIT_DUPLICATED = 4;
	
	public void setGameInfo(GameInfo gameInfo);
	
	public void setTheme(Theme theme);
	
	/**
	 * Leaderboard selectors for the current day or for all time.
	 */
	public static final int LEADERBOARD_TYPE_DAILY = 0;
	public static final int LEADERBOARD_TYPE_ALL = 1;
	

}
