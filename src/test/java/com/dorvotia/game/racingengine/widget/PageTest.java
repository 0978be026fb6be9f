/*
 * Tests widget pages against a GlRecorder and a Graphics sized by the screen array, which a test
 * can change between calls. Show and hide run a state animation over update calls. After a shown
 * page draws, the next updateTextures loads its textures; after a hidden page draws, the next one
 * deletes them. Other tests cover the linear interpolator's listener, touch dispatch, placement by
 * screen fractions and PageStack.
 */
package com.dorvotia.game.racingengine.widget;

import static org.junit.Assert.*;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import com.dorvotia.game.racingengine.GlRecorder;
import com.dorvotia.game.racingengine.Graphics;
import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingengine.core.texture.Texture;
import com.dorvotia.game.racingengine.core.texture.TextureGroup;
import com.dorvotia.game.racingengine.core.texture.TextureManager;
import com.dorvotia.game.racingengine.widget.interpolator.AbstractInterpolater;
import com.dorvotia.game.racingengine.widget.interpolator.LinearInterpolater;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    private final int[] screen = {800, 480};
    private final GlRecorder rec = new GlRecorder();
    private final List<String> log = new ArrayList<>();

    @Before
    public void setUp() {
        Racing.graphics = new Graphics() {
            public int getWidth() { return screen[0]; }
            public int getHeight() { return screen[1]; }
        };
        Racing.textureManager = new TextureManager();
    }

    private static void update(Page page, int times) {
        for (int i = 0; i < times; i++) {
            page.update();
        }
    }

    @Test
    public void shownPageDrawsAndLoadsItsTexturesHiddenPageReleasesThem() throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/t.png"));
            // Robolectric's AssetManager reads assets from the apk's assets folder, so the 2 by 2
            // PNG written there is what Texture loads as t.png.
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
        }
        Racing.assetManager = new AssetManager();
        Racing.assetManager.addAssetPath(apk.getPath());
        Texture t = new Texture("t.png");
        TextureGroup group = new TextureGroup();
        group.add(t);
        Page page = new Page(0.5f, 0.5f, 200, 100, 7);
        page.addBindTexture(group);

        page.show();
        update(page, 1);
        assertEquals(0.73f, page._stateM.m[0], 1e-5f);
        update(page, 9);
        // Ten updates end the show animation: stop is set and the diagonal entry m[5] is back to
        // 1.
        assertTrue(page.stop);
        assertEquals(1f, page._stateM.m[5], 0f);
        page.draw(rec.gl);
        assertEquals(List.of("glBindTexture", "glPushMatrix", "glMultMatrixf", "glTexCoordPointer",
                "glVertexPointer", "glDrawElements", "glPopMatrix"), rec.calls);
        // a translucent page fades its texture, untinted
        page.alpha = 0.5f;
        page.draw(rec.gl);
        // The opaque draw above made no glColor4f call, so the first tint recorded is this one,
        // with the colour channels at 1 and only alpha lowered.
        assertEquals(List.of(1f, 1f, 1f, 0.5f), rec.colors);
        page.alpha = 1f;
        Racing.textureManager.updateTextures(rec.gl);
        assertEquals(1, t.textureID);
        assertTrue(rec.calls.contains("glTexParameterf"));
        Racing.textureManager.clean();
        // clean drops the GL id, and the next updateTextures loads the texture again under the
        // recorder's next id, 2.
        assertEquals(0, t.textureID);
        Racing.textureManager.updateTextures(rec.gl);
        assertEquals(2, t.textureID);

        page.hide();
        update(page, 9);
        assertTrue(page.getState());
        update(page, 1);
        // Nine updates leave the page still in its shown state; the tenth finishes the hide and
        // leaves m[0] at 60.
        assertFalse(page.getState());
        assertEquals(60f, page._stateM.m[0], 1e-4f);
        rec.calls.clear();
        page.draw(rec.gl);
        Racing.textureManager.updateTextures(rec.gl);
        // After a hidden page's draw, the next updateTextures makes glDeleteTextures its only GL
        // call and resets the id.
        assertEquals(List.of("glDeleteTextures"), rec.calls);
        assertEquals(0, t.textureID);

        page.show();
        page.draw(rec.gl);
        Racing.textureManager.updateTextures(rec.gl);
        assertEquals(3, t.textureID);
        page.hide();
        update(page, 10);
        Racing.textureManager.clean();
        rec.calls.clear();
        Racing.textureManager.updateTextures(rec.gl);
        // A clean before the next update leaves nothing to delete, so that update makes no GL call
        // at all.
        assertEquals(List.of(), rec.calls);
        assertEquals(0, t.textureID);
    }

    @Test
    public void interpolatorEndsOnceAndStopEndsWithoutListener() {
        LinearInterpolater in = new LinearInterpolater(1.5f, 60f, 0.1f);
        in.setAnimationListener(new AbstractInterpolater.AnimationListener() {
            public void onAnimationStart(AbstractInterpolater a) { log.add("start"); }
            public void onAnimationEnd(AbstractInterpolater a) { log.add("end " + a.getValue()); }
            public void onAnimationRepeat(AbstractInterpolater a) { log.add("repeat"); }
        });
        in.start();
        for (int i = 0; i < 12; i++) {
            in.update();
        }
        in.start();
        in.update();
        in.stop();
        in.update();
        // One step after the restart gives 1.5 + 0.1 × (60 − 1.5) = 7.35, and stop holds it there
        // through the next update.
        assertEquals(7.35f, in.getValue(), 1e-4f);
        // End fires once though updates go on past 60, the restart fires start again, and stop
        // fires no end.
        assertEquals(List.of("start", "end 60.0", "start"), log);

        Page page = new Page(0.5f, 0.5f, -1);
        page.hide();
        update(page, 3);
        page.stop();
        update(page, 20);
        assertTrue(page.visible);
        // Stopping a page mid-hide keeps it visible at full scale, however many updates follow.
        assertEquals(1f, page._stateM.m[0], 0f);
    }

    @Test
    public void touchesInsideGoToChildrenUntilOneTakesIt() {
        Page page = new Page(0.5f, 0.5f, 200, 100, -1);
        for (String n : new String[] {"a", "b", "c"}) {
            page.addChild(new Page(0.5f, 0.5f, 10, 10, -1) {
                public boolean touchDown(float x, float y) { log.add(n); return n.equals("b"); }
            });
        }
        assertFalse(page.touchDown(0, 0));
        page.show();
        assertTrue(page.touchDown(99, -49));
        assertFalse(page.touchDown(100, 0));
        page.setActionShield(false);
        assertFalse(page.touchDown(0, 0));
        // Children are asked in order until b accepts, so c is never asked; the refused touches
        // reach no child at all.
        assertEquals(List.of("a", "b"), log);
    }

    @Test
    public void setPositionPlacesThePageAndResizePlacesItAgain() {
        Page page = new Page(0.5f, 0.5f, -1);
        page.setPosition(0, 0.1f, 0.5f, 0, 0.2f, 0.1f, 0.5f, 0);
        // On 800 by 480 the width is 0.2 × 800 = 160, and top 192 and m[13] 168 are 0.4 and 0.35
        // of the height; after the resize to 1000 by 500 the same fractions give 200 and 175.
        assertEquals(160f, page.width, 1e-4f);
        assertEquals(192f, page.getTop(), 1e-4f);
        assertEquals(168f, page._stateM.m[13], 1e-4f);
        screen[0] = 1000;
        screen[1] = 500;
        page.resize();
        assertEquals(-100f, page.getLeft(), 1e-4f);
        assertEquals(200f, page.getTop(), 1e-4f);
        assertEquals(175f, page._stateM.m[13], 1e-4f);
    }

    @Test
    public void pageStackShowsTheTopAndPopsDownToAClass() {
        PageStack stack = PageStack.getScreenManager();
        Page a = new Page(0.5f, 0.5f, -1), b = new Page(0.5f, 0.5f, -1) {}, c = new Page(0.5f, 0.5f, -1) {};
        stack.pushPage(a);
        stack.pushPage(b);
        stack.pushPage(c);
        stack.popPage();
        assertSame(b, stack.currentPage());
        stack.pushPage(c);
        stack.popAllPageExceptOne(a);
        assertSame(a, stack.currentPage());
        stack.popAllPageExceptOne(null);
        assertNull(stack.currentPage());
    }
}
