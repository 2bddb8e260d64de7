/*
 * Smack IQ carrying several parameter maps for one namespace. The child XML puts each map in its
 * own item element, reusing HimResponseIQ.fields for the inner elements.
 */
package com.ixlavik.im.util.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

import java.util.List;
import java.util.Map;

/** A request to the group service carrying several items, each rendered as an {@code <item>}. */
public class HimBatchRequestIQ extends IQ {
	private final String namespace;
	private final List<Map<String, Object>> items;

	public HimBatchRequestIQ(String namespace, List<Map<String, Object>> items) {
		this.namespace = namespace;
		this.items = items;
	}

	public String getNamespace() {
		return namespace;
	}

	public List<Map<String, Object>> getItems() {
		return items;
	}

	@Override
	public String getChildElementXML() {
		// The namespace goes in unescaped. Values are escaped by fields. For example, one item
		// holding name=a gives <query xmlns="ns"><item><name>a</name></item></query>, and an empty
		// list gives an empty query.
		StringBuilder sb = new StringBuilder("<query xmlns=\"" + namespace + "\">");
		for (Map<String, Object> item : items)
			sb.append("<item>").append(HimResponseIQ.fields(item)).append("</item>");
		return sb.append("</query>").toString();
	}
}
