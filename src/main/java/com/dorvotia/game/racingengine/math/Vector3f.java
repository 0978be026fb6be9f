package com.dorvotia.game.racingengine.math;

/**
 * A point, an Euler rotation or a scale, as three floats.
 */
public class Vector3f {
	public float x;
	public float y;
	public float z;

	public Vector3f () {
	}

	public Vector3f (float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void set (Vector3f v) {
		x = v.x;
		y = v.y;
		z = v.z;
	}

	public void add (Vector3f v) {
		x += v.x;
		y += v.y;
		z += v.z;
	}

	public void scale (float s) {
		x *= s;
		y *= s;
		z *= s;
	}

	/**
	 * out = a - b; out may be a or b.
	 */
	public static void Subtract (Vector3f a, Vector3f b, Vector3f out) {
		out.x = a.x - b.x;
		out.y = a.y - b.y;
		out.z = a.z - b.z;
	}
}
