package com.dorvotia.game.racingengine.base;

/**
 * The game's clock in milliseconds, advanced by AbstractGame.updateFrame.
 */
public class GameTime
{
	private volatile long milliSeconds;

	public long getMilliSeconds ()
	{
		return milliSeconds;
	}

	void advance (long milliSeconds)
	{
		this.milliSeconds += milliSeconds;
	}
}
