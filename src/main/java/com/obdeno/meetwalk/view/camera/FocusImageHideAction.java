/*
 * Runnable that hides a FocusImageView by setting it GONE when it is posted to run later.
 */
package com.obdeno.meetwalk.view.camera;

import android.view.View;

class FocusImageHideAction implements Runnable {
	final FocusImageView focusImage;

	FocusImageHideAction(FocusImageView focusImage) {
		this.focusImage = focusImage;
	}

	public void run() {
		this.focusImage.setVisibility(View.GONE);
	}
}
