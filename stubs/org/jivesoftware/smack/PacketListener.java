// Small working replacement for the Smack XMPP client (members the chat code calls): receives packets.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Packet;

public interface PacketListener {
    void processPacket(Packet packet);
}
