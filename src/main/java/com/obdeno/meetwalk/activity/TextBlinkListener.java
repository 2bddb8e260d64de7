package com.obdeno.meetwalk.activity;

import android.view.animation.Animation;

/** The paused figures blink until the restart clears the animation; nothing to do per blink. */
class TextBlinkListener implements Animation.AnimationListener {
    final StartStepActivity activity;

    TextBlinkListener(StartStepActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation a) {}

    public void onAnimationEnd(Animation a) {}

    public void onAnimationRepeat(Animation a) {}
}
