package com.dorvotia.game.racingengine.model.parser;

import com.dorvotia.game.racingengine.math.Vector3f;
import com.dorvotia.game.racingengine.util.BufferUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Reads the values of a model pool stream (FBXDataPoolImporter.getModelPool).
 * <p>
 * Values: a "big int" is 4 bytes, always big endian; int (4 bytes), long (8 bytes) and float
 * (4 bytes, IEEE 754) are in FBXDataPoolImporter.ORDER, which the stream's first byte picks (1:
 * big endian). A string is an int byte count, then that many UTF-8 bytes. A vector3 is three
 * floats x, y, z. An array of n values is the n values, its length written before it where the
 * importer reads one. A float buffer list is an int count, then for each buffer an int float
 * count and the floats.
 * <p>
 * The stream: order byte; two big ints (not used) and a big int test flag (1: each bone carries a
 * global T, R, S); then records, each a big int type (FBXNodeAttributeType), ending with -1:
 * <ul>
 * <li>mesh (4): long id, string name, vector3 LT, LR, LS, PreR, PostR, T, R, S; big int n,
 * n vector3 control points; big int n, n int vertex-to-control indices; big int n, n 16-bit
 * indices in the machine's native order; big int n, n vertex floats; a float buffer list
 * (skipped); a float buffer list of UVs; big int n, n floats (skipped); textures, each a long
 * id, string name, floats offsetU, offsetV, scaleU, scaleV, ending with id -1; big int n, n
 * clusters: long bone id, int link mode, int n, n int indices, n float weights, vector3 T, R, S
 * of the transform, then T, R, S of the link transform.</li>
 * <li>skeleton (3): its root bone: long id, string name, int type, vector3 LT, LR, LS, PreR,
 * PostR, (with the test flag vector3 T, R, S), int n, n keyframes (long time in ms, vector3 T,
 * R, S), int n, n child bones.</li>
 * <li>group (1): string name, vector3 LT, LR, LS, PreR, PostR, T, R, S, then child records (big
 * int type 4 and a mesh) ending with -1.</li>
 * </ul>
 */
public class ReadCommon {

	private static ByteBuffer read (InputStream in, int n) throws IOException {
		byte[] b = new byte[n];
		new DataInputStream (in).readFully (b);
		return ByteBuffer.wrap (b).order (FBXDataPoolImporter.ORDER);
	}

	public static int readBigInt (InputStream in) throws IOException {
		return read (in, 4).order (ByteOrder.BIG_ENDIAN).getInt ();
	}

	public static int readInt (InputStream in) throws IOException {
		return read (in, 4).getInt ();
	}

	public static long readLong (InputStream in) throws IOException {
		return read (in, 8).getLong ();
	}

	public static float readFloat (InputStream in) throws IOException {
		return read (in, 4).getFloat ();
	}

	public static String readString (InputStream in) throws IOException {
		return new String (read (in, readInt (in)).array (), "UTF-8");
	}

	public static Vector3f readVector3 (InputStream in) throws IOException {
		ByteBuffer b = read (in, 12);
		return new Vector3f (b.getFloat (), b.getFloat (), b.getFloat ());
	}

	public static Vector3f[] getVector3Array (InputStream in, int n) throws IOException {
		Vector3f[] a = new Vector3f[n];
		for (int i = 0; i < n; i++) {
			a[i] = readVector3 (in);
		}
		return a;
	}

	public static int[] getIntArray (InputStream in, int n) throws IOException {
		int[] a = new int[n];
		read (in, n * 4).asIntBuffer ().get (a);
		return a;
	}

	public static float[] getFloatArray (InputStream in, int n) throws IOException {
		float[] a = new float[n];
		read (in, n * 4).asFloatBuffer ().get (a);
		return a;
	}

	/**
	 * n floats in a direct buffer in native order, as GL takes it.
	 */
	public static FloatBuffer getFloatBuffer (InputStream in, int n) throws IOException {
		return BufferUtils.makeFloatBuffer (getFloatArray (in, n));
	}

	public static ArrayList<FloatBuffer> getFloatBufferList (InputStream in) throws IOException {
		int n = readInt (in);
		ArrayList<FloatBuffer> list = new ArrayList<FloatBuffer> ();
		for (int i = 0; i < n; i++) {
			list.add (getFloatBuffer (in, readInt (in)));
		}
		return list;
	}
}
