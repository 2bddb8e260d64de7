// Small working replacement for the Smack XMPP client (members the chat code calls): receives a chat's messages.
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Message;

public interface MessageListener {
    void processMessage(Chat chat, Message message);
}
