package com.ixlavik.im.util.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * An answer (or a relayed request) from the group service: its {@code <query>} element as XML, read
 * back as field maps by the providers.
 */
public class HimResponseIQ extends IQ {
	private final String namespace;
	private final String childXml;

	public HimResponseIQ(String namespace, String childXml) {
		this.namespace = namespace;
		this.childXml = childXml;
	}

	public String getNamespace() {
		return namespace;
	}

	@Override
	public String getChildElementXML() {
		return childXml;
	}

	/** The fields directly under {@code <query>}. */
	public Map<String, String> getFields() {
		Element query = query();
		return query == null ? new LinkedHashMap<String, String>() : fieldsOf(query);
	}

	/** The fields of each child element named tag of {@code <query>}. */
	public List<Map<String, String>> getItems(String tag) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		Element query = query();
		if (query == null)
			return out;
		NodeList nl = query.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++)
			if (nl.item(i) instanceof Element && tag.equals(nl.item(i).getNodeName()))
				out.add(fieldsOf((Element) nl.item(i)));
		return out;
	}

	private Element query() {
		if (childXml == null || childXml.length() == 0)
			return null;
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(childXml))).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	private static Map<String, String> fieldsOf(Element e) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				m.put(n.getNodeName(), n.getTextContent());
		return m;
	}

	/** Renders a map as child elements, text escaped. */
	public static String fields(Map<String, ?> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null)
			for (Map.Entry<String, ?> e : params.entrySet())
				sb.append('<').append(e.getKey()).append('>').append(escape(String.valueOf(e.getValue())))
						.append("</").append(e.getKey()).append('>');
		return sb.toString();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
