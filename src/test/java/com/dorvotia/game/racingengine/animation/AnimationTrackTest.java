/*
 * Checks that the game clock, the animation's power and its stack settings pick the key time from
 * which a bound track builds its bone's local matrix, and that a single keyframe holds under
 * looping.
 */
package com.dorvotia.game.racingengine.animation;

import static org.junit.Assert.*;

import android.os.SystemClock;
import com.dorvotia.game.racingengine.BaseGame;
import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingengine.math.Matrix4f;
import com.dorvotia.game.racingengine.math.Vector3f;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationTrackTest {
	private final Matrix4f m = new Matrix4f ();

	@Test
	public void gameTimeDrivesLocalMatrix () {
		Bone bone = new Bone ();
		bone.setPreR (new Vector3f (0, 0, 30));
		bone.setPostR (new Vector3f (0, 0, 6));
		AnimationTrack track = new AnimationTrack ();
		track.addKeyFrame (new KeyFrame (0, new Vector3f (), new Vector3f (), new Vector3f (1, 1, 1)));
		track.addKeyFrame (new KeyFrame (1000, new Vector3f (10, 0, 0), new Vector3f (0, 0, 90),
				new Vector3f (2, 1, 1)));
		track.update ();
		track.bindNode (bone);
		Animation anim = new Animation ();
		anim.addTrack (track);
		anim.addAnimationStack (new AnimationStack (200L, 800L));
		anim.setAnimationPower (2f);

		Racing.game = new BaseGame () {};
		// The frame before start and the one after the 1300 ms sleep give the game time that
		// updateTime reads; SystemClock.sleep advances Robolectric's clock instead of blocking.
		Racing.game.updateFrame ();
		anim.start ();
		SystemClock.sleep (1300);
		Racing.game.updateFrame ();
		anim.updateTime ();

		// 1300 ms at power 2 is 2600, looping over the track's 1000: key time 600
		track.getLocalMatrix (m);
		// T * (pre 30 + 54 + post 6 = 90 degrees about z) * S (1.6, 1, 1)
		assertArrayEquals (new float[] {0, 1.6f, 0, 0, -1, 0, 0, 0, 0, 0, 1, 0, 6, 0, 0, 1}, m.m, 1e-5f);

		// over the stack 200 to 800: 2600 % 600 + 200 = 400
		anim.setCurrentStack (0);
		anim.setAnimationStackState (true);
		// Key time 400 of the 0 to 1000 track is 0.4 of the way, so the x translation, stored at
		// m[12], is 0.4 × 10 = 4.
		assertEquals (4f, track.getLocalMatrix (m).m[12], 1e-5f);

		// not looping: clamped at the track's end
		anim.setAnimationStackState (false);
		anim.animationLoop (false);
		assertEquals (10f, track.getLocalMatrix (m).m[12], 1e-5f);

		// a looping track with a single keyframe stays on it
		AnimationTrack still = new AnimationTrack ();
		still.addKeyFrame (new KeyFrame (0, new Vector3f (3, 0, 0), new Vector3f (), new Vector3f (1, 1, 1)));
		still.update ();
		still.bindNode (bone);
		new Animation ().addTrack (still);
		// Set directly on the animation that addTrack linked to the track, since this animation
		// was never started.
		still.mAnimation.CurrentTime = 500;
		assertEquals (3f, still.getLocalMatrix (m).m[12], 1e-5f);
	}
}
