/*
 * Registers handlers for venue, booking, payment and shared-match paths on the StubServer, all
 * reading and writing rows of its Store. slots() builds a venue's court slots for a day the first
 * time they are asked for and keeps them in venueSlots, so later bookings and published shared
 * matches change those same rows (isBook, fightId). createOrder checks every order line before it
 * changes any stored row, then marks slots booked or takes a seat from a shared match, and stores
 * the order with bookStatus 1, or 8 when a joined match has payType 1, or 2 when the total is zero
 * and the status would be 1. walletPayResult moves an unpaid order to paid and takes the amount
 * from the wallet balance. createVenueFight only accepts an order line from one of the user's paid
 * orders.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: the venues area (venue list and details, group venues, comments, court slots,
 * the three booking flows, tickets and cards, shared matches; comments are SportRoutes') and order payment (remaining time,
 * pay order, wallet payment) with each pay type's picture (a plain square of the seed's picColor at its
 * picPath, handed out under the server's address). Seed data: data/venues.json. Court slots of a venue and day are made
 * from the venue's courts and opening hours the first time they are asked for, then kept.
 * Tables written here: orders (bookNumber, userId, totalAmount, bookStatus 1 unpaid / 2 paid /
 * 8 pay in person, goods, actId of a paid activity, whose payer joins it once paid), wallets (userId,
 * balance, payPsw), walletTrans, venueSlots, fights, fightPersons.
 */
