// Small working replacement for the Smack XMPP client (members the chat code calls): makes chats.
package org.jivesoftware.smack;

public class ChatManager {
    private final XMPPConnection connection;

    ChatManager(XMPPConnection connection) {
        this.connection = connection;
    }

    public Chat createChat(String userJID, MessageListener listener) {
        return new Chat(connection, userJID);
    }
}
