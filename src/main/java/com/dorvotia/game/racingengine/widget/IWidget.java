package com.dorvotia.game.racingengine.widget;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something drawn on the GL thread that may take touches; touch methods return true when they
 * consume the touch.
 */
public interface IWidget {
    void draw(GL10 gl);

    boolean touchDown(float x, float y);

    boolean touchUp(float x, float y);

    boolean touchMove(float x, float y);

    void update();

    void show();

    void hide();

    void setActionShield(boolean isFocusOn);

    String getName();
}
