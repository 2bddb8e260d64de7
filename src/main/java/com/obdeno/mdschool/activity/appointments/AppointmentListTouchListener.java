/*
 * Hides the soft keyboard on every touch event the list receives.
 */
package com.obdeno.mdschool.activity.appointments;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Touching the list hides the soft keyboard; the list still scrolls. */
class AppointmentListTouchListener implements View.OnTouchListener {
	final AppointmentsIndexActivity activity;

	AppointmentListTouchListener(AppointmentsIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		// Uses the touched view's window token; if the service is missing, this step is skipped.
		if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Returning false leaves the event unconsumed, so the list still scrolls and takes taps.
		return false;
	}
}
