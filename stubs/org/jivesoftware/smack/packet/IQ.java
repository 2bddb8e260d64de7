// Small working replacement for the Smack XMPP client (members the chat code calls): an info/query stanza;
// subclasses give the child element.
package org.jivesoftware.smack.packet;

public abstract class IQ extends Packet {
    public enum Type {
        GET, SET, RESULT, ERROR;

        @Override
        public String toString() { return name().toLowerCase(); }
    }

    private Type type = Type.GET;

    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }

    public abstract String getChildElementXML();

    @Override
    public String toXML() {
        String child = getChildElementXML();
        return "<iq" + attributes() + " type=\"" + type + "\">" + (child != null ? child : "") + extensionsXML() + "</iq>";
    }

    /** The empty result answering a get or set request. */
    public static IQ createResultIQ(IQ request) {
        IQ result = new IQ() {
            public String getChildElementXML() { return null; }
        };
        result.setType(Type.RESULT);
        result.setPacketID(request.getPacketID());
        result.setFrom(request.getTo());
        result.setTo(request.getFrom());
        return result;
    }
}
