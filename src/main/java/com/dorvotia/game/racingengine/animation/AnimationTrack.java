/*
 * Interpolates a bone's local transform from a list of key frames in time order. getLocalMatrix
 * reads the owning Animation's clock and maps the elapsed time onto the track's window or onto the
 * current stack's window. It then finds the pair of key frames around that time and blends their
 * translation, Euler rotation and scale linearly. Finally it composes these with the bone's pre-
 * and post-rotations into the caller's matrix. The track must belong to an Animation, be bound to
 * a Bone, and have update called after its frames are added, since the length comes only from
 * update.
 */
package com.dorvotia.game.racingengine.animation;

import android.util.Log;

import com.dorvotia.game.racingengine.Racing;
import com.dorvotia.game.racingengine.math.Matrix4f;
import com.dorvotia.game.racingengine.math.Vector3f;

import java.util.ArrayList;

public class AnimationTrack {
	private long minKeyTime;
	private long maxKeyTime;
	private int numKeyFrame;
	private int currentFrameIndex;
	private long animLongth;
	protected Animation mAnimation = null;

	private long mCurTime;
	private long mBeginTime;
	private long stackLognth;

	private ArrayList<KeyFrame> mKeyFrames = new ArrayList<KeyFrame>();
	private float frameProportion;
	private Bone mNode = null;
	public long linkId;

	/**
	 * 两个关键帧，它们用于插值。
	 */
	private KeyFrame mInterpolationBeginKeyFrame;
	private KeyFrame mInterpolationEndKeyFrame;

	/**
	 * 添加一个关键帧链接，用以在后面进行动画处理。 关键帧必须按时间顺序（从老至现）依次加入，该条件没有检测。
	 */
	public void addKeyFrame (KeyFrame aFrame) {
		mKeyFrames.add (aFrame);
		// maxKeyTime follows the last frame added; update later recomputes it together with the
		// count and the length.
		maxKeyTime = aFrame.getTime ();
		numKeyFrame++;
	}

	/**
	 * 根据时间点（注意，这个是根据相对于整个动画的时间线而言的）构造几何体变换矩阵。
	 * 返回对应矩阵的引用。
	 */
        public Matrix4f getLocalMatrix (Matrix4f localMatrix) {

           // Time comes from the owning Animation, so its start and updateTime calls drive every
           // track it holds.
           mCurTime = mAnimation.CurrentTime;
           mBeginTime = mAnimation.BeginTime;

           // 获取当前动画堆栈级状态，判断是否在堆栈级中运行！
           AnimationStack tCurAnimationStack = mAnimation.getCurrAnimationStack();
           
           long tStackBeginTime = 0;	// 堆栈级的开始、结束时间
           @SuppressWarnings("unused")
		long tStackEndTime = 0;

           // Without an enabled stack, the loop period is the track's own length and the offset
           // stays 0.
           stackLognth = animLongth;
           if(tCurAnimationStack !=null)	// 当使用堆栈级状态
           {
        	   tStackBeginTime = tCurAnimationStack.getStackBeginTime();
        	   tStackEndTime = tCurAnimationStack.getStackEndTime();
        	   stackLognth = tCurAnimationStack.getStackLongth();
           }

	   long curAnimationTime = 0;
	   if(mAnimation!=null)
	   {
               if(mAnimation.animationLoop())// 当前是否使用循环状态
               {
		    // For example, 2500 ms elapsed at power 1 with a stack of 200 to 800 gives 2500 % 600
		    // + 200 = 300. Without a stack and with length 1000, it gives 500. A length of 0 stays
		    // at the start.
		    curAnimationTime = (stackLognth == 0 ? 0 : ((long)((mCurTime - mBeginTime) * mAnimation.getAnimationPower()))
						% stackLognth) + tStackBeginTime;
               }else
               {
            	  // Without looping, time runs forward and is clamped at the track length past the
            	  // stack start. For example, 1500 ms elapsed with a length of 1000 and no stack
            	  // gives 1000.
            	  curAnimationTime = (long) ((mCurTime - mBeginTime) * mAnimation.getAnimationPower()) + tStackBeginTime;
                  if(curAnimationTime > animLongth+tStackBeginTime)
                  {
                	  curAnimationTime = (animLongth+tStackBeginTime);
                  }
               }
	   }
           else
           {
        	   curAnimationTime =0;
        	   Log.e("RacingEngine","AnimationTrack: No animation for this track.");
           }

        computeProportion (curAnimationTime);
        linearDeformation (localMatrix);

        return localMatrix;
    }

    public int getCurrentKeyFrameIndex() {
            return currentFrameIndex;
    }

    public int getKeyFrameCount() {
            return numKeyFrame;
    }

    public KeyFrame getKeyFrame (int i) {
            return mKeyFrames.get(i);
    }

    public Bone getNode() {
            return mNode;
    }

