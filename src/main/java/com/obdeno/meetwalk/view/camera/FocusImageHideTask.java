/*
 * Runnable that makes a FocusImageView GONE when it runs, for delayed hiding.
 */
package com.obdeno.meetwalk.view.camera;

import android.view.View;

class FocusImageHideTask implements Runnable {
	final FocusImageView focusImage;

	FocusImageHideTask(FocusImageView focusImage) {
		this.focusImage = focusImage;
	}

	public void run() {
		this.focusImage.setVisibility(View.GONE);
	}
}
