package com.dorvotia.game.racingmoto.widget;

/**
 * The game's menus (Shared.menuManager()).
 */
public class MenuManager {
}
