package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: the phone's step upload (5305; five-minute slots stored in walkSteps, one row
 * per user and slot) and the step ranking (5025) computed from today's stored steps. Seed:
 * data/band.json ("stepUsers": walkers with their name, city, steps of today and total steps).
 * The 5305 reply carries both shapes the app reads: success/returnValue and dataFromServer.
 */
public class BandRoutes implements Routes {

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A user's steps today: the sum of the buckets they uploaded today, else their seed figure. */
    static int daySteps(Store store, String userId) {
        int sum = 0;
        boolean any = false;
        for (Map<String, Object> b : store.find("walkSteps", "userId", userId)) {
            if (String.valueOf(b.get("startTime")).startsWith(today())) {
                sum += (int) Double.parseDouble(String.valueOf(b.get("steps")));
                any = true;
            }
        }
        Map<String, Object> u = store.first("stepUsers", "userId", userId);
        return any || u == null ? sum : (int) Double.parseDouble(String.valueOf(u.get("steps")));
    }

    static String km(int steps) {
        return String.format("%.2f", steps * 0.7 / 1000);
    }

    /** The walkers (seeded, walking today, and the asking user) with today's steps, most steps first, ranked from 1 (cityRanking: within their city). */
    static List<Map<String, Object>> ranking(Store store, String userId) {
        Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
        for (Map<String, Object> u : store.table("stepUsers")) {
            users.put(String.valueOf(u.get("userId")), u);
        }
        for (Map<String, Object> b : store.table("walkSteps")) {
            if (String.valueOf(b.get("startTime")).startsWith(today())) {
                users.putIfAbsent(String.valueOf(b.get("userId")), Store.map("nickname", b.get("userId")));
            }
        }
        users.putIfAbsent(userId, Store.map("nickname", userId));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (String id : users.keySet()) {
            Map<String, Object> u = users.get(id);
            int steps = daySteps(store, id);
            rows.add(Store.map("userId", id, "nickname", u.get("nickname"), "imgUrl", u.get("imgUrl"),
                    "cityName", u.get("cityName"), "steps", String.valueOf(steps), "mileage", km(steps),
                    "totalSteps", String.valueOf(steps + num(u.get("totalSteps"))),
                    "totalMileage", km(steps + num(u.get("totalSteps")))));
        }
        rows.sort((a, b) -> Integer.parseInt((String) b.get("steps")) - Integer.parseInt((String) a.get("steps")));
        Map<Object, Integer> inCity = new java.util.HashMap<Object, Integer>();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("ranking", String.valueOf(i + 1));
            rows.get(i).put("cityRanking", String.valueOf(inCity.merge(rows.get(i).get("cityName"), 1, Integer::sum)));
        }
        return rows;
    }

    static int num(Object v) {
        return v == null ? 0 : (int) Double.parseDouble(String.valueOf(v));
    }

    static Map<String, Object> self(List<Map<String, Object>> rows, String userId) {
        for (Map<String, Object> r : rows) {
            if (userId.equals(r.get("userId"))) {
                return r;
            }
        }
        throw new StubServer.Fail(1, "用户不存在");
    }

    static Map<String, Object> reply(Object returnValue) {
        return Store.map("dataFromServer", Store.map("returnValue", returnValue,
                "service_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "success", true));
    }

    /** 5305: stores the phone's five-minute slots and answers today's steps, km, kcal, rank and share link. */
    public static final StubServer.Route HEALTH_SPORT = req -> {
        String userId = req.str("userId") == null ? req.userId() : req.str("userId");
        if (userId.isEmpty()) {
            throw new StubServer.Fail(1, "用户未登录");
        }
        List<?> buckets = StubServer.GSON.fromJson(req.str("phoneData"), List.class);
        for (Object o : buckets == null ? new ArrayList<Object>() : buckets) {
            Map<?, ?> b = (Map<?, ?>) o;
            req.store.delete("walkSteps", "userId", userId, "startTime", b.get("startTime"));
            req.store.table("walkSteps").add(Store.map("userId", userId, "steps", String.valueOf(b.get("steps")),
                    "startTime", b.get("startTime")));
        }
        List<Map<String, Object>> rows = ranking(req.store, userId);
        Map<String, Object> me = self(rows, userId);
        int steps = Integer.parseInt((String) me.get("steps"));
        int beaten = 0;
        for (Map<String, Object> r : rows) {
            beaten += Integer.parseInt((String) r.get("steps")) < steps ? 1 : 0;
        }
        Map<String, Object> value = Store.map("steps", String.valueOf(steps), "mileage", km(steps),
                "kcal", String.valueOf((int) (steps * 0.04)), "rank_no", me.get("ranking"),
                "defeat", String.valueOf(rows.size() > 1 ? beaten * 100 / (rows.size() - 1) : 100),
                "start_place", "新街口", "comp_distance", "鼓楼,玄武湖", "comp_energy", "一个苹果~半碗米饭,一杯牛奶~一个鸡蛋",
                "shareUrl", System.getProperty("mdschool.server") + "/qmjs_FEP/shareApp/achievementShare.action?userId=" + userId);
        Map<String, Object> out = reply(value);
        out.put("success", true);
        out.put("returnValue", value);
        return out;
    };

    /**
     * 5305 is also registered by WalkRoutes (after this file, so its short key wins), whose reply has
     * only the GPS run's shape; the home and the achievement screen read dataFromServer and fail on
     * it. The full path is looked up first, so this answer, which carries both shapes, serves all three.
     */
    public static final String HEALTH_SPORT_PATH = "qmjs_FEP/datewalk/createHealthSport.action";

    public void register(StubServer s) {
        s.on("datewalk/createHealthSport.action", HEALTH_SPORT);
        s.on(HEALTH_SPORT_PATH, HEALTH_SPORT);
        s.on("datewalk/queryHealthSportRank.action", req -> {
            String userId = req.str("userId");
            List<Map<String, Object>> rows = ranking(req.store, userId);
            Map<String, Map<String, Object>> cities = new LinkedHashMap<String, Map<String, Object>>();
            for (Map<String, Object> r : rows) {
                Map<String, Object> c = cities.computeIfAbsent(String.valueOf(r.get("cityName")),
                        k -> Store.map("cityName", k, "steps", 0, "users", 0));
                c.put("steps", (Integer) c.get("steps") + Integer.parseInt((String) r.get("steps")));
                c.put("users", (Integer) c.get("users") + 1);
            }
            List<Map<String, Object>> cityAvg = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : cities.values()) {
                cityAvg.add(Store.map("cityName", c.get("cityName"), "mileage", km((Integer) c.get("steps") / (Integer) c.get("users"))));
            }
            cityAvg.sort((a, b) -> Double.compare(Double.parseDouble((String) b.get("mileage")), Double.parseDouble((String) a.get("mileage"))));
            Map<String, Object> me = self(rows, userId);
            return reply(Store.map("self", me, "first", rows.get(0), "list", Store.page(rows, req.num("pageNum", 1), 10),
                    "user_num", String.valueOf(rows.size()), "cityName", me.get("cityName"), "clubCount", "0",
                    "city_avg", Store.page(cityAvg, 1, 3), "city_per", new ArrayList<Object>(), "club_avg", new ArrayList<Object>(),
                    "club_per", new ArrayList<Object>(), "club_num", new ArrayList<Object>(),
                    "menus", java.util.Arrays.asList(Store.map("menuName", "社团"), Store.map("menuName", "全国"), Store.map("menuName", "地区"))));
        });
    }
}
