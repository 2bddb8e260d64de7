package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its SearchMember requests. */
public class HimSearchMemberIQProvider extends HimIQProvider {
	private static final HimSearchMemberIQProvider instance = new HimSearchMemberIQProvider();

	public static HimSearchMemberIQProvider getInstance() {
		return instance;
	}
}
