/*
 * Second half of a card flip. When the exit animation ends, backgroundView is shown,
 * backgroundView2 is hidden, and the a7 entry animation plays on backgroundView, chaining to a
 * FlipInEnterAnimationListener.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obdeno.mdschool.R;

class FlipInAnimationListener implements Animation.AnimationListener {

    final StartStepActivity activity;

    FlipInAnimationListener(StartStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Visibility is swapped before the entry animation starts, so only the incoming view is
        // drawn.
        activity.backgroundView.setVisibility(View.VISIBLE);
        activity.backgroundView2.setVisibility(View.GONE);
        Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.a7);
        animation2.setAnimationListener(new FlipInEnterAnimationListener(this));
        activity.backgroundView.startAnimation(animation2); // 启动组件的进入动画
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
