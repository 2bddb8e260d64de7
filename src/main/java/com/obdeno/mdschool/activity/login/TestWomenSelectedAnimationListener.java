/*
 * When the female-selection animation ends, sets the sex label's background and text and swaps
 * both sex icons of RegisteredTestActivity to their female-selected images.
 * TestMenSelectedAnimationListener applies the mirror set.
 */
package com.obdeno.mdschool.activity.login;

import android.view.animation.Animation;

import com.obdeno.mdschool.R;

/** 选择“女”的动画完成 */
class TestWomenSelectedAnimationListener implements
		Animation.AnimationListener {

	final RegisteredTestActivity activity;

	TestWomenSelectedAnimationListener(RegisteredTestActivity activity) {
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
		activity.sex5.setBackgroundResource(R.drawable.re_sex_women);
		activity.sex5.setText("\u5973");
		activity.sex1.setImageResource(R.drawable.re_sex_2_1);
		activity.sex2.setImageResource(R.drawable.re_sex_1_2);

	}
}
