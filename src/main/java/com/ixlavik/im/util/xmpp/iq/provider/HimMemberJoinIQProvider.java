package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its MemberJoin requests. */
public class HimMemberJoinIQProvider extends HimIQProvider {
	private static final HimMemberJoinIQProvider instance = new HimMemberJoinIQProvider();

	public static HimMemberJoinIQProvider getInstance() {
		return instance;
	}
}
