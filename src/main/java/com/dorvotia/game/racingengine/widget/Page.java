/*
 * Draws a textured quad that acts as a container page. It places itself from fractional screen
 * coordinates, animates in and out by scaling, and passes drawing, resizing and touch input on to
 * its children. show and hide choose which interpolator updateInter advances, and each frame that
 * interpolator's value is written into the scale of _stateM, whose translation holds the origin.
 * draw multiplies _stateM onto the GL matrix before drawing the quad and its children. The
 * animation end listeners set stop, and the hide listener also clears visible and unloads the
 * bound texture group.
 */
package com.dorvotia.game.racingengine.widget;

import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingengine.core.texture.ITexture;
import com.dorvotia.game.racingengine.core.texture.Texture;
import com.dorvotia.game.racingengine.core.texture.TextureGroup;
import com.dorvotia.game.racingengine.math.Matrix4f;
import com.dorvotia.game.racingengine.math.Vector3f;
import com.dorvotia.game.racingengine.util.BufferUtils;
import com.dorvotia.game.racingengine.widget.interpolator.AbstractInterpolater;
import com.dorvotia.game.racingengine.widget.interpolator.LinearInterpolater;

import javax.microedition.khronos.opengles.GL10;

public class Page extends AbstractCoordTransAbleWidget {
    // data
    protected Matrix4f _stateM = new Matrix4f();
    /**
     * Chooses which interpolator updateInter advances and stays false after hide, so together with
     * visible it tells getState whether the page is showing or still animating out.
     */
    private boolean inShow = false;
    @SuppressWarnings("unused")
    private boolean animationEnabled = true;

    public float backGroundAlpha = 1.0f;
    // interpolater
    private AbstractInterpolater mShowInter;
    private AbstractInterpolater mHideInter;

    /**
     * Textures tied to this page: draw loads them each frame while visible and releases them while
     * hidden, and the end of the hide animation unloads the group.
     */
    protected TextureGroup mBindingTextures = new TextureGroup();
    /**
     * Set when either animation ends or stop() is called; while it is true, updateInter leaves the
     * scale of _stateM alone, and show and hide clear it to restart animation.
     */
    public boolean stop = false;

    public Page(float sX, float sY, int texID) {
        this(sX, sY, 400, 400, texID);
    }

    /**
     * Maps sX and sY from fractions of the screen to pixels centred on the screen, with y growing
     * upward: on an 800 by 480 screen, sX 0.75 and sY 0.25 give origin (200, 120), which becomes
     * the translation of _stateM.
     */
    public Page(float sX, float sY, float width, float high, int texID) {
        this.width = width;
        this.height = high;
        this.origin.x = (sX - 0.5f) * Racing.graphics.getWidth();
        this.origin.y = (-sY + 0.5f) * Racing.graphics.getHeight();
        this._stateM.setT(this.origin);

        this.originType = AlignType.CENTER;
        // Both branches make an empty-named Texture; only a real ID overwrites its textureID,
        // while -1 keeps the Texture's own value.
        if (texID == -1) {
            this.texture = new Texture("");
        } else {
            this.texture = new Texture("");
            this.texture.textureID = texID;
        }

        // creatquad
        creatQuad(width, high);
        // initInter
        initInter();
        // compute matrix
        computMatrix();
    }

    /**
     * Builds through the -1 path and then replaces that placeholder with the given Texture, so the
     * GL ID comes from it.
     */
    public Page(String name, float sX, float sY, float width, float high,
            Texture texture) {
        this(sX, sY, width, high, -1);
        this.name = name;
        this.texture = texture;
    }

