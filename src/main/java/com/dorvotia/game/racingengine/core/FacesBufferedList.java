package com.dorvotia.game.racingengine.core;

import java.nio.ShortBuffer;

/**
 * Triangles as three 16-bit vertex indices each, in a GL buffer.
 */
public class FacesBufferedList {
	public ShortBuffer buffer;
	public int faces;

	public FacesBufferedList (ShortBuffer buffer, int faces) {
		this.buffer = buffer;
		this.faces = faces;
	}
}
