/*
 * Finishes an autofocus run on CameraContainer: it shows success or failure on focusImageView,
 * allows motion-triggered focus again, and takes a photo that was waiting for focus.
 */
package com.obdeno.meetwalk.view.camera;

import android.hardware.Camera;

class AutoFocusListener implements Camera.AutoFocusCallback {
	final CameraContainer container;

	AutoFocusListener(CameraContainer container) {
		this.container = container;
	}

	public void onAutoFocus(boolean success, Camera camera) {
		if (success)
			this.container.focusImageView.onFocusSuccess();
		else
			this.container.focusImageView.onFocusFailed();
		// Setting pendingFocus to true lets MotionSensorListener start the next autofocus.
		this.container.pendingFocus = true;
		// 对焦完成后执行等待中的拍照
		if (this.container.focusing) {
			this.container.capturePhoto(
					this.container.pictureCallback, this.container.pictureListener);
			this.container.focusing = false;
		}
	}
}
