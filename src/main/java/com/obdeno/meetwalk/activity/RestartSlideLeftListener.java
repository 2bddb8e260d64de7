/*
 * Clears one view's animation when the animation ends. The one-argument constructor targets the
 * activity's restartView.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.view.animation.Animation;

/** The restart button has slid left: its animation is cleared. */
class RestartSlideLeftListener implements Animation.AnimationListener {
    final StartStepActivity activity;
    final View view;

    RestartSlideLeftListener(StartStepActivity activity) {
        // restartView is read now, not when the animation ends, so it must already be set when
        // this listener is built.
        this(activity, activity.restartView);
    }

    RestartSlideLeftListener(StartStepActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationStart(Animation a) {}

    public void onAnimationEnd(Animation a) {
        view.clearAnimation();
    }

    public void onAnimationRepeat(Animation a) {}
}
