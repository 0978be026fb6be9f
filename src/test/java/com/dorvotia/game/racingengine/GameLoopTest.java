/*
 * Drives the engine's frame loop through Robolectric activities with a Game that logs each
 * callback, so one list shows the order of create, resize, per-frame game time and render. frames
 * advances the shadowed system clock by each gap before each onDrawFrame, which lets the test
 * choose exact frame intervals, including across pause and resume. A second test checks that an
 * activity passing in its own GLSurfaceView gets the engine's graphics set as that view's
 * renderer.
 */
package com.dorvotia.game.racingengine;

import static org.junit.Assert.*;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GameLoopTest {
    public static class Game extends BaseGame {
        final List<String> log = new ArrayList<>();

        @Override
        public void create() {
            log.add("create");
        }

        @Override
        public void resize() {
            // Reads the size through the global Racing.graphics, so the entry shows the size the
            // engine holds after onSurfaceChanged, here 800x480.
            log.add(Racing.graphics.getWidth() + "x" + Racing.graphics.getHeight());
        }

        @Override
        protected void updateFrameImpl() {
            log.add("t" + getGameTime().getMilliSeconds());
        }

        @Override
        public void renderImpl(GL10 gl) {
            log.add("render");
        }
    }

    public static class GameActivity extends BaseActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            initialize(new Game());
        }
    }

    public static class ViewActivity extends BaseActivity {
        GLSurfaceView view;

        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            view = new GLSurfaceView(this);
            initialize(new Game(), view, new Handler());
        }
    }

    private static void frames(BaseGraphics g, GL10 gl, long... gaps) {
        for (long gap : gaps) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(gap));
            g.onDrawFrame(gl);
        }
    }

    @Test
    public void callbacksReachTheGameWhoseTimeStandsStillWhilePaused() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity a = c.get();
        Game game = (Game) Racing.game;
        assertSame(a, Racing.app);
        assertSame(a.graphics, Racing.graphics);
        assertSame(a.getAssets(), Racing.assetManager);
        assertSame(a.graphics.view.getParent(), a.findViewById(android.R.id.content));

        GlRecorder rec = new GlRecorder();
        a.graphics.onSurfaceCreated(rec.gl, null);
        a.graphics.onSurfaceChanged(rec.gl, 800, 480);
        assertSame(rec.gl, Racing.gl);
        assertTrue(rec.calls.contains("glViewport"));
        // Trace of the log: the first frame reports t0 although 5 ms passed, and the 40 ms gap
        // gives t40. The frame during pause still renders but stays at t40. The first frame after
        // resume drops the 100 ms gap, and only the following 10 ms brings t50.
        frames(a.graphics, rec.gl, 5, 40);
        c.pause();
        frames(a.graphics, rec.gl, 100);
        c.resume();
        frames(a.graphics, rec.gl, 100, 10);
        assertEquals(List.of("create", "800x480", "t0", "render", "t40", "render", "t40", "render",
                "t40", "render", "t50", "render"), game.log);
    }

    @Test
    public void initializeWithAViewRendersIntoIt() throws Exception {
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class).setup().get();
        assertSame(a.game, Racing.game);
        assertSame(a.graphics, Racing.graphics);
        Field renderer = GLSurfaceView.class.getDeclaredField("mRenderer");
        renderer.setAccessible(true);
        assertSame(a.graphics, renderer.get(a.view));
    }
}
