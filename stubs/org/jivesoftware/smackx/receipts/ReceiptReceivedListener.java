// Small working replacement for the Smack XMPP client (members the chat code calls): hears delivery receipts.
package org.jivesoftware.smackx.receipts;

public interface ReceiptReceivedListener {
    void onReceiptReceived(String fromJid, String toJid, String receiptId);
}
