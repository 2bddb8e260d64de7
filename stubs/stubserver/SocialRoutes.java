package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: discovery, album photos and detail, push to hot, visitors, the hot list and
 * referrals, search (hot labels, global search), the city/org/system switcher, one mood by id and
 * the mood picture upload. Seed: data/social.json (comments, praises, album list and delete are
 * served by SportRoutes and MyRoutes).
 */
public class SocialRoutes implements Routes {

    static boolean has(Object v, String word) {
        return word != null && v != null && String.valueOf(v).contains(word);
    }

    @Override
    public void register(StubServer s) {
        // 22005: discovery: hot-topic pictures, the newest appointments, sport people nearest the given place (as 5308).
        s.on("schoolHome/findSchool.action", req -> Store.map("showFocusList", req.store.table("hotFocus"),
                "sportEntityList", SportRoutes.older(req.store.table("appoints"), "createDate", null, 3),
                "sportNearbyList", WalkRoutes.nearby(req, req.str("latiTude"), req.str("longiTude"))));
        // 213 / 105: an album entry's photos; its detail with who praised it.
        s.on("album/queryAlbumPhotoList.action", req -> Store.map("albumPhotoList", photos(req)));
        s.on("album/queryAlbumDetail.action", req -> Store.map("albumPhotoList", photos(req),
                "praiseList", req.store.find("praises", "albumId", req.str("albumId"))));
        // 1022: an album entry is recommended to the hot list.
        s.on("show/pushToHot.action", req -> {
            Map<String, Object> a = req.store.one("相册不存在", "albums", "albumId", req.str("albumId"));
            a.put("pushType", "1");
            return null;
        });
        // 306: a person's visitors, today's and earlier, newest first after the createDate cursor.
        s.on("personalVisitor/queryMyVisitorList.action", req -> {
            String today = BandRoutes.today();
            List<Map<String, Object>> cur = new ArrayList<Map<String, Object>>(), ago = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> v : SportRoutes.older(req.store.find("visitors", "byvisitorUserId", req.str("byvisitorUserId")),
                    "createDate", req.str("createDate"), req.num("pageSize", 6))) {
                (String.valueOf(v.get("createDate")).startsWith(today) ? cur : ago).add(v);
            }
            return Store.map("curVisitorList", cur, "agoVisitorList", ago);
        });
        // 6601 / 11305: sport tips (focus pictures and a page of news, by keyword); the referrals.
        s.on("hot/queryHotList.action", req -> {
            List<Map<String, Object>> news = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> h : req.store.table("hotTopics")) {
                if (SportRoutes.blank(req.str("queryKeyWord")) == null || has(h.get("title"), req.str("queryKeyWord"))) {
                    news.add(h);
                }
            }
            return Store.map("focusList", req.store.find("hotTopics", "focus", "1"),
                    "newsList", Store.page(news, req.num("pageNum", 1), req.num("pageSize", 10)));
        });
        s.on("hot/queryReferralHotList.action", req -> Store.map("list", req.store.find("hotTopics", "referral", "1")));
        // 20031 / 20030: hot labels; moods, appointments and tips whose text holds the keyword.
        s.on("home/queryHotLabels.action", req -> Store.map("hotLabelList", req.store.table("hotLabels")));
        s.on("home/searchGlobal.action", req -> {
            String word = SportRoutes.blank(req.str("queryKeyWord"));
            List<Map<String, Object>> shows = new ArrayList<Map<String, Object>>(), sports = new ArrayList<Map<String, Object>>(),
                    hots = new ArrayList<Map<String, Object>>();
            req.store.table("shows").forEach(r -> { if (has(r.get("topic"), word)) shows.add(r); });
            req.store.table("appoints").forEach(r -> { if (has(r.get("subject"), word)) sports.add(r); });
            req.store.table("hotTopics").forEach(r -> { if (has(r.get("title"), word)) hots.add(r); });
            return Store.map("showEntityList", shows, "sportEntityList", sports, "hotList", hots);
        });
        // 20032: the switcher's cities (with the hot ones), organisations or systems.
        s.on("home/queryCityList.action", req -> {
            String type = req.str("switchType");
            if ("2".equals(type)) {
                return Store.map("orgList", req.store.table("orgs"));
            }
            if ("3".equals(type)) {
                return Store.map("sysCodeList", req.store.table("systems"));
            }
            return Store.map("cityList", req.store.table("cities"), "hotCityList", req.store.find("cities", "hot", "1"));
        });
        // 1032: one mood by id (opened from a system message or a search hit).
        s.on("show/queryShowInfo.action", req -> Store.map("showEntity", req.store.first("shows", "showId", req.str("showId"))));
        // The mood picture upload of the image picker: stored as a photo of its albumId part.
        s.on("commons/signToShowUpload.action", req -> SportRoutes.upload(s, req));
    }

    static List<Map<String, Object>> photos(StubServer.Req req) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : req.store.find("photos", "fkid", req.str("albumId"))) {
            out.add(Store.map("albumphoId", p.get("picid"), "bigpicPath", p.get("bigpicpath"), "smallpicPath", p.get("smallpicpath")));
        }
        return out;
    }
}
