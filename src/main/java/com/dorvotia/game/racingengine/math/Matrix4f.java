package com.dorvotia.game.racingengine.math;

/**
 * A 4x4 transform, identity when made. m holds it column by column, as glMultMatrixf takes it:
 * the translation is m[12], m[13], m[14].
 * <p>
 * Rotations are Euler angles in degrees, applied about X, then Y, then Z: R = Rz * Ry * Rx.
 */
public class Matrix4f {
	public float[] m = new float[16];

	public Matrix4f () {
		identity ();
	}

	public void identity () {
		for (int i = 0; i < 16; i++) {
			m[i] = (i % 5 == 0) ? 1f : 0f;
		}
	}

	public void set (Matrix4f src) {
		System.arraycopy (src.m, 0, m, 0, 16);
	}

	/**
	 * Sets the whole matrix to T * R * S: scale first, then rotation, then translation.
	 */
	public void set (Vector3f scale, Vector3f rotation, Vector3f translation) {
		identity ();
		setR (rotation);
		for (int r = 0; r < 3; r++) {
			m[r] *= scale.x;
			m[4 + r] *= scale.y;
			m[8 + r] *= scale.z;
		}
		setT (translation);
	}

	/**
	 * Writes the translation only.
	 */
	public void setT (Vector3f t) {
		m[12] = t.x;
		m[13] = t.y;
		m[14] = t.z;
	}

	/**
	 * Writes the scale only (the diagonal of the upper 3x3), for a matrix without rotation.
	 */
	public void setS (Vector3f s) {
		m[0] = s.x;
		m[5] = s.y;
		m[10] = s.z;
	}

	/**
	 * Writes the rotation only (the upper 3x3, unscaled).
	 */
	public void setR (Vector3f r) {
		double ax = Math.toRadians (r.x), ay = Math.toRadians (r.y), az = Math.toRadians (r.z);
		float cx = (float) Math.cos (ax), sx = (float) Math.sin (ax);
		float cy = (float) Math.cos (ay), sy = (float) Math.sin (ay);
		float cz = (float) Math.cos (az), sz = (float) Math.sin (az);
		m[0] = cy * cz;
		m[1] = cy * sz;
		m[2] = -sy;
		m[4] = sx * sy * cz - cx * sz;
		m[5] = sx * sy * sz + cx * cz;
		m[6] = sx * cy;
		m[8] = cx * sy * cz + sx * sz;
		m[9] = cx * sy * sz - sx * cz;
		m[10] = cx * cy;
	}

	/**
	 * out = a * b (b applies first). out must be neither a nor b.
	 */
	public static void multiply (Matrix4f a, Matrix4f b, Matrix4f out) {
		for (int c = 0; c < 4; c++) {
			for (int r = 0; r < 4; r++) {
				float v = 0f;
				for (int k = 0; k < 4; k++) {
					v += a.m[k * 4 + r] * b.m[c * 4 + k];
				}
				out.m[c * 4 + r] = v;
			}
		}
	}
}
