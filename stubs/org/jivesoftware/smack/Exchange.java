// Small working replacement for the Smack XMPP client (members the chat code calls): the in-process XMPP
// server of one domain. It keeps who is signed in, each user's contacts, and messages for users who
// are offline (delivered with a Delay stamp). Packets to anyone else (the group
// service, unknown users) are dropped. As on a real server, waiting messages come once the user
// sends an available presence. A second sign-in of the same user closes the first with a
// "conflict" error.
package org.jivesoftware.smack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

class Exchange {
    private static final Map<String, Exchange> domains = new HashMap<String, Exchange>();
    private final Map<String, List<XMPPConnection>> online = new HashMap<String, List<XMPPConnection>>();
    private final Map<String, Map<String, RosterEntry>> rosters = new HashMap<String, Map<String, RosterEntry>>();
    private final Map<String, List<Message>> offline = new HashMap<String, List<Message>>();

    static synchronized Exchange forDomain(String domain) {
        Exchange e = domains.get(domain);
        if (e == null) domains.put(domain, e = new Exchange());
        return e;
    }

    synchronized boolean isOnline(String bareJid) {
        List<XMPPConnection> list = online.get(bareJid);
        return list != null && !list.isEmpty();
    }

    private synchronized List<XMPPConnection> connectionsOf(String bareJid) {
        List<XMPPConnection> list = online.get(bareJid);
        return list == null ? Collections.<XMPPConnection>emptyList() : new ArrayList<XMPPConnection>(list);
    }

    synchronized Collection<RosterEntry> entries(String bareJid) {
        Map<String, RosterEntry> r = rosters.get(bareJid);
        return r == null ? new ArrayList<RosterEntry>() : new ArrayList<RosterEntry>(r.values());
    }

    void signIn(XMPPConnection c) {
        String bare = c.bareJid();
        for (XMPPConnection old : connectionsOf(bare))
            if (old.getUser().equals(c.getUser())) old.close(new XMPPException("conflict"));
        synchronized (this) {
            List<XMPPConnection> list = online.get(bare);
            if (list == null) online.put(bare, list = new ArrayList<XMPPConnection>());
            list.add(c);
        }
        // Contacts hear the available presence at sign-in itself; a real XMPP server sends it only
        // after the client's first available presence, which here only releases waiting messages
        // (deliverWaiting).
        broadcastPresence(bare, Presence.Type.available);
    }

    void deliverWaiting(XMPPConnection c) {
        List<Message> waiting;
        synchronized (this) {
            waiting = offline.remove(c.bareJid());
        }
        if (waiting != null) for (Message m : waiting) c.deliver(m);
    }

    void signOut(XMPPConnection c) {
        String bare = c.bareJid();
        boolean last;
        synchronized (this) {
            List<XMPPConnection> list = online.get(bare);
            if (list != null) list.remove(c);
            last = list == null || list.isEmpty();
        }
        if (last) broadcastPresence(bare, Presence.Type.unavailable);
    }

    private void broadcastPresence(String bare, Presence.Type type) {
        for (RosterEntry contact : entries(bare)) {
            for (XMPPConnection c : connectionsOf(contact.getUser())) {
                Presence p = new Presence(type);
                p.setFrom(bare + "/" + XMPPConnection.RESOURCE);
                p.setTo(c.getUser());
                c.deliver(p);
            }
        }
    }

    void addContact(String owner, String contact, String name) {
        synchronized (this) {
            roster(owner).put(contact, new RosterEntry(contact, name, ""));
            if (!roster(contact).containsKey(owner))
                roster(contact).put(owner, new RosterEntry(owner, owner.substring(0, owner.indexOf('@')), ""));
        }
        for (String[] pair : new String[][] {{owner, contact}, {contact, owner}})
            for (XMPPConnection c : connectionsOf(pair[0]))
                for (RosterListener l : c.rosterListeners()) l.entriesAdded(Collections.singletonList(pair[1]));
    }

    private Map<String, RosterEntry> roster(String bare) {
        Map<String, RosterEntry> r = rosters.get(bare);
        if (r == null) rosters.put(bare, r = new LinkedHashMap<String, RosterEntry>());
        return r;
    }

    void route(XMPPConnection sender, Packet packet, boolean requestReceipt) {
        String to = packet.getTo();
        if (to == null) return;
        String bare = XMPPConnection.bare(to);
        List<XMPPConnection> targets = new ArrayList<XMPPConnection>();
        for (XMPPConnection c : connectionsOf(bare))
            if (to.equals(bare) || to.equals(c.getUser())) targets.add(c);
        if (targets.isEmpty() && GroupService.handles(bare, sender)) {
            GroupService.route(this, sender, packet);
            return;
        }
        if (targets.isEmpty()) {
            boolean user = bare.indexOf('@') > 0 && bare.endsWith("@" + sender.getServiceName());
            // Only messages are kept for a user who is not online; an IQ to such a user is dropped
            // with no reply, where a real XMPP server answers it with a service-unavailable error.
            if (user && packet instanceof Message) {
                ((Message) packet).setDelay(new Message.Delay(Calendar.getInstance()));
                synchronized (this) {
                    List<Message> q = offline.get(bare);
                    if (q == null) offline.put(bare, q = new ArrayList<Message>());
                    q.add((Message) packet);
                }
            }
            return;
        }
        for (XMPPConnection c : targets) {
            c.deliver(packet);
            // The receipt goes straight to the sender's DeliveryReceiptManager through received;
            // no receipt message travels back, as it would with Smack's own manager.
            if (requestReceipt && packet instanceof Message) c.received((Message) packet, sender);
        }
    }
}
