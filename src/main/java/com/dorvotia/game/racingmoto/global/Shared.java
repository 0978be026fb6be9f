/*
 * Global static state: a log tag, run values such as offset, score and speed, a sound flag, and
 * the current menu and game managers, each reached through a getter and setter pair.
 */
package com.dorvotia.game.racingmoto.global;

import com.dorvotia.game.racingmoto.GameManager;
import com.dorvotia.game.racingmoto.widget.MenuManager;

public class Shared {
    public static final String TAG = "RacingMoto";

    public static float offset;
    public static float range;
    public static float score;
    public static int speed;
    public static boolean acceleration = false;
    public static boolean IsSoundEnabled = true;

    private static MenuManager _menuManager;
    private static GameManager _gameManager;

    /**
     * Returns null until the matching setter has been called.
     */
    public static MenuManager menuManager() { return _menuManager; }
    public static void menuManager(MenuManager menuManager) { _menuManager = menuManager; }

    public static GameManager gameManager() { return _gameManager; }
    public static void gameManager(GameManager game) { _gameManager = game; }
}
