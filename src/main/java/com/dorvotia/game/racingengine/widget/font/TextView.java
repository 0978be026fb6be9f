/*
 * Stores a text string and a position converted to centred pixel coordinates; every touch handler
 * returns false, so it never consumes input.
 */
package com.dorvotia.game.racingengine.widget.font;

import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingengine.widget.IWidget;

import javax.microedition.khronos.opengles.GL10;

public class TextView implements IWidget {
    private float _x, _y, _width, _high;
    private String _text;

    /**
     * Converts x and y from fractions of the screen to pixels centred on the screen with y upward,
     * as Page does: x and y of 0.5 give the centre.
     */
    public TextView(float x, float y, String text) {
        this._x = (x - 0.5f) * Racing.graphics.getWidth() + _width / 2;
        this._y = (-y + 0.5f) * Racing.graphics.getHeight() - _high / 2;
        this._text = text;
    }

    @Override
    public void draw(GL10 gl) {
    }

    @Override
    public boolean touchDown(float x, float y) {
        return false;
    }

    @Override
    public boolean touchUp(float x, float y) {
        return false;
    }

    @Override
    public void update() {
    }

    public void setText(String _text) {
        this._text = _text;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean touchMove(float x, float y) {
        return false;
    }

    @Override
    public void setActionShield(boolean isFocusOn) {
    }

    @Override
    public String getName() {
        // Callers get a null name rather than an empty string.
        return null;
    }

}
