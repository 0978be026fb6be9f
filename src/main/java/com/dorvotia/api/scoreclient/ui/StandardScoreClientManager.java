/*
 * Implements ScoreClientManager by passing score work to a ScoresController and achievement work
 * to an AchievementsController, both created in the constructor. It also keeps the local player
 * name, stores it in the "scoreclient_config" preferences, and puts it on scores built from raw
 * values. Game info and theme are only held here so the achievement list screen can read them back
 * through from().
 */
package com.dorvotia.api.scoreclient.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvotia.api.scoreclient.ScoreClientProvider;
import com.dorvotia.api.scoreclient.controller.AchievementsController;
import com.dorvotia.api.scoreclient.controller.ScoresController;
import com.dorvotia.api.scoreclient.model.Score;
import com.dorvotia.api.scoreclient.provider.ScoreClient;

class StandardScoreClientManager implements ScoreClientManager {
	private ScoresController _scoresController;
	private AchievementsController _achievementsController;
	private GameInfo _gameInfo = null;
	private Theme _theme = null;
	private final Context _context;
	private String _localUserName;
	
	StandardScoreClientManager(Context context) {
		_context = context;
		// Until a name is saved, the player is called "me"; isLocalUserNameDefault checks whether
		// the stored key exists, not this value.
		_localUserName = context.getSharedPreferences("scoreclient_config", Context.MODE_PRIVATE).getString("local_user_name", "me");
		
		// The authority must be set before the provider's URI matcher is initialised and before
		// any controller uses ScoreClient.Score, whose CONTENT_URI reads it only once.
		ScoreClient.AUTHORITY = _context.getPackageName() + ".ScoreClient";
		ScoreClientProvider.initUriMatcher();
		
		_scoresController = new ScoresController(_context);
		_achievementsController = new AchievementsController(_context);
	}
	
	/**
	 * This cast works because ScoreClientManagerSingleton only ever creates this class; any other
	 * implementation would throw ClassCastException.
	 */
	static StandardScoreClientManager from(ScoreClientManager scoreClientManager) {
		return (StandardScoreClientManager) scoreClientManager;
	}
	
	public void setModes(String[] modes) {
		_scoresController.setModes(modes);
	}
	
	public void setLocalScoreListSize(int size) {
		_scoresController.setLocalScoreListSize(size);
	}
	
	public void setScoreType(int type) {
		_scoresController.setScoreType(type);
	}
	
	/**
	 * A null mode builds the score with Score.DEFAULT_MODE, and the current local name is added
	 * before saving; for example, 150.0 with mode null is saved as mode 0 under the local name.
	 */
	public int onGamePlayEnded(double score, Integer mode) {
		Score s;
		
		if (mode == null) {
			s = new Score(score);
		} else {
			s = new Score(score, mode);
		}
		
		s.setUserName(_localUserName);
		return onGamePlayEnded(s);
	}
	
	public int onGamePlayEnded(Score score) {
		// Returns whatever saveScore reports; a Score passed in directly keeps its own user name.
		return _scoresController.saveScore(score);
	}
	
	public void setLocalUserName(String username) {
		_localUserName = username;
		
		SharedPreferences settings = _context.getSharedPreferences("scoreclient_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
    	editor.putString("local_user_name", _localUserName);
    	// commit writes synchronously, so the key exists, and isLocalUserNameDefault returns
    	// false, as soon as this method returns.
    	editor.commit();
	}
	
	public String getLocalUserName() {
		return _localUserName;
	}
	
	public void updateScoreUser(int scoreId, String username) {
		_scoresController.updateScoreUser(scoreId, username);
	}
	
	public void setScoreSortOrder(int order) {
		_scoresController.setScoreSortOrder(order);
	}
	
	public int addAchievement(String title, String description, String achievedIconPath, String unachievedIconPath) {
		return _achievementsController.addAchievement(title, description, achievedIconPath, unachievedIconPath);
	}
	
	public int addAchievement(int id, String title, String description, String achievedIconPath, String unachievedIconPath, int seq) {
		return _achievementsController.addAchievement(id, title, description, achievedIconPath, unachievedIconPath, seq);
	}
	
	public void unlockAchievement(int id) {
		_achievementsController.unlockAchievement(id);
	}
	
	public void setGameInfo(GameInfo gameInfo) {
		_gameInfo = gameInfo;
	}
	
	public GameInfo getGameInfo() {
		return _gameInfo;
	}
	
	public AchievementsController getAchievementsController() {
		return _achievementsController;
	}
	
	public ScoresController getScoresController() {
		return _scoresController;
	}
	
	public void setTheme(Theme theme) {
		_theme = theme;
	}
	
	public Theme getTheme() {
		return _theme;
	}
	
	public boolean isAchievementUnlocked(int id) {
		return _achievementsController.isAchievementUnlocked(id);
	}
	
	public void updateAchievement(int id, String unachievedDescription) {
		_achievementsController.updateAchievement(id, unachievedDescription);
	}
	
	public int addAchievement(int id, String title, String description, String achievedIconPath, String unachievedIconPath, String lockedIconPath, int seq, boolean hidden) {
		return _achievementsController.addAchievement(id, title, description, achievedIconPath, unachievedIconPath, lockedIconPath, seq, hidden);
	}

	public void unhideAchievement(int id) {
		_achievementsController.unhideAchievement(id);
	}
	
	public void updateAchievementSeq(int id, int seq) {
		_achievementsController.updateAchievementSeq(id, seq);
	}
	
	public void updateAchievementTitle(int id, String title) {
		_achievementsController.updateAchievementTitle(id, title);
	}
	
	public void setAchievementName(String name) {
		_achievementsController.setAchievementName(name);
	}
	
	public int submitScore(double scoreResult, Integer mode, int limit) {
		Score s;
		
		if (mode == null) {
			s = new Score(scoreResult);
		} else {
			s = new Score(scoreResult, mode);
		}
		
		s.setUserName(_localUserName);
		
		return submitScore(s, limit);
	}
	
	public int submitScore(Score score, int limit) {
		// Passes a fixed 20 along with the caller's limit; what both mean is set by
		// ScoresController.submitScore.
		return _scoresController.submitScore(score, 20, limit);
	}
	
	public boolean isLocalUserNameDefault() {
		// True only while the key is absent, so even a saved name equal to "me" counts as a chosen
		// name.
		return !_context.getSharedPreferences("scoreclient_config", Context.MODE_PRIVATE).contains("local_user_name");
	}

	public Integer getBestLocalScore(int mode) {
		Double score = _scoresController.getBestScoreValue(mode);
		// Converts by truncation: a best score of 12.9 returns 12 and -3.7 returns -3; null passes
		// through unchanged.
		return (score == null) ? null : score.intValue();
	}
	
	
	public Double getBestLocalScoref(int mode) {
		return _scoresController.getBestScoreValue(mode);
	}

}
