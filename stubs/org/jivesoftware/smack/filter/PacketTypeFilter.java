// Small working replacement for the Smack XMPP client (members the chat code calls): packets of one class.
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public class PacketTypeFilter implements PacketFilter {
    private final Class<?> type;

    public PacketTypeFilter(Class<?> type) {
        this.type = type;
    }

    public boolean accept(Packet packet) {
        return type.isInstance(packet);
    }
}
