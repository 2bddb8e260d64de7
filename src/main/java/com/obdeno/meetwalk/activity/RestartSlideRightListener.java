package com.obdeno.meetwalk.activity;

import android.view.View;
import android.view.animation.Animation;

/** The ring has slid right on restart: the stop buttons give way to the running layout again. */
class RestartSlideRightListener implements Animation.AnimationListener {
    final StartStepActivity activity;

    RestartSlideRightListener(StartStepActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation a) {}

    public void onAnimationEnd(Animation a) {
        activity.ringPercentView.clearAnimation();
        activity.stopContainerView.setVisibility(View.GONE);
        activity.stopView.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation a) {}
}
