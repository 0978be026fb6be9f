package com.dorvotia.api.scoreclient.controller;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.dorvotia.api.scoreclient.R;
import com.dorvotia.api.scoreclient.model.Score;
import com.dorvotia.api.scoreclient.provider.ScoreClient;
import com.dorvotia.api.scoreclient.ui.ScoreClientManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Local scores through ScoreClientProvider, global scores through the score server whose address
 * is the string resource score_server_url. The local list keeps the best _localScoreListSize
 * scores of each mode; the global lists hold as many.
 */
public class ScoresController {
	private static final int QUERY_TIMEOUT = 20;
	
	private final ContentResolver _resolver;
	private String _serverUrl;
	private String[] _modes;
	private int _localScoreListSize = 10;
	private int _scoreType = Score.TYPE_INTEGER;
	private int _sortOrder = Score.ORDER_DESC;
	
	public ScoresController(Context context) {
		_resolver = context.getContentResolver();
		_serverUrl = context.getString(R.string.score_server_url);
	}
	
	/**
	 * The titles of the modes, indexed by mode id.
	 */
	public void setModes(String[] modes) {
		_modes = modes;
	}
	
	public String getModeTitle(int mode) {
		return (_modes != null && mode >= 0 && mode < _modes.length) ? _modes[mode] : null;
	}
	
	public void setLocalScoreListSize(int size) {
		_localScoreListSize = size;
	}
	
	/**
	 * Score.TYPE_INTEGER shows scores without their fraction, Score.TYPE_FLOAT with it.
	 */
	public void setScoreType(int type) {
		_scoreType = type;
	}
	
	public String formatScore(double score) {
		return (_scoreType == Score.TYPE_FLOAT) ? String.valueOf(score) : String.valueOf((long) score);
	}
	
	/**
	 * Score.ORDER_ASC: the lowest score is best; Score.ORDER_DESC (the default): the highest.
	 */
	public void setScoreSortOrder(int order) {
		_sortOrder = order;
	}
	
	private String sortOrder() {
		return (_sortOrder == Score.ORDER_ASC) ? "score_value ASC, score._id ASC" : ScoreClient.Score.DEFAULT_SORT_ORDER;
	}
	
	private Cursor queryMode(String column, int mode) {
		return _resolver.query(ScoreClient.Score.CONTENT_URI, new String[] {column, ScoreClient.Score.USER_NAME},
				ScoreClient.Score.MODE_ID + "=?", new String[] {String.valueOf(mode)}, sortOrder());
	}
	
	/**
	 * Saves the score in its mode's local list, then drops the scores beyond the list size. Returns
	 * the saved row's id, or -1 when it could not be saved.
	 */
	public int saveScore(Score score) {
		ContentValues values = new ContentValues();
		values.put(ScoreClient.Score.SCORE_VALUE, score.getScore());
		values.put(ScoreClient.Score.MODE_ID, score.getMode());
		values.put(ScoreClient.Score.USER_NAME, score.getUserName());
		Uri uri = _resolver.insert(ScoreClient.Score.CONTENT_URI, values);
		if (uri == null) {
			return -1;
		}
		Cursor c = queryMode(ScoreClient.Score._ID, score.getMode());
		try {
			if (c.moveToPosition(Math.max(_localScoreListSize, 0))) {
				do {
					_resolver.delete(ScoreClient.Score.CONTENT_URI, ScoreClient.Score._ID + "=?", new String[] {c.getString(0)});
				} while (c.moveToNext());
			}
		} finally {
			c.close();
		}
		return (int) ContentUris.parseId(uri);
	}
	
	public void updateScoreUser(int id, String userName) {
		ContentValues values = new ContentValues();
		values.put(ScoreClient.Score.USER_NAME, userName);
		_resolver.update(ScoreClient.Score.CONTENT_URI, values, ScoreClient.Score._ID + "=?", new String[] {String.valueOf(id)});
	}
	
