/*
 * Rounds the device orientation angle to 0, 90, 180 or 270 and has CameraView update its display
 * orientation only when the rounded value changes.
 */
package com.obdeno.meetwalk.view.camera;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationChangeListener extends OrientationEventListener {
	final CameraView view;

	OrientationChangeListener(CameraView view, Context context) {
		super(context);
		this.view = view;
	}

	public void onOrientationChanged(int orientation) {
		int i = 0;
		// 将方向角度归到0/90/180/270
		if (((orientation < 0) || (orientation > 45)) && (orientation <= 315)) {
			if ((orientation > 45) && (orientation <= 135))
				i = 90;
			else if ((orientation > 135) && (orientation <= 225))
				i = 180;
			else if ((orientation > 225) && (orientation <= 315))
				i = 270;
		}
		if (i != this.view.displayRotation) {
			this.view.displayRotation = i;
			this.view.updateDisplayOrientation();
		}
	}
}
