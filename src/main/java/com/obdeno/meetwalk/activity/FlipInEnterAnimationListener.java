package com.obdeno.meetwalk.activity;

import android.view.animation.Animation;

/** The running background has flipped back in: the right menu is shown and usable again. */
class FlipInEnterAnimationListener implements Animation.AnimationListener {
    final FlipInAnimationListener owner;

    FlipInEnterAnimationListener(FlipInAnimationListener owner) {
        this.owner = owner;
    }

    public void onAnimationStart(Animation a) {}

    public void onAnimationEnd(Animation a) {
        owner.activity.backgroundView.clearAnimation();
        owner.activity.resideMenu.setRightVisibility(true);
    }

    public void onAnimationRepeat(Animation a) {}
}
