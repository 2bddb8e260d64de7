package com.obdeno.meetwalk.activity;

import android.view.animation.Animation;

/** The restart button has slid left: its animation is cleared. */
class RestartSlideLeftListener implements Animation.AnimationListener {
    final StartStepActivity activity;

    RestartSlideLeftListener(StartStepActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation a) {}

    public void onAnimationEnd(Animation a) {
        activity.restartView.clearAnimation();
    }

    public void onAnimationRepeat(Animation a) {}
}
