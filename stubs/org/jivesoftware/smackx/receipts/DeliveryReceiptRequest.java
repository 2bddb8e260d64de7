// Small working replacement for the Smack XMPP client (members the chat code calls): the receipt request
// extension; its parser is registered by the chat code (requests pass in process without XML).
package org.jivesoftware.smackx.receipts;

public class DeliveryReceiptRequest {
    public static class Provider {
    }
}
