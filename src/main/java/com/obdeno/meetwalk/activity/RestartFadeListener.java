package com.obdeno.meetwalk.activity;

import android.view.animation.Animation;

/** Ranking and map fade back in on restart; they stay as the animation leaves them. */
class RestartFadeListener implements Animation.AnimationListener {
    final StartStepActivity activity;

    RestartFadeListener(StartStepActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation a) {}

    public void onAnimationEnd(Animation a) {}

    public void onAnimationRepeat(Animation a) {}
}
