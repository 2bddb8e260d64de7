// Small working replacement for the Smack XMPP client (members the chat code calls): a presence.
package org.jivesoftware.smack.packet;

public class Presence extends Packet {
    public enum Type { available, unavailable, subscribe, subscribed, unsubscribe, unsubscribed, error }

    private Type type;

    public Presence(Type type) {
        this.type = type;
    }

    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }

    @Override
    public String toXML() {
        return "<presence" + attributes() + (type != Type.available ? " type=\"" + type + "\"" : "") + ">"
                + extensionsXML() + "</presence>";
    }

    /** The type: "available", "unavailable", ... */
    @Override
    public String toString() {
        return type.toString();
    }
}
