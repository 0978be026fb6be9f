/*
 * Declares each game sound as a SoundType built from a raw resource, a flag and the value 1.0f,
 * and gathers all eight in ALL_SOUNDS. The flag is true for the five one-shot effects and false
 * for the three whose names end in Loop.
 */
package com.dorvotia.game.racingmoto.global;

import com.dorvotia.game.racingengine.sound.SoundType;
import com.dorvotia.game.racingmoto.R;

public class Sounds {
  public static final SoundType Click = new SoundType(R.raw.snd_clicknormal, true, 1.0f);
  public static final SoundType ClickEngine = new SoundType(R.raw.snd_clickengine, true, 1.0f);
  public static final SoundType Overtake = new SoundType(R.raw.snd_overtake, true, 1.0f);
  public static final SoundType TutorialEnd = new SoundType(R.raw.snd_tutorial_end, true, 1.0f);
  public static final SoundType CrashShort = new SoundType(R.raw.snd_crash_short, true, 1.0f);
  public static final SoundType GearUpLoop = new SoundType(R.raw.snd_gearup_short, false, 1.0f);
  public static final SoundType GearNormalLoop = new SoundType(R.raw.snd_gearnormal_short, false, 1.0f);
  public static final SoundType GearDownLoop = new SoundType(R.raw.snd_geardown, false, 1.0f);

  /**
   * Holds each of the eight constants above once, in a different order; a new sound needs adding
   * here too, or code that walks this array never reaches it.
   */
  public static final  SoundType [] ALL_SOUNDS = new SoundType [] {
    Click, Overtake, GearDownLoop, GearUpLoop, GearNormalLoop, CrashShort, ClickEngine, TutorialEnd
  };
}
