package com.dorvotia.game.racingengine.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays SoundTypes through one SoundPool. The constructor loads every given type from its raw
 * resource, e.g. {@code Racing.sondManager = new SoundManager (context, Sounds.ALL_SOUNDS)}.
 * play starts a type at its volume, looping it when it is not oneShot; stop stops its stream.
 */
public class SoundManager
{
	SoundPool pool;
	private HashMap<SoundType, Integer> soundIds = new HashMap<SoundType, Integer> ();
	private HashMap<SoundType, Integer> streamIds = new HashMap<SoundType, Integer> ();

	@SuppressWarnings ("deprecation")
	public SoundManager (Context context, SoundType[] types)
	{
		pool = new SoundPool (types.length, AudioManager.STREAM_MUSIC, 0);
		for (SoundType type : types) {
			soundIds.put (type, pool.load (context, type.resId, 1));
		}
	}

	public void play (SoundType type)
	{
		int stream = pool.play (soundIds.get (type), type.volume, type.volume, 1,
				type.oneShot ? 0 : -1, 1f);
		streamIds.put (type, stream);
	}

	/**
	 * Stops the type's last stream.
	 */
	public void stop (SoundType type)
	{
		Integer stream = streamIds.remove (type);
		if (stream != null) {
			pool.stop (stream);
		}
	}
}
