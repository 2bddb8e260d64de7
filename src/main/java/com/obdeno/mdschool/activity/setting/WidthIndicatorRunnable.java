package com.obdeno.mdschool.activity.setting;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

class WidthIndicatorRunnable implements Runnable {

	final WidthWheelListener listener;
	final float nowRoute;
	final float oldRoute;

	WidthIndicatorRunnable(WidthWheelListener widthWheelListener, float nowRoute) {
		listener = widthWheelListener;
		this.nowRoute = nowRoute;
		// The listener moves its offset on at once; the turn starts from the angle before it.
		oldRoute = widthWheelListener.offset;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Pivot type 1 means RELATIVE_TO_SELF, so the pointer turns in degrees about half its
		// width and 88% of its height.
		final RotateAnimation rotateAnimation = new RotateAnimation(oldRoute, nowRoute, 1,0.5f,1,0.88f);
		rotateAnimation.setInterpolator(new DecelerateInterpolator());
		// Holds the final angle after the 350 ms turn.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(350);
		listener.indicator.startAnimation(rotateAnimation);
	}
}
