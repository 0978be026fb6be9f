package com.dorvotia.api.scoreclient.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvotia.api.scoreclient.model.Achievement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * Holds the achievements that the game adds at each start. What is unlocked or unhidden is kept in
 * the "scoreclient_achievements" preferences, so it survives a restart of the app and applies when
 * the game adds the achievement again.
 */
public class AchievementsController {
	private final SharedPreferences _prefs;
	private final TreeMap<Integer, Achievement> _achievements = new TreeMap<Integer, Achievement>();
	private String _achievementName;
	
	public AchievementsController(Context context) {
		_prefs = context.getSharedPreferences("scoreclient_achievements", Context.MODE_PRIVATE);
	}
	
	/**
	 * Takes the next free id: one more than the highest id added so far, 1 for the first. The
	 * sequence equals the id.
	 */
	public int addAchievement(String title, String description, String achievedIconPath, String unachievedIconPath) {
		int id = _achievements.isEmpty() ? 1 : Math.max(1, _achievements.lastKey() + 1);
		return addAchievement(id, title, description, achievedIconPath, unachievedIconPath, id);
	}
	
	public int addAchievement(int id, String title, String description, String achievedIconPath, String unachievedIconPath, int seq) {
		return addAchievement(id, title, description, achievedIconPath, unachievedIconPath, null, seq, false);
	}
	
	/**
	 * Adding an id again replaces that achievement.
	 */
	public int addAchievement(int id, String title, String description, String achievedIconPath, String unachievedIconPath, String lockedIconPath, int seq, boolean hidden) {
		int status = isAchievementUnlocked(id) ? Achievement.STATUS_ACHIEVED : Achievement.STATUS_UNACHIEVED;
		hidden = hidden && !_prefs.getBoolean("unhidden_" + id, false);
		_achievements.put(id, new Achievement(id, title, description, achievedIconPath, unachievedIconPath, lockedIconPath, status, seq, hidden));
		return id;
	}
	
	public void unlockAchievement(int id) {
		_prefs.edit().putBoolean("unlocked_" + id, true).commit();
		Achievement achievement = _achievements.get(id);
		if (achievement != null) {
			achievement.setStatus(Achievement.STATUS_ACHIEVED);
		}
	}
	
	public void unhideAchievement(int id) {
		_prefs.edit().putBoolean("unhidden_" + id, true).commit();
		Achievement achievement = _achievements.get(id);
		if (achievement != null) {
			achievement.setHidden(false);
		}
	}
	
	public boolean isAchievementUnlocked(int id) {
		return _prefs.getBoolean("unlocked_" + id, false);
	}
	
	public void updateAchievement(int id, String unachievedDescription) {
		Achievement achievement = _achievements.get(id);
		if (achievement != null) {
			achievement.setDescription(unachievedDescription);
		}
	}
	
	public void updateAchievementSeq(int id, int seq) {
		Achievement achievement = _achievements.get(id);
		if (achievement != null) {
			achievement.setSeq(seq);
		}
	}
	
	public void updateAchievementTitle(int id, String title) {
		Achievement achievement = _achievements.get(id);
		if (achievement != null) {
			achievement.setTitle(title);
		}
	}
	
	public void setAchievementName(String name) {
		_achievementName = name;
	}
	
	/**
	 * Null until setAchievementName is called.
	 */
	public String getAchievementName() {
		return _achievementName;
	}
	
	/**
	 * Every achievement added, in ascending seq order (equal seqs by id).
	 */
	public List<Achievement> getAchievements() {
		List<Achievement> list = new ArrayList<Achievement>(_achievements.values());
		Collections.sort(list, new Comparator<Achievement>() {
			@Override
			public int compare(Achievement a, Achievement b) {
				return Integer.compare(a.getSeq(), b.getSeq());
			}
		});
		return list;
	}
	
	public int getAchievedCount() {
		int count = 0;
		for (Achievement achievement : _achievements.values()) {
			if (achievement.getStatus() == Achievement.STATUS_ACHIEVED) {
				count++;
			}
		}
		return count;
	}
}
