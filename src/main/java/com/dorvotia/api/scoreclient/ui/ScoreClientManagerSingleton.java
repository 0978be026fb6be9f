/*
 * Holds the one ScoreClientManager for the process: init must be called exactly once and before
 * any get, or the call throws IllegalStateException.
 */
package com.dorvotia.api.scoreclient.ui;

import android.content.Context;

public class ScoreClientManagerSingleton {
	private static ScoreClientManager _singleton;
	
	public static ScoreClientManager get() {
		if (_singleton == null) {
			throw new IllegalStateException("ScoreClientManagerSingleton.init() must be called first");
		}
		return _singleton;
	}
	
	public static ScoreClientManager init(Context context) {
		if (_singleton != null) {
			throw new IllegalStateException("ScoreClientManagerSingleton.init() can be called only once");
		}
		// Always the standard implementation, which StandardScoreClientManager.from relies on when
		// it casts.
		_singleton = new StandardScoreClientManager(context);
		return _singleton;
	}
}
