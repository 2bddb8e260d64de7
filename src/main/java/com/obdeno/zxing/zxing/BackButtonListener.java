/*
 * Handles a tap on the back view by closing the scanner. When the scan was opened with type 99, it
 * first reports RESULT_CANCELED with an empty "result" extra, as onKeyDown does for the hardware
 * back key.
 */
package com.obdeno.zxing.zxing;

import android.content.Intent;
import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final  CaptureActivity activity;
	BackButtonListener(final CaptureActivity activityIn){
		this.activity = activityIn;
	}
	@Override
	public void onClick(View v) {
		if (activity.captureType == 99) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("result", "");
			activity.setResult(CaptureActivity.RESULT_CANCELED, resultIntent);
			activity.finish();
		} else {
			activity.finish();
		}
	}	
}
