/*
 * Ends the year picker screen on a tap: the touch-down point is stored on the activity, and a lift
 * near it returns the age value as a string extra with result code 12.
 */
package com.obdeno.mdschool.activity.setting;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.MySettingActivity;

class AgeTouchListener implements View.OnTouchListener{
	
	final SettingAgeActivity activity;
	

	AgeTouchListener(SettingAgeActivity listener) {
		activity = listener;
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
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_UP:
			// A tap means the lift lies strictly within 50 pixels of the down point on both axes:
			// down at (100, 200) and up at (149, 230) closes, up at (150, 200) doesn't.
			if(event.getX() < activity.downX+50 && event.getX() > activity.downX-50 
					&& event.getY() < activity.downY+50 && event.getY() > activity.downY-50 ){
				activity.downX = 0;
				activity.downY = 0;
				Intent intent = new Intent(activity,MySettingActivity.class);
				intent.putExtra("String", activity.age+"");
				activity.setResult(12, intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.a2, R.anim.a1);
			}
			break;
		}
		return false;
	}

}
