/*
 * Starts MainActivity under Robolectric with the sound preference set either way. It checks the
 * globals the activity leaves behind, the game loop through the renderer it installs, the score
 * client's name dialog and the preference round trips. reset clears the score client singleton and
 * the sound manager before each test, since both are statics that would otherwise carry over.
 */
package com.dorvotia.game.racingmoto;

import static org.junit.Assert.*;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import org.robolectric.RuntimeEnvironment;
import com.dorvotia.api.scoreclient.R;
import com.dorvotia.api.scoreclient.ui.HighScoresHelper;
import com.dorvotia.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.dorvotia.api.scoreclient.widget.InputNameDialog;
import com.dorvotia.game.racingengine.GlRecorder;
import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingmoto.global.Shared;
import java.lang.reflect.Field;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // init() may run once a process; each test starts the app afresh
        Field f = ScoreClientManagerSingleton.class.getDeclaredField("_singleton");
        f.setAccessible(true);
        f.set(null, null);
        Racing.sondManager = null;
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startCreatesAndRunsTheGame() {
        SharedPrefs.saveSoundOption(ctx, true);
        MainActivity activity = start();
        assertTrue(Shared.IsSoundEnabled);
        assertNotNull(Racing.sondManager);
        assertNotNull(Shared.menuManager());
        // The game manager made at start is the same object the engine runs as Racing.game.
        assertSame(Shared.gameManager(), Racing.game);
        assertNotNull(ScoreClientManagerSingleton.get());

        GL10 gl = new GlRecorder().gl;
        GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) Racing.graphics;
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 320, 480);
        renderer.onDrawFrame(gl);
        // The first frame starts the game clock, so only the 16 ms between the two frames counts
        // toward getMilliSeconds.
        SystemClock.sleep(16);
        renderer.onDrawFrame(gl);
        assertSame(gl, Racing.gl);
        assertEquals(480, Racing.graphics.getHeight());
        assertEquals(16, Shared.gameManager().getGameTime().getMilliSeconds());

        activity.showDialog(HighScoresHelper.DIALOG_INPUT_NAME);
        // showDialog builds the dialog through the activity, and Robolectric's latest-dialog
        // record returns it as the score client's InputNameDialog.
        InputNameDialog dialog = (InputNameDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.username_edit));
    }

    @Test
    public void soundOffLoadsNoSoundsAndTutorialStateIsKept() {
        SharedPrefs.saveSoundOption(ctx, false);
        assertFalse(SharedPrefs.getSoundOption(ctx));
        start();
        start(); // a second start in the same process keeps the score client
        assertFalse(Shared.IsSoundEnabled);
        // With sound off no SoundManager is created; this check depends on reset having set the
        // field to null first.
        assertNull(Racing.sondManager);

        SharedPrefs.saveTutorialFinishedState(ctx, true);
        assertTrue(SharedPrefs.getTutorialFinishedState(ctx));
    }
}
