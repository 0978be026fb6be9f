/*
 * Callback for when a score submission goes ahead, given the entered name or null.
 */
package com.dorvotia.api.scoreclient.ui;

public interface OnSubmitListener {
	void OnSubmit(String name);
}
