/*
 * Answers walking and running endpoints from tables in the request's Store, with num turning null
 * or unparseable values into 0. Saving a run (createSchoolSportTrack) adds a walkTracks row and
 * stores the run's latitude and longitude as the user's walkPlaces entry. nearby reads those
 * entries to list other users by haversine distance, each with the kilometres of runs they
 * finished today. Club rankings add up steps and km for each member whose auditStatus is "1"; rank
 * then sorts the rows by steps and numbers their places before paging. createSportImg adds photos
 * to the images list of the user's last walkTracks row, so a run must be saved first.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: steps and GPS runs. The morning-run task of a school (22001), saved tracks
 * with their positions and photos (5307, 5309, history 5310, detail 5311), nearby users (5308),
 * club step rankings (5026, 5027) computed from the steps in walkSteps, and the wristband pickup
 * booking with its area tree (6602-6605). Seed: data/walk.json.
 */
public class WalkRoutes implements Routes {

    static String user(StubServer.Req req) {
        String u = req.str("userId");
        return u == null || u.isEmpty() ? req.userId() : u;
    }

    static double num(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Steps a user has: the pedometer's uploaded slots plus the seeded totals. */
    static long steps(Store store, String userId) {
        long sum = 0;
        for (Map<String, Object> r : store.find("walkSteps", "userId", userId)) {
            sum += (long) num(r.get("steps"));
        }
        return sum;
    }

    /** Kilometres a user covered in saved tracks. */
    static double km(Store store, String userId) {
        double sum = 0;
        for (Map<String, Object> t : store.find("walkTracks", "userId", userId)) {
            sum += num(t.get("mileage"));
        }
        return sum;
    }

    /** Other users whose last place (walkPlaces) is known, nearest to the given point first, with today's kilometres. */
    static List<Map<String, Object>> nearby(StubServer.Req req, String latitude, String longitude) {
        double lat = num(latitude), lng = num(longitude);
        String today = BandRoutes.today();
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : req.store.table("walkPlaces")) {
            String id = String.valueOf(p.get("userId"));
            if (id.equals(user(req))) {
                continue;
            }
            double day = 0;
            for (Map<String, Object> t : req.store.find("walkTracks", "userId", id, "finishDate", today)) {
                day += num(t.get("mileage"));
            }
            Map<String, Object> u = req.store.first("walkUsers", "userId", id);
            out.add(Store.map("userId", id, "nickName", u == null ? id : u.get("nickName"), "sex", u == null ? "1" : u.get("sex"),
                    "imgUrl", "", "distance", String.format("%.2f", distanceKm(lat, lng, num(p.get("latitude")), num(p.get("longitude")))),
                    "daySportDistance", String.format("%.2f", day)));
        }
        out.sort(Comparator.comparingDouble(r -> num(r.get("distance"))));
        return out;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6378.137, a = Math.toRadians(lat1) - Math.toRadians(lat2), b = Math.toRadians(lng1 - lng2);
        return 2 * r * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2)));
    }

    /** Rows ranked by steps, highest first, each given its place. */
    static List<Map<String, Object>> rank(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> Long.parseLong(String.valueOf(r.get("steps")))).reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("ranking", String.valueOf(i + 1));
        }
        return rows;
    }

    public void register(StubServer s) {
        // 22001: the school's morning-run task (rules and points); signFlag "0" when it has none.
        s.on("mornrunScore/queryMornRunTask.action", req -> {
            Object org = req.header.get("orgCode");
            Map<String, Object> task = req.store.first("mornRunTasks", "orgCode", org == null ? null : String.valueOf(org));
            if (task == null) {
                return Store.map("signFlag", "0");
            }
            return Store.map("signFlag", "1", "taskId", task.get("taskId"), "taskName", task.get("taskName"),
                    "mornrunEntity", task.get("rule"), "taskPointList", task.get("points"));
        });

        // 5307: a finished run is stored with its positions; the reply gives its id and share texts.
        s.on("datewalk/createSchoolSportTrack.action", req -> {
            String userId = user(req);
            Object positions = req.body.get("positions");
            if (!(positions instanceof List) || ((List<?>) positions).isEmpty()) {
                throw new StubServer.Fail(1, "没有运动轨迹");
            }
            Date now = new Date();
            double km = num(req.str("mileage")) / 1000.0;
            List<String> days = new ArrayList<String>();
            Map<String, Object> t = req.store.insert("walkTracks", "gps_Id", Store.map("userId", userId,
                    "type", req.str("sportType"), "mileage", String.format("%.2f", km),
                    "sportDuration", req.str("sportDuration"), "kcal", String.format("%.1f", km * 65),
                    "finishDate", new SimpleDateFormat("yyyy-MM-dd").format(now),
                    "finishTime", new SimpleDateFormat("HH:mm").format(now),
                    "finishTimestamp", String.valueOf(now.getTime()), "positions", positions,
                    "isQualify", req.str("isQualify"), "pedomType", req.str("pedomType"), "taskIds", req.str("taskIds"),
                    "pointCount", req.str("pointCount"), "validCount", req.str("validCount"),
                    "latitude", req.str("latitude"), "longitude", req.str("longitude"), "images", new ArrayList<Object>()));
            t.put("share_1", "我完成了" + t.get("mileage") + "公里运动");
            t.put("share_2", "用时" + t.get("sportDuration") + "，一起来运动吧");
            for (Map<String, Object> r : req.store.find("walkTracks", "userId", userId)) {
                if (!days.contains(String.valueOf(r.get("finishDate")))) {
                    days.add(String.valueOf(r.get("finishDate")));
                }
            }
            Map<String, Object> where = req.store.first("walkPlaces", "userId", userId);
            if (where == null) {
                where = req.store.insert("walkPlaces", null, Store.map("userId", userId));
            }
            where.put("latitude", req.str("latitude"));
            where.put("longitude", req.str("longitude"));
            return Store.map("result", true, "gps_Id", t.get("gps_Id"), "holdDay", String.valueOf(days.size()),
                    "share_1", t.get("share_1"), "share_2", t.get("share_2"));
        });

        // 5309: the run's photos (ts and imUrl pairs) go with the user's latest run.
        s.on("datewalk/createSportImg.action", req -> {
            List<Map<String, Object>> mine = req.store.find("walkTracks", "userId", user(req));
            if (mine.isEmpty()) {
                throw new StubServer.Fail(1, "没有运动轨迹");
            }
            List<?> imgs = StubServer.GSON.fromJson(String.valueOf(req.str("imUrls")), List.class);
            ((List<Object>) mine.get(mine.size() - 1).get("images")).addAll(imgs);
            return null;
        });

        // 5310: the user's runs, newest first, ten a page.
        s.on("datewalk/querySportTrack.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : req.store.find("walkTracks", "userId", user(req))) {
                Map<String, Object> r = new java.util.LinkedHashMap<String, Object>(t);
                r.remove("positions");
                rows.add(0, r);
            }
            return Store.map("hisSport", Store.page(rows, req.num("pageNum", 1), 10));
        });

        // 5311: one run's positions.
        s.on("datewalk/querySportTrackDetail.action", req -> {
            Map<String, Object> t = req.store.one("运动轨迹不存在", "walkTracks", "gps_Id", req.str("gps_id"));
            return Store.map("result", true, "mileage", t.get("mileage"), "sportType", t.get("type"),
                    "sportDuration", t.get("sportDuration"), "positions", t.get("positions"));
        });

        // 5308: other users whose last place is known, nearest first, with today's kilometres.
        s.on("datewalk/querySportNearby.action", req -> Store.map("list", nearby(req, req.str("latitude"), req.str("longitude"))));

        // 5026: clubs ranked by their members' steps, ten a page.
        s.on("datewalk/queryClubSportRank.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : req.store.table("clubs")) {
                long st = 0;
                double km = 0;
                boolean mine = false;
                for (Map<String, Object> m : req.store.find("clubMembers", "clubId", c.get("clubId"), "auditStatus", "1")) {
                    st += steps(req.store, String.valueOf(m.get("userId")));
                    km += km(req.store, String.valueOf(m.get("userId")));
                    mine |= String.valueOf(m.get("userId")).equals(user(req));
                }
                rows.add(Store.map("clubId", c.get("clubId"), "clubName", c.get("clubName"), "clubUrl", "",
                        "steps", String.valueOf(st), "mileage", String.format("%.2f", km), "ifJoin", mine ? "1" : "0"));
            }
            return Store.map("dataFromServer", Store.map("returnValue", Store.map("list",
                    Store.page(rank(rows), req.num("pageNum", 1), 10))));
        });

        // 5027: the members of one club ranked by steps, ten a page.
        s.on("datewalk/queryClubInnerSportRank.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> m : req.store.find("clubMembers", "clubId", req.str("clubId"), "auditStatus", "1")) {
                String id = String.valueOf(m.get("userId"));
                Map<String, Object> u = req.store.first("walkUsers", "userId", id);
                rows.add(Store.map("userId", id, "nickname", u != null ? u.get("nickName") : m.get("userName"), "imgUrl", "",
                        "steps", String.valueOf(steps(req.store, id)), "mileage", String.format("%.2f", km(req.store, id))));
            }
            return Store.map("dataFromServer", Store.map("returnValue", Store.map("list",
                    Store.page(rank(rows), req.num("pageNum", 1), 10))));
        });

        // 6602-6604: the area tree, one level a request (code 1 = provinces, else children of preCode).
        s.on("pointsmall/queryDistrictPro.action", req -> {
            String parent = "1".equals(req.str("code")) ? "" : req.str("preCode");
            List<Map<String, Object>> kids = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> a : req.store.find("areas", "parent", parent)) {
                kids.add(Store.map("code", a.get("code"), "label", a.get("label")));
            }
            if (kids.isEmpty()) {
                throw new StubServer.Fail(1, "没有下级地区");
            }
            return Store.map("code", parent, "children", kids);
        });

        // 6605: a wristband pickup booking, one a user.
        s.on("pointsmall/addOneBraceletSchedual.action", req -> {
            if (req.store.first("braceletBookings", "userId", user(req)) != null) {
                return Store.map("enabled", false);
            }
            Map<String, Object> b = new java.util.LinkedHashMap<String, Object>(req.body);
            b.put("userId", user(req));
            req.store.insert("braceletBookings", "bookingId", b);
            return Store.map("enabled", true);
        });
    }
}
