/*
 * Answers the clubs area's request paths from tables in the request's store. These cover clubs
 * with their members, notices and follows, coaches with follows and advisories, appointments,
 * matches with sign-ups, and training classes. register installs each path on the StubServer. The
 * three paths another area also serves are first collected in the shared map, then each is wrapped
 * in a Shared route around whatever route the server already holds for it: this area's handler
 * runs first and returns PASS to fall through to the other. An area registering later calls
 * behind, which fills the wrapper's other slot instead of replacing the wrapper. Returned rows get
 * derived fields such as isAttention, cFlag and commNum, and lists are paged through newest or
 * Store.page with pnum and psize.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: the clubs area's paths: club page, members, notices and follows; coaches, their
 * follows and advisory chats; appointments (约运动); matches and sign-ups; training classes.
 * Seed: data/clubs.json. Paths that another area also serves (activity/checkJoinAct,
 * attention/deleteAttent, attention/createAttent) are shared: these routes answer their own
 * kind of request (a club, a coach, ...) and hand the rest to the other area's route.
 */
public class ClubsRoutes implements Routes {
    /** Returned by a shared route for a request that is not of this area. */
    static final Object PASS = new Object();
    private final Map<String, StubServer.Route> shared = new LinkedHashMap<String, StubServer.Route>();

    /** A shared route placed in front of the other area's route for the same path. */
    static final class Shared implements StubServer.Route {
        final StubServer.Route mine;
        StubServer.Route other;

        Shared(StubServer.Route mine, StubServer.Route other) {
            this.mine = mine;
            this.other = other;
        }

        public Object handle(StubServer.Req req) throws Exception {
            Object r = mine.handle(req);
            return r != PASS ? r : other != null ? other.handle(req) : null;
        }
    }

    /** Another area registers its route for a shared path through this: it goes behind this area's. */
    static void behind(StubServer s, String path, StubServer.Route route) {
        StubServer.Route cur = s.routes.get(path);
        if (cur instanceof Shared) {
            ((Shared) cur).other = route;
        } else {
            s.on(path, route);
        }
    }

    private void on(StubServer s, String path, StubServer.Route route) {
        s.on(path, route);
    }

    static Map<String, Object> club(StubServer.Req req, String clubId) {
        return req.store.one("社团不存在", "clubs", "clubId", clubId);
    }

    static Map<String, Object> coach(StubServer.Req req, String coachId) {
        Map<String, Object> c = req.store.one("教练不存在", "coaches", "coachId", coachId);
        c.put("isAttention", req.store.first("coachFollows", "coachId", coachId, "userId", req.userId()) != null ? "0" : "1");
        return c;
    }

    static Map<String, Object> appoint(StubServer.Req req, String id) {
        return req.store.one("约运动不存在", "appoints", "appointId", id);
    }

    /** An appointment as the user sees it: comment count, and cFlag "1" until the user commented. */
    static Map<String, Object> seen(StubServer.Req req, Map<String, Object> a) {
        a.put("cFlag", req.store.first("comments", "commType", "6", "fkId", a.get("appointId"), "createUser", req.userId()) == null ? "1" : "0");
        a.put("commNum", String.valueOf(req.store.find("comments", "commType", "6", "fkId", a.get("appointId")).size()));
        return a;
    }

    static Map<String, Object> match(StubServer.Req req) {
        return req.store.one("赛事不存在", "matches", "competId", req.str("competId"));
    }

    /** Newest first, then the rows older than cursor (a date), or page pnum when no cursor. */
    static List<Map<String, Object>> newest(StubServer.Req req, List<Map<String, Object>> rows, String field) {
        rows = new ArrayList<Map<String, Object>>(rows);
        rows.sort((a, b) -> String.valueOf(b.get(field)).compareTo(String.valueOf(a.get(field))));
        String cursor = SportRoutes.blank(req.str("createDate"));
        if (cursor == null) {
            return Store.page(rows, req.num("pnum", 1), req.num("psize", 10));
        }
        rows.removeIf(r -> String.valueOf(r.get(field)).compareTo(cursor) >= 0);
        return Store.page(rows, 1, req.num("psize", 10));
    }

