// Small working replacement for the Smack XMPP client (members the chat code calls): roster and presence events.
package org.jivesoftware.smack;

import java.util.Collection;
import org.jivesoftware.smack.packet.Presence;

public interface RosterListener {
    void entriesAdded(Collection<String> addresses);
    void entriesUpdated(Collection<String> addresses);
    void entriesDeleted(Collection<String> addresses);
    void presenceChanged(Presence presence);
}
