/*
 * Watermark click listener for the camera activity; it keeps the activity, but its click handler
 * takes no action.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.meetwalk.view.camera.BaseWatermarkViewContainner;

class CameraWatermarkCallback implements
		BaseWatermarkViewContainner.WatermarkClickListener {
	final CameraActivity	activity;

	CameraWatermarkCallback(CameraActivity act) {
		activity = act;
	}

	@Override
	public void onClicked() {
	}
}
