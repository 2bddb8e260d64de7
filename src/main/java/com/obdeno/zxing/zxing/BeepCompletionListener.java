/*
 * Rewinds the beep player to the start after each play, so the next start() in playBeepAndVibrate
 * plays the whole sound again.
 */
package com.obdeno.zxing.zxing;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity activity;

	BeepCompletionListener(final CaptureActivity activityIn) {
		this.activity = activityIn;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
