package com.gardavik.stream;

/** Told when a live stream announced to this user can be played. */
public interface LiveListener {
	void onPlay(StreamInfo si);
}
