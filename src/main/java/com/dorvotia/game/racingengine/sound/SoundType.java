package com.dorvotia.game.racingengine.sound;

/**
 * A sound from a raw resource. A type made with oneShot true plays once; with false it loops
 * until it is stopped (the game's gear loops).
 */
public class SoundType
{
	public final int resId;
	public final boolean oneShot;
	public final float volume;

	public SoundType (int resId, boolean oneShot, float volume)
	{
		this.resId = resId;
		this.oneShot = oneShot;
		this.volume = volume;
	}
}
