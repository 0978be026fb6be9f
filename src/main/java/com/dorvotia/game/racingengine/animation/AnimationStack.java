/*
 * Describes a time window in milliseconds inside an Animation's timeline. When it is the
 * animation's current, enabled stack, AnimationTrack offsets playback by its begin time and loops
 * over its length.
 */
package com.dorvotia.game.racingengine.animation;

public class AnimationStack {
	private long mStackBeginTime;
	private long mStackEndTime;
	private long mStackLongth;
	private Animation mAnimation;

	public AnimationStack(long aBeginTime, long aEndTime) {
		mStackBeginTime = aBeginTime;
		mStackEndTime = aEndTime;

		// For example, 200 to 800 gives a length of 600. A length of 0 keeps looping tracks at the
		// stack's start.
		mStackLongth = mStackEndTime - mStackBeginTime;
	}

	public AnimationStack (int aBeginKFIndex, int aEndKFIndex) {

	}

	public void setAnimation(Animation anim)
	{
		mAnimation = anim;
	}


	public void setStackBeginTime(long aTime)
	{
		mStackBeginTime = aTime;
		// Each setter recomputes the length from both ends, so begin and end can be set in either
		// order; an end before the begin gives a negative length.
		mStackLongth = mStackEndTime - mStackBeginTime;
	}
	public long getStackBeginTime()
	{
		return mStackBeginTime;
	}
	
	public void setStackEndTime(long aTime)
	{
		mStackEndTime = aTime;
		mStackLongth = mStackEndTime - mStackBeginTime;
	}
	public long getStackEndTime()
	{
		return mStackEndTime;
	}

	public long getStackLongth() {
		return mStackLongth;
	}

}
