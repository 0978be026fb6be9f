package com.dorvotia.game.racingengine.animation;

import com.dorvotia.game.racingengine.Racing;

import java.util.ArrayList;

/**
 * Holds the clock (CurrentTime, BeginTime) that all of its tracks read when they build their
 * matrices.
 */
public class Animation {
	public ArrayList<AnimationTrack> AnimTracks = new ArrayList<AnimationTrack>();
	protected float longth;
	protected String name;
	/**
	 * 这个是动画堆栈
	 * 用来控制动画的开始与结束时间
	 * 帧循环方式为：
	 * 	在开始时间与结束中间进行循环
	 */
	private ArrayList<AnimationStack> mAnimationStacks = new ArrayList<AnimationStack>();

	/*
	 * 动画堆栈管理器，使用index控制了一个当前需要使用的动画堆栈级
	 * 如果没有堆栈则会使用整个动画线程进行循环
	 * 且使用了一个bool值控制动画堆栈的启用状态
	 */
	private int mCurrentStackIndex = -1;
	/**
	 * A stack is used only when this flag is true and the index is not -1.
	 */
	private boolean mAnimationStackState = false;
	
	/**
	 * 主动画循环开始的速度和循环开关控制器
	 */
	protected boolean looping = true;
	/**
	 * For example, 2.0 plays at twice the speed and 0.5 at half.
	 */
	private float power = 1.0f;																		// 动画循环速度参数，是乘系数

	/**
	 * 当前时间和开始时间
	 */
	protected long CurrentTime = 0;
	protected long BeginTime = 0;

	/**
	 * Starts the clock at the game time (Racing.game), so the tracks play from their start.
	 */
	public void start () {
		BeginTime = CurrentTime = Racing.game.getGameTime ().getMilliSeconds ();
	}

	/**
	 * Moves the clock to the game time; call it each frame before reading the tracks' matrices.
	 */
	public void updateTime () {
		CurrentTime = Racing.game.getGameTime ().getMilliSeconds ();
	}

	public void setName (String aName) {
		name = aName;
	}

	public void setLongth (float fLongth) {
		longth = fLongth;
	}

	public void addTrack (AnimationTrack aTrack) {
		// The back-reference is required, because AnimationTrack.getLocalMatrix reads the clock
		// through it.
		aTrack.mAnimation = this;
		AnimTracks.add (aTrack);
	}

	public float getAnimationPower () {
		return power;
	}

	public void setAnimationPower (float fPower) {
		power = fPower;
	}

	public boolean animationLoop () {
		return looping;
	}

	public void animationLoop (boolean bLoop) {
		looping = bLoop;
	}


	/**
	 * 类: Animation 函数: setCurrentStack 功能: 设置当前使用的堆栈<br>
	 * 1.当要使用某个堆栈级时需要给出该堆栈级在队列中的索引
	 * 2.若不想使用堆栈，则将此值设置为-1
	 * --------对应接口: addAnimationStack getCurrAnimationStack
	 */
	public void setCurrentStack(int aIndex)
	{
		// No range check here; a bad index throws only later, in getCurrAnimationStack.
		mCurrentStackIndex = aIndex;
		return;
	}


	/**
	 * 类: Animation 函数: setAnimationStackState 功能: 动画堆栈级的启用控制器<br>
	 * 1。当在使用动画堆栈时，需要启用动画堆栈控制器<br>
	 * 2。当不使用动画堆栈时，需要关闭动画堆栈控制器<br>
	 */
	public void setAnimationStackState(boolean state)
	{
		mAnimationStackState = state;
		return;
	}


	/**
	 * 类: Animation 函数: getCurrAnimationStack
	 * 功能: 获得当前的动画堆栈级实例指针，<br>
	 * 1。如果没有实例指针，则返回NULL<br>
	 * 2。有实例指针被返回为对应的堆栈级<br>
	 */
	public AnimationStack getCurrAnimationStack()
	{
		if(mCurrentStackIndex == -1 || !mAnimationStackState)
		{
			return null;
		} else
		{
			return mAnimationStacks.get(mCurrentStackIndex);
		}
		
	}

	/**
	 * 类: Animation 函数: addAnimationStack 功能: 添加一个动画堆栈级
	 */
	public void addAnimationStack (AnimationStack aStack) {
		// A stack's index for setCurrentStack is its position in the order stacks were added.
		aStack.setAnimation(this);

		mAnimationStacks.add(aStack);

		return;
	}
}
