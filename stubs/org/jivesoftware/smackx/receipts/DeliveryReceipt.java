// Small working replacement for the Smack XMPP client (members the chat code calls): the delivery receipt
// extension; its parser is registered by the chat code (receipts pass in process without XML).
package org.jivesoftware.smackx.receipts;

public class DeliveryReceipt {
    public static class Provider {
    }
}
