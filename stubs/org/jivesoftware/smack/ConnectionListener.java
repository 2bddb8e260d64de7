// Small working replacement for the Smack XMPP client (members the chat code calls): connection state events.
package org.jivesoftware.smack;

public interface ConnectionListener {
    void connectionClosed();
    void connectionClosedOnError(Exception e);
    void reconnectingIn(int seconds);
    void reconnectionSuccessful();
    void reconnectionFailed(Exception e);
}
