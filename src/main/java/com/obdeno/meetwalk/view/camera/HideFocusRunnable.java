/*
 * Runnable that hides CameraContainer's zoom seek bar, reached through the TouchZoomListener's
 * container field.
 */
package com.obdeno.meetwalk.view.camera;

import android.view.View;

class HideFocusRunnable implements Runnable {
	final CameraContainer.TouchZoomListener owner;

	HideFocusRunnable(CameraContainer.TouchZoomListener owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.container.zoomSeekBar.setVisibility(View.GONE);
	}
}
