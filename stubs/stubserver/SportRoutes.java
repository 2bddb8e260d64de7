package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: sport activities (list, create, detail, join, members, audit, edit), the
 * comments and praises of any album/activity/mood, and the mood feed (hot topics, anonymous
 * names, posts, reports). Seed: data/sport.json. Activity members carry auditStatus "1"
 * (approved), "0" (waiting) or "2" (rejected).
 */
public class SportRoutes implements Routes {

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    static String blank(String v) {
        return v == null || v.isEmpty() ? null : v;
    }

    static Comparator<Map<String, Object>> by(String field, boolean number) {
        return Comparator.comparing(r -> {
            String v = String.valueOf(r.get(field) == null ? "" : r.get(field));
            return number ? String.format("%015.3f", v.isEmpty() ? 0 : Double.parseDouble(v)) : v;
        });
    }

    /** Rows newest first; with a cursor only those older than it, then one page. */
    static List<Map<String, Object>> older(List<Map<String, Object>> rows, String field, String cursor, int size) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(rows);
        out.sort(by(field, false).reversed());
        if (blank(cursor) != null) {
            out.removeIf(r -> String.valueOf(r.get(field)).compareTo(cursor) >= 0);
        }
        return Store.page(out, 1, size);
    }

    /**
     * A multipart picture upload, stored as a photo of its albumId part by the user of its userId
     * (or userid) part; the picture is served back at the server's pic/&lt;id&gt;.jpg.
     */
    static Object upload(StubServer s, StubServer.Req req) {
        String albumId = part(req, "albumId"), id = req.store.newId();
        byte[] picture = part(req, "image").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        s.on("pic/" + id + ".jpg", r -> new StubServer.Raw(picture, "image/jpeg"));
        String url = s.address() + "/pic/" + id + ".jpg";
        return req.store.insert("photos", "picid", Store.map("picid", id, "fkid", albumId != null ? albumId : id,
                "bigpicpath", url, "smallpicpath", url, "picpath", url, "userId", part(req, "userId")));
    }

    /** A multipart part's content (bytes as ISO-8859-1 characters) by its name, any case; null without it. */
    static String part(StubServer.Req req, String name) {
        String text = new String(req.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + name + "\"[^\\n]*\\n(?:[^\\n]*\\S[^\\n]*\\n)*?\\r?\\n",
                java.util.regex.Pattern.CASE_INSENSITIVE).matcher(text);
        if (!m.find()) {
            return null;
        }
        int end = text.indexOf("\r\n" + text.substring(0, text.indexOf("\r\n")), m.end()); // the boundary line ends it
        return text.substring(m.end(), end < 0 ? text.length() : end);
    }

    static Map<String, Object> user(StubServer.Req req, String userId) {
        Map<String, Object> u = req.store.first("sportUsers", "userId", userId);
        return u != null ? u : Store.map("userId", userId, "nickName", userId, "sex", "1", "age", "20");
    }

    static Map<String, Object> activity(StubServer.Req req, String actId) {
        if (actId == null) throw new StubServer.Fail(1, "活动不存在");
        return req.store.one("活动不存在", "activities", "actId", actId);
    }

    static Map<String, Object> member(StubServer.Req req, String actId, String userId, String status) {
        Map<String, Object> u = user(req, userId);
        return Store.map("actId", actId, "userId", userId, "userName", u.get("nickName"), "sex", u.get("sex"),
                "age", u.get("age"), "mobile", u.get("mobile"), "bigPicPath", u.get("userBigPicPath"),
                "hobbyProname", u.get("hobbyProname"), "isAttend", "0", "auditStatus", status, "createDate", now());
    }

    /** An album's (or topic's) praise count and the caller's praise flag ("1" not yet, "0" praised). */
    static void praises(StubServer.Req req, Map<String, Object> row, Object albumId) {
        row.put("chanNum", String.valueOf(req.store.find("praises", "albumId", albumId).size()));
        row.put("praFlag", req.store.first("praises", "albumId", albumId, "prauserid", req.userId()) == null ? "1" : "0");
    }

    /** The user joins the activity, waiting for the creator's approval when it audits (isAddAudit "1"). */
    static void join(StubServer.Req req, Map<String, Object> act) {
        req.store.table("activityMembers").add(member(req, String.valueOf(act.get("actId")), req.userId(), "1".equals(act.get("isAddAudit")) ? "0" : "1"));
        countMembers(req, act);
    }

    static void countMembers(StubServer.Req req, Map<String, Object> act) {
        act.put("activityNum", String.valueOf(req.store.find("activityMembers", "actId", act.get("actId"), "auditStatus", "1").size()));
    }

    @Override
    public void register(StubServer s) {
        // 1015: sport types.
        s.on("sportProjectSet/querySportProjectSetList.action", req -> Store.map("sportProjectList", req.store.table("sportProjects")));

        // 201: activities of a type (prosetCode), newest / nearest / most joined first, paged by pnum.
        s.on("activity/queryActivityList.action", req -> {
            List<Map<String, Object>> rows = req.store.find("activities", "prosetCode", blank(req.str("sportType")));
            String sort = req.str("sortType");
            rows.sort("2".equals(sort) ? by("distance", true) : by("3".equals(sort) ? "activityNum" : "createDate", "3".equals(sort)).reversed());
            return Store.map("activityEntityList", Store.page(rows, req.num("pnum", 1), req.num("psize", 10)));
        });

        // 1009: a new activity; its creator is its first member.
        s.on("activity/createActivity.action", req -> {
            if (blank(req.str("actName")) == null) {
                throw new StubServer.Fail(1, "请输入活动名称");
            }
            Map<String, Object> a = req.store.insert("activities", "actId", req.body);
            a.put("prosetCode", req.str("sportType"));
            a.put("sportType", req.str("sportTypeName"));
            a.put("nickName", req.str("userName"));
            a.put("actBigPicPath", req.str("actPicPath"));
            a.put("actSmallPicPath", req.str("actPicPath"));
            a.put("status", "0");
            a.put("isUserHtml", "0");
            a.put("distance", "0");
            a.put("createDate", now());
            a.put("trigPageLink", "http://127.0.0.1/share/activity/" + a.get("actId") + ".html");
            req.store.table("activityMembers").add(member(req, String.valueOf(a.get("actId")), req.userId(), "1"));
            countMembers(req, a);
            return a;
        });

        // 204: detail, the creator with the caller's join state ("0" joined, "1" not, "2" waiting), album, members.
        s.on("activity/queryActivityInfoFromFocusPic.action", req -> {
            Map<String, Object> a = activity(req, req.str("actId"));
            Map<String, Object> mine = req.store.first("activityMembers", "actId", a.get("actId"), "userId", req.userId());
            String status = mine == null ? null : String.valueOf(mine.get("auditStatus"));
            Map<String, Object> ext = Store.map("createUser", a.get("createUser"),
                    "isJoin", "1".equals(status) ? "0" : "0".equals(status) ? "2" : "1", "isAttention", "0");
            for (Map.Entry<String, Object> e : user(req, String.valueOf(a.get("createUser"))).entrySet()) {
                ext.putIfAbsent(e.getKey(), e.getValue());
            }
            List<Map<String, Object>> albums = req.store.find("albums", "albuType", "1", "fkId", a.get("actId"));
            List<Map<String, Object>> members = req.store.find("activityMembers", "actId", a.get("actId"), "auditStatus", "1");
            for (Map<String, Object> r : albums) {
                r.put("albumNum", String.valueOf(albums.size()));
            }
            for (Map<String, Object> r : members) {
                r.put("actNum", String.valueOf(members.size()));
            }
            return Store.map("activityInfo", a, "activityExtInfo", ext, "albumList", albums, "activityMemberList", members);
        });

        // 20026: may the caller join (not yet a member, places left)?
        ClubsRoutes.behind(s, "activity/checkJoinAct.action", req -> {
            Map<String, Object> a = activity(req, req.str("fkId"));
            if (req.store.first("activityMembers", "actId", a.get("actId"), "userId", req.userId()) != null) {
                throw new StubServer.Fail(1, "您已报名该活动");
            }
            if (req.store.find("activityMembers", "actId", a.get("actId"), "auditStatus", "1").size()
                    >= Integer.parseInt(String.valueOf(a.get("maxNum")))) {
                throw new StubServer.Fail(1, "活动人数已满");
            }
            return null;
        });

        // 206: joins; waits for the creator's approval when the activity audits (isAddAudit "1").
        s.on("activity/createActivityMember.action", req -> {
            join(req, activity(req, req.str("actId")));
            return null;
        });

        // 205: approved members, paged by createDate.
        s.on("activity/queryActivityMember.action", req -> Store.map("activityMemberList",
                older(req.store.find("activityMembers", "actId", req.str("actId"), "auditStatus", "1"), "createDate", req.str("createDate"), req.num("psize", 10))));

        // 1016 / 1017: the creator's list of members by audit state, and approve ("1") or reject ("2").
        s.on("activity/queryActivityMemberAuditStatus.action", req -> Store.map("activityMemberList",
                older(req.store.find("activityMembers", "actId", req.str("actId"), "auditStatus", req.str("auditStatus")), "createDate", "", req.num("psize", 50))));
        s.on("activity/auditActivityMember.action", req -> {
            Map<String, Object> m = req.store.one("成员不存在", "activityMembers", "actId", req.str("actId"), "userId", req.str("applyUserId"));
            m.put("auditStatus", req.str("auditStatus"));
            countMembers(req, activity(req, req.str("actId")));
            return Store.map();
        });

        // 1020: the creator edits times, headcount and description.
        s.on("activity/updateActivity.action", req -> {
            Map<String, Object> a = activity(req, req.str("actId"));
            if (!String.valueOf(a.get("createUser")).equals(req.str("createUser"))) {
                throw new StubServer.Fail(1, "只有发起者可以编辑活动");
            }
            for (String f : new String[] {"startDate", "endDate", "maxNum", "actDescription"}) {
                a.put(f, req.str(f));
            }
            return a;
        });

        // 1011 / 1012 / 1014: comments on what fkId (or, for moods, albumId) names, newest first; those of an
        // album or mood (commType 1000), replies too, are stored under its albumId.
        s.on("comment/queryCommentList.action", req -> Store.map("commentList", older(req.store.find("comments",
                "commType", req.str("commType"), "fkId", req.str("fkId")), "commDate", req.str("pagecommDate"), req.num("pageSize", 20))));
        s.on("comment/createComment.action", req -> {
            if (blank(req.str("content")) == null) {
                throw new StubServer.Fail(1, "请输入评论内容");
            }
            Map<String, Object> u = user(req, req.userId());
            String date = now();
            String fkId = blank(req.str("albumId")) != null && "1000".equals(req.str("commType")) || blank(req.str("fkId")) == null
                    ? req.str("albumId") : req.str("fkId");
            Map<String, Object> c = req.store.insert("comments", "commId", Store.map("commType", req.str("commType"), "fkId", fkId,
                    "content", req.str("content"), "pubType", req.str("pubType"), "createUser", req.userId(), "commUserId", req.userId(),
                    "nickName", u.get("nickName"), "sex", u.get("sex"), "bigPicpath", u.get("userBigPicPath"), "commDate", date, "pagecommDate", date));
            for (Map<String, Object> show : req.store.find("shows", "albumId", fkId)) {
                show.put("commNum", String.valueOf(req.store.find("comments", "fkId", fkId).size()));
            }
            return c;
        });
        s.on("comment/deleteComment.action", req -> {
            if (req.store.delete("comments", "commId", req.str("commId"), "createUser", req.userId()) == 0) {
                throw new StubServer.Fail(1, "只有评论发起人才能删除评论内容");
            }
            return null;
        });

        // 214 / 9001: praise an album photo or mood once; who praised it.
        s.on("album/createAlbumPraise.action", req -> {
            String albumId = req.str("albumId");
            if (req.store.first("praises", "albumId", albumId, "prauserid", req.userId()) != null) {
                throw new StubServer.Fail(1, "已喜欢");
            }
            Map<String, Object> u = user(req, req.userId());
            req.store.table("praises").add(Store.map("albumId", albumId, "prauserid", req.userId(), "nickName", u.get("nickName"),
                    "sex", u.get("sex"), "age", u.get("age"), "bigPicPath", u.get("userBigPicPath"), "smallPicPath", u.get("userBigPicPath"),
                    "hobbyProname", java.util.Objects.toString(u.get("hobbyProname"), ""), "signature", java.util.Objects.toString(u.get("signature"), "")));
            for (Map<String, Object> show : req.store.find("shows", "albumId", albumId)) {
                show.put("chanNum", String.valueOf(req.store.find("praises", "albumId", albumId).size()));
            }
            return null;
        });
        s.on("album/queryPraiseList.action", req -> Store.map("praiseList", req.store.find("praises", "albumId", req.str("albumId"))));

        // Multipart picture upload (album photos, activity and mood pictures): stored under its albumId part.
        s.on("commons/upload.action", req -> upload(s, req));

        // 218: a photo album entry (description and pictures) of an activity, venue or person, with the
        // creator, first picture and counts that the album lists show.
        s.on("album/createAlbum.action", req -> {
            Map<String, Object> a = req.store.insert("albums", "albumId", req.body);
            a.put("createUser", req.userId());
            a.put("pcreateDate", now());
            Map<String, Object> u = user(req, req.userId()), pic = req.store.first("photos", "fkid", a.get("albumId"));
            a.putAll(Store.map("nickName", u.get("nickName"), "sex", u.get("sex"), "usersmallPath", u.get("userBigPicPath"),
                    "bigpicPath", pic == null ? "" : pic.get("bigpicpath"), "smallpicPath", pic == null ? "" : pic.get("smallpicpath"),
                    "praFlag", "1", "chanNum", "0", "commNum", "0"));
            return a;
        });

        // 10001: the mood feed: a hot topic's or a keyword's moods; hot (1) by praises, new (2) by
        // date with a createDate cursor, near (3) by distance; the caller's praise flag ("1" not yet, "0" praised).
        s.on("show/queryShowList.action", req -> {
            List<Map<String, Object>> rows = req.store.find("shows", "hotId", blank(req.str("hotId")));
            String word = blank(req.str("queryKeyWord"));
            rows.removeIf(r -> word != null && !String.valueOf(r.get("topic")).contains(word));
            String sort = req.str("sortType");
            List<Map<String, Object>> page;
            if (blank(req.str("pnum")) == null) {
                page = older(rows, "createDate", req.str("createDate"), req.num("psize", 10));
            } else {
                rows.sort("3".equals(sort) ? by("distance", true) : by("1".equals(sort) ? "chanNum" : "createDate", "1".equals(sort)).reversed());
                page = Store.page(rows, req.num("pnum", 1), req.num("psize", 10));
            }
            for (Map<String, Object> r : page) {
                r.put("praFlag", req.store.first("praises", "albumId", r.get("albumId"), "prauserid", req.userId()) == null ? "1" : "0");
            }
            return Store.map("albumList", page);
        });
        s.on("show/queryHotFocus.action", req -> Store.map("hotFocusList", req.store.table("hotFocus")));
        s.on("show/queryHotAnonyInfo.action", req -> {
            List<Map<String, Object>> names = req.store.find("anonyInfo", "sex", req.str("sex"));
            return Store.map("info", names.get((int) (Math.random() * names.size())));
        });

        // 10004: a mood post; "2" posts under the anonymous name. Its time text is the age the app adds 前 to.
        s.on("show/createHotShow.action", req -> {
            if (blank(req.str("topic")) == null) {
                throw new StubServer.Fail(1, "请填写发布的内容~");
            }
            Map<String, Object> hot = req.store.first("hotFocus", "hotId", req.str("hotId"));
            Map<String, Object> u = user(req, req.userId());
            Map<String, Object> anony = req.store.first("anonyInfo", "anonyId", req.str("anonyId"));
            boolean hidden = "2".equals(req.str("anonyStatus")) && anony != null;
            String id = req.store.newId(), albumId = blank(req.str("albumId")) != null ? req.str("albumId") : id;
            Map<String, Object> pic = req.store.first("photos", "fkid", albumId);
            return req.store.insert("shows", "showId", Store.map("showId", id, "albumId", albumId,
                    "bigpicPath", pic == null ? "" : pic.get("bigpicpath"), "smallpicPath", pic == null ? "" : pic.get("smallpicpath"),
                    "topic", req.str("topic"), "hotId", req.str("hotId"), "label", hot == null ? "" : hot.get("label"),
                    "anonyStatus", req.str("anonyStatus"), "relUserId", req.userId(), "nickName", hidden ? anony.get("anonyName") : u.get("nickName"),
                    "usersmallPath", hidden ? anony.get("picPath") : u.get("userBigPicPath"), "sex", u.get("sex"), "age", u.get("age"),
                    "createDate", now(), "showDate", "1分钟", "distance", "0", "chanNum", "0", "commNum", "0", "praiseUserList", ""));
        });

        // 10006 / 10007: report reasons (code "116") and a report.
        s.on("code/queryCodemxList.action", req -> Store.map("codemxList", req.store.find("codemx", "code", req.str("code"))));
        s.on("report/createReport.action", req -> {
            if (blank(req.str("repReason")) == null) {
                throw new StubServer.Fail(1, "请选择举报理由");
            }
            return req.store.insert("reports", "repId", req.body);
        });
    }
}
