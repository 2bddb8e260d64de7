// Small working replacement for the Smack XMPP client (members the chat code calls): selects packets.
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public interface PacketFilter {
    boolean accept(Packet packet);
}
