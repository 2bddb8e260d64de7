// Server replacement (chat): the chat HTTP server's hand on the in-process XMPP server (Exchange) of
// a domain: contacts made by friendships, and control notices the server sends to a user.
package org.jivesoftware.smack;

import java.util.Map;
import org.jivesoftware.smack.packet.Message;

public class ChatServerBridge {
    /** Makes owner and contact (user ids) each other's roster entries. */
    public static void addContact(String domain, String owner, String contact, String name) {
        Exchange.forDomain(domain).addContact(owner + "@" + domain, contact + "@" + domain, name);
    }

    /** Sends a control message from user "from" to user "to" with the given properties. */
    public static void notice(String domain, String from, String to, Map<String, Object> properties) {
        Message m = new Message(to + "@" + domain, Message.Type.control);
        m.setFrom(from + "@" + domain);
        for (Map.Entry<String, Object> e : properties.entrySet()) m.setProperty(e.getKey(), e.getValue());
        Exchange.forDomain(domain).route(new XMPPConnection(new ConnectionConfiguration(domain, 5222)), m, false);
    }
}
