/*
 * Holds one skeleton node as plain data filled through its setters and read directly by package
 * code such as Skeleton, which walks children and matches id.
 */
package com.dorvotia.game.racingengine.animation;

import com.dorvotia.game.racingengine.math.Matrix4f;
import com.dorvotia.game.racingengine.math.Vector3f;

import java.util.ArrayList;

/**
 * A node of a skeleton: its local transform, its children, its track, and the weights and
 * matrices of the cluster that links it to a mesh.
 */
public class Bone {
	/**
	 * Skeleton.find matches on this; nothing here checks that ids are unique, so the first bone
	 * found depth first wins.
	 */
	long id;
	String name;
	int type;
	int linkMode;
	Bone parent;
	/**
	 * addChild and setParent are independent, so linking a bone both ways needs both calls.
	 */
	ArrayList<Bone> children = new ArrayList<Bone> ();

	/**
	 * These stay null until setLT, setLR and setLS are called, unlike preRotation and
	 * postRotation, which start as zero vectors.
	 */
	Vector3f localTranslation;
	Vector3f localRotation;
	Vector3f localScaling;
	public Vector3f preRotation = new Vector3f ();
	public Vector3f postRotation = new Vector3f ();

	public AnimationTrack animationTrack;
	public Matrix4f testGlobalTransfromMatrix;

	public int[] linkIndeices;
	public float[] weightValues;
	public Matrix4f transformMatrix;
	public Matrix4f transformLinkMatrix;

	public void setId (long aId) {
		id = aId;
	}

	public void setName (String aName) {
		name = aName;
	}

	public void setType (int aType) {
		type = aType;
	}

	public void setLinkMode (int aMode) {
		linkMode = aMode;
	}

	public void setLT (Vector3f v) {
		localTranslation = v;
	}

	public void setLR (Vector3f v) {
		localRotation = v;
	}

	public void setLS (Vector3f v) {
		localScaling = v;
	}

	public void setPreR (Vector3f v) {
		preRotation = v;
	}

	public void setPostR (Vector3f v) {
		postRotation = v;
	}

	public void addChild (Bone aBone) {
		children.add (aBone);
	}

	public void setParent (Bone aBone) {
		parent = aBone;
	}
}
