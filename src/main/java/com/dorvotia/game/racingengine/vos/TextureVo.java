package com.dorvotia.game.racingengine.vos;

/**
 * A texture of a mesh by name, with its UV offset and scale.
 */
public class TextureVo {
	public String name;
	public float offsetU;
	public float offsetV;
	public float scaleU;
	public float scaleV;

	public TextureVo (String name) {
		this.name = name;
	}
}
