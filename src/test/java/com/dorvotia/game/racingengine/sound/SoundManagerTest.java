/*
 * Plays sounds through a SoundManager built with the game's full sound list, then reads back
 * through Robolectric's SoundPool shadow which resources were played and with what loop and
 * volume.
 */
package com.dorvotia.game.racingengine.sound;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.dorvotia.game.racingmoto.R;
import com.dorvotia.game.racingmoto.global.Sounds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
    @Test
    public void playsTheGamesSoundsLoopingTheGearLoops() {
        SoundManager sounds = new SoundManager(RuntimeEnvironment.getApplication(), Sounds.ALL_SOUNDS);
        sounds.play(Sounds.Click);
        sounds.play(Sounds.GearUpLoop);
        sounds.stop(Sounds.GearUpLoop);
        ShadowSoundPool pool = shadowOf(sounds.pool);
        ShadowSoundPool.Playback click = pool.getResourcePlaybacks(R.raw.snd_clicknormal).get(0);
        assertEquals(0, click.loop);
        assertEquals(1f, click.leftVolume, 0f);
        // Loop -1 makes SoundPool repeat until stopped, while 0 plays once; the gear-up playback
        // stays recorded after stop.
        assertEquals(-1, pool.getResourcePlaybacks(R.raw.snd_gearup_short).get(0).loop);
        assertFalse(pool.wasResourcePlayed(R.raw.snd_overtake));
    }
}
