/*
 * Builds and starts the split animation when the Handler runs it. It reads the static overlay
 * views, so SplitTransition.setupOverlays must have run first.
 */
package com.obdeno.mdschool.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.view.View;

final class SplitAnimationRunnable implements Runnable {
	final Activity activity;
	final TimeInterpolator interpolator;
	final int duration;
	
	SplitAnimationRunnable(Activity activity,
			TimeInterpolator interpolator,int duration) {
		this.activity = activity;
		this.interpolator = interpolator;
		this.duration = duration;
	}

	@Override
	public void run() {
		// The set is stored in SplitTransition so that cancel() can reach it. removeOverlays
		// clears the hardware layers again.
		SplitTransition.animatorSet = new AnimatorSet();
		SplitTransition.topView
				.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		SplitTransition.bottomView.setLayerType(View.LAYER_TYPE_HARDWARE,
				null);
		SplitTransition.animatorSet
				.addListener(new SplitAnimatorListener(this));

		// The top half moves up and the bottom half moves down, each by its own height, so both
		// slide fully off their edge. They share duration and interpolator, and a null
		// interpolator leaves the ObjectAnimator default.
		ObjectAnimator aAnimation = ObjectAnimator
				.ofFloat(SplitTransition.topView, "translationY",SplitTransition.topView.getHeight()*-1 );
		ObjectAnimator bAnimation = ObjectAnimator.ofFloat(SplitTransition.bottomView,
				"translationY",SplitTransition.bottomView.getHeight());
		if (interpolator != null) {
			aAnimation.setInterpolator(interpolator);
			bAnimation.setInterpolator(interpolator);
		}
		
		SplitTransition.animatorSet.setDuration(duration);
		SplitTransition.animatorSet.playTogether(aAnimation, bAnimation);
		SplitTransition.animatorSet.start();
	}
}
