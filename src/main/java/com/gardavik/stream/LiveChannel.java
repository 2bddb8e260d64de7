package com.gardavik.stream;

/** One running broadcast: what it sends and the video id and address the server gave it. */
public class LiveChannel {
	public final StreamConfig config;
	public String videoId;
	public String url;

	public LiveChannel(StreamConfig config) {
		this.config = config;
	}
}