	/**
	 * The mode's best score in the sort order, or null when the mode has none.
	 */
	public Double getBestScoreValue(int mode) {
		Cursor c = queryMode(ScoreClient.Score.SCORE_VALUE, mode);
		try {
			return c.moveToFirst() ? c.getDouble(0) : null;
		} finally {
			c.close();
		}
	}
	
	/**
	 * The mode's local list, best first, ranked from 1.
	 */
	public List<Score> getLocalScores(int mode) {
		List<Score> scores = new ArrayList<Score>();
		Cursor c = queryMode(ScoreClient.Score.SCORE_VALUE, mode);
		try {
			while (c.moveToNext() && scores.size() < _localScoreListSize) {
				Score score = new Score(c.getDouble(0), mode, c.getString(1));
				score.setRank(scores.size() + 1);
				scores.add(score);
			}
		} finally {
			c.close();
		}
		return scores;
	}
	
	/**
	 * Sends the score to the score server. timeout: the seconds that connecting and reading may
	 * each take (StandardScoreClientManager passes 20). limit: how many of this player's best scores
	 * the server keeps in the score's mode (0 or less: all of them). The score gets the rank that
	 * the server gives it in the mode's all-time list. Returns GLOBAL_SCORE_SUBMIT_SUCCESS,
	 * GLOBAL_SCORE_SUBMIT_DUPLICATED when the player has sent that score in that mode before, or
	 * GLOBAL_SCORE_SUBMIT_FAILED when the server cannot be reached or answers otherwise.
	 */
	public int submitScore(Score score, int timeout, int limit) {
		try {
			JSONObject answer = request("/submit", "mode=" + score.getMode() + "&score=" + score.getScore()
					+ "&user=" + URLEncoder.encode(score.getUserName(), "UTF-8") + "&limit=" + limit + "&" + orderParam(), timeout, true);
			String result = answer.getString("result");
			score.setRank(answer.getInt("rank"));
			if (result.equals("ok")) {
				return ScoreClientManager.GLOBAL_SCORE_SUBMIT_SUCCESS;
			} else if (result.equals("duplicated")) {
				return ScoreClientManager.GLOBAL_SCORE_SUBMIT_DUPLICATED;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ScoreClientManager.GLOBAL_SCORE_SUBMIT_FAILED;
	}
	
	/**
	 * Fills scores with the mode's best scores on the server, for a period of
	 * ScoreClientManager.LEADERBOARD_TYPE_DAILY or LEADERBOARD_TYPE_ALL. Returns
	 * GLOBAL_SCORE_QUERY_SUCCESS or GLOBAL_SCORE_QUERY_FAILED.
	 */
	public int getGlobalScores(int mode, int type, List<Score> scores) {
		try {
			String period = (type == ScoreClientManager.LEADERBOARD_TYPE_DAILY) ? "daily" : "all";
			JSONArray list = request("/scores", "mode=" + mode + "&period=" + period + "&count=" + _localScoreListSize + "&" + orderParam(), QUERY_TIMEOUT, false).getJSONArray("scores");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Score score = new Score(item.getDouble("score"), mode, item.getString("user"));
				score.setRank(item.getInt("rank"));
				scores.add(score);
			}
			return ScoreClientManager.GLOBAL_SCORE_QUERY_SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ScoreClientManager.GLOBAL_SCORE_QUERY_FAILED;
		}
	}
	
	private String orderParam() {
		return "order=" + ((_sortOrder == Score.ORDER_ASC) ? "asc" : "desc");
	}
	
	private JSONObject request(String path, String params, int timeout, boolean post) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(_serverUrl + path + (post ? "" : "?" + params)).openConnection();
		conn.setConnectTimeout(timeout * 1000);
		conn.setReadTimeout(timeout * 1000);
		try {
			if (post) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("score server answered " + conn.getResponseCode());
			}
			Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			return new JSONObject(scanner.hasNext() ? scanner.next() : "");
		} finally {
			conn.disconnect();
		}
	}
}
