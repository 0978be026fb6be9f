package com.dorvotia.game.racingengine.animation;

import com.dorvotia.game.racingengine.math.Vector3f;

/**
 * A bone's translation, Euler rotation and scale at one time of its track.
 */
public class KeyFrame {
	private long time;
	private Vector3f translate;
	private Vector3f rotation;
	private Vector3f scale;

	public KeyFrame (long time, Vector3f t, Vector3f r, Vector3f s) {
		this.time = time;
		translate = t;
		rotation = r;
		scale = s;
	}

	public long getTime () {
		return time;
	}

	public Vector3f getTranslate () {
		return translate;
	}

	public Vector3f getRotation () {
		return rotation;
	}

	public Vector3f getScale () {
		return scale;
	}
}
