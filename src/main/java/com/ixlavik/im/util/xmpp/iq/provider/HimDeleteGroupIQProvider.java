package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its DeleteGroup requests. */
public class HimDeleteGroupIQProvider extends HimIQProvider {
	private static final HimDeleteGroupIQProvider instance = new HimDeleteGroupIQProvider();

	public static HimDeleteGroupIQProvider getInstance() {
		return instance;
	}
}
