/*
 * Fixed collision sizes for the motorcycle and the cars, each as an oriented box and a larger
 * axis-aligned box, plus the road's horizontal limits.
 */
package com.dorvotia.game.racingmoto.global;

public class CollectionData {
	// OBB
	public static final float MotoOBBWidth  = 45f;
	public static final float MotoOBBHeight = 120f;
	/**
	 * 129 covers the oriented box's diagonal, sqrt(45²+120²) ≈ 128.2, so the square bounds the box
	 * at any rotation.
	 */
	public static final float MotoAABBWidth  = 129f;
	public static final float MotoAABBHeight = 129f;

	public static final float CarOBBWidth = 70f;
	public static final float CarOBBHeight = 185f;
	public static final float CarAABBWidth = 203f;
	public static final float CarAABBHeight = 220f;
	
	
	public static final float RoadLeft   = - 198.0f;
	public static final float RoadRight  = 198.0f;
}
