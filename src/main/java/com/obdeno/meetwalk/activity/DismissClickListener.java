/*
 * Click listener that closes the step-count activity's current dialog when the view it is attached
 * to is clicked.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final GPSStepCountActivity	activity;

	DismissClickListener(GPSStepCountActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
