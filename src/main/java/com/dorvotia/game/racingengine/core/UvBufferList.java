package com.dorvotia.game.racingengine.core;

import java.nio.FloatBuffer;

/**
 * count texture coordinates of two floats (u, v) in a GL buffer.
 */
public class UvBufferList {
	public FloatBuffer buffer;
	public int count;

	public UvBufferList (FloatBuffer buffer, int count) {
		this.buffer = buffer;
		this.count = count;
	}
}