    public void register(StubServer s) {
        // 401: the clubs; 406: one club's page as the signed-in user sees it.
        on(s, "club/queryClubList.action", req -> Store.map("clubEntityList",
                Store.page(req.store.table("clubs"), req.num("pnum", 1), req.num("psize", 20))));
        on(s, "club/queryClubInfoById.action", req -> {
            Map<String, Object> c = club(req, req.str("clubId"));
            String me = req.userId();
            Map<String, Object> member = req.store.first("clubMembers", "clubId", c.get("clubId"), "userId", me, "relType", "2");
            // isJoin: 3 founder, 0 member, 2 waiting for approval, 1 not joined.
            String isJoin = me.equals(c.get("createUser")) ? "3" : member == null ? "1" : "1".equals(member.get("auditStatus")) ? "0" : "2";
            Map<String, Object> founder = SportRoutes.user(req, String.valueOf(c.get("createUser")));
            List<Map<String, Object>> members = req.store.find("clubMembers", "clubId", c.get("clubId"), "relType", "2", "auditStatus", "1");
            for (Map<String, Object> m : members) {
                m.put("actNum", String.valueOf(members.size()));
            }
            c.put("commNum", String.valueOf(req.store.find("comments", "commType", "3", "fkId", c.get("clubId")).size()));
            return Store.map("clubInfo", c, "clubMemberList", members,
                    "photoList", req.store.find("clubPhotos", "clubId", c.get("clubId")),
                    "actClubList", req.store.find("clubActs", "clubId", c.get("clubId")),
                    "personalExt", Store.map("isJoin", isJoin, "isRquit", "0", "nickName", founder.get("nickName"),
                            "publiPath", founder.get("userBigPicPath"), "introduct", founder.get("hobbyProname"),
                            "isAttention", req.store.first("clubMembers", "clubId", c.get("clubId"), "userId", me, "relType", "3") != null ? "0" : "1"));
        });
        // 408: a club's sport activities; 525: its notices; 527: its founder and members.
        on(s, "clubone/queryClubActivity.action", req -> Store.map("actClubList", req.store.find("clubActs", "clubId", req.str("clubId"))));
        on(s, "clubAnnounce/queryClubAnnounceList.action", req -> {
            String today = SportRoutes.now().substring(0, 10);
            List<Map<String, Object>> now = new ArrayList<Map<String, Object>>(), before = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> n : req.store.find("clubNotices", "clubId", req.str("clubId"))) {
                (String.valueOf(n.get("createDate")).startsWith(today) ? now : before).add(n);
            }
            return Store.map("todayAnnounceList", now, "historyAnnounceList", before);
        });
        on(s, "clubone/queryClubMemberForAnalyse.action", req -> {
            Map<String, Object> c = club(req, req.str("clubId"));
            List<Map<String, Object>> members = req.store.find("clubMembers", "clubId", c.get("clubId"), "relType", "2", "auditStatus", "1");
            int boys = 0;
            for (Map<String, Object> m : members) {
                boys += "1".equals(m.get("sex")) ? 1 : 0;
                m.putIfAbsent("joinDate", m.get("createDate"));
            }
            Map<String, Object> founder = SportRoutes.user(req, String.valueOf(c.get("createUser")));
            return Store.map("clubmManagersList", List.of(Store.map("userId", founder.get("userId"), "nickName", founder.get("nickName"),
                    "bigPicPath", founder.get("userBigPicPath"))), "clubMembersList", members,
                    "clubMemberEntity", Store.map("actNum", String.valueOf(members.size()), "boysNum", String.valueOf(boys),
                            "girlsNum", String.valueOf(members.size() - boys)));
        });
        // 20026 with joinType 2: may the user join this club?
        shared.put("activity/checkJoinAct.action", req -> {
            if (!"2".equals(req.str("joinType")) || req.store.first("clubs", "clubId", req.str("fkId")) == null) {
                return PASS;
            }
            Map<String, Object> m = req.store.first("clubMembers", "clubId", req.str("fkId"), "userId", req.userId(), "relType", "2");
            if (m != null) {
                throw new StubServer.Fail(1, "1".equals(m.get("auditStatus")) ? "您已加入该社团" : "您的申请正在审核中");
            }
            return null;
        });
        // 413 / 502 / 211: follow a club (objectType 0), a coach (attType 7) or like a match entry (attType 5).
        shared.put("attention/createAttent.action", req -> {
            String me = req.userId();
            if ("7".equals(req.str("attType"))) {
                Map<String, Object> c = coach(req, req.str("fkId"));
                if ("1".equals(c.get("isAttention"))) {
                    req.store.table("coachFollows").add(Store.map("coachId", c.get("coachId"), "userId", me));
                }
                throw new StubServer.Fail(0, "创建成功");
            }
            if ("5".equals(req.str("attType"))) {
                Map<String, Object> m = req.store.first("matchSigns", "competId", req.str("fkId"), "signId", req.str("byattUserid"));
                if (m == null) {
                    m = req.store.first("matchSigns", "competId", req.str("fkId"), "clubId", req.str("byattUserid"));
                }
                if (m == null) {
                    throw new StubServer.Fail(1, "报名不存在");
                }
                m.put("attNum", String.valueOf(Integer.parseInt(String.valueOf(m.get("attNum"))) + 1));
                return null;
            }
            if ("0".equals(req.str("objectType"))) {
                Map<String, Object> c = club(req, req.str("objectId"));
                if (req.store.first("clubMembers", "clubId", c.get("clubId"), "userId", me, "relType", "3") == null) {
                    Map<String, Object> u = SportRoutes.user(req, me);
                    req.store.table("clubMembers").add(Store.map("clubId", c.get("clubId"), "userId", me, "relType", "3",
                            "userName", u.get("nickName"), "sex", u.get("sex"), "auditStatus", "1", "createDate", SportRoutes.now()));
                }
                return null;
            }
            return PASS;
        });
        // 304 with attType 7 (by coach id) or 7001 with attType 4 (by the coach's user id): unfollow a coach.
        shared.put("attention/deleteAttent.action", req -> {
            if ("4".equals(req.str("attType"))) {
                for (Map<String, Object> c : req.store.find("coaches", "userId", req.str("byattUserid"))) {
                    req.store.delete("coachFollows", "coachId", c.get("coachId"), "userId", req.userId());
                }
                return null;
            }
            if (!"7".equals(req.str("attType"))) {
                return PASS;
            }
            req.store.delete("coachFollows", "coachId", req.str("fkId"), "userId", req.userId());
            throw new StubServer.Fail(0, "取消成功");
        });
        for (Map.Entry<String, StubServer.Route> e : shared.entrySet()) {
            s.on(e.getKey(), new Shared(e.getValue(), s.routes.get(e.getKey())));
        }

