/*
 * Pairs a numeric game mode id with its display title; both can be changed through setters.
 */
package com.dorvotia.api.scoreclient.model;

public class Mode {
	private int _id;
	private String _title;
	
	public Mode(int id, String title) {
		_id = id;
		_title = title;
	}
	
	public void setId(int id) {
		_id = id;
	}
	
	public void setTitle(String title) {
		_title = title;
	}
	
	public int getId() {
		return _id;
	}
	
	public String getTitle() {
		return _title;
	}
}
