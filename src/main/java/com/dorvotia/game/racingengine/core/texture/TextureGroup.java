package com.dorvotia.game.racingengine.core.texture;

import com.dorvotia.game.racingengine.Racing;

import java.util.ArrayList;

/**
 * Textures that are loaded and released together, through Racing.textureManager.
 */
public class TextureGroup implements ITexture
{
	private ArrayList<Texture> textures = new ArrayList<Texture> ();
	private boolean loaded = false;

	public void add (Texture texture)
	{
		textures.add (texture);
	}

	/**
	 * Asks for the textures to be loaded; only the first call after a release does anything, so it
	 * may run every frame.
	 */
	public void loadImpl ()
	{
		if (!loaded) {
			loaded = true;
			for (Texture texture : textures) {
				Racing.textureManager.load (texture);
			}
		}
	}

	/**
	 * Asks for the textures to be released, if they were asked to load; it may run every frame.
	 */
	public void unLoadImpl ()
	{
		if (loaded) {
			unLoad ();
		}
	}

	public void unLoad ()
	{
		loaded = false;
		for (Texture texture : textures) {
			Racing.textureManager.unLoad (texture);
		}
	}

	@Override
	public int getType ()
	{
		return TYPE_GROUP;
	}
}
