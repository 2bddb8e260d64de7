/*
 * On each animation frame, asks the WheelIndicatorView to recompute its angles through
 * updateAngles, then invalidates it so the new angles are drawn.
 */
package com.obdeno.mdschool.view.WheelIndicatorView;

import android.animation.ValueAnimator;

class WheelIndicatorAnimatorListener
		implements android.animation.ValueAnimator.AnimatorUpdateListener
{
    final WheelIndicatorView view;


	WheelIndicatorAnimatorListener(WheelIndicatorView wheelindicatorview)
	{
        this.view = wheelindicatorview;
	}

	public void onAnimationUpdate(ValueAnimator valueanimator)
	{
		view.updateAngles();
		view.invalidate(); 
	}

}
