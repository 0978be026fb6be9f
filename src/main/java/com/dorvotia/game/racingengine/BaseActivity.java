/*
 * Base activity that wires a game and its OpenGL graphics into the engine. One of the initialize
 * overloads has to run before onResume, because the lifecycle methods call graphics and game
 * without null checks. Each overload also publishes the activity, game, graphics, asset manager
 * and a new texture manager through Racing's static fields. Resume and pause go to the surface
 * view first, then to the game.
 */
package com.dorvotia.game.racingengine;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dorvotia.game.racingengine.core.texture.TextureManager;

public class BaseActivity extends Activity
{
	protected BaseGame game;
	protected BaseGraphics graphics;
	protected Handler handler;
	
	/**
	 * 使用本方法，游戏需要自行创建 GLSurfaceView
	 * @param game
	 * @param view
	 * @param handler
	 */
	protected void initialize (BaseGame game, GLSurfaceView view, Handler handler)
	{
		this.game = game;
		// BaseGraphics installs itself as the renderer of the supplied view.
		this.graphics = new BaseGraphics (this, view);
		this.handler = handler;

		Racing.app = this;
		Racing.game = this.game;
		Racing.graphics = this.graphics;
		Racing.assetManager = getAssets();
		Racing.textureManager = new TextureManager();
	}
	
	/**
	 * 自动创建 GLSurfaceView，并调用setContentView（）将其设置为Activity的content view
	 * @param game
	 */
	protected void initialize (BaseGame game)
	{
		this.game = game;
		this.graphics = new BaseGraphics (this);
		this.handler = new Handler ();

		Racing.app = this;
		Racing.game = this.game;
		Racing.graphics = this.graphics;
		Racing.assetManager = getAssets ();
		Racing.textureManager = new TextureManager ();
		
		setContentView (graphics.view);
	}

	
	public Handler getHandler ()
	{
		return handler;
	}
	
	public Context getContext ()
	{
		return this;
	}

	@Override
	protected void onResume ()
	{
		super.onResume ();
		graphics.resume ();
		game.resume ();
	}

	@Override
	protected void onPause ()
	{
		super.onPause();
		graphics.pause ();
		game.pause ();
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
	}
	
	@Override
	public synchronized boolean onKeyDown (int keyCode, KeyEvent event) {
		return super.onKeyDown (keyCode, event);
	}

	@Override
	public synchronized boolean onTouchEvent (MotionEvent event) {
		// Every touch event is reported as handled and is otherwise ignored here.
		return true;
	}	
}
