/*
 * When the first animation ends, starts a 500 ms slide of bgImage and sets the title text.
 */
package com.obdeno.mdschool.activity.login;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.ViewBinder;

class RegisteredTestSlideListener implements Animation.AnimationListener {

    final RegisteredTestActivity activity;

    RegisteredTestSlideListener(RegisteredTestActivity registeredTestActivity) {
        this.activity= registeredTestActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The offsets run horizontally from bgImage's own x to image2's x and vertically from
        // bgImage's top to image1's top.
        TranslateAnimation translateAnimation = new TranslateAnimation(activity.bgImage.getX(), activity.image2.getX(), (float) activity.bgImage.getTop(), (float) activity.image1.getTop());
        // fillAfter holds the end offset, so bgImage does not jump back once the animation stops.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(500L);
        activity.bgImage.startAnimation(translateAnimation);
        ViewBinder.bindView(activity.findViewById(R.id.title), "好！开始注册");
    }
}
