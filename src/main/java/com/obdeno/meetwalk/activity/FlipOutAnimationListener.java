/*
 * Mirror of the flip-in listener. When the exit animation ends, it shows backgroundView2, hides
 * backgroundView, and plays the a7 entry animation on backgroundView2 with a
 * FlipOutEnterAnimationListener. When the animation starts, it also locks the reside menu.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obdeno.mdschool.R;

class FlipOutAnimationListener implements Animation.AnimationListener {

    final StartStepActivity activity;

    FlipOutAnimationListener(StartStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The outgoing view is hidden before the incoming one animates in, so the two never draw
        // together.
        activity.backgroundView.setVisibility(View.GONE);
        activity.backgroundView2.setVisibility(View.VISIBLE);
        Animation animation2 = AnimationUtils.loadAnimation(activity, R.anim.a7);
        animation2.setAnimationListener(new FlipOutEnterAnimationListener(this));
        activity.backgroundView2.startAnimation(animation2); // 启动组件的进入动画
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 动画开始，设置右侧侧边栏锁。
        activity.resideMenu.setRightVisibility(false);
        activity.resideMenu.setSwipeDirectionDisable(1);
    }

}
