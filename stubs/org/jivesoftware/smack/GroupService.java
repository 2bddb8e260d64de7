// Server replacement (chat): the group component "himgroupchat.<domain>" of the in-process XMPP server.
// It answers the himgroupchat:* requests (search, create, members, join, quit, rename, delete) from
// the chat server's tables chatGroups and chatGroupMembers, and fans group messages out to the
// members who are online, from gid@himgroupchat.<domain>.
package org.jivesoftware.smack;

import com.ixlavik.im.util.xmpp.iq.HimBatchRequestIQ;
import com.ixlavik.im.util.xmpp.iq.HimRequestIQ;
import com.ixlavik.im.util.xmpp.iq.HimResponseIQ;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.XMPPError;

public class GroupService {
    public static final String NAME = "himgroupchat";
    /** The chat server's tables by name (set by the chat server when it starts). */
    public static volatile Function<String, List<Map<String, Object>>> tables;

    /** Whether the packet is for the group component of the sender's domain. */
    static boolean handles(String bare, XMPPConnection sender) {
        String service = NAME + "." + sender.getServiceName();
        return tables != null && (bare.equals(service) || bare.endsWith("@" + service));
    }

    static void route(Exchange ex, XMPPConnection sender, Packet packet) {
        String service = NAME + "." + sender.getServiceName();
        if (packet instanceof Message) {
            fanOut(ex, sender, (Message) packet, service);
        } else if (packet instanceof HimRequestIQ || packet instanceof HimBatchRequestIQ) {
            answer(ex, sender, (IQ) packet, service);
        }
    }

    private static String local(Object jid) {
        String s = String.valueOf(jid);
        return s.indexOf('@') < 0 ? s : s.substring(0, s.indexOf('@'));
    }

