/*
 * Hides CameraContainer's zoom seek bar; ZoomSeekBarListener posts it to run two seconds after a
 * zoom change.
 */
package com.obdeno.meetwalk.view.camera;

import android.view.View;

class HideZoomRunnable implements Runnable {
	final ZoomSeekBarListener listener;

	HideZoomRunnable(ZoomSeekBarListener listener) {
		this.listener = listener;
	}

	public void run() {
		this.listener.container.zoomSeekBar.setVisibility(View.GONE);
	}
}
