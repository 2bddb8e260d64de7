// Small working replacement for the Smack XMPP client (members the chat code calls): a connection to the
// in-process server (Exchange) named by the configuration's host. Signed-in connections on the
// same host pass messages, IQs, presence and roster entries to each other; packets are delivered
// to listeners on the sender's thread.
package org.jivesoftware.smack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

public class XMPPConnection {
    static final String RESOURCE = "Smack";
    private final ConnectionConfiguration config;
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();
    private final List<Object[]> packetListeners = new CopyOnWriteArrayList<Object[]>();
    private final Roster roster = new Roster(this);
    private final ChatManager chatManager = new ChatManager(this);
    private volatile boolean connected;
    private volatile String user;
    private boolean presenceSent;

    public XMPPConnection(ConnectionConfiguration config) {
        this.config = config;
    }

    Exchange exchange() { return Exchange.forDomain(config.host); }

    static String bare(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    String bareJid() { return user == null ? null : bare(user); }

    public void connect() throws XMPPException {
        connected = true;
    }

    public void login(String username, String password) throws XMPPException {
        if (!connected) throw new XMPPException("not connected");
        if (user != null) throw new XMPPException("already signed in");
        String local = username.indexOf('@') < 0 ? username : username.substring(0, username.indexOf('@'));
        user = local + "@" + config.host + "/" + RESOURCE;
        presenceSent = false;
        exchange().signIn(this);
    }

    public boolean isConnected() { return connected; }
    public boolean isAuthenticated() { return connected && user != null; }
    public String getUser() { return user; }
    public String getServiceName() { return config.host; }
    public Roster getRoster() { return roster; }
    public ChatManager getChatManager() { return chatManager; }

    public void disconnect() {
        close(null);
    }

    /** Ends the connection: signs out and tells the listeners (with the error, when one closed it). */
    void close(Exception error) {
        if (!connected) return;
        if (user != null) exchange().signOut(this);
        connected = false;
        user = null;
        for (ConnectionListener l : connectionListeners) {
            if (error == null) l.connectionClosed();
            else l.connectionClosedOnError(error);
        }
    }

    /** Patched fork: keeps the session alive (nothing to do in process). */
    public void sendHeartBeat() {
    }

    public void addConnectionListener(ConnectionListener l) { connectionListeners.add(l); }
    public void removeConnectionListener(ConnectionListener l) { connectionListeners.remove(l); }

    public void addPacketListener(PacketListener l, PacketFilter filter) {
        packetListeners.add(new Object[] {l, filter});
    }

    public void sendPacket(Packet packet) {
        send(packet, false);
    }

    void send(Packet packet, boolean requestReceipt) {
        if (!isAuthenticated()) return;
        if (packet.getFrom() == null) packet.setFrom(user);
        exchange().route(this, packet, requestReceipt);
        if (!presenceSent && packet instanceof Presence && ((Presence) packet).getType() == Presence.Type.available) {
            presenceSent = true;
            exchange().deliverWaiting(this);
        }
    }

    /** Hands an arriving packet to the listeners whose filter accepts it. */
    void deliver(Packet packet) {
        if (packet instanceof Presence && packet.getFrom() != null) {
            for (RosterListener l : roster.listeners) l.presenceChanged((Presence) packet);
        }
        for (Object[] e : packetListeners) {
            PacketFilter f = (PacketFilter) e[1];
            if (f == null || f.accept(packet)) ((PacketListener) e[0]).processPacket(packet);
        }
    }

    /** A message asking for a receipt reached this connection: acknowledge it if auto receipts are on. */
    void received(Message message, XMPPConnection sender) {
        if (DeliveryReceiptManager.getInstanceFor(this).isAutoReceiptsEnabled())
            DeliveryReceiptManager.getInstanceFor(sender).receiptReceived(user, sender.getUser(), message.getPacketID());
    }

    List<RosterListener> rosterListeners() { return roster.listeners; }
}
