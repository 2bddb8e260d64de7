// Small working replacement for the Smack XMPP client (members the chat code calls): packets with one id.
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public class PacketIDFilter implements PacketFilter {
    private final String id;

    public PacketIDFilter(String id) {
        this.id = id;
    }

    public boolean accept(Packet packet) {
        return id.equals(packet.getPacketID());
    }
}
