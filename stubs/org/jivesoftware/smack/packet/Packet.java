// Small working replacement for the Smack XMPP client (members the chat code calls): a stanza with
// addresses, an id and named properties.
package org.jivesoftware.smack.packet;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Packet {
    private static final AtomicLong ids = new AtomicLong();
    /**
     * Ids are "pkt" plus one counter shared by all packets, set when the packet is built; Smack 3
     * makes them lazily after a random prefix.
     */
    private String packetID = "pkt" + ids.incrementAndGet();
    private String from, to;
    private XMPPError error;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public String getPacketID() { return packetID; }
    public void setPacketID(String id) { packetID = id; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public XMPPError getError() { return error; }
    public void setError(XMPPError error) { this.error = error; }

    public synchronized Object getProperty(String name) { return properties.get(name); }
    public synchronized void setProperty(String name, Object value) { properties.put(name, value); }

    public abstract String toXML();

    /** The opening tag's attributes shared by all stanzas. */
    String attributes() {
        return " id=\"" + esc(packetID) + "\"" + (to != null ? " to=\"" + esc(to) + "\"" : "")
                + (from != null ? " from=\"" + esc(from) + "\"" : "");
    }

    synchronized String extensionsXML() {
        StringBuilder s = new StringBuilder();
        if (!properties.isEmpty()) {
            s.append("<properties xmlns=\"http://www.jivesoftware.com/xmlns/xmpp/properties\">");
            // Values are written as plain text with no type attribute, which Smack 3 adds.
            for (Map.Entry<String, Object> e : properties.entrySet())
                s.append("<property><name>").append(esc(e.getKey())).append("</name><value>")
                        .append(esc(String.valueOf(e.getValue()))).append("</value></property>");
            s.append("</properties>");
        }
        if (error != null) s.append(error.toXML());
        return s.toString();
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
