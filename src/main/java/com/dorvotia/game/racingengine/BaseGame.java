/*
 * Base game class for the engine: subclasses override the empty hooks for frame update, loading
 * screen, rendering, surface creation and resize, while resume and pause pass through to
 * AbstractGame.
 */
package com.dorvotia.game.racingengine;

import com.dorvotia.game.racingengine.base.AbstractGame;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseGame  extends AbstractGame
{
	protected void updateFrameImpl () {
	};
	
	public void drawLoading (GL10 gl) {
	}; 
	
	/**
	 * Override to implement rendering.
	 */
	public void renderImpl (GL10 gl) {
		
	}
	
	/**
	 * 先调用updateFrame()更新帧，再调用renderImpl()渲染。
	 */
	public void render (GL10 gl) {
		updateFrame ();
		renderImpl (gl);
	}

	/**
	 * 在GLSurfaceView创建后调用
	 */
	public void create ()
	{

	}

	public void resize ()
	{

	}

	@Override
	public void resume ()
	{
		super.resume ();
	}

	@Override
	public void pause ()
	{
		super.pause ();
	}
}
