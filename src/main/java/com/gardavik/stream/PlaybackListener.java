package com.gardavik.stream;

/** Told how a live channel goes: started, paused, stopped, its video id, acknowledgements. */
public interface PlaybackListener {
	enum PlayState { SUCCEED, NETWORKERROR, NOTALLOWED, MEMORYLOW }

	void onLiveAck(LiveChannel live, String ack, String value);

	void onPause(LiveChannel live, PlayState state);

	void onPictureReady(LiveChannel live, PlayState state);

	void onStart(LiveChannel live, PlayState state);

	void onStop(LiveChannel live, PlayState state);

	void onVidGet(LiveChannel live, String value);
}
