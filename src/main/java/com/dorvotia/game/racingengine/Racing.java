/*
 * Holds engine-wide state in public static fields, so any class can reach the current activity,
 * game, graphics, GL10, asset manager and texture manager; BaseActivity and BaseGraphics fill
 * these in.
 */
package com.dorvotia.game.racingengine;

import android.content.res.AssetManager;

import com.dorvotia.game.racingengine.core.texture.TextureManager;
import com.dorvotia.game.racingengine.sound.SoundManager;

import javax.microedition.khronos.opengles.GL10;

/**
 * 整个引擎启动点
 *
 * <pre>
 *     全局管理类，将需要的管理器及Android环境引入为该类的静态成员。
 * </pre>
 *
 */
public class Racing
{
	public static boolean testFlag = false;
	public static  SoundManager sondManager = null;
        public static  BaseActivity app;
	public static  GL10 gl;
	public static BaseGame game;
	public static AssetManager assetManager;
	public static Graphics graphics;
	public static TextureManager textureManager;
}
