/*
 * Adds target user names to StreamConfig. The hub joins them with commas for the broadcast
 * request.
 */
package com.gardavik.stream;

import java.util.Vector;

/** A broadcast to chosen users. */
public class BroadcastStream extends StreamConfig {
	private Vector<String> targets = new Vector<String>();

	public Vector<String> getTargets() { return targets; }
	/**
	 * Null becomes an empty list, so getTargets never yields null.
	 */
	public void setTargets(Vector<String> targets) { this.targets = targets == null ? new Vector<String>() : targets; }
}
