package com.ixlavik.im.util.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/** The text of an error answer from the group service. */
public class HimIQError {
	public String message = "";

	public HimIQError parse(IQ iq) {
		if (iq.getError() != null)
			message = String.valueOf(iq.getError());
		return this;
	}
}
