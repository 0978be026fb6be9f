/*
 * Defines the content provider contract for scores: the authority, the content URI, the default
 * sort and the column names.
 */
package com.dorvotia.api.scoreclient.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ScoreClient {
	/**
	 * Must be assigned before Score is first used, because CONTENT_URI is built from it once at
	 * class initialisation; StandardScoreClientManager assigns it in its constructor.
	 */
	public static String AUTHORITY;
	
	public static final class Score implements BaseColumns {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/score");
		
		public static final String DEFAULT_SORT_ORDER = "score_value DESC, score._id ASC";
		
		public static final String SCORE_VALUE = "score_value";
		public static final String MODE_ID = "mode_id";
		public static final String USER_NAME = "user_name";
	}
	
	private ScoreClient() {}
}
