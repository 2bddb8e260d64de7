// Small working replacement for the Smack XMPP client (members the chat code calls): a stanza error.
package org.jivesoftware.smack.packet;

public class XMPPError {
    private final String condition, message;

    public XMPPError(String condition, String message) {
        this.condition = condition;
        this.message = message;
    }

    public String toXML() {
        return "<error><" + condition + " xmlns=\"urn:ietf:params:xml:ns:xmpp-stanzas\"/>"
                + (message != null ? "<text>" + Packet.esc(message) + "</text>" : "") + "</error>";
    }

    @Override
    public String toString() {
        return condition + (message != null ? " " + message : "");
    }
}
