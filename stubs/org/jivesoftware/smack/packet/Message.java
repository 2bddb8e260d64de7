// Small working replacement for the Smack XMPP client (members the chat code calls): a message, with the
// patched fork's "control" type and the Delay stamp of a message that waited offline.
package org.jivesoftware.smack.packet;

import java.util.Calendar;

public class Message extends Packet {
    public enum Type { normal, chat, groupchat, headline, error, control }

    private Type type = Type.normal;
    private String body;
    private Delay delay;

    public Message() {
    }

    public Message(String to, Type type) {
        setTo(to);
        this.type = type;
    }

    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public Delay getDelay() { return delay; }
    public void setDelay(Delay delay) { this.delay = delay; }

    @Override
    public String toXML() {
        return "<message" + attributes() + " type=\"" + type + "\">"
                + (body != null ? "<body>" + esc(body) + "</body>" : "")
                + (delay != null ? "<delay stamp=\"" + delay.getSend_time().getTimeInMillis() + "\"/>" : "")
                + extensionsXML() + "</message>";
    }

    /** When a message that waited for its offline recipient was sent. */
    public static class Delay {
        private final Calendar sendTime;

        public Delay(Calendar sendTime) {
            this.sendTime = sendTime;
        }

        public Calendar getSend_time() { return sendTime; }
    }
}