    /**
     * The constructor calls this; calling it again replaces both interpolators and drops any
     * animation in progress.
     */
    public void initInter() {
        // init show inter
        mShowInter = new LinearInterpolater(0.7f, 1f, 0.1f);
        AbstractInterpolater.AnimationListener showListeners = new AbstractInterpolater.AnimationListener() {
            @Override
            public void onAnimationStart(AbstractInterpolater animation) {

            }

            @Override
            public void onAnimationEnd(AbstractInterpolater animation) {
                // Settles the page at unit size whatever value the interpolator finished on.
                _stateM.setS(new Vector3f(1.0f, 1.0f, 1.0f));
                stop = true;
            }

            @Override
            public void onAnimationRepeat(AbstractInterpolater animation) {

            }
        };
        mShowInter.setAnimationListener(showListeners);

        // init hide inter
        mHideInter = new LinearInterpolater(1.5f, 60f, 0.1f);
        AbstractInterpolater.AnimationListener hideListeners = new AbstractInterpolater.AnimationListener() {
            @Override
            public void onAnimationStart(AbstractInterpolater animation) {

            }

            @Override
            public void onAnimationEnd(AbstractInterpolater animation) {
                // visible is cleared only here, so the page keeps drawing and updating while the
                // hide animation runs.
                visible = false;
                stop = true;
                // 释放绑定的纹理
                mBindingTextures.unLoad();
            }

            @Override
            public void onAnimationRepeat(AbstractInterpolater animation) {

            }
        };
        mHideInter.setAnimationListener(hideListeners);
    }

    @Override
    public void show() {
        stop = false;
        visible = true;
        inShow = true;
        mShowInter.start();
    }

    @Override
    public void hide() {
        // visible stays true so the page is still drawn and updated during the hide animation; the
        // hide end listener clears it.
        stop = false;
        visible = true;
        inShow = false;
        mHideInter.start();
    }

    /**
     * Cancels both animations and freezes the page visible at unit scale, whatever phase it was
     * in.
     */
    public void stop() {
        stop = true;
        mHideInter.stop();
        mShowInter.stop();
        visible = true;
        this._stateM.setS(new Vector3f(1.0f, 1.0f, 1.0f));
    }

    public TextureGroup getBindTexGroup() {
        return mBindingTextures;
    }

    /**
     * Applies the active interpolator's value as equal x and y scale and keeps z at 1, so the flat
     * quad only grows or shrinks in the screen plane.
     */
    public void updateInter() {
        if (!stop) {
            if (inShow) {
                mShowInter.update();
                this._stateM.setS(new Vector3f(mShowInter.getValue(),
                        mShowInter.getValue(), 1f));
            } else {
                mHideInter.update();
                this._stateM.setS(new Vector3f(mHideInter.getValue(),
                        mHideInter.getValue(), 1f));
            }
        }
    }

    /**
     * True while shown, and also after hide until the hide animation ends, since visible is
     * cleared only then.
     */
    public boolean getState() {
        return inShow || visible;
    }

    @Override
    public void draw(GL10 gl) {
        // A hidden page releases its group each time it is drawn and a visible one reloads it, so
        // a page brought back by show gets its textures again.
        if(!visible){
            mBindingTextures.unLoadImpl();
        }else{
            mBindingTextures.loadImpl();
            
            boolean useAlpha = false;
            // Tints only when alpha is not 1, and resets to opaque white afterwards so the
            // children and later draws are not faded.
            if (this.alpha != 1.0f) {
                useAlpha = true;
                gl.glColor4f(1.f, 1.f, 1.f, this.alpha);
            }
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.texture.textureID);
            // Pushing before the multiply makes the page's translation and scale apply to its
            // children too; the pop after them keeps siblings unaffected.
            gl.glPushMatrix();
            gl.glMultMatrixf(_stateM.m, 0);
            // set points
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBuffer);
            gl.glDrawElements(GL10.GL_TRIANGLES, indexNumber,
                    GL10.GL_UNSIGNED_SHORT, indexBuffer);

            if (useAlpha) {
                gl.glColor4f(1.f, 1.f, 1.f, 1.f);
            }
            if (this.children != null) {
                for (int i = 0; i < this.children.size(); i++) {
                    children.get(i).draw(gl);
                }
            }

