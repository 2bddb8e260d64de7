/*
 * Watches the accelerometer while the back camera is in use and starts an autofocus when the phone
 * comes to rest after moving. It keeps the last reading and two earlier per-axis changes in
 * CameraContainer fields. It also needs pendingFocus to be true, and AutoFocusListener sets it
 * again when focus ends, so only one autofocus is in flight at a time.
 */
package com.obdeno.meetwalk.view.camera;

import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class MotionSensorListener implements SensorEventListener {
	final CameraContainer container;

	MotionSensorListener(CameraContainer container) {
		this.container = container;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent sensorEvent) {
		// Samples are ignored while the front camera is active, and the history fields stay as
		// they are.
		if ((Sensor.TYPE_ACCELEROMETER == sensorEvent.sensor.getType())
				&& !this.container.cameraView.frontCamera) {

			float[] motion = sensorEvent.values;
			float x = motion[0];
			float y = motion[1];
			float z = motion[2];
			// Change per axis since the last sample. currentX, currentY and currentZ hold the
			// previous x, y and z.
			float offsetX = Math.abs(this.container.currentX - x);
			float offsetY = Math.abs(this.container.currentY - y);
			float offsetZ = Math.abs(this.container.currentZ - z);

			// The focus point is the container's centre. Before layout, both halves are 0, and
			// samples are skipped without updating history.
			int halfHeight = (this.container.getBottom() - this.container.getTop()) / 2;
			int halfWidth = (this.container.getRight() - this.container.getLeft()) / 2;
			Point point = new Point(halfWidth, halfHeight);

			if ((halfWidth != 0) || (halfHeight != 0)) {
				// 手机移动后重新静止时自动对焦
				if ((offsetX + offsetY + offsetZ < 0.5)
						&& (this.container.lastX + this.container.lastY
								+ this.container.lastZ < 0.5)
						&& (this.container.deltaX + this.container.deltaY
								+ this.container.deltaZ > 1.2)
						&& (this.container.pendingFocus)) {
					// Cleared before autoFocus so later samples cannot start another run until the
					// callback sets it again.
					this.container.pendingFocus = false;
					this.container.cameraView.getCamera().autoFocus(
							this.container.autoFocusCallback);
					this.container.focusImageView.startFocus(point);
				}
				this.container.currentX = x;
				this.container.currentY = y;
				this.container.currentZ = z;
				// Shifts the history. lastX, lastY and lastZ hold the last change, and deltaX,
				// deltaY and deltaZ hold the one before.
				this.container.deltaX = this.container.lastX;
				this.container.deltaY = this.container.lastY;
				this.container.deltaZ = this.container.lastZ;
				this.container.lastX = offsetX;
				this.container.lastY = offsetY;
				this.container.lastZ = offsetZ;
			}
		}

	}
}
