package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its MemberDelete requests. */
public class HimMemberDeleteIQProvider extends HimIQProvider {
	private static final HimMemberDeleteIQProvider instance = new HimMemberDeleteIQProvider();

	public static HimMemberDeleteIQProvider getInstance() {
		return instance;
	}
}
