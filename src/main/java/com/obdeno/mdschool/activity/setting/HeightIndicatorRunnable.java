/*
 * Slides the height indicator image vertically to the position the value listener computed, over
 * 350 ms with a decelerating curve.
 */
package com.obdeno.mdschool.activity.setting;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class HeightIndicatorRunnable implements Runnable {

	final HeightValueListener listener;
	final float nowRoute;

	HeightIndicatorRunnable(HeightValueListener heightValueListener, float nowRoute) {
		listener = heightValueListener;
		this.nowRoute = nowRoute;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Vertical start and end are fractions of the parent's height, taken from the listener's
		// offset and nowRoute; the horizontal offset stays zero.
		final TranslateAnimation rotateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, listener.offset,
				TranslateAnimation.RELATIVE_TO_PARENT, nowRoute);
		rotateAnimation.setInterpolator(new DecelerateInterpolator());
		// Keeps the image at the end position after the animation stops, since the animation never
		// moves the view itself.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(350);
		listener.indicator.startAnimation(rotateAnimation);
	}
}
