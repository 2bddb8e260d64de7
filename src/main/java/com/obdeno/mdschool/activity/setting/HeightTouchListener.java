/*
 * Ends the height picker screen on a tap: a lift strictly within 50 pixels of the stored
 * touch-down point on both axes returns the activity's height as a string extra with result code
 * 13.
 */
package com.obdeno.mdschool.activity.setting;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.MySettingActivity;

class HeightTouchListener implements View.OnTouchListener {


	final SettingHeightActivity activity;

	HeightTouchListener(SettingHeightActivity view) {
		activity = view;
	}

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
			if(event.getX() < activity.downX+50 && event.getX() > activity.downX-50 
			&& event.getY() < activity.downY+50 && event.getY() > activity.downY-50 ){
				activity.downX = 0;
				activity.downY = 0;
				Intent intent = new Intent(activity,MySettingActivity.class);
				intent.putExtra("String", activity.height+"");
				activity.setResult(13, intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.a2, R.anim.a1);
			}
			break;
		}
		// Returning false leaves every touch to the picker, so drags still scroll its values.
		return false;
	}
}
