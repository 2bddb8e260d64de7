/*
 * Answers the personal area's request paths from tables in the request's store. These cover orders
 * and their closing, deletion and cancellation, booked courts and shared matches, the wallet with
 * its history, top-ups, withdrawals and pay or gesture passwords, bought cards, personal pages,
 * albums and dynamics, profile, password and phone changes, and the user's activities and clubs.
 * Wallet changes go through credit, which adjusts the balance kept as a two-decimal string and
 * appends a walletTrans row; wallet creates the user's wallet with a zero balance on first use.
 * createRechargeMyMoney only records a top-up as unpaid, and the wallet is credited when
 * notifyPaid is later called with its payTn. The club unfollow handler is registered through
 * ClubsRoutes.behind. When the clubs area's wrapper is already in place, it receives only the
 * deleteAttent requests that area passes on.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: the "my" area's paths (my orders and their actions, my venues, wallet, top-up,
 * withdraw, pay password, card package, personal page, profile edits, my activities, my clubs and
 * their members, login password, phone change). Orders, wallets, walletTrans and payTypes are the
 * tables the venues routes fill; seed: data/my.json.
 */
public class MyRoutes implements Routes {
    private static final String[] TRANS_NAMES = { "", "充值", "消费", "提现", "退款" };

    @Override
    public void register(StubServer s) {
        // 6000: the user's orders, newest first; showFlag 1 unpaid, 2 paid; createDate is the page cursor.
        s.on("payment/queryMyOrderList.action", req -> {
            String flag = req.str("showFlag");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : req.store.find("orders", "userId", req.userId())) {
                String st = String.valueOf(o.get("bookStatus"));
                if ("1".equals(flag) && !st.equals("1") || "2".equals(flag) && !st.equals("2")) {
                    continue;
                }
                rows.add(myOrder(req, o));
            }
            return Store.map("myOrderList", SportRoutes.older(rows, "createDate", req.str("createDate"), req.num("psize", 10)),
                    "payTypeList", VenuesRoutes.payTypes(s, req));
        });
        // 6001: an unpaid order is closed.
        s.on("payment/closeOrder.action", req -> {
            Map<String, Object> o = order(req, "bookNumber", req.str("bookId"));
            if (!"1".equals(o.get("bookStatus"))) {
                throw new StubServer.Fail(1, "订单不能关闭");
            }
            o.put("bookStatus", "5");
            return null;
        });
        // 6002: a finished or closed order is deleted.
        s.on("payment/delOrder.action", req -> {
            Map<String, Object> o = order(req, "bookNumber", req.str("bookId"));
            if ("1".equals(o.get("bookStatus")) || "2".equals(o.get("bookStatus"))) {
                throw new StubServer.Fail(1, "订单不能删除");
            }
            req.store.table("orders").remove(o);
            return null;
        });
        // 11314: a paid order (or a booked court / joined match, by its order number) is cancelled:
        // closed, courts freed, the amount refunded to the wallet.
        s.on("myVenue/cancelMyVenueFight.action", req -> {
            Map<String, Object> o = order(req, "bookNumber", req.str("bookNumber"));
            if (!"2".equals(o.get("bookStatus")) && !"8".equals(o.get("bookStatus"))) {
                throw new StubServer.Fail(1, "订单不能取消");
            }
            for (Map<String, Object> g : goods(o)) {
                Map<String, Object> slot = req.store.first("venueSlots", "sellOrderMxId", g.get("sellOrderMxId"));
                if (slot != null) {
                    slot.put("isBook", "0");
                }
            }
            if ("2".equals(o.get("bookStatus"))) {
                credit(req, WalkRoutes.num(o.get("totalAmount")), "4", "订单退款");
            }
            o.put("bookStatus", "5");
            return null;
        });
        // 11311: soucreType 1 the courts the user booked (paid orders), 2 the shared matches he published.
        s.on("myVenue/queryMyVenue.action", req -> {
            String userId = req.str("userId") == null ? req.userId() : req.str("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : req.store.find("orders", "userId", userId, "bookStatus", "2")) {
                for (Map<String, Object> g : goods(o)) {
                    Object fightId = fightOf(req, g);
                    if (g.get("sellOrderMxId") == null || "2".equals(req.str("soucreType")) != (fightId != null)) {
                        continue;
                    }
                    Map<String, Object> v = req.store.first("venues", "venueId", o.get("venueId"));
                    rows.add(Store.map("certainvenuname", g.get("certainVenuName"), "orderprice", g.get("perPrice"),
                            "saledate", g.get("bookDate"), "startdate", g.get("startDate"), "enddate", g.get("endDate"),
                            "saleForm", v == null ? "0" : v.get("saleForm"), "bookSource", "2", "subSource", "2",
                            "subBookId", o.get("bookNumber"), "orderVenId", g.get("orderVenId"),
                            "sellOrderMxId", g.get("sellOrderMxId"), "fightId", fightId,
                            "fightstatus", fightId == null ? "0" : "1", "createUser", userId, "smallpicpath", ""));
                }
            }
            return Store.map("venueList", Store.page(rows, req.num("pnum", 1), req.num("psize", 1000)));
        });
        // 11313: the user withdraws a shared match he published; the court is his alone again.
        s.on("myVenue/cancelVenueFight.action", req -> {
            Map<String, Object> f = req.store.one("拼场不存在", "fights", "fightId", req.str("fightId"));
            req.store.table("fights").remove(f);
            Map<String, Object> slot = req.store.first("venueSlots", "fightId", f.get("fightId"));
            if (slot != null) {
                slot.put("isFight", "1");
                slot.remove("fightId");
            }
            return null;
        });
        // 21007 / 21002: balance and which protections are on.
        s.on("myMoney/queryMyMoneyInfo.action", req -> {
            Map<String, Object> w = wallet(req);
            String balance = String.valueOf(w.get("balance"));
            return Store.map("myMoney", Store.map("actTotalBalance", balance, "actRealBalance", balance, "actGiveBalance", "0.00",
                    "isPayPswUsed", isSet(w.get("payPsw")), "isGustUnlockPswUsed", isSet(w.get("gesturePsw"))));
        });
        // 21001: wallet history, newest first, paged by createDate.
        s.on("/myMoney/queryMyMoneyTransDetailInfo.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : req.store.find("walletTrans", "userId", req.userId())) {
                int type = Integer.parseInt(String.valueOf(t.get("transType")));
                rows.add(Store.map("transRemark", t.get("transRemark") != null ? t.get("transRemark") : TRANS_NAMES[type],
                        "transDate", t.get("transDate"), "createDate", t.get("transDate"),
                        "transTotalAmt", t.get("transAmount"), "transTypeName", TRANS_NAMES[type]));
            }
            return Store.map("myMoneyTransDetailList", SportRoutes.older(rows, "createDate", req.str("createDate"), req.num("psize", 10)));
        });
        // 21005 (asked by the top-up alone): the outside channels it handles, Alipay (2) and UnionPay (3).
        s.on("myMoney/queryPayTypes.action", req -> {
            List<Map<String, Object>> rows = VenuesRoutes.payTypes(s, req);
            rows.removeIf(t -> !"2".equals(t.get("payType")) && !"3".equals(t.get("payType")));
            return Store.map("payTypeList", rows);
        });
        // 21006: a top-up order, unpaid until the channel reports it paid (notifyPaid).
        s.on("myMoney/createRechargeMyMoney.action", req -> {
            if (WalkRoutes.num(req.str("totalAmount")) <= 0) {
                throw new StubServer.Fail(1, "充值金额不正确");
            }
            String bookNumber = "R" + System.currentTimeMillis() + req.store.newId();
            req.store.insert("recharges", null, Store.map("bookNumber", bookNumber, "userId", req.userId(),
                    "totalAmount", req.str("totalAmount"), "paytypeId", req.str("paytypeId"), "payTn", "TN" + bookNumber, "paid", "0"));
            return Store.map("bookNumber", bookNumber, "payTn", "TN" + bookNumber);
        });
        // 21013: withdraw to a bank card.
        s.on("myMoney/takeMyMoney.action", req -> {
            double amount = WalkRoutes.num(req.str("totalAmount"));
            if (amount <= 0 || req.str("bankNo") == null || req.str("bankNo").isEmpty()) {
                throw new StubServer.Fail(1, "提现信息不完整");
            }
            if (amount > WalkRoutes.num(wallet(req).get("balance"))) {
                throw new StubServer.Fail(1, "余额不足");
            }
            credit(req, -amount, "3", "提现到" + req.str("bankNo"));
            return null;
        });
        // 21004 / 21003: set or change the pay password / the gesture lock.
        s.on("myMoney/createOrModifyPayPsw.action", req -> setSecret(req, "payPsw", "payPsw"));
        s.on("myMoney/createOrModifyGusterGusturePsw.action", req -> setSecret(req, "gustureUnlockPsw", "gesturePsw"));
        // 8000: the venue cards the user bought (paid card orders), paged.
        s.on("card/queryMyCard.action", req -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> o : req.store.find("orders", "userId", req.userId(), "bookStatus", "2")) {
                for (Map<String, Object> g : goods(o)) {
                    Map<String, Object> c = req.store.first("venueCards", "venueCardId", g.get("venuCardId"));
                    if (c != null) {
                        cards.add(Store.map("cardname", c.get("cardName"), "cardpicpath", c.get("cardPicpath"),
                                "cardsellprice", c.get("cardSellPrice"), "validatedate", c.get("validateDate"), "venueid", c.get("venueId")));
                    }
                }
            }
            return Store.map("myCardEntity", Store.page(cards, req.num("pnum", 1), req.num("psize", 10)));
        });
        // 1019: a person's home page: profile, clubs he created, coach card; his albums and dynamics.
        s.on("personalVisitor/queryPersonalHomePage.action", req -> {
            Map<String, Object> u = user(req, req.str("userId"));
            List<Map<String, Object>> clubs = new ArrayList<>();
            for (Map<String, Object> c : req.store.find("clubs", "createUser", u.get("userId"))) {
                clubs.add(Store.map("clubId", c.get("clubId"), "clubName", c.get("clubName"),
                        "createYear", String.valueOf(c.get("createDate")).substring(0, 4)));
            }
            Map<String, Object> person = new LinkedHashMap<>();
            for (String f : "sex age height weight bigpicPath smallpicPath cityName districtName proName conStellName sexUalityName sigNature hobbyProname movieHobbyName musicHobbyName storyHobbyName".split(" ")) {
                person.put(f, "");
            }
            person.putAll(u);
            person.put("nickName", u.get("nickname"));
            person.put("isCoach", "1");
            person.put("isCLubMan", clubs.isEmpty() ? "1" : "0");
            person.put("visitorNum", "0");
            return Store.map("personalInfoList", List.of(person), "clubList", clubs, "visitorPersonalInfoList", new ArrayList<>(),
                    "albumList", req.store.find("albums", "albuType", "4", "fkId", u.get("userId")),
                    "personalDynamicList", new ArrayList<>());
        });
        // 11317: a person's dynamics, newest first.
        s.on("personalVisitor/queryUserVisitorDynamic.action", req -> Store.map("visitorPersonalInfoList", new ArrayList<>(),
                "visitorDynamicList", SportRoutes.older(req.store.find("dynamics", "userId", req.str("userId")), "createDate",
                        req.str("createdate"), req.num("pageSize", 10))));
        // 210: albums of a person (albuType 4), newest first, with their praises and the caller's praise flag ("1" not yet, "0" praised).
        s.on("album/queryAlbumList.action", req -> {
            List<Map<String, Object>> page = SportRoutes.older(req.store.find("albums",
                    "albuType", req.str("albuType"), "fkId", req.str("fkId")), "pcreateDate", req.str("pcreateDate"), req.num("psize", 10));
            for (Map<String, Object> r : page) {
                SportRoutes.praises(req, r, r.get("albumId"));
            }
            return Store.map("albumList", page);
        });
        // 217: the user deletes albums of his own (the photo page sends each id in quotes, 'a1').
        s.on("album/deleteAlbum.action", req -> {
            Object ids = req.body.get("albumIdList");
            for (Object id : ids instanceof List ? (List<?>) ids : List.of()) {
                req.store.delete("albums", "albumId", String.valueOf(id).replace("'", ""), "createUser", req.userId());
            }
            return null;
        });
        // 20033: the user deletes a dynamic of his own.
        s.on("personalVisitor/deleteDynamic.action", req -> {
            if (req.store.delete("dynamics", "dynamicId", req.str("dynamicId"), "userId", req.userId()) == 0) {
                throw new StubServer.Fail(1, "动态不存在");
            }
            return null;
        });
        // 1018: profile edit: every non-blank field is stored on the signed-in user.
        s.on("user/updatePersonInfo.action", req -> {
            Map<String, Object> u = user(req, req.userId());
            for (Map.Entry<String, Object> e : req.body.entrySet()) {
                if (e.getValue() != null && !"".equals(e.getValue())) {
                    u.put(e.getKey().equals("nickName") ? "nickname" : e.getKey(), e.getValue());
                }
            }
            return null;
        });
        // 22011: change the login password; the old one must match.
        s.on("user/modifyPassword.action", req -> {
            Map<String, Object> u = user(req, req.userId());
            if (!String.valueOf(u.get("password")).equals(req.str("password"))) {
                throw new StubServer.Fail(1, "原密码错误");
            }
            u.put("password", req.str("newPassword"));
            return null;
        });
        // 529: move the account to a new mobile after its SMS code.
        s.on("user/changePhoneNumber.action", req -> {
            if (req.store.first("smsCodes", "mobile", req.str("mobileNumber"), "code", req.str("vailCode")) == null) {
                throw new StubServer.Fail(1, "验证码错误");
            }
            if (req.store.first("users", "mobile", req.str("mobileNumber")) != null) {
                throw new StubServer.Fail(1, "此号码已绑定");
            }
            user(req, req.userId()).put("mobile", req.str("mobileNumber"));
            return null;
        });
        // 301: activities the user published (actRelType 1) or joined (2).
        s.on("activity/queryMyActivityList.action", req -> {
            String userId = req.str("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : req.store.table("activities")) {
                boolean mine = "1".equals(req.str("actRelType")) ? userId.equals(a.get("createUser"))
                        : req.store.first("activityMembers", "actId", a.get("actId"), "userId", userId) != null;
                if (mine) {
                    rows.add(a);
                }
            }
            return Store.map("activityEntityList", rows);
        });
        // 302: the creator deletes his activity.
        s.on("activity/deleteActivity.action", req -> {
            Map<String, Object> a = SportRoutes.activity(req, req.str("actId"));
            req.store.table("activities").remove(a);
            req.store.delete("activityMembers", "actId", a.get("actId"));
            return null;
        });
        // 303: the user quits an activity he joined, with his reason.
        s.on("activity/cancelJoinActivity.action", req -> {
            Map<String, Object> a = SportRoutes.activity(req, req.str("actId"));
            if (req.store.delete("activityMembers", "actId", a.get("actId"), "userId", req.str("signUserid")) == 0) {
                throw new StubServer.Fail(1, "您未参加该活动");
            }
            req.store.insert("activityExits", null, Store.map("actId", a.get("actId"), "userId", req.str("signUserid"),
                    "exitReason", req.str("exitReason"), "otherReasonValue", req.str("otherReasonValue")));
            SportRoutes.countMembers(req, a);
            return null;
        });
        // 11306: clubs the user created (actRelType 1), joined (2) or follows (3).
        s.on("club/queryMyClubList.action", req -> {
            String userId = req.str("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : req.store.table("clubs")) {
                String rel = req.str("actRelType");
                boolean mine = "1".equals(rel) ? userId.equals(c.get("createUser"))
                        : req.store.first("clubMembers", "clubId", c.get("clubId"), "userId", userId,
                                "relType", "3".equals(rel) ? "3" : "2") != null || "2".equals(rel) && feePaid(req, userId, c);
                if (mine) {
                    rows.add(c);
                }
            }
            return Store.map("clubEntityList", rows);
        });
        // 403: the user creates a club, with the fields the club list shows (sportType empty when none was chosen).
        s.on("clubone/insertQmjsClub.action", req -> {
            if (req.str("clubName") == null || req.str("clubName").isEmpty()) {
                throw new StubServer.Fail(1, "社团名称不能为空");
            }
            Map<String, Object> u = user(req, req.userId());
            String now = SportRoutes.now();
            return req.store.insert("clubs", "clubId", Store.map("clubName", req.str("clubName"), "slogan", req.str("slogan"),
                    "createUser", req.userId(), "nickName", u.get("nickname"), "isToll", "0", "isAudit", "1",
                    "sportType", req.str("sportType") == null ? "" : req.str("sportType"), "address", "", "smallPicPath", "",
                    "showDate", now, "createDate", now, "clubMemNum", "1"));
        });
        // 407: join a club (waits for the creator's approval when the club audits).
        s.on("clubone/joinQmjsClub.action", req -> {
            Map<String, Object> c = club(req);
            String userId = req.str("applyUserId");
            if (req.store.first("clubMembers", "clubId", c.get("clubId"), "userId", userId, "relType", "2") != null) {
                throw new StubServer.Fail(1, "您已加入该社团");
            }
            Map<String, Object> u = user(req, userId);
            req.store.insert("clubMembers", null, Store.map("clubId", c.get("clubId"), "userId", userId, "relType", "2",
                    "userName", u.get("nickname"), "sex", u.get("sex"), "age", u.get("age"), "bigPicPath", u.get("bigpicPath"),
                    "auditStatus", "1".equals(c.get("isAudit")) ? "0" : "1", "createDate", SportRoutes.now()));
            return null;
        });
        // 304: unfollow (attType 3: a club).
        ClubsRoutes.behind(s, "attention/deleteAttent.action", req -> {
            req.store.delete("clubMembers", "clubId", req.str("fkId"), "userId", req.userId(), "relType", "3");
            return null;
        });
        // 411: leave a club, with the reason.
        s.on("clubone/updateClubMember.action", req -> {
            if (req.store.delete("clubMembers", "clubId", req.str("clubId"), "userId", req.str("userId"), "relType", "2") == 0) {
                throw new StubServer.Fail(1, "您不是该社团成员");
            }
            req.store.insert("clubExits", null, Store.map("clubId", req.str("clubId"), "userId", req.str("userId"),
                    "exitReason", req.str("exitReason"), "otherReasonValue", req.str("otherReasonValue")));
            return null;
        });
        // 404: members of a club, approved (auditStatus 1) or waiting (0).
        s.on("club/queryClubMemberAuditStatus.action", req -> Store.map("clubMemberList",
                req.store.find("clubMembers", "clubId", req.str("clubId"), "relType", "2", "auditStatus", req.str("auditStatus"))));
        // 405: the creator approves (1) or refuses (2) a waiting member, or removes (3) a member.
        s.on("club/auditClubMember.action", req -> {
            Map<String, Object> m = req.store.one("成员不存在", "clubMembers", "clubId", req.str("clubId"), "userId", req.str("applyUserId"), "relType", "2");
            if (!"1".equals(req.str("auditStatus"))) {
                req.store.table("clubMembers").remove(m);
            } else {
                m.put("auditStatus", req.str("auditStatus"));
            }
            return null;
        });
    }

    /** The payment channel's notice that a top-up was paid (only a test's own call sends it): the wallet is credited. */
    public static void notifyPaid(Store store, String payTn) {
        Map<String, Object> r = store.first("recharges", "payTn", payTn, "paid", "0");
        if (r == null) {
            throw new IllegalArgumentException("no unpaid top-up " + payTn);
        }
        r.put("paid", "1");
        Map<String, Object> w = store.first("wallets", "userId", r.get("userId"));
        if (w == null) {
            w = store.insert("wallets", null, Store.map("userId", r.get("userId"), "balance", "0.00"));
        }
        w.put("balance", String.format("%.2f", WalkRoutes.num(w.get("balance")) + WalkRoutes.num(r.get("totalAmount"))));
        store.insert("walletTrans", "transId", Store.map("userId", r.get("userId"), "transAmount", r.get("totalAmount"),
                "transType", "1", "transDate", SportRoutes.now(), "bookNumber", r.get("bookNumber")));
    }

    /** A toll club's fee paid: a paid club order (bookSource 6) of the user holding the club's good. */
    private static boolean feePaid(StubServer.Req req, String userId, Map<String, Object> club) {
        for (Map<String, Object> o : req.store.find("orders", "userId", userId, "bookStatus", "2", "bookSource", "6")) {
            for (Map<String, Object> g : goods(o)) {
                if (club.get("goodId") != null && club.get("goodId").equals(g.get("goodId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An order of the store as the My orders list shows it. */
    private static Map<String, Object> myOrder(StubServer.Req req, Map<String, Object> o) {
        Map<String, Object> v = req.store.first("venues", "venueId", o.get("venueId"));
        List<Map<String, Object>> lines = new ArrayList<>();
        Map<String, Object> club = goods(o).isEmpty() ? null : req.store.first("clubs", "goodId", goods(o).get(0).get("goodId"));
        for (Map<String, Object> g : goods(o)) {
            Object name = g.get("certainVenuName") != null ? g.get("certainVenuName") : g.get("goodName");
            lines.add(Store.map("goodName", name, "goodCount", g.get("goodCount") == null ? "1" : g.get("goodCount"),
                    "goodNameExt", g.get("bookDate") == null ? "" : g.get("bookDate") + " " + g.get("startDate") + "-" + g.get("endDate"),
                    "oldPrice", g.get("perPrice") != null ? g.get("perPrice") : g.get("orderPrice")));
        }
        return Store.map("bookId", o.get("bookNumber"), "bookNumber", o.get("bookNumber"), "bookStatus", o.get("bookStatus"),
                "bookSource", o.get("bookSource") == null ? "2" : o.get("bookSource"), "createDate", o.get("createDate"),
                "bookDate", o.get("createDate"), "totalAmount", o.get("totalAmount"),
                "sourceId", club != null ? club.get("clubId") : o.get("venueId"),
                "fkName", v != null ? v.get("venName") : club != null ? club.get("clubName") : "", "isSubVenue", v == null ? "0" : v.get("isSubVenue"),
                "orgCode", v == null ? "" : v.get("orgCode"), "smallPicPath", "", "goodCount", "" + lines.size(), "payOrderMxList", lines);
    }

    private static Map<String, Object> order(StubServer.Req req, String field, String value) {
        return req.store.one("订单不存在", "orders", field, value, "userId", req.userId());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Map<String, Object> o) {
        Object g = o.get("goods");
        return g instanceof List ? (List<Map<String, Object>>) g : new ArrayList<>();
    }

    private static Object fightOf(StubServer.Req req, Map<String, Object> g) {
        Map<String, Object> f = req.store.first("fights", "orderVenId", g.get("orderVenId"));
        return f == null ? null : f.get("fightId");
    }

    private static Map<String, Object> wallet(StubServer.Req req) {
        Map<String, Object> w = req.store.first("wallets", "userId", req.userId());
        return w != null ? w : req.store.insert("wallets", null, Store.map("userId", req.userId(), "balance", "0.00"));
    }

    private static void credit(StubServer.Req req, double amount, String type, String remark) {
        Map<String, Object> w = wallet(req);
        w.put("balance", String.format("%.2f", WalkRoutes.num(w.get("balance")) + amount));
        req.store.insert("walletTrans", "transId", Store.map("userId", req.userId(), "transAmount", String.format("%.2f", amount),
                "transType", type, "transRemark", remark, "transDate", SportRoutes.now()));
    }

    private static Object setSecret(StubServer.Req req, String param, String field) {
        String value = req.str(param);
        if (value == null || value.isEmpty()) {
            throw new StubServer.Fail(1, "密码不能为空");
        }
        wallet(req).put(field, value);
        return null;
    }

    private static Map<String, Object> user(StubServer.Req req, String userId) {
        return req.store.one("用户不存在", "users", "userId", userId);
    }

    private static Map<String, Object> club(StubServer.Req req) {
        return ClubsRoutes.club(req, req.str("clubId"));
    }

    private static String isSet(Object v) {
        return v == null || "".equals(v) ? "0" : "1";
    }

}
