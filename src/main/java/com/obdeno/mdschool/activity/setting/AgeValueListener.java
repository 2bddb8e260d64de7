/*
 * Copies each new picker value into the activity's age field, which AgeTouchListener sends back
 * when a tap closes the screen.
 */
package com.obdeno.mdschool.activity.setting;

import android.widget.NumberPicker;

class AgeValueListener implements NumberPicker.OnValueChangeListener {
	final SettingAgeActivity activity;

	   AgeValueListener(SettingAgeActivity listener) {
		activity = listener;
	}

	/* (non-Javadoc)
	 * @see android.widget.NumberPicker.OnValueChangeListener#onValueChange(android.widget.NumberPicker, int, int)
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		activity.age = newVal;
	}
}