            gl.glPopMatrix();
        }
    }

    public void addBindTexture(ITexture texture) {
        // A single texture is ignored. Any other type replaces the whole group rather than adding
        // to it, and it must be a TextureGroup for the cast to succeed.
        if (texture.getType() != ITexture.TYPE_TEXTURE) {
            mBindingTextures = (TextureGroup) texture;
        }

    }

    @Override
    public boolean touchDown(float x, float y) {

        if (!this.visible) {
            return false;
        }

        if (!this.focusOn) {
            return false;
        }

        // Strict comparisons exclude the edges. The first child that consumes the touch ends the
        // search; otherwise the page returns false, so it never consumes a touch itself.
        if (x > this.getLeft() && x < this.getRight() && y > this.getBottom()
                && y < this.getTop()) {
            if (this.children != null) {
                for (int i = 0; i < this.children.size(); i++) {
                    if (children.get(i).touchDown(x, y)) {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }

        return false;
    }

    @Override
    public boolean touchUp(float x, float y) {
        if (!this.visible) {
            return false;
        }

        if (!this.focusOn) {
            return false;
        }

        if (x > this.getLeft() && x < this.getRight() && y > this.getBottom()
                && y < this.getTop()) {
            if (this.children != null) {
                for (int i = 0; i < this.children.size(); i++) {
                    if (children.get(i).touchUp(x, y)) {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }

        return false;
    }

    @Override
    public boolean touchMove(float x, float y) {
        if (!this.visible) {
            return false;
        }

        if (!this.focusOn) {
            return false;
        }

        // Every child gets the move while it is inside the bounds, whatever the children return,
        // and the page always reports false.
        if (x > this.getLeft() && x < this.getRight() && y > this.getBottom()
                && y < this.getTop()) {
            if (this.children != null) {
                for (int i = 0; i < this.children.size(); i++) {
                    children.get(i).touchMove(x, y);
                }
            }
        }

        return false;
    }

    @Override
    public void update() {
        // Since show sets visible before starting, this check only stops animation for a page that
        // is already hidden.
        if (!visible) {
            return;
        }
        updateInter();
    }

    @Override
    public void resize() {
        // Rebuilds the quad buffers from the current width and height after super.resize, then
        // resizes each child.
        super.resize();
        this.creatQuad(this.width, this.height);
        if (this.children != null) {
            for (int i = 0; i < this.children.size(); i++) {
                children.get(i).resize();
            }
        }
    }

    /**
     * Builds a quad centred on its own origin, with corners 0 to 3 counter-clockwise from
     * bottom-left; for 400 by 400 they run from (-200, -200) to (200, 200).
     */
    protected void creatQuad(float width, float high) {

        // 0-3
        float[] vertices = { -width / 2.0f, -high / 2.0f, 0.0f,
                width / 2.0f, -high / 2.0f, 0.0f, width / 2.0f, high / 2.0f,
                0.0f, -width / 2.0f, high / 2.0f, 0.0f };
        // 索引数组
        short[] indices = new short[6];
        // Entries 0 and 5 keep Java's default 0, so the indices read 0,1,2,2,3,0: triangles
        // (0,1,2) and (2,3,0).
        indices[1] = 1;
        indices[2] = 2;
        indices[3] = 2;
        indices[4] = 3;
        indexNumber = indices.length;

        // texture coordinates, v flipped relative to the vertex y axis
        float[] textures = { 0, 1, 1, 1, 1, 0, 0, 0 };

        // create buffer
        textureBuffer = BufferUtils.makeFloatBuffer(textures);
        // create buffer
        verticesBuffer = BufferUtils.makeFloatBuffer(vertices);
        indexBuffer = BufferUtils.makeShortBuffer(indices);

    }

    @Override
    public float getTop() {
        // These bounds treat origin as the centre and ignore the animation scale: origin.y 100
        // with height 400 gives top 300 and bottom -100.
        return (this.origin.y + this.height / 2.0f);
    }

    @Override
    public float getBottom() {
        return (this.origin.y - this.height / 2.0f);
    }

    @Override
    public float getLeft() {
        return (this.origin.x - this.width / 2.0f);
    }

    @Override
    public float getRight() {
        return (this.origin.x + this.width / 2.0f);
    }

    @Override
    public void setPosition(float x, float y, float alignX, float alignY,
            float w, float h, float originX, float originY) {
        super.setPosition(x, y, alignX, alignY, w, h, originX, originY);
        // Keeps the draw translation in step with the origin that super.setPosition recomputes, so
        // drawing and hit tests agree.
        this._stateM.setT(this.origin);
    }

}
