package com.ixlavik.im.util.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

import java.util.Map;

/** A request to the group service: {@code <query xmlns="ns">} with one child element per parameter. */
public class HimRequestIQ extends IQ {
	private final String namespace;
	private final Map<String, Object> params;

	public HimRequestIQ(String namespace, Map<String, Object> params) {
		this.namespace = namespace;
		this.params = params;
	}

	public String getNamespace() {
		return namespace;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	@Override
	public String getChildElementXML() {
		return "<query xmlns=\"" + namespace + "\">" + HimResponseIQ.fields(params) + "</query>";
	}
}
