package com.gardavik.stream;

/** A stream whose start is announced by a message once its video id is known. */
public class MessageStream extends StreamConfig {
	private boolean startSent;

	public void sendStartMessage() {
		startSent = true;
	}
}
