/*
 * Tests chat delivery between two users signed in on the same domain, with each test using its own
 * domain. signIn connects and then logs in, and inbox attaches a message listener that fills a
 * list. The assertions follow the sends directly, with no waiting, so they rely on delivery having
 * finished before the send call returns.
 */
package org.jivesoftware.smack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;
import org.junit.Test;

/** Two connections signed in to the in-process server pass messages, receipts, contacts and presence. */
public class XMPPConnectionTest {
    /**
     * login needs an open connection, so connect comes first; every user signs in with port 5222
     * and password "pw".
     */
    private static XMPPConnection signIn(String domain, String user) throws XMPPException {
        XMPPConnection c = new XMPPConnection(new ConnectionConfiguration(domain, 5222));
        c.connect();
        c.login(user, "pw");
        return c;
    }

    /**
     * The returned list is live and only collects messages that arrive after registration; the
     * cast holds because the filter passes only Message packets.
     */
    private static List<Message> inbox(XMPPConnection c) {
        final List<Message> got = new ArrayList<Message>();
        c.addPacketListener(new PacketListener() {
            public void processPacket(Packet p) { got.add((Message) p); }
        }, new PacketTypeFilter(Message.class));
        return got;
    }

    @Test
    public void messageReachesTheOtherUserAndComesBackAsReceipt() throws Exception {
        XMPPConnection alice = signIn("a.test", "alice"), bob = signIn("a.test", "bob");
        List<Message> bobGot = inbox(bob);
        // With auto receipts on, bob answers each received message with a receipt, which alice's
        // listener records as "from id".
        DeliveryReceiptManager.getInstanceFor(bob).enableAutoReceipts();
        final List<String> receipts = new ArrayList<String>();
        DeliveryReceiptManager.getInstanceFor(alice).addReceiptReceivedListener(new ReceiptReceivedListener() {
            public void onReceiptReceived(String from, String to, String id) { receipts.add(from + " " + id); }
        });

        Message m = new Message();
        m.setBody("hi bob");
        m.setProperty("ttype", 1);
        // sendMessage returns the id that the receipt is expected to echo back.
        String id = alice.getChatManager().createChat("bob@a.test", null).sendMessage(m, true);

        assertEquals(1, bobGot.size());
        assertEquals("hi bob", bobGot.get(0).getBody());
        // The int property set by alice must come back as an equal Integer.
        assertEquals(1, bobGot.get(0).getProperty("ttype"));
        // The sender address carries the resource "/Smack" after the bare address.
        assertEquals("alice@a.test/Smack", bobGot.get(0).getFrom());
        // A message delivered live has no delay element.
        assertNull(bobGot.get(0).getDelay());
        assertEquals("[bob@a.test/Smack " + id + "]", receipts.toString());
    }

    @Test
    public void contactsSeePresenceAndOfflineMessagesWait() throws Exception {
        XMPPConnection alice = signIn("b.test", "alice"), bob = signIn("b.test", "bob");
        alice.getRoster().createEntry("bob@b.test", "Bob", null);
        // Adding bob to alice's roster is expected to create the reverse entry in bob's roster,
        // named after alice's user name.
        assertEquals("alice", bob.getRoster().getEntry("alice@b.test").getName());
        assertEquals("available", alice.getRoster().getPresence("bob@b.test").toString());

        bob.disconnect();
        // Disconnecting is expected to switch bob's presence in alice's roster to unavailable.
        assertEquals("unavailable", alice.getRoster().getPresence("bob@b.test").toString());
        Message m = new Message("bob@b.test", Message.Type.chat);
        m.setBody("later");
        // Bob is offline here, so this message must be held until he returns.
        alice.sendPacket(m);

        XMPPConnection bobAgain = signIn("b.test", "bob");
        List<Message> got = inbox(bobAgain);
        // Held messages arrive only after the available presence, which is why inbox is registered
        // first; such a message carries a delay with a send time.
        bobAgain.sendPacket(new Presence(Presence.Type.available));
        assertEquals("later", got.get(0).getBody());
        assertNotNull(got.get(0).getDelay().getSend_time());
    }
}
