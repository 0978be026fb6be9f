package com.dorvotia.game.racingengine.base;

import android.os.SystemClock;

/**
 * Game time starts at 0. Each updateFrame adds the real time (SystemClock.uptimeMillis) elapsed
 * since the previous frame, unless the game is paused; the first frame after pause, resume or
 * creation adds nothing, so time spent paused is never counted.
 */
public abstract class AbstractGame
{
	private final GameTime gameTime = new GameTime ();
	private boolean paused;
	private long lastFrame = -1;

	protected abstract void updateFrameImpl ();

	/**
	 * Advances the game time, then runs updateFrameImpl.
	 */
	public void updateFrame ()
	{
		synchronized (gameTime) {
			if (!paused) {
				long now = SystemClock.uptimeMillis ();
				if (lastFrame >= 0) {
					gameTime.advance (now - lastFrame);
				}
				lastFrame = now;
			}
		}
		updateFrameImpl ();
	}

	public GameTime getGameTime ()
	{
		return gameTime;
	}

	public void resume ()
	{
		synchronized (gameTime) {
			paused = false;
		}
	}

	public void pause ()
	{
		synchronized (gameTime) {
			paused = true;
			lastFrame = -1;
		}
	}
}
