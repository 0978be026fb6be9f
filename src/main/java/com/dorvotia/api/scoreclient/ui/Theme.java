/*
 * Holds two colour ints, one for the achievement header background and one for the header edge and
 * icon backgrounds.
 */
package com.dorvotia.api.scoreclient.ui;

public class Theme {
	private int _backgroundColor;
	private int _edgeColor;
	
	public Theme(int backgroundColor, int edgeColor) {
		_backgroundColor = backgroundColor;
		_edgeColor = edgeColor;
	}
	
	public int getBackgroundColor() {
		return _backgroundColor;
	}
	
	public int getEdgeColor() {
		return _edgeColor;
	}
}
