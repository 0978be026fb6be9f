package com.dorvotia.game.racingengine.core.texture;

/**
 * An image in the assets, named by its path there. textureID is its GL name, 0 while it is not
 * loaded.
 */
public class Texture implements ITexture
{
	public String name;
	public int textureID;

	public Texture (String name)
	{
		this.name = name;
	}

	@Override
	public int getType ()
	{
		return TYPE_TEXTURE;
	}
}
