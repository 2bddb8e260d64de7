package com.ixlavik.im.util.xmpp.iq.provider;

/** Reader of the group service's answers to its RosterAdd requests. */
public class HimRosterAddIQProvider extends HimIQProvider {
	private static final HimRosterAddIQProvider instance = new HimRosterAddIQProvider();

	public static HimRosterAddIQProvider getInstance() {
		return instance;
	}
}
