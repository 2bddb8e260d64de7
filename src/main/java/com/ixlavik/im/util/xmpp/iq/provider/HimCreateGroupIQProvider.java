package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its CreateGroup requests. */
public class HimCreateGroupIQProvider extends HimIQProvider {
	private static final HimCreateGroupIQProvider instance = new HimCreateGroupIQProvider();

	public static HimCreateGroupIQProvider getInstance() {
		return instance;
	}
}
