package com.obdeno.meetwalk.view.camera;

import android.content.Context;
import android.view.OrientationEventListener;

class OrientationChangeListener extends OrientationEventListener {
	final CameraView view;

	OrientationChangeListener(CameraView paramCameraView, Context paramContext) {
		super(paramContext);
		this.view = paramCameraView;
	}

	public void onOrientationChanged(int paramInt) {
		int i = 0;
		// 将方向角度归到0/90/180/270
		if (((paramInt < 0) || (paramInt > 45)) && (paramInt <= 315)) {
			// Examples: 30 or 330 gives 0, 100 gives 90, 200 gives 180, 300 gives 270. -1 (unknown
			// orientation) gives 0.
			if ((paramInt > 45) && (paramInt <= 135))
				i = 90;
			else if ((paramInt > 135) && (paramInt <= 225))
				i = 180;
			else if ((paramInt > 225) && (paramInt <= 315))
				i = 270;
		}
		// The display is only updated when the bucket changes.
		if (i != this.view.displayRotation) {
			this.view.displayRotation = i;
			this.view.updateDisplayOrientation();
		}
	}
}
