// Small working replacement for the Smack XMPP client (members the chat code calls): all filters must accept.
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public class AndFilter implements PacketFilter {
    private final PacketFilter[] filters;

    public AndFilter(PacketFilter... filters) {
        this.filters = filters;
    }

    public boolean accept(Packet packet) {
        for (PacketFilter f : filters) if (!f.accept(packet)) return false;
        return true;
    }
}
