// Small working replacement for the Smack XMPP client (members the chat code calls): delivery receipts of
// one connection. With auto receipts on, a message that asked for a receipt is acknowledged to its
// sender's listeners when it arrives.
package org.jivesoftware.smackx.receipts;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jivesoftware.smack.XMPPConnection;

public class DeliveryReceiptManager {
    private static final Map<XMPPConnection, DeliveryReceiptManager> managers =
            new WeakHashMap<XMPPConnection, DeliveryReceiptManager>();
    private final List<ReceiptReceivedListener> listeners = new CopyOnWriteArrayList<ReceiptReceivedListener>();
    private volatile boolean autoReceipts;

    public static synchronized DeliveryReceiptManager getInstanceFor(XMPPConnection connection) {
        DeliveryReceiptManager m = managers.get(connection);
        if (m == null) managers.put(connection, m = new DeliveryReceiptManager());
        return m;
    }

    public void enableAutoReceipts() { autoReceipts = true; }
    public boolean isAutoReceiptsEnabled() { return autoReceipts; }
    public void addReceiptReceivedListener(ReceiptReceivedListener l) { listeners.add(l); }

    /** Called when the recipient acknowledged a message this connection sent. */
    public void receiptReceived(String fromJid, String toJid, String receiptId) {
        for (ReceiptReceivedListener l : listeners) l.onReceiptReceived(fromJid, toJid, receiptId);
    }
}
