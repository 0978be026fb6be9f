/*
 * Robolectric tests of the score client: local scores, the player name, achievements, the name
 * dialog, the high score and achievement screens, and global submissions to a ScoreServer on a
 * local port. restart clears the private singleton and runs init again, so each test gets a new
 * manager, and tests that call it mid-way check what the new manager reloads. pointAtServer
 * rewrites the controller's URL by reflection, and tearDown stops any server it started. Screen
 * tests build activities and run the main looper while polling for results that arrive from other
 * threads.
 */
package com.dorvotia.api.scoreclient.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvotia.api.scoreclient.R;
import com.dorvotia.api.scoreclient.controller.ScoresController;
import com.dorvotia.api.scoreclient.model.Achievement;
import com.dorvotia.api.scoreclient.model.Score;
import com.dorvotia.api.scoreclient.widget.UsernameEdit;
import com.dorvotia.stub.scoreserver.ScoreServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreClientTest {
	private final Context _context = RuntimeEnvironment.getApplication();
	private ScoreClientManager _manager;
	private ScoreServer _server;
	
	/** The game's activity, building the name dialog as HighScoresHelper asks. */
	public static class HostActivity extends Activity {
		/**
		 * Ignores the id and always builds the name dialog, unlike MainActivity, which checks for
		 * DIALOG_INPUT_NAME.
		 */
		@Override
		protected Dialog onCreateDialog(int id) {
			return HighScoresHelper.createInputNameDialog(this);
		}
	}
	
	@Before
	public void setUp() throws Exception {
		_manager = restart();
	}
	
	@After
	public void tearDown() {
		// Only tests that call pointAtServer(true) start a server.
		if (_server != null) {
			_server.stop();
		}
	}
	
	/** A new start of the app: init runs once a process. */
	private ScoreClientManager restart() throws Exception {
		// Without clearing _singleton, init would not run again; MainActivity only calls init when
		// get() throws IllegalStateException.
		Field singleton = ScoreClientManagerSingleton.class.getDeclaredField("_singleton");
		singleton.setAccessible(true);
		singleton.set(null, null);
		return ScoreClientManagerSingleton.init(_context);
	}
	
	private ScoresController scores() {
		return StandardScoreClientManager.from(_manager).getScoresController();
	}
	
	/** Points the client at the stand-in server on a free port, or at a closed port. */
	private void pointAtServer(boolean up) throws Exception {
		int port;
		if (up) {
			_server = new ScoreServer(0);
			port = _server.getPort();
		} else {
			// Binding to port 0 gets a free port, and closing the socket at once leaves a port
			// nothing listens on, so connections to it are refused.
			ServerSocket socket = new ServerSocket(0);
			port = socket.getLocalPort();
			socket.close();
		}
		Field url = ScoresController.class.getDeclaredField("_serverUrl");
		url.setAccessible(true);
		// The URL lives in the current manager's controller, so a later restart would drop it;
		// call this after any restart.
		url.set(scores(), "http://127.0.0.1:" + port);
	}
	
	private HighScoresActivity openHighScores(int mode, double score) {
		// With submit true, the screen submits the score when it opens: the 30 passed here shows
		// up as Eve's row in the all-time list.
		Intent intent = new Intent(_context, HighScoresActivity.class).putExtra("mode", mode).putExtra("submit", true).putExtra("score", score);
		return Robolectric.buildActivity(HighScoresActivity.class, intent).setup().get();
	}
	
	/** Shows a tab, waiting for the server's lists to arrive. */
	private ListView showTab(Activity activity, int tab, int rows) throws Exception {
		activity.findViewById(tab).performClick();
		ListView list = activity.findViewById(R.id.highscores_list);
		// Polls up to 100 times at 50 ms, about 5 s. idle() runs the tasks posted to the main
		// looper, which is how results from other threads reach the adapter. With rows 0 the loop
		// is skipped.
		for (int i = 0; i < 100 && list.getAdapter().getCount() < rows; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(rows, list.getAdapter().getCount());
		return list;
	}
	
	private String row(ListView list, int position) {
		// A null convertView makes the adapter build a new row, read as "rank name info", for
		// example "1 Dee 40.0".
		View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(R.id.score_rank)).getText() + " " + ((TextView) v.findViewById(R.id.player_name)).getText()
				+ " " + ((TextView) v.findViewById(R.id.score_info)).getText();
	}
	
	@Test
	public void localScoresKeepTheBestOfEachModeInTheSortOrder() {
		// With a size of 2, mode 1 keeps 12.5 and 7 and drops 5. getBestLocalScore gives 12 where
		// getBestLocalScoref gives 12.5, and a null mode is stored under DEFAULT_MODE.
		_manager.setLocalScoreListSize(2);
		assertNull(_manager.getBestLocalScore(1));
		_manager.onGamePlayEnded(5, 1);
		_manager.onGamePlayEnded(12.5, 1);
		_manager.onGamePlayEnded(new Score(7, 1, "x"));
		_manager.onGamePlayEnded(100, 2);
		_manager.onGamePlayEnded(4, null);
		assertEquals(12, (int) _manager.getBestLocalScore(1));
		assertEquals(12.5, _manager.getBestLocalScoref(1), 0);
		assertEquals(100, (int) _manager.getBestLocalScore(2));
		assertEquals(4, (int) _manager.getBestLocalScore(Score.DEFAULT_MODE));
		List<Score> list = scores().getLocalScores(1);
		assertEquals(2, list.size());
		assertEquals("x", list.get(1).getUserName());
		
		// Ascending order makes 7 the best of the kept pair, not the dropped 5. Adding 3 then
		// gives 3 and 7, and 12.5 falls out.
		_manager.setScoreSortOrder(Score.ORDER_ASC);
		assertEquals(7, _manager.getBestLocalScoref(1), 0);
		_manager.onGamePlayEnded(3, 1);
		list = scores().getLocalScores(1);
		assertEquals(3, list.get(0).getScore(), 0);
		assertEquals(7, list.get(1).getScore(), 0);
		assertEquals(2, list.size());
	}
	
	@Test
	public void playerNameIsSavedAndRenamesTheScore() throws Exception {
		// "me" is the default name. The id from onGamePlayEnded lets updateScoreUser rename that
		// stored score, and both the name and the renamed score must survive a restart.
		assertEquals("me", _manager.getLocalUserName());
		assertTrue(_manager.isLocalUserNameDefault());
		int id = _manager.onGamePlayEnded(10, 0);
		_manager.setLocalUserName("Ann");
		_manager.updateScoreUser(id, "Ann");
		_manager = restart();
		assertFalse(_manager.isLocalUserNameDefault());
		assertEquals("Ann", _manager.getLocalUserName());
		assertEquals("Ann", scores().getLocalScores(0).get(0).getUserName());
	}
	
	@Test
	public void usernameEditStoresTheNameAndRefusesAnEmptyOne() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// the placeholder, once the hint is turned off, is not taken for a name
		UsernameEdit hinted = new UsernameEdit(activity, true);
		activity.setContentView(hinted);
		hinted.requestFocus();
		hinted.showHint(false);
		hinted.clearFocus();
		assertEquals("me", hinted.getText().toString());
		assertTrue(_manager.isLocalUserNameDefault());
		
		// The score is saved first so that typing a name renames it. setText alone, with no Enter,
		// stores "Bob". A blank " " followed by Enter is refused with a toast and the old name is
		// kept.
		UsernameEdit edit = new UsernameEdit(activity);
		activity.setContentView(edit);
		edit.saveScore(10, 0);
		edit.requestFocus();
		edit.startInput();
		edit.setText("Bob");
		assertEquals("Bob", _manager.getLocalUserName());
		assertEquals("Bob", scores().getLocalScores(0).get(0).getUserName());
		
		edit.setText(" ");
		edit.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("Name can't be empty", ShadowToast.getTextOfLatestToast());
		assertEquals("Bob", _manager.getLocalUserName());
	}
	
	private void addAchievements() {
		// Titles without an id get one: 1 first, and 9 once ids 5, 7 and 8 exist. Across both
		// achievement tests, Hidden is listed before Secret.
		assertEquals(1, _manager.addAchievement("First", "Ride", null, null));
		_manager.addAchievement(5, "Fast", "Go fast", null, null, 0);
		_manager.addAchievement(7, "Secret", "Find it", null, null, null, 9, true);
		_manager.addAchievement(8, "Hidden", "Find me", null, null, null, 8, true);
		assertEquals(9, _manager.addAchievement("Next", "Go on", null, null));
	}
	
	@Test
	public void achievementsUnlockedSurviveARestart() throws Exception {
		addAchievements();
		// Unlocking 5 and unhiding 7 are saved. After the restart, re-adding 7 as hidden does not
		// hide it again.
		_manager.unlockAchievement(5);
		_manager.unhideAchievement(7);
		assertTrue(_manager.isAchievementUnlocked(5));
		
		_manager = restart();
		addAchievements();
		assertTrue(_manager.isAchievementUnlocked(5));
		assertFalse(_manager.isAchievementUnlocked(1));
		List<Achievement> list = StandardScoreClientManager.from(_manager).getAchievementsController().getAchievements();
		assertEquals(Achievement.STATUS_ACHIEVED, list.get(0).getStatus());
		assertEquals("Secret", list.get(3).getTitle());
		assertFalse(list.get(3).getHidden());
		assertTrue(list.get(2).getHidden());
	}
	
	@Test
	public void achievementsScreenListsThemWithIconsAndCount() {
		addAchievements();
		// Five achievements with two unlocked give "2/5". A seq of -1 moves id 9 to the top under
		// its new title and text. Hidden, once unlocked, shows the achieved icon, while the still
		// hidden Secret is listed as "Locked" with an empty description and the locked icon.
		_manager.unlockAchievement(1);
		_manager.unlockAchievement(8);
		_manager.updateAchievement(9, "Go further");
		_manager.updateAchievementTitle(9, "Later");
		_manager.updateAchievementSeq(9, -1);
		_manager.setAchievementName("Trophies");
		Activity activity = Robolectric.buildActivity(AchievementListActivity.class).setup().get();
		assertEquals("2/5", ((TextView) activity.findViewById(R.id.achievement_count)).getText().toString());
		assertEquals("Trophies", ((TextView) activity.findViewById(R.id.achievement_name)).getText().toString());
		assertEquals("Racing Moto", ((TextView) activity.findViewById(R.id.game_title)).getText().toString());
		
		ListView list = activity.findViewById(R.id.achievements_list);
		String[] titles = {"Later Go further", "Fast Go fast", "First Ride", "Hidden Find me", "Locked "};
		int[] icons = {R.drawable.default_unachieved_icon, R.drawable.default_unachieved_icon, R.drawable.default_achieved_icon,
				R.drawable.default_achieved_icon, R.drawable.default_locked_icon};
		for (int i = 0; i < titles.length; i++) {
			View v = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) v.findViewById(R.id.achievement_title)).getText() + " "
					+ ((TextView) v.findViewById(R.id.achievement_description)).getText());
			assertEquals(icons[i], shadowOf(((ImageView) v.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
		}
	}
	
	@Test
	public void submitHighScoreAsksTheNameOnceThenOpensHighScores() {
		HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
		final String[] submitted = {"none"};
		OnSubmitListener listener = new OnSubmitListener() {
			public void OnSubmit(String name) {
				submitted[0] = name;
			}
		};
		// With a null name the dialog asks for one. A blank name keeps the dialog open with a
		// toast, while "Cy" reaches the listener, closes the dialog and opens HighScoresActivity
		// with the score.
		HighScoresHelper.submitHighScore(host, null, 1, 42, listener);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText edit = dialog.findViewById(R.id.username_edit);
		edit.setText(" ");
		dialog.findViewById(R.id.dialog_submit_btn).performClick();
		assertEquals("Name can't be empty", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		
		edit.setText("Cy");
		dialog.findViewById(R.id.dialog_submit_btn).performClick();
		assertEquals("Cy", submitted[0]);
		assertFalse(dialog.isShowing());
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(HighScoresActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(42, intent.getDoubleExtra("score", 0), 0);
		
		// The second call shows no dialog, gives the listener null and opens the screen straight
		// away with submit, mode and score set.
		HighScoresHelper.submitHighScore(host, null, 1, 50, listener);
		assertNull(submitted[0]);
		intent = shadowOf(host).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra("submit", false));
		assertEquals(1, intent.getIntExtra("mode", 0));
		assertEquals(50, intent.getDoubleExtra("score", 0), 0);
	}
	
	@Test
	public void highScoresScreenSubmitsAndShowsLocalDailyAndAllTimeLists() throws Exception {
		pointAtServer(true);
		_manager.setModes(new String[] {"Easy", "Hard"});
		_manager.setScoreType(Score.TYPE_FLOAT);
		// The local 12.5 keeps the name "me" it was saved under, set before Eve; the float score
		// type shows the server's scores as "40.0" and "30.0". The header shows "Hard", the name
		// of mode 1.
		_manager.onGamePlayEnded(12.5, 1);
		_manager.submitScore(new Score(40, 1, "Dee"), 0);
		_manager.setLocalUserName("Eve");
		HighScoresActivity activity = openHighScores(1, 30);
		
		assertEquals("Hard", ((TextView) activity.findViewById(R.id.score_header)).getText().toString());
		assertEquals("1 me 12.5", row(showTab(activity, R.id.local_highscores, 1), 0));
		ListView all = showTab(activity, R.id.history_highscores, 2);
		assertEquals("1 Dee 40.0", row(all, 0));
		assertEquals("2 Eve 30.0", row(all, 1));
		assertEquals("2 Eve 30.0", row(showTab(activity, R.id.daily_highscores, 2), 1));
		// No toast means the submission from the screen went through.
		assertNull(ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void submitScoreIsRankedAndRefusedTwice() throws Exception {
		pointAtServer(true);
		_manager.setLocalUserName("Eve");
		// Eve's 10 comes first; Fay's 20 then ranks 1 and its Score gets that rank. Sending 10 in
		// mode 0 a second time is refused as a duplicate.
		assertEquals(ScoreClientManager.GLOBAL_SCORE_SUBMIT_SUCCESS, _manager.submitScore(10, 0, 0));
		Score score = new Score(20, 0, "Fay");
		assertEquals(ScoreClientManager.GLOBAL_SCORE_SUBMIT_SUCCESS, _manager.submitScore(score, 0));
		assertEquals(1, score.getRank());
		assertEquals(ScoreClientManager.GLOBAL_SCORE_SUBMIT_DUPLICATED, _manager.submitScore(10, 0, 0));
		
		// In ascending order, 15 sits between 10 and 20, so it ranks 2.
		_manager.setScoreSortOrder(Score.ORDER_ASC);
		score = new Score(15, 0, "Gus");
		assertEquals(ScoreClientManager.GLOBAL_SCORE_SUBMIT_SUCCESS, _manager.submitScore(score, 0));
		assertEquals(2, score.getRank());
	}
	
	@Test
	public void serverDownFailsTheSubmissionAndTheLists() throws Exception {
		pointAtServer(false);
		assertEquals(ScoreClientManager.GLOBAL_SCORE_SUBMIT_FAILED, _manager.submitScore(10, 0, 0));
		
		HighScoresActivity activity = openHighScores(0, 10);
		// Waits for the failed submission's toast the same way showTab waits for rows; the daily
		// tab then has no rows and shows the no_connection tip.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(activity.getString(R.string.dialog_submit_failed_message), ShadowToast.getTextOfLatestToast());
		showTab(activity, R.id.daily_highscores, 0);
		assertEquals(activity.getString(R.string.no_connection), ((TextView) activity.findViewById(R.id.no_score_tip)).getText().toString());
	}
}
