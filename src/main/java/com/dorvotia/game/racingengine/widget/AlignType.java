package com.dorvotia.game.racingengine.widget;

/**
 * Where a widget's origin sits on it.
 */
public enum AlignType {
    CENTER
}
