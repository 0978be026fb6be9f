package com.dorvotia.game.racingengine.animation;

import java.util.ArrayList;

/**
 * The bone trees of one skeleton record.
 */
public class Skeleton {
	ArrayList<Bone> roots = new ArrayList<Bone> ();

	public void addRootBone (Bone aBone) {
		roots.add (aBone);
	}

	/**
	 * Searches every tree, depth first; null when no bone has that id.
	 */
	public Bone getBone (long id) {
		return find (roots, id);
	}

	private static Bone find (ArrayList<Bone> bones, long id) {
		for (Bone bone : bones) {
			Bone found = bone.id == id ? bone : find (bone.children, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
