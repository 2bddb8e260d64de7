// Small working replacement for the Smack XMPP client (members the chat code calls): the service discovery
// class the chat code loads by name (nothing to discover in process).
package org.jivesoftware.smackx;

public class ServiceDiscoveryManager {
}
