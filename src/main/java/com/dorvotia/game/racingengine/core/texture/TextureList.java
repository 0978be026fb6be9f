package com.dorvotia.game.racingengine.core.texture;

import com.dorvotia.game.racingengine.vos.TextureVo;

import java.util.ArrayList;

/**
 * The textures of a mesh, in the order they were read.
 */
public class TextureList extends ArrayList<TextureVo> {
}
