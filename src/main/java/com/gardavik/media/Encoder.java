package com.gardavik.media;

/**
 * The device's camera and microphone encoder (a device part: on this host no frames are encoded);
 * the hub keeps whether it runs.
 */
public class Encoder {
	private boolean running;

	public void start() { running = true; }
	public void stop() { running = false; }
}
