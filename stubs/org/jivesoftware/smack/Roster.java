// Small working replacement for the Smack XMPP client (members the chat code calls): the signed-in user's
// contacts and their presence, kept by the in-process server (Exchange).
package org.jivesoftware.smack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jivesoftware.smack.packet.Presence;

public class Roster {
    private final XMPPConnection connection;
    final List<RosterListener> listeners = new CopyOnWriteArrayList<RosterListener>();

    Roster(XMPPConnection connection) {
        this.connection = connection;
    }

    public void addRosterListener(RosterListener l) { listeners.add(l); }

    public Collection<RosterEntry> getEntries() {
        return connection.exchange().entries(connection.bareJid());
    }

    public RosterEntry getEntry(String user) {
        for (RosterEntry e : getEntries()) if (e.getUser().equals(XMPPConnection.bare(user))) return e;
        return null;
    }

    public Presence getPresence(String user) {
        Presence p = new Presence(connection.exchange().isOnline(XMPPConnection.bare(user))
                ? Presence.Type.available : Presence.Type.unavailable);
        p.setFrom(XMPPConnection.bare(user));
        return p;
    }

    /** Adds a contact; the in-process server accepts the subscription at once, so each side gets the other. */
    public void createEntry(String user, String name, String[] groups) throws XMPPException {
        if (!connection.isAuthenticated()) throw new XMPPException("not signed in");
        connection.exchange().addContact(connection.bareJid(), XMPPConnection.bare(user), name);
    }

    /** Asks the server for the roster again; listeners hear every entry as updated. */
    public void reload() {
        List<String> users = new ArrayList<String>();
        for (RosterEntry e : getEntries()) users.add(e.getUser());
        for (RosterListener l : listeners) l.entriesUpdated(users);
    }
}
