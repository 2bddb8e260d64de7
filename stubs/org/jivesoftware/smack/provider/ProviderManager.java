// Small working replacement for the Smack XMPP client (members the chat code calls): the registry of
// stanza parsers. Packets pass between connections as objects, so the parsers are only kept.
package org.jivesoftware.smack.provider;

import java.util.HashMap;
import java.util.Map;

public class ProviderManager {
    private static final ProviderManager instance = new ProviderManager();
    private final Map<String, Object> iqProviders = new HashMap<String, Object>();
    private final Map<String, Object> extensionProviders = new HashMap<String, Object>();

    public static ProviderManager getInstance() {
        return instance;
    }

    public synchronized void addIQProvider(String element, String namespace, Object provider) {
        iqProviders.put(element + " " + namespace, provider);
    }

    public synchronized void addExtensionProvider(String element, String namespace, Object provider) {
        extensionProviders.put(element + " " + namespace, provider);
    }
}
