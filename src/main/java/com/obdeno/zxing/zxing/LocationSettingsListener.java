/*
 * Handles agreement to turn on GPS: it opens the system location settings for result with request
 * code 0, then dismisses the GPS prompt. CaptureActivity takes no special action on that result.
 */
package com.obdeno.zxing.zxing;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsListener implements View.OnClickListener {
	final CaptureActivity activity;
	LocationSettingsListener(final CaptureActivity activityIn){
		this.activity = activityIn;
	}
	@Override
	public void onClick(View v) {
		Intent mapIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);  
		activity.  startActivityForResult(mapIntent, 0);    
		activity.gpsDialog.dismissDialog();
	}	
}
