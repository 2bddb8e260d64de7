/*
 * Swaps StartStepActivity's stop view for its container. When the animation starts, stopView is
 * hidden. When it ends, stopContainerView is raised and shown, stopView is hidden again, and
 * stopView1's animation is cleared.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.view.animation.Animation;

class ViewSwapAnimationListener implements Animation.AnimationListener {

    final StartStepActivity activity;

    ViewSwapAnimationListener(StartStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // bringToFront puts the container above its siblings before it becomes visible, so it is
        // not drawn underneath them.
        activity.stopContainerView.bringToFront();
        activity.stopContainerView.setVisibility(View.VISIBLE);
        activity.stopView.setVisibility(View.GONE);
        // Clearing the animation on stopView1 stops it from keeping its last animated frame.
        activity.stopView1.clearAnimation();
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        activity.stopView.setVisibility(View.GONE);
    }
}
