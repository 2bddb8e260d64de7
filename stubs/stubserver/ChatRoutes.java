/*
 * Answers the app's chat-server HTTP calls from in-memory tables and the in-process chat server.
 * Login stores a UUID token in chatSessions and sends it as the JSESSIONID cookie, and handlers
 * that need a caller read it back through me(). Roster entries and notices go to ChatServerBridge
 * under the Host header's name, and each head picture or upload is served as its own registered
 * route.
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.jivesoftware.smack.ChatServerBridge;
import org.jivesoftware.smack.GroupService;

/**
 * Server replacement: the chat server's HTTP paths (/LiveVideoServer/...): login with a session
 * cookie, profiles, registration, friend requests and answers, friend removal, file upload and
 * download, head pictures (a plain placeholder). Tables: chatUsers, chatSessions, chatFriends (userId,
 * friendId), chatFriendRequests (from, to, status), chatFiles (name, type, owner). Friendships become roster entries of the chat
 * connection's in-process server, and requests and answers reach the other user as control notices;
 * a live broadcast (table chatLives) is announced to its targets the same way.
 */
public class ChatRoutes implements Routes {
    static final String BASE = "LiveVideoServer/";

    public void register(StubServer s) {
        GroupService.tables = s.store::table;
        live(s);
        // Seeded head addresses get the grey placeholder before any request arrives.
        for (Map<String, Object> u : s.store.table("chatUsers")) {
            head(s, u.get("image"));
        }
        for (Map<String, Object> g : s.store.table("chatGroups")) {
            head(s, g.get("headIcon"));
        }
        s.on(BASE + "servlet/LoginActionForAndroid", req -> {
            Map<String, String> form = form(req);
            Map<String, Object> user = req.store.first("chatUsers", "userId", form.get("userId"));
            String pwd = form.get("password");
            // no password: the signed-in user of the app comes through (third-party login)
            if (user == null || pwd != null && !pwd.equals(String.valueOf(user.get("password")))) {
                return text("INVALID");
            }
            String token = UUID.randomUUID().toString();
            req.store.insert("chatSessions", null, Store.map("token", token, "userId", user.get("userId")));
            // Each login pushes every chatFriends row to the chat connection's roster, so seeded
            // friendships also appear; a friend missing from chatUsers is shown by id.
            for (Map<String, Object> f : req.store.find("chatFriends", "userId", user.get("userId"))) {
                Map<String, Object> friend = req.store.first("chatUsers", "userId", f.get("friendId"));
                ChatServerBridge.addContact(domain(req), String.valueOf(user.get("userId")), String.valueOf(f.get("friendId")),
                        friend == null ? String.valueOf(f.get("friendId")) : String.valueOf(friend.get("nickname")));
            }
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><login><userId>" + user.get("userId") + "</userId><nickname>"
                    + user.get("nickname") + "</nickname><uoid>" + user.get("userId") + "</uoid><image>" + user.get("image")
                    + "</image><role>" + user.get("role") + "</role><ConfigParameters><TSLength>2</TSLength></ConfigParameters></login>";
            StubServer.Raw r = new StubServer.Raw(xml.getBytes(StandardCharsets.UTF_8), "text/xml;charset=utf-8");
            r.headers.put("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
            return r;
        });
        s.on(BASE + "logout.do", req -> {
            // ends the session of this request's cookie only
            String token = token(req);
            if (token != null) {
                req.store.delete("chatSessions", "token", token);
            }
            return text("OK");
        });
        s.on(BASE + "ajx/showUserInfo.do", req -> {
            Map<String, Object> u = req.store.first("chatUsers", "userId", req.query.get("user.userId"));
            if (u == null) {
                return json("{}");
            }
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            for (String k : new String[] {"nickname", "firstLocation", "secondLocation", "mysign", "birthday_day", "birthday_month",
                    "birthday_year", "contactEmail", "QQ", "age", "telephone", "focus", "fans", "biFans", "videoCnt", "role",
                    "officeTel", "image"}) {
                p.put(k, u.get(k) == null ? "" : String.valueOf(u.get(k)));
            }
            p.put("age", u.get("age") == null ? "0" : String.valueOf(u.get("age")));
            p.put("gender", u.get("gender") == null ? 0 : Integer.parseInt(String.valueOf(u.get("gender"))));
            p.put("focused", !req.store.find("chatFriends", "userId", me(req), "friendId", u.get("userId")).isEmpty());
            p.put("fansed", !req.store.find("chatFriends", "userId", u.get("userId"), "friendId", me(req)).isEmpty());
            return json(StubServer.GSON.toJson(p));
        });
        s.on(BASE + "servlet/RegisterActionForAndroid", req -> {
            String id = req.query.get("userId");
            if (id == null || req.query.get("password") == null) {
                return text("1");
            }
            if (req.store.first("chatUsers", "userId", id) != null) {
                return text("26");
            }
            if (req.store.first("chatUsers", "nickname", req.query.get("nickname")) != null) {
                return text("27");
            }
            String tel = req.query.get("telephone");
            if (tel != null && req.store.first("chatUsers", "telephone", tel) != null) {
                return text("28");
            }
            req.store.insert("chatUsers", null, Store.map("userId", id, "password", req.query.get("password"),
                    "nickname", req.query.get("nickname"), "telephone", tel, "image", head(s, "head/" + id + ".png"), "role", "user"));
            return text("OK");
        });
        s.on(BASE + "ajx/addbuddys.do", req -> {
            String me = me(req);
            String to = req.query.get("buddys[0].userId");
            if (me == null || req.store.first("chatUsers", "userId", to) == null) {
                return json("{\"result\":-1}");
            }
            req.store.insert("chatFriendRequests", "id", Store.map("from", me, "to", to, "status", "pending"));
            tell(req, me, to, "add_focus", null);
            return json("{\"result\":0}");
        });
        s.on(BASE + "ajx/friendAck.do", req -> {
            String me = me(req);
            String from = req.query.get("buddys[0].userId");
            // Only a pending request from that user to the caller can be answered, so a second
            // answer finds none and gets NO_REQUEST.
            Map<String, Object> r = req.store.first("chatFriendRequests", "from", from, "to", me, "status", "pending");
            if (me == null || r == null) {
                return json("{\"result\":\"NO_REQUEST\"}");
            }
            boolean accept = "accept".equals(req.query.get("action"));
            r.put("status", accept ? "accepted" : "denied");
            if (accept) {
                befriend(req.store, me, from);
                befriend(req.store, from, me);
                Map<String, Object> u = req.store.first("chatUsers", "userId", from);
                ChatServerBridge.addContact(domain(req), me, from, u == null ? from : String.valueOf(u.get("nickname")));
                ChatServerBridge.addContact(domain(req), from, me, String.valueOf(req.store.first("chatUsers", "userId", me).get("nickname")));
            }
            tell(req, me, from, "add_ack", accept ? "accept" : "deny");
            return json("{\"result\":\"OK\"}");
        });
        s.on(BASE + "ajx/removefriendfromlist.do", req -> {
            String me = me(req);
            String other = req.query.get("circle.userId");
            // Only when the caller's own row was deleted does the reverse row go too; otherwise
            // result 0 comes back and nothing changes.
            if (me == null || req.store.delete("chatFriends", "userId", me, "friendId", other) == 0) {
                return json("{\"result\":\"0\"}");
            }
            req.store.delete("chatFriends", "userId", other, "friendId", me);
            tell(req, me, other, "remove_count", null);
            return json("{\"result\":\"1\"}");
        });
        s.on(BASE + "UploadDataAction", req -> {
            String me = me(req);
            String name = req.query.get("FileName");
            if (me == null || name == null || req.raw.length == 0) {
                return json("{\"error\":\"upload\"}");
            }
            String type = req.query.get("FileType");
            String url = "files/" + name;
            serve(s, req.store, url, req.raw, type, me);
            Map<String, Object> reply = Store.map("url", url);
            if ("PIC".equals(type)) {
                reply.put("prev_url", url);
            }
            return json(StubServer.GSON.toJson(reply));
        });
        s.on(BASE + "UploadAction", req -> {
            String me = me(req);
            if ("true".equals(req.query.get("delete"))) {
                return text(req.store.delete("chatFiles", "name", "files/" + req.query.get("filename")) > 0 ? "OK" : "NONE");
            }
            if (me == null || req.raw.length == 0) {
                return json("{\"videoId\":-1}");
            }
            String url = "files/" + UUID.randomUUID() + ".mp4";
            serve(s, req.store, url, req.raw, "VIDEO", me);
            return json(StubServer.GSON.toJson(Store.map("URL", url, "previewPic", url, "videoId", req.store.newId(),
                    "webDispTime", "", "liveFlag", 0, "viewed", 0)));
        });
    }

    /** Live broadcasts (table chatLives): open one and tell its targets, stop it, tell its address. */
    private static void live(StubServer s) {
        s.on(BASE + "ajx/broadcast.do", req -> {
            String me = me(req);
            if (me == null) {
                return json("{\"result\":-1}");
            }
            if (req.store.first("chatLives", "userId", me, "status", "on") != null) {
                return json("{\"result\":1}");
            }
            String videoId = req.store.newId();
            String url = "live/" + videoId + "/index.m3u8";
            Map<String, Object> value = Store.map("rtspURL", "rtsp://" + domain(req) + "/live/" + videoId, "content", 1, "URL", url,
                    "title", req.query.get("title"), "description", req.query.get("description"));
            req.store.insert("chatLives", null, Store.map("videoId", videoId, "userId", me, "status", "on", "URL", url,
                    "targets", req.query.get("targets"), "title", req.query.get("title")));
            // targets is a comma list whose entries are cut before @ by local(), so bob@host
            // notices bob.
            for (String t : String.valueOf(req.query.get("targets")).split(",")) {
                if (!t.isEmpty()) {
                    ChatServerBridge.notice(domain(req), me, local(t), Store.map("type", "liveVideo", "user_name", me, "user_id", me,
                            "calltype", "live", "videoValue", StubServer.GSON.toJson(value)));
                }
            }
            return json(StubServer.GSON.toJson(Store.map("result", 0, "videoId", videoId, "URL", url)));
        });
        s.on(BASE + "ajx/channelStop.do", req -> {
            Map<String, Object> live = req.store.first("chatLives", "videoId", req.query.get("videoId"), "userId", me(req));
            if (live == null) {
                return json("{\"result\":-1}");
            }
            live.put("status", "off");
            for (String t : String.valueOf(live.get("targets")).split(",")) {
                if (!t.isEmpty()) {
                    ChatServerBridge.notice(domain(req), me(req), local(t), Store.map("type", "channelStop", "user_name", me(req),
                            "user_id", me(req)));
                }
            }
            return json("{\"result\":0}");
        });
        s.on(BASE + "servlet/VideoInfoActionForAndroid", req -> {
            Map<String, Object> live = req.store.first("chatLives", "userId", req.query.get("user"), "status", "on");
            return json(live == null ? "{}" : StubServer.GSON.toJson(Store.map("URL", live.get("URL"), "sourceType", 3, "targetType", 3,
                    "basePath", live.get("URL"))));
        });
    }

    private static String local(String jid) {
        return jid.indexOf('@') < 0 ? jid : jid.substring(0, jid.indexOf('@'));
    }

    /** Makes a stored file downloadable at BASE + url. */
    private static void serve(StubServer s, Store store, String url, byte[] data, String type, String owner) {
        store.insert("chatFiles", null, Store.map("name", url, "type", type, "owner", owner, "size", data.length));
        s.on(BASE + url, req -> {
            // The route outlives deletion, so this lookup is what turns a deleted file into 404.
            if (req.store.first("chatFiles", "name", url) == null) {
                throw new StubServer.Fail(404, "gone");
            }
            return new StubServer.Raw(data, "application/octet-stream");
        });
    }

    private static final byte[] HEAD_PNG = StubServer.Raw.square(java.awt.Color.LIGHT_GRAY);

    /** Serves the placeholder head picture (a plain grey square) at a head address (under the app's server base); returns it. */
    private static String head(StubServer s, Object address) {
        s.on(String.valueOf(address), req -> new StubServer.Raw(HEAD_PNG, "image/png"));
        return String.valueOf(address);
    }

    private static void befriend(Store store, String a, String b) {
        if (store.find("chatFriends", "userId", a, "friendId", b).isEmpty()) {
            store.insert("chatFriends", null, Store.map("userId", a, "friendId", b));
        }
    }

    /** A count_notice control message of the given kind from one user to another. */
    private static void tell(StubServer.Req req, String from, String to, String kind, String action) {
        Map<String, Object> p = Store.map("type", "count_notice", "notice_kind", kind, "count", "1");
        if (action != null) {
            p.put("action", action);
        }
        ChatServerBridge.notice(domain(req), from, to, p);
    }

    /** The chat connection's domain: the host the app reached this server at. */
    static String domain(StubServer.Req req) {
        String host = req.http.getFirst("Host");
        return host == null ? "127.0.0.1" : host.replaceAll(":\\d+$", "");
    }

    /** The user of the request's session cookie, or null. */
    static String me(StubServer.Req req) {
        String token = token(req);
        Map<String, Object> sess = token == null ? null : req.store.first("chatSessions", "token", token);
        return sess == null ? null : String.valueOf(sess.get("userId"));
    }

    /** The request's session cookie, or null. */
    static String token(StubServer.Req req) {
        List<String> cookies = req.http.get("Cookie");
        if (cookies != null) {
            for (String c : cookies) {
                for (String part : c.split(";")) {
                    // Split at the first = only, so a value containing = stays whole.
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                        return kv[1];
                    }
                }
            }
        }
        return null;
    }

    static Map<String, String> form(StubServer.Req req) throws java.io.IOException {
        Map<String, String> m = new LinkedHashMap<String, String>(req.query);
        // Body pairs override query parameters of the same name; pairs with no name or no = are
        // skipped.
        for (String pair : new String(req.raw, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }

    static StubServer.Raw text(String s) {
        return new StubServer.Raw(s.getBytes(StandardCharsets.UTF_8), "text/plain;charset=utf-8");
    }

    static StubServer.Raw json(String s) {
        return new StubServer.Raw(s.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

}
