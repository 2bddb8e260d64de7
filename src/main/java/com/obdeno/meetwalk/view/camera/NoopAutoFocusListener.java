/*
 * Autofocus callback that ignores the result, for focus requests whose outcome needs no handling.
 */
package com.obdeno.meetwalk.view.camera;

import android.hardware.Camera;

class NoopAutoFocusListener implements Camera.AutoFocusCallback {
	final CameraView view;

	NoopAutoFocusListener(CameraView view) {
		this.view = view;
	}

	public void onAutoFocus(boolean success, Camera camera) {
	}
}