        // 1028: coaches, by sport; 11301: one coach; 7000 / 11302: followed coaches; 11303: coaches asked.
        on(s, "coach/queryCoachList.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : req.store.table("coaches")) {
                String sport = SportRoutes.blank(req.str("sportType"));
                if (sport == null || sport.equals(c.get("sportType")) || sport.equals(c.get("sportTypeId"))) {
                    rows.add(coach(req, String.valueOf(c.get("coachId"))));
                }
            }
            return Store.map("coachEntityList", Store.page(rows, req.num("pnum", 1), req.num("psize", 10)));
        });
        on(s, "coach/queryCoachInfo.action", req -> coach(req, req.str("coachId")));
        StubServer.Route followed = req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> f : req.store.find("coachFollows", "userId", req.userId())) {
                rows.add(coach(req, String.valueOf(f.get("coachId"))));
            }
            return Store.map("coachEntityList", rows);
        };
        on(s, "coach/queryAttentionCoach.action", followed);
        on(s, "coach/queryAdvisoryCoach.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> f : req.store.find("coachAdvisories", "userId", req.userId())) {
                rows.add(coach(req, String.valueOf(f.get("coachId"))));
            }
            return Store.map("coachEntityList", rows);
        });
        on(s, "coach/createCoachAdvisory.action", req -> {
            Map<String, Object> c = coach(req, req.str("coachId"));
            if (req.store.first("coachAdvisories", "coachId", c.get("coachId"), "userId", req.userId()) == null) {
                req.store.table("coachAdvisories").add(Store.map("coachId", c.get("coachId"), "userId", req.userId(), "createDate", SportRoutes.now()));
            }
            return null;
        });

        // 1029: appointments, near (3, by page), newest (2) or the user's own (1), filtered by the
        // creator's sex (3 any) and pay type (1 any); 1030 creates one; 10009 closes it.
        on(s, "sport/querySportList.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            String key = SportRoutes.blank(req.str("queryKeyWord"));
            for (Map<String, Object> a : req.store.table("appoints")) {
                boolean ok = !"1".equals(req.str("sortType")) || req.userId().equals(a.get("appointUserId"));
                ok &= "3".equals(req.str("sex")) || req.str("sex") == null || req.str("sex").equals(a.get("sex"));
                ok &= "1".equals(req.str("payType")) || req.str("payType") == null || req.str("payType").equals(a.get("payType"));
                ok &= key == null || String.valueOf(a.get("subject")).contains(key);
                if (ok) {
                    rows.add(seen(req, a));
                }
            }
            return Store.map("sportEntityList", newest(req, rows, "createDate"));
        });
        on(s, "sport/createSport.action", req -> {
            String subject = SportRoutes.blank(req.str("subject"));
            if (subject == null) {
                throw new StubServer.Fail(1, "请输入约的内容");
            }
            Map<String, Object> u = SportRoutes.user(req, req.userId());
            boolean anony = "2".equals(req.str("isAnony"));
            Map<String, Object> n = anony ? req.store.first("anonyInfo", "anonyId", req.str("anonyId")) : null;
            String now = SportRoutes.now();
            return req.store.insert("appoints", "appointId", Store.map("appointUserId", req.userId(), "subject", subject,
                    "nickName", n != null ? n.get("anonyName") : u.get("nickName"), "sex", u.get("sex"),
                    "usersmallPath", n != null ? n.get("picPath") : u.get("userBigPicPath"), "isAnony", anony ? "2" : "1",
                    "anonyId", req.str("anonyId"), "payType", req.str("payType"), "failDateType", req.str("failDateType"),
                    "province", req.str("pro"), "city", req.str("city"), "district", req.str("district"), "address", req.str("address"),
                    "longiTude", req.str("longiTude"), "latiTude", req.str("latiTude"), "visibleRange", req.str("visibleRange"),
                    "appointStatus", "0", "appointDate", now, "createDate", now, "showDate", "1分钟", "distance", "0",
                    "commNum", "0", "cFlag", "0", "keywordTypeVal", "", "relFlag", "0", "commentUserList", new ArrayList<Object>()));
        });
        // 1031: one appointment (opened from messages, search and personal pages).
        on(s, "sport/querySportInfo.action", req -> Store.map("sportEntity", seen(req, appoint(req, req.str("appointId")))));
        // 10008: a ready-made word for an appointment's creator (by the creator's sex).
        on(s, "sport/queryAnonyCommentList.action", req -> {
            List<Map<String, Object>> words = req.store.find("anonyComments", "sex", req.str("sex"));
            if (words.isEmpty()) {
                throw new StubServer.Fail(1, "暂无推荐评论");
            }
            return Store.map("anonyComment", words.get((int) (Math.random() * words.size())));
        });
        on(s, "sport/updateCloseSport.action", req -> {
            Map<String, Object> a = appoint(req, req.str("appointId"));
            if (!req.userId().equals(a.get("appointUserId"))) {
                throw new StubServer.Fail(1, "只有发起人才能结束约运动");
            }
            a.put("appointStatus", "1");
            return null;
        });

        // 20004: matches; 20006: one match with its entries; 20009: clubs the user founded;
        // 20008: sign up, personally (signType 2) or for a club (3).
        on(s, "czactivity/queryCompetition.action", req -> Store.map("competitionList", req.store.table("matches")));
        on(s, "czactivity/queryCompetitionDetail.action", req -> {
            Map<String, Object> m = match(req);
            List<Map<String, Object>> signs = new ArrayList<Map<String, Object>>(req.store.find("matchSigns", "competId", m.get("competId")));
            m.put("joinNum", String.valueOf(signs.size()));
            m.put("isJoin", req.store.first("matchSigns", "competId", m.get("competId"), "userId", req.userId()) != null ? "1" : "0");
            List<Map<String, Object>> ranked = new ArrayList<Map<String, Object>>(signs);
            ranked.sort((a, b) -> Integer.parseInt(String.valueOf(b.get("attNum"))) - Integer.parseInt(String.valueOf(a.get("attNum"))));
            return Store.map("competitionEntity", m, "memberListOne", signs, "memberListTwo", ranked);
        });
        on(s, "czactivity/queryCompetitionClub.action", req -> Store.map("clubList",
                req.store.find("clubs", "createUser", req.str("userId"))));
        on(s, "czactivity/joinCompetition.action", req -> {
            Map<String, Object> m = match(req);
            if (req.store.first("matchSigns", "competId", m.get("competId"), "userId", req.str("userId")) != null) {
                throw new StubServer.Fail(1, "您已报名该赛事");
            }
            boolean club = "3".equals(req.str("signType"));
            Map<String, Object> c = club ? club(req, req.str("clubId")) : null;
            Map<String, Object> u = SportRoutes.user(req, req.str("userId"));
            req.store.table("matchSigns").add(Store.map("competId", m.get("competId"), "userId", req.str("userId"),
                    "signType", req.str("signType"), "signId", req.str("signId"), "clubId", club ? c.get("clubId") : "",
                    "nickName", club ? c.get("clubName") : req.str("userName"), "smallPicPath", club ? c.get("smallPicPath") : u.get("userBigPicPath"),
                    "mobile", req.str("mobile"), "attNum", "0", "isAtt", "1"));
            return null;
        });

        // 20011: training courses; 20020: the choices left for a course (isMark 1 address,
        // 2 class, 3 period, 4 time, 5 coach) and, with isMark 6, the classes matching the picks.
        on(s, "cultivate/queryHomeSearchCultivate.action", req -> Store.map("cultivateList", req.store.table("trainCourses")));
        on(s, "cultivate/queryCultivatePeriodAndClass.action", req -> {
            List<Map<String, Object>> classes = new ArrayList<Map<String, Object>>();
            String[][] picks = {{"culAddId", "culAddId"}, {"culClaId", "culClaId"}, {"culPerId", "culPerId"},
                    {"culTimId", "culTimId"}, {"coachId", "coachId"}};
            for (Map<String, Object> c : req.store.find("trainClasses", "cultId", req.str("cultId"))) {
                boolean ok = true;
                for (String[] p : picks) {
                    String v = SportRoutes.blank(req.str(p[0]));
                    ok &= v == null || v.equals(c.get(p[1]));
                }
                if (ok) {
                    classes.add(c);
                }
            }
            Map<String, Map<String, Object>> address = new LinkedHashMap<>(), cla = new LinkedHashMap<>(), per = new LinkedHashMap<>(),
                    time = new LinkedHashMap<>(), coach = new LinkedHashMap<>();
            for (Map<String, Object> c : classes) {
                address.put(String.valueOf(c.get("culAddId")), Store.map("culAddId", c.get("culAddId"), "cul_address", c.get("culAddress")));
                cla.put(String.valueOf(c.get("culClaId")), Store.map("culClaId", c.get("culClaId"), "className", c.get("className")));
                per.put(String.valueOf(c.get("culPerId")), Store.map("culPerId", c.get("culPerId"), "perName", c.get("perName"),
                        "startDate", c.get("pstartDate"), "endDate", c.get("pendDate")));
                time.put(String.valueOf(c.get("culTimId")), Store.map("culTimId", c.get("culTimId"), "startDate", c.get("tstartDate"),
                        "endDate", c.get("tendDate")));
                coach.put(String.valueOf(c.get("coachId")), Store.map("coachId", c.get("coachId"), "nickName", c.get("nickName")));
            }
            return Store.map("addressList", new ArrayList<>(address.values()), "culClassList", new ArrayList<>(cla.values()),
                    "culPeriodList", new ArrayList<>(per.values()), "culTimeList", new ArrayList<>(time.values()),
                    "culCoachList", new ArrayList<>(coach.values()), "classInfolist", classes);
        });
    }
}