    private static List<Map<String, Object>> find(String table, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : tables.apply(table))
            if (value.equals(String.valueOf(row.get(field)))) out.add(row);
        return out;
    }

    private static List<String> members(String gid) {
        List<String> out = new ArrayList<String>();
        for (Map<String, Object> m : find("chatGroupMembers", "groupId", gid)) out.add(String.valueOf(m.get("username")));
        return out;
    }

    private static void fanOut(Exchange ex, XMPPConnection sender, Message m, String service) {
        String gid = local(m.getTo());
        String from = local(sender.getUser());
        if (!members(gid).contains(from)) return;
        m.setFrom(gid + "@" + service + "/" + from);
        for (String member : members(gid)) {
            String jid = member + "@" + sender.getServiceName();
            if (!member.equals(from) && ex.isOnline(jid)) {
                m.setTo(jid);
                ex.route(sender, m, false);
            }
        }
    }

    private static void answer(Exchange ex, XMPPConnection sender, IQ iq, String service) {
        String ns = iq instanceof HimRequestIQ ? ((HimRequestIQ) iq).getNamespace() : ((HimBatchRequestIQ) iq).getNamespace();
        Map<String, Object> p = iq instanceof HimRequestIQ ? ((HimRequestIQ) iq).getParams() : new LinkedHashMap<String, Object>();
        String me = local(sender.getUser());
        String domain = sender.getServiceName();
        StringBuilder xml = new StringBuilder();
        String error = null;
        IQ.Type type = IQ.Type.RESULT;
        String relayTo = null;
        if (ns.endsWith("group:search")) {
            List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
            if (p.get("groupName") != null) groups.addAll(find("chatGroups", "groupId", local(p.get("groupName"))));
            else for (Map<String, Object> m : find("chatGroupMembers", "username", local(p.get("username"))))
                groups.addAll(find("chatGroups", "groupId", String.valueOf(m.get("groupId"))));
            for (Map<String, Object> g : groups) {
                String gid = String.valueOf(g.get("groupId"));
                xml.append("<group>").append(HimResponseIQ.fields(row("groupJid", gid + "@" + service, "nick", g.get("nick"),
                        "headIcon", g.get("headIcon"), "groupType", g.get("groupType"), "owner", g.get("owner"),
                        "createTime", g.get("createTime"), "memberCount", members(gid).size()))).append("</group>");
            }
            if (groups.isEmpty()) error = "No group found";
        } else if (ns.endsWith("member:search")) {
            for (String u : members(String.valueOf(p.get("groupName")))) {
                List<Map<String, Object>> users = find("chatUsers", "userId", u);
                Map<String, Object> user = users.isEmpty() ? new LinkedHashMap<String, Object>() : users.get(0);
                String role = String.valueOf(find("chatGroupMembers", "username", u).isEmpty() ? "member"
                        : find("chatGroupMembers", "username", u).get(0).get("role"));
                xml.append("<member>").append(HimResponseIQ.fields(row("username", u, "jid", u + "@" + domain, "nick",
                        user.get("nickname"), "headIcon", user.get("image"), "role", role))).append("</member>");
            }
        } else if (ns.endsWith("group:add")) {
            String gid = String.valueOf(System.nanoTime() % 1000000000L);
            tables.apply("chatGroups").add(row("groupId", gid, "nick", p.get("nick"), "headIcon", p.get("headIcon"),
                    "groupType", p.get("groupType"), "owner", me, "createTime", String.valueOf(System.currentTimeMillis())));
            tables.apply("chatGroupMembers").add(row("groupId", gid, "username", me, "role", "owner"));
            xml.append(HimResponseIQ.fields(row("groupName", gid)));
        } else if (ns.endsWith("member:batchadd")) {
            for (Map<String, Object> item : ((HimBatchRequestIQ) iq).getItems()) {
                String gid = local(item.get("groupName"));
                if (!members(gid).contains(local(item.get("username"))))
                    tables.apply("chatGroupMembers").add(row("groupId", gid, "username", local(item.get("username")), "role", "member"));
            }
        } else if (ns.endsWith("member:quit") || ns.endsWith("member:delete")) {
            String gid = local(p.get("groupName"));
            String who = p.get("username") == null ? null : local(p.get("username"));
            if (gid.equals("null") || who == null) error = "bad request";
            else tables.apply("chatGroupMembers").removeAll(memberRows(gid, who));
        } else if (ns.endsWith("group:delete") || ns.endsWith("group:update")) {
            List<Map<String, Object>> g = find("chatGroups", "groupId", local(p.get("groupName")));
            if (g.isEmpty() || !me.equals(String.valueOf(g.get(0).get("owner")))) error = "not allowed";
            else if (ns.endsWith("group:delete")) {
                tables.apply("chatGroups").removeAll(g);
                tables.apply("chatGroupMembers").removeAll(find("chatGroupMembers", "groupId", local(p.get("groupName"))));
            } else {
                if (p.get("nick") != null) g.get(0).put("nick", p.get("nick"));
                if (p.get("headIcon") != null) g.get(0).put("headIcon", p.get("headIcon"));
            }
        } else if (ns.endsWith("member:join")) {
            String gid = local(p.get("groupName"));
            List<Map<String, Object>> g = find("chatGroups", "groupId", gid);
            if (g.isEmpty()) error = "No group found";
            else if (iq.getType() == IQ.Type.SET) {
                // the request goes on to the owner, who answers with a result
                relayTo = g.get(0).get("owner") + "@" + domain;
                type = IQ.Type.SET;
                p.put("timestamp", String.valueOf(System.currentTimeMillis()));
            } else {
                String who = local(p.get("username"));
                if ("approved".equals(p.get("status")) && !members(gid).contains(who))
                    tables.apply("chatGroupMembers").add(row("groupId", gid, "username", who, "role", "member"));
                relayTo = who + "@" + domain;
            }
            xml.append(HimResponseIQ.fields(p));
        }
        HimResponseIQ reply = new HimResponseIQ(ns, "<query xmlns=\"" + ns + "\">" + xml + "</query>");
        reply.setType(error != null ? IQ.Type.ERROR : type);
        if (error != null) reply.setError(new XMPPError(error.startsWith("No") ? "item-not-found" : "bad-request", error));
        if (relayTo == null || error != null) reply.setPacketID(iq.getPacketID());
        reply.setFrom(relayTo == null ? service : local(p.get("groupName")) + "@" + service);
        reply.setTo(error != null || relayTo == null ? sender.getUser() : relayTo);
        ex.route(sender, reply, false);
    }

    private static List<Map<String, Object>> memberRows(String gid, String who) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> m : find("chatGroupMembers", "groupId", gid))
            if (who.equals(String.valueOf(m.get("username")))) out.add(m);
        return out;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }
}
