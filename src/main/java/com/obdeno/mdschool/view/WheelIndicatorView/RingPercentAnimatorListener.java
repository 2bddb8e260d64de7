/*
 * On each frame of the fill animation, recomputes the RingPercentView's cumulative angles and
 * redraws it, unless the touch was already released.
 */
package com.obdeno.mdschool.view.WheelIndicatorView;

import android.animation.ValueAnimator;

class RingPercentAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final RingPercentView ringView;

    RingPercentAnimatorListener(final RingPercentView ringView) {
        this.ringView = ringView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // After release, frames still advance but the arcs stay where they were.
        if (!ringView.touchReleased) {
            ringView.computeStartAngles();
            ringView.computeEndAngles();
            ringView.invalidate();
        }
    }

}
