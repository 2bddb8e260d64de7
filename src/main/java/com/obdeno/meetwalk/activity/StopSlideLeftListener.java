package com.obdeno.meetwalk.activity;

import android.view.animation.Animation;

/** The second stop half has slid left: its animation is cleared like the first half's. */
class StopSlideLeftListener implements Animation.AnimationListener {
    final StartStepActivity activity;

    StopSlideLeftListener(StartStepActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation a) {}

    public void onAnimationEnd(Animation a) {
        activity.stopView2.clearAnimation();
    }

    public void onAnimationRepeat(Animation a) {}
}
