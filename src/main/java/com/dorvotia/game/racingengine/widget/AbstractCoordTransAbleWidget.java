package com.dorvotia.game.racingengine.widget;

import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingengine.core.texture.Texture;
import com.dorvotia.game.racingengine.math.Vector3f;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * A widget with a size in pixels and an origin in pixels from the screen centre, y growing
 * upward, drawn as a textured mesh. It takes touches while visible and focusOn.
 */
public abstract class AbstractCoordTransAbleWidget implements IWidget {
    public float width;
    public float height;
    public Vector3f origin = new Vector3f();
    public AlignType originType = AlignType.CENTER;
    public Texture texture;
    public String name;
    public boolean visible = false;
    public float alpha = 1.0f;
    public boolean focusOn = true;
    // null until a child is added
    public ArrayList<AbstractCoordTransAbleWidget> children;

    protected FloatBuffer textureBuffer;
    protected FloatBuffer verticesBuffer;
    protected ShortBuffer indexBuffer;
    protected int indexNumber;

    // the last setPosition arguments, null until it is called
    private float[] position;

    public void addChild(AbstractCoordTransAbleWidget child) {
        if (children == null) {
            children = new ArrayList<AbstractCoordTransAbleWidget>();
        }
        children.add(child);
    }

    /**
     * Places the widget again for the current screen size, when setPosition placed it.
     */
    public void resize() {
        if (position != null) {
            float[] p = position;
            setPosition(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]);
        }
    }

    /**
     * Places the widget on the screen (Racing.graphics size), in fractions measured from the
     * screen's left and top edges, y growing downward as in Page's constructor. Its point
     * (alignX, alignY), in fractions of its own size (0.5, 0.5 is its centre), goes to the screen
     * point (originX + x, originY + y); w and h are its size in fractions of the screen's. For
     * example (0, 0.1, 0.5, 0, 0.2, 0.1, 0.5, 0) puts a widget a fifth of the screen wide,
     * centred, with its top a tenth of the screen below the top edge. resize() repeats it.
     */
    public void setPosition(float x, float y, float alignX, float alignY,
            float w, float h, float originX, float originY) {
        position = new float[] { x, y, alignX, alignY, w, h, originX, originY };
        float screenW = Racing.graphics.getWidth();
        float screenH = Racing.graphics.getHeight();
        this.width = w * screenW;
        this.height = h * screenH;
        float centreX = (originX + x) * screenW + (0.5f - alignX) * this.width;
        float centreY = (originY + y) * screenH + (0.5f - alignY) * this.height;
        this.origin.x = centreX - screenW / 2.0f;
        this.origin.y = screenH / 2.0f - centreY;
    }

    /**
     * Called once the widget is built, to derive its transform from its fields. Nothing here
     * needs one: Page keeps its own matrix, set from its origin.
     */
    protected void computMatrix() {
    }

    public abstract float getTop();

    public abstract float getBottom();

    public abstract float getLeft();

    public abstract float getRight();

    @Override
    public void setActionShield(boolean isFocusOn) {
        this.focusOn = isFocusOn;
    }

    @Override
    public String getName() {
        return name;
    }
}
