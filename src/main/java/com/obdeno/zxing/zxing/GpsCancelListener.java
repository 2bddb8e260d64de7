/*
 * Handles refusal to turn on GPS by closing the scanner and dismissing the GPS prompt.
 */
package com.obdeno.zxing.zxing;

import android.view.View;

class GpsCancelListener implements View.OnClickListener {
	final CaptureActivity activity;
	GpsCancelListener(final CaptureActivity activityIn){
		this.activity = activityIn;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.gpsDialog.dismissDialog();
	}
}
