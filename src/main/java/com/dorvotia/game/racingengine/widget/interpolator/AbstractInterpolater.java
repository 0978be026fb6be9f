package com.dorvotia.game.racingengine.widget.interpolator;

/**
 * Runs from progress 0 to 1, advancing by a fixed step on each update() (one a frame). The end
 * listener is called once, on the update that reaches 1; stop() ends it without calling it.
 */
public abstract class AbstractInterpolater {

    public interface AnimationListener {
        void onAnimationStart(AbstractInterpolater animation);

        void onAnimationEnd(AbstractInterpolater animation);

        void onAnimationRepeat(AbstractInterpolater animation);
    }

    private final float step;
    private int updates;
    private float progress;
    private boolean running = false;
    private AnimationListener listener;

    protected AbstractInterpolater(float step) {
        this.step = step;
    }

    /**
     * The value at a progress from 0 to 1.
     */
    protected abstract float valueAt(float progress);

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void start() {
        updates = 0;
        progress = 0;
        running = true;
        if (listener != null) {
            listener.onAnimationStart(this);
        }
    }

    public void stop() {
        running = false;
    }

    public void update() {
        if (!running) {
            return;
        }
        progress = Math.min(1f, ++updates * step);
        if (progress >= 1f) {
            running = false;
            if (listener != null) {
                listener.onAnimationEnd(this);
            }
        }
    }

    public float getValue() {
        return valueAt(progress);
    }
}
