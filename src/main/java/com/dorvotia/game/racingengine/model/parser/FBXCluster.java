/*
 * Data for one cluster: the id of the bone it links to, matching index and weight arrays, a link
 * mode and two transform matrices.
 */
package com.dorvotia.game.racingengine.model.parser;

import com.dorvotia.game.racingengine.math.Matrix4f;

public class FBXCluster {
	public long linkId;
	
	public int[] linkIndeices;
	public float[] weightValues;
	public int linkMode;
	
	public Matrix4f transformMatrix = new Matrix4f();
	public Matrix4f transformLinkMatrix = new Matrix4f();
	
}
