/*
 * Lists the game's phases, from asset loading through play and menus.
 */
package com.dorvotia.game.racingmoto.global;

public enum GameState {
	LOADING_TEXTURE, LOADING_MODEL, PAUSE, STOP, CRASH, PLAYING, GAME_OVER, GAME_MENU, SELECT_MOTO
}
