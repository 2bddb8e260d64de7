/*
 * Ends the wheel screen on a tap, returning width as a string extra with result code 14; the
 * touch-down point is stored on the activity for the up handler to compare.
 */
package com.obdeno.mdschool.activity.setting;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.MySettingActivity;

class WidthTouchListener implements View.OnTouchListener {


	final SettingWidthActivity activity;

	WidthTouchListener(SettingWidthActivity view) {
		activity = view;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.downX = event.getX();
				activity.downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				if(event.getX() < activity.downX+50 && event.getX() > activity.downX-50 
				&& event.getY() < activity.downY+50 && event.getY() > activity.downY-50 && activity.width > 29){
					activity.downX = 0;
					activity.downY = 0;
					Intent intent = new Intent(activity,MySettingActivity.class);
					intent.putExtra("String", activity.width+"");
					activity.setResult(14, intent);
					activity.finish();
					activity.overridePendingTransition(R.anim.a2, R.anim.a1);
				}
				break;
		}
		return false;
	}
}
