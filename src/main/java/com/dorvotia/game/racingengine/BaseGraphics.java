/*
 * Acts both as the GLSurfaceView renderer and as the engine's source for surface size. The GL
 * thread calls onSurfaceCreated, then onSurfaceChanged, then onDrawFrame for each frame. Creation
 * and resize store the current GL10 in Racing. Creation cleans the texture manager before the
 * game's create hook. Resize sets the viewport, resets both matrices and records the size. Each
 * frame updates textures before the game renders.
 */
package com.dorvotia.game.racingengine;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BaseGraphics
extends Graphics
implements GLSurfaceView.Renderer
{
	protected int width;
	protected int height;
	protected GLSurfaceView view;
	protected BaseActivity app;
	
	public BaseGraphics (BaseActivity app)
	{
		this.app = app;
		view = new GLSurfaceView (app);
		view.setRenderer (this);
		view.requestFocus ();
		view.setFocusableInTouchMode (true);
		
	}

	public BaseGraphics (BaseActivity app, GLSurfaceView view)
	{
		this.app = app;
		this.view = view;
		this.view.setRenderer (this);
		this.view.requestFocus ();
		this.view.setFocusableInTouchMode (true);
		
	}
	
	@Override
	public void onDrawFrame (GL10 gl)
	{
		Racing.textureManager.updateTextures (gl);
		
		app.game.render (gl);
		
	}

	@Override
	public void onSurfaceChanged (GL10 gl, int width, int height)
	{
		Racing.gl = gl;
		
		gl.glViewport (0, 0, width, height);
		gl.glMatrixMode (GL10.GL_PROJECTION);
		gl.glLoadIdentity ();
		gl.glMatrixMode (GL10.GL_MODELVIEW);
		// Both matrices are left as identity here, so any projection is up to the game's resize or
		// render.
		gl.glLoadIdentity ();
		
		this.width = width;
		this.height = height;
		app.game.resize ();
	}

	@Override
	public void onSurfaceCreated (GL10 gl, EGLConfig config)
	{
		Racing.gl = gl;

		// 初始化texture manager
		Racing.textureManager.clean ();
		// 应用程序初始化
        app.game.create ();
	}

	@Override
	public int getWidth ()
	{
		return width;
	}

	@Override
	public int getHeight ()
	{
		return height;
	}

	public void resume () {
		view.onResume ();
	}

	public void pause () {
		view.onPause ();
	}
}
