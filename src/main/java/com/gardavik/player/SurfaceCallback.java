package com.gardavik.player;

import android.view.SurfaceHolder;

/** Tells the player whether its surface can be drawn on; playing waits for it. */
class SurfaceCallback implements SurfaceHolder.Callback {
	private final MediaPlayer mp;

	SurfaceCallback(MediaPlayer mp) {
		this.mp = mp;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mp.surfaceReady = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mp.applyScreenSize(mp.useScreenSize);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mp.surfaceReady = false;
	}
}
