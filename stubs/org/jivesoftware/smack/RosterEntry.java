// Small working replacement for the Smack XMPP client (members the chat code calls): a contact, with the
// patched fork's head picture.
package org.jivesoftware.smack;

public class RosterEntry {
    private final String user, name, headPic;

    RosterEntry(String user, String name, String headPic) {
        this.user = user;
        this.name = name;
        this.headPic = headPic;
    }

    public String getUser() { return user; }
    public String getName() { return name; }
    public String getHead_pic() { return headPic; }
}
