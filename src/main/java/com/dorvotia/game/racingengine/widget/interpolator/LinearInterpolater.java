package com.dorvotia.game.racingengine.widget.interpolator;

/**
 * Goes in a straight line from one value to another. step is the share of the way made on each
 * update(): 0.1 reaches the end value on the tenth update.
 */
public class LinearInterpolater extends AbstractInterpolater {
    private final float from;
    private final float to;

    public LinearInterpolater(float from, float to, float step) {
        super(step);
        this.from = from;
        this.to = to;
    }

    @Override
    protected float valueAt(float progress) {
        return from + (to - from) * progress;
    }
}
