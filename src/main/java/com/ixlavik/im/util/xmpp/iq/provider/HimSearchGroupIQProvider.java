package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its SearchGroup requests. */
public class HimSearchGroupIQProvider extends HimIQProvider {
	private static final HimSearchGroupIQProvider instance = new HimSearchGroupIQProvider();

	public static HimSearchGroupIQProvider getInstance() {
		return instance;
	}
}
