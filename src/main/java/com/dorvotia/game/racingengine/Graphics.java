package com.dorvotia.game.racingengine;

/**
 * Size source for the game; BaseGraphics returns the last onSurfaceChanged size, or 0 before the
 * first one.
 */
public abstract class Graphics
{
	/**
	 * 获取GLSurfaceView宽度
	 * @return 宽度
	 */
	public abstract int getWidth ();

	/**
	 * 获取GLSurfaceView高度
	 * @return 高度
	 */
	public abstract int getHeight ();
}
