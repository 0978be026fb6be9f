/*
 * Pairs a game title with the asset file name of its icon for the achievement list header.
 */
package com.dorvotia.api.scoreclient.ui;

public class GameInfo {
	String _gameTitle;
	String _gameIconFileName;
	
	public GameInfo(String gameTitle, String gameIconFileName) {
		_gameTitle = gameTitle;
		_gameIconFileName = gameIconFileName;
	}
	
	public String getGameTitle() {
		return _gameTitle;
	}
	
	public String getGameIconFileName() {
		return _gameIconFileName;
	}
}
