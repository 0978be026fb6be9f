/*
 * Copies a float or short array into a new direct buffer of 4 or 2 bytes per value, viewed in the
 * platform's byte order. Each resets the position to 0 after put, so a reader starts at the first
 * value, not past the last.
 */
package com.dorvotia.game.racingengine.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Direct buffers in native order, as GL takes them, positioned at 0.
 */
public class BufferUtils
{
	public static FloatBuffer makeFloatBuffer (float[] values)
	{
		FloatBuffer buffer = ByteBuffer.allocateDirect (values.length * 4)
				.order (ByteOrder.nativeOrder ()).asFloatBuffer ();
		buffer.put (values).position (0);
		return buffer;
	}

	public static ShortBuffer makeShortBuffer (short[] values)
	{
		ShortBuffer buffer = ByteBuffer.allocateDirect (values.length * 2)
				.order (ByteOrder.nativeOrder ()).asShortBuffer ();
		buffer.put (values).position (0);
		return buffer;
	}
}
