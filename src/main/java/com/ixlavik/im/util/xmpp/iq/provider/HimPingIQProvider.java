package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its Ping requests. */
public class HimPingIQProvider extends HimIQProvider {
	private static final HimPingIQProvider instance = new HimPingIQProvider();

	public static HimPingIQProvider getInstance() {
		return instance;
	}
}