public class VenuesRoutes implements Routes {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    @Override
    public void register(StubServer s) {
        // 500: venues filtered by sport, sorted (1 newest, paged by createDate; 2 nearest; 3 popular), paged.
        s.on("venue/queryVenueList.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String sport = req.str("sportType");
            for (Map<String, Object> v : req.store.find("venues", "isBranch", "0")) {
                if (sport == null || sport.isEmpty() || sport.equals(v.get("sportType"))) {
                    rows.add(withDistance(v, req));
                }
            }
            String sort = req.str("codeMx");
            int size = req.num("psize", 10);
            if ("1".equals(sort)) {
                rows.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
                String before = req.str("createDate");
                if (before != null && !before.isEmpty()) {
                    rows.removeIf(v -> str(v, "createDate").compareTo(before) >= 0);
                }
                return Store.map("venueEntityList", Store.page(rows, 1, size));
            }
            if ("2".equals(sort)) {
                rows.sort((a, b) -> Double.compare(num(a, "distance"), num(b, "distance")));
            } else {
                rows.sort((a, b) -> Double.compare(num(b, "hot"), num(a, "hot")));
            }
            return Store.map("venueEntityList", Store.page(rows, req.num("pnum", 1), size));
        });
        // 20022: a venue with photos, activities, cards, bookable days, tickets and services.
        s.on("venueOne/queryVenueDetails.action", req -> {
            Map<String, Object> v = venue(req, req.str("venueId"));
            String id = str(v, "venueId");
            return Store.map("venue", withDistance(v, req), "photoList", req.store.find("venuePhotos", "venueId", id),
                    "activityList", req.store.find("venueActivities", "venueId", id),
                    "venueCardsList", req.store.find("venueCards", "venueId", id),
                    "otherVenueCardsList", otherCards(req, v), "saleVenueBookEntityList", days(req, id),
                    "venueTicketbookList", req.store.find("venueTickets", "venueId", id),
                    "serviceInfoList", v.get("services"));
        });
        // 20023: notices of a venue, today's and older.
        s.on("venueOne/queryVenueAnnounceList.action", req -> {
            String today = LocalDate.now().toString();
            List<Map<String, Object>> todays = new ArrayList<>(), older = new ArrayList<>();
            for (Map<String, Object> n : req.store.find("venueNotices", "venueId", req.str("venueId"))) {
                (str(n, "releaDatem").startsWith(today) ? todays : older).add(n);
            }
            return Store.map("todayAnnounceList", todays, "historyAnnounceList", older);
        });
        // 20024: sport activities held at a venue, paged by createDate.
        s.on("venueOne/queryVenueActivity.action", req -> {
            List<Map<String, Object>> rows = req.store.find("venueActivities", "venueId", req.str("venueId"));
            String before = req.str("createDate");
            rows.removeIf(a -> before != null && !before.isEmpty() && str(a, "createDate").compareTo(before) >= 0);
            return Store.map("venueActivityList", Store.page(rows, 1, req.num("psize", 10)));
        });
        // 504 / 505 / 509: a group venue, one branch, the branches of a group.
        s.on("venueOne/queryVenue.action", req -> {
            Map<String, Object> v = venue(req, req.str("venueId"));
            List<Map<String, Object>> branches = req.store.find("venues", "orgCode", v.get("orgCode"), "isBranch", "1");
            return Store.map("venue", v, "albumList", req.store.find("venuePhotos", "venueId", v.get("venueId")),
                    "venueCardsList", req.store.find("venueCards", "venueId", v.get("venueId")),
                    "otherVenueCardsList", otherCards(req, v), "otherVenueList", branches);
        });
        s.on("venueOne/queryOtherVenue.action", req -> {
            Map<String, Object> v = venue(req, req.str("venueId"));
            String id = str(v, "venueId");
            List<Map<String, Object>> fights = req.store.find("fights", "venueId", id);
            double low = fights.stream().mapToDouble(f -> num(f, "perCost")).min().orElse(0);
            long free = slots(req, id, LocalDate.now().toString()).stream().filter(x -> !"1".equals(x.get("isBook"))).count();
            return Store.map("venue", v, "albumList", req.store.find("venuePhotos", "venueId", id),
                    "venueCardsList", req.store.find("venueCards", "venueId", id), "otherVenueCardsList", otherCards(req, v),
                    "sellList", list(Store.map("COUNT", "" + free, "PRICE", v.get("perPrice"))),
                    "fightList", list(Store.map("FIGHTCOUNT", "" + fights.size(), "LOWFIGHTPRICE", "" + low)),
                    "activityList", req.store.find("venueActivities", "venueId", id), "commentEntityList", new ArrayList<>());
        });
        s.on("venueOne/queryVenueByProvince.action", req ->
                Store.map("venueList", req.store.find("venues", "orgCode", req.str("orgCode"), "isBranch", "1")));
        // 506 / 507: cards of a venue and of the other venues of its group (the card screen reads both lists from either).
        StubServer.Route cards = req -> {
            Map<String, Object> v = venue(req, req.str("venueId"));
            return Store.map("venueCardList", req.store.find("venueCards", "venueId", v.get("venueId")),
                    "otherVenueCardList", otherCards(req, v));
        };
        s.on("venueOne/queryVenueCard.action", cards);
        s.on("venueOne/queryOtherVenueCard.action", cards);
        // 609: the slot grid of a day, court name to its slots.
        route(s, "venue/queryVenueSellOrder.action", req -> {
            Map<String, List<Map<String, Object>>> grid = new LinkedHashMap<>();
            for (Map<String, Object> slot : slots(req, str(venue(req, req.str("venueId")), "venueId"), req.str("date"))) {
                grid.computeIfAbsent(str(slot, "certainVenuName"), k -> new ArrayList<>()).add(slot);
            }
            return Store.map("sellOrderMap", grid);
        });
        // 608: time window booking: per court, the slots between startTime and endTime.
        route(s, "venue/querySellOrdersCZ.action", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, List<Map<String, Object>>> byCourt = new LinkedHashMap<>();
            String from = req.str("startTime"), to = req.str("endTime");
            for (Map<String, Object> slot : slots(req, str(venue(req, req.str("venueId")), "venueId"), req.str("date"))) {
                if ((from == null || str(slot, "startDate").compareTo(from) >= 0) && (to == null || str(slot, "endDate").compareTo(to) <= 0)) {
                    byCourt.computeIfAbsent(str(slot, "certainVenuName"), k -> new ArrayList<>()).add(slot);
                }
            }
            for (List<Map<String, Object>> court : byCourt.values()) {
                boolean sold = court.stream().anyMatch(x -> "1".equals(x.get("isBook")));
                out.add(Store.map("date", req.str("date"), "isSale", sold ? "1" : "0", "ordertime", from + "-" + to,
                        "venName", court.get(0).get("certainVenuName"), "venType", court.get(0).get("venType"), "sellOrderMxList", court));
            }
            return Store.map("orderSellList", out);
        });
        // 8001: session list: the free slots of a day, paged.
        s.on("venue/querySellOrders.action", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String day = req.str("saleDate") == null || req.str("saleDate").isEmpty() ? LocalDate.now().toString() : req.str("saleDate");
            for (Map<String, Object> slot : slots(req, str(venue(req, req.str("venueId")), "venueId"), day)) {
                if (!"1".equals(slot.get("isBook"))) {
                    Map<String, Object> row = new LinkedHashMap<>(slot);
                    row.put("saleDate", slot.get("saleDate") + " " + slot.get("startDate") + ":00");
                    row.put("ticketName", slot.get("certainVenuName"));
                    row.put("bookCount", "1");
                    out.add(row);
                }
            }
            return Store.map("orderSellList", Store.page(out, req.num("pnum", 1), req.num("psize", 100)));
        });
        // 510 / 512 / 8002: an order of slots, a ticket, a card or a shared-match seat.
        s.on("payment/createMixOrder.action", req -> createOrder(s, req));
        s.on("payment/createOrderInfo.action", req -> createOrder(s, req));
        // The pay types' pictures (the payment screen tells its channel rows apart by them): a square of each one's colour.
        for (Map<String, Object> t : s.store.table("payTypes")) {
            byte[] png = StubServer.Raw.square(java.awt.Color.decode(str(t, "picColor")));
            s.on(str(t, "picPath"), req -> new StubServer.Raw(png, "image/png"));
        }
        // 6003: seconds left to pay (orders are held for 15 minutes).
        s.on("payment/getRemainTime.action", req -> {
            Map<String, Object> order = order(req);
            long left = "1".equals(order.get("bookStatus")) ? 900 - (System.currentTimeMillis() - (long) num(order, "createTime")) / 1000 : -1;
            return Store.map("count", "" + Math.max(left, -1));
        });
        // 21010 / 6248: start paying an unpaid order with one pay type; the outside channels get a serial number.
        s.on("payment/paymentOrder.action", req -> {
            Map<String, Object> order = order(req);
            if (!"1".equals(order.get("bookStatus"))) {
                throw new StubServer.Fail(1, "订单已支付或已关闭");
            }
            Map<String, Object> type = req.store.one("不支持的支付方式", "payTypes", "paytypeId", req.str("paytypeId"));
            order.put("paytypeId", type.get("paytypeId"));
            String tn = "TN" + order.get("bookNumber");
            return Store.map("payTn", tn, "appid", "wx-stub", "partnerid", "stub", "prepayid", tn,
                    "noncestr", req.store.newId(), "timestamp", "" + System.currentTimeMillis() / 1000);
        });
        // 21008: wallet payment: pay password and balance checked, balance taken, order paid.
        s.on("payment/walletPayResult.action", req -> {
            Map<String, Object> order = order(req);
            Map<String, Object> wallet = req.store.first("wallets", "userId", req.userId());
            if (wallet == null || !String.valueOf(wallet.get("payPsw")).equals(req.str("payPsw"))) {
                throw new StubServer.Fail(1, "支付密码错误");
            }
            if (!"1".equals(order.get("bookStatus"))) {
                throw new StubServer.Fail(1, "订单已支付或已关闭");
            }
            double amount = num(order, "totalAmount"), balance = num(wallet, "balance");
            if (balance < amount) {
                throw new StubServer.Fail(1, "余额不足");
            }
            wallet.put("balance", String.format("%.2f", balance - amount));
            order.put("bookStatus", "2");
            if (order.get("actId") != null) { // a paid activity: the payer joins it as a free join does
                SportRoutes.join(req, SportRoutes.activity(req, String.valueOf(order.get("actId"))));
            }
            req.store.insert("walletTrans", "transId", Store.map("userId", req.userId(), "transAmount", "-" + order.get("totalAmount"),
                    "transType", "2", "transDate", now(), "bookNumber", order.get("bookNumber")));
            return null;
        });
        // 11307: the user's paid court bookings that can be offered as a shared match.
        s.on("venue/queryFightVenueList.action", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> order : req.store.find("orders", "userId", req.userId(), "bookStatus", "2")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> g : goods(order)) {
                    if (g.get("sellOrderMxId") != null && req.store.first("fights", "orderVenId", g.get("orderVenId")) == null) {
                        items.add(g);
                    }
                }
                if (!items.isEmpty()) {
                    Map<String, Object> v = req.store.first("venues", "venueId", order.get("venueId"));
                    out.add(Store.map("fkName", v == null ? "" : v.get("venName"), "bigPicPath", v == null ? "" : v.get("venueBigPicPath"),
                            "payOrderVenueList", items));
                }
            }
            return Store.map("focusVenueList", Store.page(out, 1, req.num("psize", 2000)));
        });
        // 11308: publish a shared match on one of the user's booked slots.
        s.on("venue/createVenueFight.action", req -> {
            Map<String, Object> item = null;
            for (Map<String, Object> order : req.store.find("orders", "userId", req.userId(), "bookStatus", "2")) {
                for (Map<String, Object> g : goods(order)) {
                    if (String.valueOf(g.get("orderVenId")).equals(req.str("orderVenId"))) {
                        item = g;
                    }
                }
            }
            if (item == null) {
                throw new StubServer.Fail(1, "没有找到该场地订单");
            }
            if (req.store.first("fights", "orderVenId", req.str("orderVenId")) != null) {
                throw new StubServer.Fail(1, "该场地已发布拼场");
            }
            Map<String, Object> slot = req.store.one("没有找到该场地", "venueSlots", "sellOrderMxId", item.get("sellOrderMxId"));
            Map<String, Object> fight = new LinkedHashMap<>(req.body);
            fight.put("fightUserId", req.userId());
            fight.put("fightNickName", nickName(req));
            fight.put("remainNum", req.str("fightNum"));
            fight.put("venueId", slot.get("venueId"));
            fight.put("saleDate", slot.get("saleDate"));
            fight.put("venuSaleId", slot.get("venuSaleId"));
            fight = req.store.insert("fights", "fightId", fight);
            slot.putAll(Store.map("isFight", "0", "fightId", fight.get("fightId"), "fightNum", fight.get("fightNum"),
                    "remainNum", fight.get("remainNum"), "costType", fight.get("costType"), "perCost", fight.get("perCost"),
                    "payType", fight.get("payType"), "fightDescription", fight.get("fightDescription"),
                    "fightUserId", req.userId(), "fightNickName", fight.get("fightNickName")));
            return null;
        });
        // 11309: open shared matches of a venue (a day and a court when given), paged.
        s.on("venue/queryFightSellList.action", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : req.store.find("fights", "venueId", req.str("venueId"))) {
                String date = req.str("date"), court = req.str("venuSaleId");
                if (num(f, "remainNum") <= 0 || date != null && !date.isEmpty() && !date.equals(f.get("saleDate"))
                        || court != null && !court.isEmpty() && !court.equals(f.get("venuSaleId"))) {
                    continue;
                }
                Map<String, Object> slot = req.store.first("venueSlots", "fightId", f.get("fightId"));
                if (slot == null) {
                    continue;
                }
                out.add(Store.map("fightId", f.get("fightId"), "goodId", slot.get("goodId"), "certainVenuName", slot.get("certainVenuName"),
                        "startDate", slot.get("startDate"), "endDate", slot.get("endDate"), "payType", f.get("payType"),
                        "perCost", f.get("perCost"), "saleDay", f.get("saleDate"), "venueType", slot.get("venType")));
            }
            return Store.map("fightSellList", Store.page(out, req.num("pnum", 1), req.num("psize", 1000)));
        });
        // 11310: the courts of a venue (filter of the shared-match list).
        s.on("venue/queryVenueSells.action", req -> {
            Map<String, Object> v = venue(req, req.str("venueId"));
            List<Map<String, Object>> courts = new ArrayList<>();
            String[] names = str(v, "courts").split(",");
            for (int i = 0; i < names.length; i++) {
                courts.add(Store.map("certainVenuName", names[i], "venuSaleId", v.get("venueId") + "-c" + i));
            }
            return Store.map("sellsList", courts);
        });
        // 11312: the people who joined a shared match.
        s.on("myVenue/queryMyFightPersonList.action", req ->
                Store.map("venueFightPersonList", req.store.find("fightPersons", "fightId", req.str("fightId"))));
    }

    /** Orders of slots (goodSource 2), shared-match seats (fightId), tickets and cards; stored unpaid. */
    private Object createOrder(StubServer s, StubServer.Req req) {
        Object raw = req.body.get("saleOrderMxList");
        List<Map<String, Object>> goods = new ArrayList<>();
        if (raw instanceof List) {
            for (Object o : (List<?>) raw) {
                goods.add(new LinkedHashMap<>((Map<String, Object>) o));
            }
        } else if (req.str("goodId") != null) {
            goods.add(Store.map("goodId", req.str("goodId"), "goodCount", req.str("goodCount"), "goodName", req.str("cardName"),
                    "venuCardId", req.str("venuCardId"), "orderPrice", req.str("totalAmount")));
        }
        if (goods.isEmpty()) {
            throw new StubServer.Fail(1, "请选择要预订的商品");
        }
        String bookNumber = "D" + System.currentTimeMillis() + req.store.newId();
        String status = "1";
        for (Map<String, Object> g : goods) {
            g.put("orderVenId", bookNumber + "-" + goods.indexOf(g));
            Map<String, Object> fight = fightOf(req, g), slot = slotOf(req, g);
            if (g.get("fightId") != null && !"".equals(g.get("fightId")) || "10".equals(g.get("goodSource"))) {
                if (fight == null || num(fight, "remainNum") <= 0) {
                    throw new StubServer.Fail(1, "该拼场人数已满");
                }
                status = "1".equals(fight.get("payType")) ? "8" : status;
            } else if (slot != null && "1".equals(slot.get("isBook"))) {
                throw new StubServer.Fail(1, "场地已被预订");
            } else if (slot != null) {
                g.putAll(Store.map("sellOrderMxId", slot.get("sellOrderMxId"), "bookDate", slot.get("saleDate"),
                        "certainVenuName", slot.get("certainVenuName"), "startDate", slot.get("startDate"),
                        "endDate", slot.get("endDate"), "perPrice", slot.get("orderPrice")));
            }
        }
        for (Map<String, Object> g : goods) {
            Map<String, Object> fight = fightOf(req, g), slot = slotOf(req, g);
            if (fight != null) {
                fight.put("remainNum", "" + (long) (num(fight, "remainNum") - 1));
                Map<String, Object> u = req.store.first("users", "userId", req.userId());
                req.store.insert("fightPersons", null, Store.map("fightId", fight.get("fightId"), "userId", req.userId(),
                        "nickName", nickName(req), "sex", u == null ? null : u.get("sex"), "signStatus", "1"));
            } else if (slot != null) {
                slot.put("isBook", "1");
            }
        }
        String total = req.str("totalAmount") == null ? "0" : req.str("totalAmount");
        if (WalkRoutes.num(total) == 0 && "1".equals(status)) { // nothing to pay: the order is paid
            status = "2";
        }
        req.store.insert("orders", null, Store.map("bookNumber", bookNumber, "userId", req.userId(), "venueId", req.str("venueId"),
                "totalAmount", total, "bookStatus", status, "createTime", System.currentTimeMillis(), "createDate", now(),
                "bookSource", req.str("bookSource") != null ? req.str("bookSource") : req.str("paySource"), "goods", goods, "actId", req.str("actId")));
        return Store.map("bookNumber", bookNumber, "totalAmount", total, "payTypeList", payTypes(s, req));
    }

    /** The pay types as the app reads them: each picture address (picPath) under the server's address. */
    static List<Map<String, Object>> payTypes(StubServer s, StubServer.Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : req.store.table("payTypes")) {
            Map<String, Object> row = new LinkedHashMap<>(t);
            row.put("picPath", s.address() + "/" + t.get("picPath"));
            out.add(row);
        }
        return out;
    }

    /** The shared match an order line joins (fightId, or goodRelId of a goodSource 10 line). */
    private static Map<String, Object> fightOf(StubServer.Req req, Map<String, Object> g) {
        Object id = "10".equals(g.get("goodSource")) ? g.get("goodRelId") : g.get("fightId");
        return id == null || "".equals(id) ? null : req.store.first("fights", "fightId", id);
    }

    /** The court slot an order line books (sellOrderMxId, or goodRelId of a plain line); null for tickets and cards. */
    private static Map<String, Object> slotOf(StubServer.Req req, Map<String, Object> g) {
        Object id = g.get("sellOrderMxId") != null ? g.get("sellOrderMxId") : g.get("goodRelId");
        return id == null || "10".equals(g.get("goodSource")) ? null : req.store.first("venueSlots", "sellOrderMxId", id);
    }

    /** The slots of a venue and day, made from its courts and hours when first asked for. */
    private static List<Map<String, Object>> slots(StubServer.Req req, String venueId, String day) {
        if (day != null && day.matches("\\d\\d-\\d\\d")) {
            day = LocalDate.now().getYear() + "-" + day; // the time-window screen sends "MM-dd"
        }
        List<Map<String, Object>> rows = req.store.find("venueSlots", "venueId", venueId, "saleDate", day);
        Map<String, Object> v = req.store.first("venues", "venueId", venueId);
        if (rows.isEmpty() && v != null && day != null && !day.isEmpty()) {
            String[] courts = str(v, "courts").split(",");
            int open = Integer.parseInt(str(v, "startDate").substring(0, 2)), close = Integer.parseInt(str(v, "endDate").substring(0, 2));
            for (int c = 0; c < courts.length; c++) {
                for (int h = open; h < close; h++) {
                    rows.add(req.store.insert("venueSlots", null, Store.map("sellOrderMxId", venueId + "-" + day + "-" + c + "-" + h,
                            "venueId", venueId, "saleDate", day, "venuSaleId", venueId + "-c" + c, "certainVenuName", courts[c],
                            "startDate", String.format("%02d:00", h), "endDate", String.format("%02d:00", h + 1),
                            "orderPrice", v.get("perPrice"), "goodId", "g-" + venueId, "goodsDesc", courts[c],
                            "venType", v.get("venType"), "isBook", "0", "isFight", "1")));
                }
            }
        }
        return rows;
    }

    /** The next seven days as the detail screen's date cells; isFight "1" when a shared match is open that day. */
    private static List<Map<String, Object>> days(StubServer.Req req, String venueId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            boolean fight = !req.store.find("fights", "venueId", venueId, "saleDate", d.toString()).isEmpty();
            out.add(Store.map("saleDate", d.toString(), "saleDateYr", String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()),
                    "week", WEEK[d.getDayOfWeek().getValue() - 1], "isBook", "1", "isFight", fight ? "1" : "2"));
        }
        return out;
    }

    private static Map<String, Object> venue(StubServer.Req req, String id) {
        return req.store.one("场馆不存在", "venues", "venueId", id);
    }

    private static Map<String, Object> order(StubServer.Req req) {
        return req.store.one("订单不存在", "orders", "bookNumber", req.str("bookNumber"));
    }

    private static List<Map<String, Object>> otherCards(StubServer.Req req, Map<String, Object> v) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> other : req.store.find("venues", "orgCode", v.get("orgCode"))) {
            if (!other.get("venueId").equals(v.get("venueId"))) {
                out.addAll(req.store.find("venueCards", "venueId", other.get("venueId")));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> goods(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("goods");
    }

    /** A venue row with its distance in km from the position the app sent (empty when none). */
    private static Map<String, Object> withDistance(Map<String, Object> v, StubServer.Req req) {
        Map<String, Object> row = new LinkedHashMap<>(v);
        try {
            double lat = Double.parseDouble(req.str("latiTude")), lng = Double.parseDouble(req.str("longiTude"));
            row.put("distance", String.format("%.1f", WalkRoutes.distanceKm(lat, lng, num(v, "latiTude"), num(v, "longiTude"))));
        } catch (RuntimeException e) {
            row.put("distance", "");
        }
        return row;
    }

    private static void route(StubServer s, String path, StubServer.Route r) {
        s.on(path, r);
        s.on("/" + path, r); // the app writes these paths with a leading "/", giving qmjs_FEP//venue/...
    }

    private static String nickName(StubServer.Req req) {
        Map<String, Object> u = req.store.first("users", "userId", req.userId());
        return u == null || u.get("nickname") == null ? req.userId() : String.valueOf(u.get("nickname"));
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static List<Object> list(Object o) {
        List<Object> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    private static String str(Map<String, Object> m, String k) {
        return m.get(k) == null ? "" : String.valueOf(m.get(k));
    }

    private static double num(Map<String, Object> m, String k) {
        return WalkRoutes.num(m.get(k));
    }
}
