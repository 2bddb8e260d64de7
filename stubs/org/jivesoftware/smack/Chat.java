// Small working replacement for the Smack XMPP client (members the chat code calls): a one-to-one chat.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Message;

public class Chat {
    private final XMPPConnection connection;
    private final String participant;

    Chat(XMPPConnection connection, String participant) {
        this.connection = connection;
        this.participant = participant;
    }

    /** Patched fork: sends the message as a chat message, asking for a delivery receipt if requested; returns its id. */
    public String sendMessage(Message message, boolean requestReceipt) throws XMPPException {
        if (!connection.isAuthenticated()) throw new XMPPException("not signed in");
        message.setTo(participant);
        if (message.getType() == Message.Type.normal) message.setType(Message.Type.chat);
        connection.send(message, requestReceipt);
        return message.getPacketID();
    }
}
