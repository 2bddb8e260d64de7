package com.obdeno.meetwalk.view.camera;

import android.view.View;

/**
 * Hides the focus indicator when run.
 */
class FocusImageHideAction implements Runnable {
	final FocusImageView focusImage;

	FocusImageHideAction(FocusImageView paramFocusImageView) {
		this.focusImage = paramFocusImageView;
	}

	public void run() {
		this.focusImage.setVisibility(View.GONE);
	}
}
