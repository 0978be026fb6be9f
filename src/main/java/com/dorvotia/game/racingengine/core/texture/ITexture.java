package com.dorvotia.game.racingengine.core.texture;

/**
 * A single Texture or a TextureGroup, told apart by getType.
 */
public interface ITexture
{
	int TYPE_TEXTURE = 0;
	int TYPE_GROUP = 1;

	int getType ();
}
