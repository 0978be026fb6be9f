package com.dorvotia.game.racingengine.core.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.dorvotia.game.racingengine.Racing;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * load and unLoad only queue a request (from any thread); the last request for a texture wins.
 * updateTextures does the GL work on the GL thread, reading images through Racing.assetManager.
 */
public class TextureManager
{
	private ArrayList<Texture> loaded = new ArrayList<Texture> ();
	private ArrayList<Texture> toLoad = new ArrayList<Texture> ();
	private ArrayList<Texture> toUnload = new ArrayList<Texture> ();

	public synchronized void load (Texture texture)
	{
		toUnload.remove (texture);
		if (!toLoad.contains (texture)) {
			toLoad.add (texture);
		}
	}

	public synchronized void unLoad (Texture texture)
	{
		toLoad.remove (texture);
		if (!toUnload.contains (texture)) {
			toUnload.add (texture);
		}
	}

	public synchronized void updateTextures (GL10 gl)
	{
		for (Texture texture : toUnload) {
			if (loaded.remove (texture)) {
				gl.glDeleteTextures (1, new int[] { texture.textureID }, 0);
				texture.textureID = 0;
			}
		}
		toUnload.clear ();
		for (Texture texture : toLoad) {
			if (!loaded.contains (texture)) {
				upload (gl, texture);
				loaded.add (texture);
			}
		}
		toLoad.clear ();
	}

	/**
	 * For a new GL context: the old GL names are forgotten and the loaded textures load again on
	 * the next updateTextures, except those whose release is pending.
	 */
	public synchronized void clean ()
	{
		for (Texture texture : loaded) {
			texture.textureID = 0;
			if (!toUnload.contains (texture)) {
				load (texture);
			}
		}
		loaded.clear ();
	}

	private void upload (GL10 gl, Texture texture)
	{
		Bitmap bitmap;
		try (InputStream in = Racing.assetManager.open (texture.name)) {
			bitmap = BitmapFactory.decodeStream (in);
		} catch (IOException e) {
			throw new RuntimeException ("texture " + texture.name, e);
		}
		int[] ids = new int[1];
		gl.glGenTextures (1, ids, 0);
		texture.textureID = ids[0];
		gl.glBindTexture (GL10.GL_TEXTURE_2D, texture.textureID);
		gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D (GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle ();
	}
}
