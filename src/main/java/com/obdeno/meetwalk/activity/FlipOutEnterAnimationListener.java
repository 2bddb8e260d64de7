package com.obdeno.meetwalk.activity;

import android.view.animation.Animation;

/** The paused background has flipped in: its animation is cleared; the right menu stays locked. */
class FlipOutEnterAnimationListener implements Animation.AnimationListener {
    final FlipOutAnimationListener owner;

    FlipOutEnterAnimationListener(FlipOutAnimationListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation a) {}

    public void onAnimationEnd(Animation a) {
        owner.activity.backgroundView2.clearAnimation();
    }

    public void onAnimationRepeat(Animation a) {}
}
