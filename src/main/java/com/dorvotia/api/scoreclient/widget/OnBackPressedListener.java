/*
 * Callback that InputNameDialog invokes when the back key is released.
 */
package com.dorvotia.api.scoreclient.widget;

public interface OnBackPressedListener {
	public void OnBackPressed();
}
