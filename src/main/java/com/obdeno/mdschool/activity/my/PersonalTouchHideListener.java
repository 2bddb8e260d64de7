/*
 * On any touch, starts a background thread running PersonalTouchHideRunnable and returns false so
 * the event is not consumed.
 */
package com.obdeno.mdschool.activity.my;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时发送切换标签消息
 * 
 */
class PersonalTouchHideListener implements View.OnTouchListener {
	final PersonalActivity activity;

	PersonalTouchHideListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		new Thread(new PersonalTouchHideRunnable(this)).start();
		return false;
	}
}
