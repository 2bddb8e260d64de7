// Small working replacement for the Smack XMPP client (members the chat code calls): where to connect.
// The host names the in-process server (Exchange) and is the service name; nothing goes on the network.
package org.jivesoftware.smack;

public class ConnectionConfiguration {
    final String host;

    public ConnectionConfiguration(String host, int port) {
        this.host = host;
    }

    public void setTruststoreType(String type) {}
    public void setTruststorePassword(String password) {}
    public void setTruststorePath(String path) {}
    public void setReconnectionAllowed(boolean allowed) {}
}
