package com.dorvotia.game.racingengine.core;

import java.nio.FloatBuffer;

/**
 * count vectors of three floats (x, y, z) in a GL buffer.
 */
public class Vector3BufferList {
	public FloatBuffer buffer;
	public int count;

	public Vector3BufferList (FloatBuffer buffer, int count) {
		this.buffer = buffer;
		this.count = count;
	}
}
