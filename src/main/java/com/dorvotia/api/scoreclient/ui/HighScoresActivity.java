/*
 * Reads its intent extras in onCreate and fills the local tab at once from ScoresController. When
 * the global lists are wanted, it runs the submit and both server queries in sequence on a plain
 * thread. That thread hands its results to the UI thread, which swaps in the new lists and result
 * codes and redraws whichever tab showTab last recorded in _shownTab. The list fields and result
 * codes are written only on the UI thread, and showTab always rebuilds the adapter from them.
 */
package com.dorvotia.api.scoreclient.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvotia.api.scoreclient.R;
import com.dorvotia.api.scoreclient.controller.ScoresController;
import com.dorvotia.api.scoreclient.model.Score;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a mode's high scores in three tabs: the local list and, from the score server, the daily
 * and all-time lists. Extras: "mode" (int), "global" (boolean: with the server's lists), "submit"
 * (boolean: first sends "score" (double) to the server under the local user name, then shows the
 * server's lists too), "onlyAllTime" (boolean: shows only the all-time tab). The server is called
 * off the main thread.
 */
public class HighScoresActivity extends Activity {
	private ScoresController _scoresController;
	private ListView _listView;
	private TextView _emptyView;
	private int _shownTab;
	private List<Score> _localScores;
	private List<Score> _dailyScores = new ArrayList<Score>();
	private List<Score> _allScores = new ArrayList<Score>();
	/**
	 * These start as success so that, before the server answers, an empty global tab shows the no
	 * score tip rather than the no connection text.
	 */
	private int _dailyResult = ScoreClientManager.GLOBAL_SCORE_QUERY_SUCCESS;
	private int _allResult = ScoreClientManager.GLOBAL_SCORE_QUERY_SUCCESS;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.highscores);
		
		_scoresController = StandardScoreClientManager.from(ScoreClientManagerSingleton.get()).getScoresController();
		final int mode = getIntent().getIntExtra("mode", Score.DEFAULT_MODE);
		final boolean submit = getIntent().getBooleanExtra("submit", false);
		final double score = getIntent().getDoubleExtra("score", 0);
		// Submitting implies fetching the global lists.
		boolean global = submit || getIntent().getBooleanExtra("global", false);
		boolean onlyAllTime = getIntent().getBooleanExtra("onlyAllTime", false);
		
		String modeTitle = _scoresController.getModeTitle(mode);
		if (modeTitle != null) {
			((TextView) findViewById(R.id.score_header)).setText(modeTitle);
		}
		_listView = (ListView) findViewById(R.id.highscores_list);
		_emptyView = (TextView) findViewById(R.id.no_score_tip);
		_listView.setEmptyView(_emptyView);
		
		View.OnClickListener tabListener = new View.OnClickListener() {
			public void onClick(View v) {
				showTab(v.getId());
			}
		};
		for (int tab : new int[] {R.id.local_highscores, R.id.daily_highscores, R.id.history_highscores}) {
			View tabView = findViewById(tab);
			tabView.setOnClickListener(tabListener);
			// With onlyAllTime only the all-time tab shows; otherwise the local tab always shows
			// and the other two show only when global is set, so with neither extra set just the
			// local tab appears.
			tabView.setVisibility((onlyAllTime ? tab == R.id.history_highscores : global || tab == R.id.local_highscores) ? View.VISIBLE : View.GONE);
		}
		
		_localScores = _scoresController.getLocalScores(mode);
		showTab(onlyAllTime ? R.id.history_highscores : R.id.local_highscores);
		
		if (global) {
			new Thread() {
				public void run() {
					// A limit of 0 keeps every one of this player's scores on the server; skipping
					// the submit counts as success, so no failure toast appears.
					final int submitResult = submit ? ScoreClientManagerSingleton.get().submitScore(score, mode, 0) : ScoreClientManager.GLOBAL_SCORE_SUBMIT_SUCCESS;
					final List<Score> daily = new ArrayList<Score>();
					final List<Score> all = new ArrayList<Score>();
					// The two queries run one after the other, and each waits out its own timeouts
					// before the next starts; a failed daily query does not stop the all-time one
					// from filling its list.
					final int dailyResult = _scoresController.getGlobalScores(mode, ScoreClientManager.LEADERBOARD_TYPE_DAILY, daily);
					final int allResult = _scoresController.getGlobalScores(mode, ScoreClientManager.LEADERBOARD_TYPE_ALL, all);
					runOnUiThread(new Runnable() {
						public void run() {
							if (submitResult == ScoreClientManager.GLOBAL_SCORE_SUBMIT_FAILED) {
								Toast.makeText(HighScoresActivity.this, R.string.dialog_submit_failed_message, Toast.LENGTH_LONG).show();
							}
							// The lists are replaced whole, never filled in place, so the
							// adapter's list never changes off the UI thread.
							_dailyScores = daily;
							_allScores = all;
							_dailyResult = dailyResult;
							_allResult = allResult;
							// Redraws the tab the user is on, which may no longer be the one first
							// shown.
							showTab(_shownTab);
						}
					});
				}
			}.start();
		}
	}
	
	/**
	 * A global list that could not be fetched shows the no connection text.
	 */
	private void showTab(int tab) {
		_shownTab = tab;
		// Any other id, the local tab included, uses the local list with a success code, so the
		// local tab never shows the no connection text.
		List<Score> scores = _localScores;
		int result = ScoreClientManager.GLOBAL_SCORE_QUERY_SUCCESS;
		if (tab == R.id.daily_highscores) {
			scores = _dailyScores;
			result = _dailyResult;
		} else if (tab == R.id.history_highscores) {
			scores = _allScores;
			result = _allResult;
		}
		_emptyView.setText(result == ScoreClientManager.GLOBAL_SCORE_QUERY_FAILED ? R.string.no_connection : R.string.no_score_tip);
		_listView.setAdapter(new ScoresAdapter(this, scores));
	}
	
	private class ScoresAdapter extends ArrayAdapter<Score> {
		public ScoresAdapter(Context context, List<Score> objects) {
			super(context, R.layout.list_item_score, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_score, parent, false);
			}
			Score score = getItem(position);
			((TextView) convertView.findViewById(R.id.score_rank)).setText(String.valueOf(score.getRank()));
			((TextView) convertView.findViewById(R.id.player_name)).setText(score.getUserName());
			((TextView) convertView.findViewById(R.id.score_info)).setText(_scoresController.formatScore(score.getScore()));
			return convertView;
		}
	}
}
