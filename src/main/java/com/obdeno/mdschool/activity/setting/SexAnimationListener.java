/*
 * Finishes the option screen once the click animation ends, returning isMan as "1" for true or "2"
 * for false in the 'String' extra with result code 11. Only the end callback acts; start and
 * repeat are ignored.
 */
package com.obdeno.mdschool.activity.setting;

import android.content.Intent;
import android.view.animation.Animation;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.MySettingActivity;

class SexAnimationListener implements Animation.AnimationListener {

	final SettingSexActivity activity ;

	 SexAnimationListener(SettingSexActivity listener) {
		activity = listener;
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/* (non-Javadoc)
	 * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(activity,MySettingActivity.class);
		intent.putExtra("String", activity.isMan?"1":"2");
		activity.setResult(11, intent);
		activity.finish();
		// Called right after finish so the closing transition uses these two animations instead of
		// the default.
		activity.overridePendingTransition(R.anim.a2, R.anim.a1);
	}
}
