/*
 * Starts the MediaPlayer that reports it is prepared; Mp3PlayerService.play registers it after a
 * synchronous prepare.
 */
package com.obdeno.meetwalk.service;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	final Mp3PlayerService service;

	PreparedListener(Mp3PlayerService mp3PlayerService) {
		service = mp3PlayerService;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}
}
