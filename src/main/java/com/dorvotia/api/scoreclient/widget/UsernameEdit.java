/*
 * Shows the local player name from the score client manager singleton in a field that takes no
 * typing, with the soft keyboard hidden, until it is clicked. A click calls startInput to allow
 * typing, and pressing enter or losing focus ends it. Each text change and each focus loss write
 * the trimmed name back to the manager; once saveScore has recorded a score id, each changed name
 * also relabels that score. In hint mode the stored name "me" appears as a placeholder and is
 * stored back as "me".
 */
package com.dorvotia.api.scoreclient.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvotia.api.scoreclient.ui.ScoreClientManager;
import com.dorvotia.api.scoreclient.ui.ScoreClientManagerSingleton;

public class UsernameEdit extends EditText {
	
	/**
	 * Placeholder shown instead of the stored name "me" while hint mode is on; it is static, so
	 * setInputHint changes it for every instance.
	 */
	private static String CHANGE_HINT = "Tap here to input";
	private static String NAME_EMPTY = "Name can't be empty";

	private boolean _showHint;
	/**
	 * -1 until saveScore stores a score. Renames also update the score with this id whenever it
	 * is non-negative.
	 */
	private int _scoreId = -1;


	private final View.OnFocusChangeListener _onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only focus loss is handled: it hides the keyboard and stores the name, showing a
			// toast if the field is empty.
			if (!hasFocus) {
				setCursorVisible(false);
				showIM(false);
				storeUserName(true);
			}
		}
	};

	private final View.OnClickListener _onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			startInput();
		}
	};

	private final TextWatcher _textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// Stores on every edit without a toast, so a field emptied while typing is skipped
			// silently until focus is lost; setText calls in this class also pass through here.
			storeUserName(false);
		}
	};
	
	
	public UsernameEdit(Context context) {
		this(context, null);
	}
	
	public UsernameEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(false);
	}

	public UsernameEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(false);
	}
	
	public UsernameEdit(Context context, boolean showHint) {
		super(context);
		init(showHint);
	}

	
	private void init(boolean showHint) {
		this._showHint = showHint;
		ScoreClientManager manager = ScoreClientManagerSingleton.get();
		String userName = manager.getLocalUserName();
		if (this._showHint && userName.equals("me")) {
			userName = CHANGE_HINT;
		}
		this.setText(userName);
		this.addTextChangedListener(_textWatcher);
		this.setOnFocusChangeListener(_onFocusChangeListener);
		this.setOnClickListener(_onClickListener);
		this.setCursorVisible(false);
		showIM(false);
    }
	
	public void startInput() {
		Editable text = this.getText();
		// The cursor goes to the end before the placeholder check. Clearing the placeholder
		// afterwards fires the text watcher with an empty string, which storeUserName ignores.
		this.setSelection(text.length());
		this.setCursorVisible(true);
		showIM(true);
		if (_showHint && text.toString().equals(CHANGE_HINT)) {
			this.setText("");
		}
	}

	private void showIM(boolean show) {
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			this.setInputType(InputType.TYPE_CLASS_TEXT);
			if (imm != null) {
				imm.showSoftInput(this, 0);
			}
		} else {
			if (imm != null){
				imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
			}
			setInputType(InputType.TYPE_NULL);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch(keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			showIM(false);
			// Clearing focus runs the focus listener, which stores the name; returning true stops
			// the default key-up handling for enter.
			this.clearFocus();
			this.setCursorVisible(false);
			handled = true;
			break;
		default:
			handled = super.onKeyUp(keyCode, event);
			break;
		}
		return handled;
	}
	
	public void saveScore(double score, int mode) {
		// Keeps the id returned by the manager so that later renames are applied to that score
		// too.
		_scoreId = ScoreClientManagerSingleton.get().onGamePlayEnded(score, mode);
	}
	
	public boolean changeUserName(String userName) {
		boolean result = true;
		// Trimmed before the empty check, so a name made only of spaces is rejected with a toast
		// and the method returns false.
		userName = userName.trim();
		
		if (userName.length() == 0) {
			Toast.makeText(getContext(), NAME_EMPTY, Toast.LENGTH_LONG).show();
			result = false;
		} else {
			ScoreClientManager manager = ScoreClientManagerSingleton.get();
			manager.setLocalUserName(userName);
			if (_scoreId >= 0) {
				manager.updateScoreUser(_scoreId, userName);
			}
			// setText fires the text watcher, whose store finds the name already current and
			// writes nothing more.
			this.setText(userName);
		}
		return result;
	}
	
	private void storeUserName(boolean toastEmpty) {
		ScoreClientManager manager = ScoreClientManagerSingleton.get();
		String user = getText().toString().trim();
		// The placeholder maps back to "me", so an untouched field in hint mode stores the default
		// name rather than the hint text.
		if (_showHint && user.equals(CHANGE_HINT)) {
			user = "me";
		} else {
			if (user.length() == 0) {
				if (toastEmpty) {
					Toast.makeText(getContext(), NAME_EMPTY, Toast.LENGTH_LONG).show();
				}
				return;
			}
		}
		String curName = manager.getLocalUserName();
		if (!user.equals(curName)) {
			manager.setLocalUserName(user);
			if (_scoreId >= 0) {
				manager.updateScoreUser(_scoreId, user);
			}
		}
	}
	
	public void showHint(boolean showHint) {
		if (_showHint != showHint) {
			_showHint = showHint;
			ScoreClientManager manager = ScoreClientManagerSingleton.get();
			String userName = manager.getLocalUserName();
			// Turning the hint on shows the placeholder for "me"; turning it off shows the name again.
			if (_showHint && userName.equals("me")) {
				userName = CHANGE_HINT;
				this.setText(userName);
			} else if (!_showHint && getText().toString().equals(CHANGE_HINT)) {
				this.setText(userName);
			}
		}
	}
	
	public static void setInputHint(String hint) {
		CHANGE_HINT = hint;
	}
	
	public static void setEmptyNameHint(String hint) {
		NAME_EMPTY = hint;
	}
}
