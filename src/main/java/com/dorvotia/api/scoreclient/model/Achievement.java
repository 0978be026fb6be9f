/*
 * Holds one achievement's display data and progress: a title, a description, three icon paths, a
 * status of unachieved or achieved, a sort sequence and a hidden flag. The shorter constructors
 * set the locked icon to null, hidden to false and seq to the id. Status, seq, title, description
 * and hidden all have setters, so these values can change on an existing instance.
 */
package com.dorvotia.api.scoreclient.model;

public class Achievement {
	/**
	 * The list adapter compares status only against STATUS_ACHIEVED, so any status value other
	 * than 1 is shown as not achieved.
	 */
	public static final int STATUS_UNACHIEVED = 0;
	public static final int STATUS_ACHIEVED = 1;
	
	private Integer _id;
	private String _title;
	private String _description;
	private String _achievedIconPath;
	private String _unachievedIconPath;
	private String _lockedIconPath;
	private int _status;
	private int _seq;
	/**
	 * Hidden only matters while the achievement is unachieved: the list then shows "Locked", an
	 * empty description and the locked icon.
	 */
	private boolean _hidden;
	
	public Achievement(Integer id, String title, String description, String achievedIconPath, String unachievedIconPath) {
		_id = id;
		_title = title;
		_description = description;
		_achievedIconPath = achievedIconPath;
		_unachievedIconPath = unachievedIconPath;
		// A null locked path makes the list fall back to its bundled default locked icon.
		_lockedIconPath = null;
		_status = STATUS_UNACHIEVED;
		// Seq starts equal to the id, so an achievement with id 7 sorts as 7 until setSeq changes
		// it.
		_seq = _id;
		_hidden = false;
	}
	
	public Achievement(Integer id, String title, String description, String achievedIconPath, String unachievedIconPath, int status) {
		this(id, title, description, achievedIconPath, unachievedIconPath, /*lockedIconPath*/ null, status, /*seq*/ id, /*hidden*/ false);
	}
	
	public Achievement(Integer id, String title, String description, String achievedIconPath, String unachievedIconPath, int status, int seq) {
		this(id, title, description, achievedIconPath, unachievedIconPath, /*lockedIconPath*/ null, status, seq, /* hidden*/ false);
	}
	
	public Achievement(Integer id, String title, String description, String achievedIconPath, String unachievedIconPath, String lockedIconPath, int status, int seq, boolean hidden) {
		_id = id;
		_title = title;
		_description = description;
		_achievedIconPath = achievedIconPath;
		_unachievedIconPath = unachievedIconPath;
		_lockedIconPath = lockedIconPath;
		_status = status;
		_seq = seq;
		_hidden = hidden;
	}
	
	public void setStatus(int status) {
		_status = status;
	}
	
	public int getStatus() {
		return _status;
	}
	
	public void setSeq(int seq) {
		_seq = seq;
	}
	
	public int getSeq() {
		return _seq;
	}
	
	public String getTitle() {
		return _title;
	}
	
	public String getDescription() {
		return _description;
	}
	
	public String getAchievedIconPath() {
		return _achievedIconPath;
	}
	
	public String getUnachievedIconPath() {
		return _unachievedIconPath;
	}
	
	public String getLockedIconPath() {
		return _lockedIconPath;
	}
	
	public Integer getId() {
		return _id;
	}
	
	public void setTitle(String title) {
		_title = title;
	}
	
	public void setDescription(String description) {
		_description = description;
	}
	
	public boolean getHidden() {
		return _hidden;
	}
	
	public void setHidden(boolean hidden) {
		_hidden = hidden;
	}
}
