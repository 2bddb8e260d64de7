package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its UpdateGroup requests. */
public class HimUpdateGroupIQProvider extends HimIQProvider {
	private static final HimUpdateGroupIQProvider instance = new HimUpdateGroupIQProvider();

	public static HimUpdateGroupIQProvider getInstance() {
		return instance;
	}
}
