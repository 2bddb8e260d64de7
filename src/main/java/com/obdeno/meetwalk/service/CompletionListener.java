/*
 * Passes the end of a track from the MediaPlayer to Mp3PlayerService.playNext, so the next track
 * starts according to the play mode.
 */
package com.obdeno.meetwalk.service;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
	final Mp3PlayerService service;

	CompletionListener(Mp3PlayerService mp3PlayerService) {
		service = mp3PlayerService;
	}

	public void onCompletion(MediaPlayer mediaPlayer) {
		service.playNext();
	}
}
