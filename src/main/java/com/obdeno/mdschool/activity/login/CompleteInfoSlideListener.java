/*
 * Chains the next step of a slide sequence: when one animation ends, it sets the title and slides
 * bgImage again for 500 ms.
 */
package com.obdeno.mdschool.activity.login;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.ViewBinder;

class CompleteInfoSlideListener implements Animation.AnimationListener {

    final RegisteredTestActivity activity;

    CompleteInfoSlideListener(RegisteredTestActivity registeredTestActivity) {
        this.activity= registeredTestActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        ViewBinder.bindView(activity.findViewById(R.id.title), "来！完善个人信息");
        // TranslateAnimation takes offsets from the view's layout position: x goes from image2's x
        // to image3's x, and y from bgImage's top to image1's top.
        TranslateAnimation translateAnimation = new TranslateAnimation(activity.image2.getX(), activity.image3.getX(), (float) activity.bgImage.getTop(), (float) activity.image1.getTop());
        // fillAfter keeps bgImage at the end offset after the animation stops.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(500L);
        activity.bgImage.startAnimation(translateAnimation);
    }
}
