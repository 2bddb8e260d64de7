package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its BatchAddMember requests. */
public class HimBatchAddMemberIQProvider extends HimIQProvider {
	private static final HimBatchAddMemberIQProvider instance = new HimBatchAddMemberIQProvider();

	public static HimBatchAddMemberIQProvider getInstance() {
		return instance;
	}
}
