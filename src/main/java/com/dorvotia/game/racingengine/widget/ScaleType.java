/*
 * Declares five named scale modes as constants for widget code to choose between.
 */
package com.dorvotia.game.racingengine.widget;

public enum ScaleType {
    FitScreen, KeepRatio, KeepRatioX, KeepRatioY, KeepRatioAll
}
