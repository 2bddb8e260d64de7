/*
 * When the male-selection animation ends, sets the sex label's background and text and swaps both
 * sex icons of RegisteredTestActivity to their male-selected images.
 * TestWomenSelectedAnimationListener applies the mirror set.
 */
package com.obdeno.mdschool.activity.login;

import android.view.animation.Animation;

import com.obdeno.mdschool.R;

/** 选择“男”的动画完成 */
class TestMenSelectedAnimationListener implements
		Animation.AnimationListener {

	final RegisteredTestActivity activity;

	TestMenSelectedAnimationListener(RegisteredTestActivity activity) {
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

		activity.sex5.setBackgroundResource(R.drawable.re_sex_men);
		activity.sex5.setText("\u7537");
		activity.sex1.setImageResource(R.drawable.re_sex_2_2);
		activity.sex2.setImageResource(R.drawable.re_sex_1_1);

	}
}
