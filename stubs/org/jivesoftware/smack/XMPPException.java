// Small working replacement for the Smack XMPP client (members the chat code calls): a failed XMPP operation.
package org.jivesoftware.smack;

public class XMPPException extends Exception {
    public XMPPException(String message) {
        super(message);
    }
}
