/*
 * Posted Runnable whose only effect is to set the given FocusImageView to GONE.
 */
package com.obdeno.meetwalk.view.camera;

import android.view.View;

class FocusImageHideJob implements Runnable {
	final FocusImageView focusImage;

	FocusImageHideJob(FocusImageView focusImage) {
		this.focusImage = focusImage;
	}

	public void run() {
		this.focusImage.setVisibility(View.GONE);
	}
}