    private float computeProportion (long aTime)
    {
        int i;
        // Picks the first key frame whose time is at or after aTime and interpolates from the
        // frame before it. For frames at 0, 400 and 1000 and a time of 700, the pair is 400 and
        // 1000 and the proportion is 300 / 600 = 0.5.
        for (i = 0; i < numKeyFrame; ++i)
        {
            if (aTime > mKeyFrames.get(i).getTime())
            {
                    continue;
            }
            else
            {
                    // A time at or before the first frame holds that frame, with a proportion of
                    // 0.
                    if (i == 0)
                    {
                            mInterpolationBeginKeyFrame = mKeyFrames.get (i);
                            mInterpolationEndKeyFrame = mKeyFrames.get (i);
                            frameProportion = 0.0f;
                    }
                    else
                    {
                            mInterpolationBeginKeyFrame = mKeyFrames.get (i - 1);
                            mInterpolationEndKeyFrame = mKeyFrames.get (i);
                            frameProportion = (float)(aTime - mInterpolationBeginKeyFrame.getTime())/
						(mInterpolationEndKeyFrame.getTime () - mInterpolationBeginKeyFrame.getTime());
                    }
                    currentFrameIndex = i;
                    break;
            }
        }
        // When aTime is past the last frame, no branch runs, so the pair and the proportion from
        // the previous call are kept.
        return frameProportion;
    }
    
    /**
     * Scratch matrices and vectors are shared by all tracks through static fields and reused by
     * linearDeformation on each call, so calls must not overlap across threads.
     */
    static private Matrix4f lPreRotationM = new Matrix4f();
    static private Matrix4f lPostRotationM = new Matrix4f();
    static private Matrix4f lRotationM = new Matrix4f();
    static private Matrix4f lScalingM = new Matrix4f();
    static private Matrix4f lTranslateM = new Matrix4f();
    static private Vector3f vectorT = new Vector3f();
    static private Vector3f vectorR = new Vector3f();
    static private Vector3f vectorS = new Vector3f();
    
    static private Matrix4f lTmpM = new Matrix4f();
    static private Matrix4f lLRM = new Matrix4f();
    static private Matrix4f lTransformM = new Matrix4f();
    private void linearDeformation (final Matrix4f matrix) {
	    Vector3f.Subtract(mInterpolationEndKeyFrame.getTranslate(),
			    mInterpolationBeginKeyFrame.getTranslate(), vectorT);
	    // Each component is begin + (end - begin) * proportion; for example, translations of 0 and
	    // 10 at a proportion of 0.5 give 5.
	    vectorT.scale(frameProportion);
	    vectorT.add(mInterpolationBeginKeyFrame.getTranslate());
	    
	    Vector3f.Subtract(mInterpolationEndKeyFrame.getRotation(),
			    mInterpolationBeginKeyFrame.getRotation(), vectorR);
	    vectorR.scale(frameProportion);
	    vectorR.add(mInterpolationBeginKeyFrame.getRotation());
	    
	    

	    Vector3f.Subtract(mInterpolationEndKeyFrame.getScale(),
			    mInterpolationBeginKeyFrame.getScale(), vectorS);
	    vectorS.scale(frameProportion);
	    vectorS.add(mInterpolationBeginKeyFrame.getScale());

	    /* Using Euler Angle */
	    lPreRotationM.setR (mNode.preRotation);
	    lPostRotationM.setR (mNode.postRotation);
	    lRotationM.setR (vectorR);
	    lLRM.identity();
	    lTmpM.identity();
	    // Combines the pre-rotation with the animated rotation, then with the post-rotation,
	    // writing the results to lTmpM and then lLRM.
	    Matrix4f.multiply (lPreRotationM, lRotationM, lTmpM);
	    Matrix4f.multiply (lTmpM, lPostRotationM, lLRM);
	    lTranslateM.setT (vectorT);
	    lScalingM.setS (vectorS);
	    lTmpM.identity();
	    Matrix4f.multiply (lTranslateM, lLRM, lTmpM);
	    lTransformM.identity();
	    Matrix4f.multiply (lTmpM, lScalingM, lTransformM);
	    
	    matrix.set (lTransformM);
    }
 
    public void update () {
    	// Needs at least one key frame, because get(0) throws on an empty list. The first and last
    	// frames give the length; for example, frames at 200 and 1200 give 1000.
    	numKeyFrame = mKeyFrames.size ();
    	
    	minKeyTime = mKeyFrames.get (0).getTime ();
    	maxKeyTime = mKeyFrames.get (numKeyFrame - 1).getTime ();
    	
    	animLongth = maxKeyTime - minKeyTime;
    }

    public void updateTime (long curTime) {
    	mCurTime = curTime;
    }

    public void updateTime () {
    	mCurTime = Racing.game.getGameTime().getMilliSeconds();
    }

    public void bindNode (Bone aNode) {
    	mNode = aNode;
    	// Links both ways, so the bone can reach its track and linearDeformation can read the
    	// bone's pre- and post-rotations.
    	aNode.animationTrack = this;
    }

}
