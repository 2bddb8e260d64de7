package com.obdeno.meetwalk.view.camera;

import android.hardware.Camera;

/**
 * Focus callback that ignores the result.
 */
class NoopAutoFocusListener implements Camera.AutoFocusCallback {
	final CameraView view;

	NoopAutoFocusListener(CameraView paramCameraView) {
		this.view = paramCameraView;
	}

	public void onAutoFocus(boolean paramBoolean, Camera paramCamera) {
	}
}
