/*
 * Removes the split overlays from the owner's activity when the animation ends or is cancelled. A
 * cancelled AnimatorSet reports both events, and the second call finds the views already cleared.
 */
package com.obdeno.mdschool.util;

import android.animation.Animator;

class SplitAnimatorListener implements Animator.AnimatorListener {
	final SplitAnimationRunnable owner;
	
	SplitAnimatorListener(SplitAnimationRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {}

	@Override
	public void onAnimationRepeat(Animator animation) {}

	@Override
	public void onAnimationEnd(Animator animation) {
		SplitTransition.removeOverlays(owner.activity);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		SplitTransition.removeOverlays(owner.activity);
	}
}
