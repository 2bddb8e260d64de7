/*
 * Mirror of FemaleSelectAnimListener: when the animation ends, shows the male background and label
 * and swaps the two icons, so the last animation to finish decides which sex is displayed.
 */
package com.obdeno.mdschool.activity.login;

import android.view.animation.Animation;

import com.obdeno.mdschool.R;

class MaleSelectAnimListener implements Animation.AnimationListener {

    final CompleteInfoActivity activity;

    MaleSelectAnimListener(CompleteInfoActivity completeInfoActivity) {
        this.activity= completeInfoActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        activity.sexIndicator.setBackgroundResource(R.drawable.re_sex_men);
        activity.sexIndicator.setText("男");
        activity.sexIcon1.setImageResource(R.drawable.re_sex_2_2);
        activity.sexIcon2.setImageResource(R.drawable.re_sex_1_1);
    }
}
