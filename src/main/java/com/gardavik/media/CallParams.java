package com.gardavik.media;

/** Parameters of a call started from a live prompt. */
public class CallParams {
	public int quality;
}
