/*
 * Opens the high-scores screen either to browse or to submit a score, and asks for a player name
 * first when none has been saved. submitHighScore stores the pending submission in static fields,
 * and the input-name dialog's submit button reads them back later. The dialog therefore has to
 * come from createInputNameDialog after a submitHighScore call.
 */
package com.dorvotia.api.scoreclient.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvotia.api.scoreclient.AdInScore;
import com.dorvotia.api.scoreclient.R;
import com.dorvotia.api.scoreclient.widget.InputNameDialog;
import com.dorvotia.api.scoreclient.widget.OnBackPressedListener;

public class HighScoresHelper {
	public static final int DIALOG_INPUT_NAME = 1111;
	/**
	 * Shared between submitHighScore and the dialog's click handler; a second submit before the
	 * dialog is confirmed overwrites the pending mode, score and listener.
	 */
	private static int _mode;
	private static double _score;
	private static OnSubmitListener _listener;
	public static AdInScore AD;
	
	public static void showHighScores (Activity activity, AdInScore ad, int mode, boolean onlyAllTime) {
		AD = ad;
		Intent i = new Intent(activity, HighScoresActivity.class);
		i.putExtra("mode", mode);
		// Browsing always asks for the global board; onlyAllTime is passed through as given.
		i.putExtra("global", true);
		i.putExtra("onlyAllTime", onlyAllTime);
		activity.startActivity(i);
	}
	
	public static void submitHighScore (Activity activity, AdInScore ad, int mode, double score, OnSubmitListener listener) {
		AD = ad;
		_listener = listener;
		_mode = mode;
		_score = score;
		
		if (ScoreClientManagerSingleton.get().isLocalUserNameDefault()) {
			// enter name dialog
			try {
				// Makes the activity create the dialog for this id, which is expected to be built
				// by createInputNameDialog; any exception is swallowed, and nothing is submitted.
				activity.showDialog(DIALOG_INPUT_NAME);
				
			} catch (Exception e) {
			}
		} else {
			// go directly to high scores
			if (_listener != null) {
				// No name was typed on this path, so the listener receives null.
				_listener.OnSubmit(null);
			} else {
				System.err.println("listener is null!!!!");
			}
			Intent i = new Intent(activity, HighScoresActivity.class);
			i.putExtra("mode", mode);
			i.putExtra("submit", true);
			i.putExtra("score", score);
			activity.startActivity(i);
		}
	}
	
	public static InputNameDialog createInputNameDialog(Activity activity) {
		return createInputNameDialog(activity, null);
	}
	
	public static InputNameDialog createInputNameDialog(final Activity activity, OnBackPressedListener listener) {
		InputNameDialog dialog = new InputNameDialog(activity, listener);
		
		final EditText usernameEdit = (EditText) dialog.findViewById(R.id.username_edit);
		 
		dialog.setOnSubmitBtnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String username = usernameEdit.getText().toString();
                // The name is trimmed first, so a name made only of spaces is rejected as empty
                // and the dialog stays open.
                username = username.trim();
                if (username.length() == 0) {
                	Toast.makeText(activity, "Name can't be empty", Toast.LENGTH_LONG).show();
       
                } else {
                	if (_listener != null) {
                		_listener.OnSubmit(username);
                	} else {
                		System.err.println("listener is null!!!!");
                	}
                	
                	Intent i = new Intent(activity, HighScoresActivity.class);
                	// Mode and score come from the static fields set by the last submitHighScore
                	// call.
                	i.putExtra("mode", _mode);
                	i.putExtra("submit", true);
                	i.putExtra("score", _score);
                	activity.startActivity(i);
                	
                	try {
                    	activity.dismissDialog(DIALOG_INPUT_NAME);
        				
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
                }
            }
        });
		
		return dialog;
	}
	
}
