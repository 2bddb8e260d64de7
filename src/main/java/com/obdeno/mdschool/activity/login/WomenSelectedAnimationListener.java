/*
 * When the female-selection animation ends, sets the sex label's background and text and swaps
 * both sex icons of RegisteredNewActivity to their female-selected images.
 * MenSelectedAnimationListener applies the mirror set of resources.
 */
package com.obdeno.mdschool.activity.login;

import android.view.animation.Animation;

import com.obdeno.mdschool.R;

/** 选择“女”的动画完成 */
class WomenSelectedAnimationListener implements
		Animation.AnimationListener {

	final RegisteredNewActivity activity;

	WomenSelectedAnimationListener(RegisteredNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.sexLabel5
				.setBackgroundResource(R.drawable.re_sex_women);
		activity.sexLabel5.setText("\u5973");
		activity.sexIcon1.setImageResource(R.drawable.re_sex_2_1);
		activity.sexIcon2.setImageResource(R.drawable.re_sex_1_2);

	}
}
