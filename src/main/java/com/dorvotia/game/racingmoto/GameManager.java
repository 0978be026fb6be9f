package com.dorvotia.game.racingmoto;

import com.dorvotia.game.racingengine.BaseGame;

/**
 * The game that the launcher activity runs (Shared.gameManager()).
 */
public class GameManager extends BaseGame {
}
