/*
 * Shows a title-less dialog built from the dialog_input_name layout. The caller can attach a click
 * handler to its submit image button, and a released back key is reported to an optional
 * OnBackPressedListener.
 */
package com.dorvotia.api.scoreclient.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.dorvotia.api.scoreclient.R;

public class InputNameDialog extends Dialog {

	private OnBackPressedListener _listener;

	public InputNameDialog(Context context) {
        super(context, R.style.Theme_Dialog_NoTitle);
        init();
	}
	
	public InputNameDialog(Context context, OnBackPressedListener listener) {
		this(context);
		_listener = listener;
	}

	private void init() {
		setContentView(R.layout.dialog_input_name);
	}
	
	public void setOnSubmitBtnClickListener(View.OnClickListener listener) {
		ImageButton submitBtn = (ImageButton)findViewById(R.id.dialog_submit_btn);
		submitBtn.setOnClickListener(listener);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (_listener != null) {
				_listener.OnBackPressed();
			}
			break;
		}
		// The listener runs first, and the default Dialog key handling still follows for every
		// key, back included.
		return super.onKeyUp(keyCode, event);
	}
}
