/*
 * Uses seek bar progress as the camera zoom level and hides the bar two seconds after the latest
 * change.
 */
package com.obdeno.meetwalk.view.camera;

import android.os.SystemClock;
import android.widget.SeekBar;

class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final CameraContainer container;

	ZoomSeekBarListener(CameraContainer container) {
		this.container = container;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		container.cameraView.setZoom(progress);
		// Posts are tagged with zoomSeekBar as the token, so removing that token cancels the
		// pending hide, and each change moves the deadline 2000 ms later.
		container.handler.removeCallbacksAndMessages(container.zoomSeekBar);
		HideZoomRunnable runnable = new HideZoomRunnable(this);
		container.handler.postAtTime(runnable, container.zoomSeekBar,
				SystemClock.uptimeMillis() + 2000L);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
