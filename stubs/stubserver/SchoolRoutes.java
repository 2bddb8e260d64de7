package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: morning exercise (today's status, the sign-in code, sign-in by QR code with
 * beacon or GPS fence, stored sign records), scan results (a user's activities, a venue's orders,
 * order sign, a user's QR picture), the campus topic board (categories, topics with photos, detail
 * with praises and comments, own topics, delete) and the school-verification appeal. Seed: data/school.json.
 */
public class SchoolRoutes implements Routes {

    static Map<String, Object> user(StubServer.Req req, String userId) {
        Map<String, Object> u = req.store.first("sportUsers", "userId", userId);
        return u != null ? u : req.store.first("users", "userId", userId);
    }

    static String org(StubServer.Req req) {
        return String.valueOf(req.header.get("orgCode"));
    }

    /** Sign codes: "0" signed today already, "1" signed now, "2" too late, "3" not at the point, "4" unknown code. */
    static Map<String, Object> sign(StubServer.Req req, String code, boolean beacon) {
        Map<String, Object> point = req.store.first("signPoints", "qrCode", code);
        Map<String, Object> reply = Store.map("returnType", "3", "signStr", "4");
        if (point == null) {
            return reply;
        }
        String userId = req.userId();
        String clientTime = String.valueOf(req.str("clientTime"));
        String time = clientTime.length() >= 19 ? clientTime.substring(11, 19) : "";
        Object macs = req.body.get("macList");
        boolean nearBeacon = beacon || (macs instanceof List && ((List<?>) macs).contains(point.get("blueMac")));
        if (req.store.first("mornSigns", "userId", userId, "signDate", BandRoutes.today()) != null) {
            reply.put("signStr", "0");
        } else if (time.compareTo(String.valueOf(point.get("endTime"))) > 0) {
            reply.put("signStr", "2");
        } else if (nearBeacon || distance(req, point) <= Double.parseDouble(String.valueOf(point.get("effectRange")))) {
            req.store.insert("mornSigns", "signId", Store.map("userId", userId, "taskId", point.get("taskId"), "signDate", BandRoutes.today(),
                    "signTime", clientTime, "way", nearBeacon ? "beacon" : "gps", "longiTude", req.str("longiTude"), "latiTude", req.str("latiTude")));
            reply.put("signStr", "1");
        } else {
            reply.put("signStr", "3");
            reply.put("mornrunTaskList", req.store.find("signPoints", "orgCode", point.get("orgCode")));
        }
        return reply;
    }

    /** Metres between the sent position and the point; unbounded when no position was sent. */
    static double distance(StubServer.Req req, Map<String, Object> point) {
        try {
            return 1000 * WalkRoutes.distanceKm(Double.parseDouble(req.str("latiTude")), Double.parseDouble(req.str("longiTude")),
                    Double.parseDouble(String.valueOf(point.get("latItude"))), Double.parseDouble(String.valueOf(point.get("longItude"))));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    static Map<String, Object> talk(StubServer.Req req, String id) {
        Map<String, Object> t = req.store.one("话题不存在", "talks", "id", id);
        List<Map<String, Object>> photos = req.store.find("photos", "fkid", t.get("albumId"));
        t.put("pBigPicPath", photos.isEmpty() ? "" : photos.get(0).get("bigpicpath"));
        t.put("commNum", String.valueOf(req.store.find("comments", "commType", "9", "fkId", id).size()));
        SportRoutes.praises(req, t, id);
        t.put("showDate", ago(String.valueOf(t.get("publishDate"))));
        return t;
    }

    /** How long ago a "yyyy-MM-dd HH:mm:ss.SSS" time was, as the app shows it before its "前": "5分钟", "3小时", "2天". */
    static String ago(String time) {
        try {
            long min = Math.max(1, (System.currentTimeMillis() - new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 60000);
            return min < 60 ? min + "分钟" : min < 1440 ? min / 60 + "小时" : min / 1440 + "天";
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>(rows);
        out.sort(SportRoutes.by("publishDate", false).reversed());
        return out;
    }

    /**
     * Topic comments (commType 9) on the shared comment paths: only the author's when hostUserId is
     * given; a reply (pubType 1) goes under the topic (albumId) quoting the comment it answers.
     * Other comments go on to the route registered before. Put in front at first use of a topic.
     */
    static final class TopicComments implements StubServer.Route {
        final StubServer.Route other;
        final boolean create;

        TopicComments(StubServer.Route other, boolean create) {
            this.other = other;
            this.create = create;
        }

        @Override
        public Object handle(StubServer.Req req) throws Exception {
            if (!"9".equals(req.str("commType"))) {
                return other.handle(req);
            }
            if (!create) {
                List<Map<String, Object>> rows = req.store.find("comments", "commType", "9", "fkId", req.str("fkId"),
                        "createUser", SportRoutes.blank(req.str("hostUserId")));
                return Store.map("commentList", SportRoutes.older(rows, "commDate", req.str("pagecommDate"), req.num("pageSize", 20)));
            }
            Map<String, Object> answered = "1".equals(req.str("pubType")) ? req.store.first("comments", "commId", req.str("fkId")) : null;
            Map<String, Object> c = (Map<String, Object>) other.handle(req);
            if (answered != null) {
                c.put("fkId", req.str("albumId"));
                c.put("bynickName", answered.get("nickName"));
                c.put("highLevelContent", answered.get("content"));
            }
            return c;
        }
    }

    static void claim(StubServer s) {
        for (String path : new String[] {"comment/queryCommentList.action", "comment/createComment.action"}) {
            StubServer.Route cur = s.routes.get(path);
            if (cur != null && !(cur instanceof TopicComments)) {
                s.routes.put(path, new TopicComments(cur, path.contains("create")));
            }
        }
    }

    @Override
    public void register(StubServer s) {
        // 22000: today's sign-in and training status of the user.
        s.on("university/findSunShineToday.action", req -> {
            Map<String, Object> signed = req.store.first("mornSigns", "userId", req.userId(), "signDate", BandRoutes.today());
            boolean due = !req.store.find("signPoints", "orgCode", org(req)).isEmpty();
            Map<String, Object> sign = signed != null ? Store.map("signFlag", "0", "content", "已签到", "signDate", signed.get("signTime"))
                    : Store.map("signFlag", due ? "1" : "2", "content", "请在早操时间到签到点签到");
            Map<String, Object> run = req.store.first("mornRuns", "userId", req.userId(), "finishDate", BandRoutes.today());
            Map<String, Object> train = run != null ? Store.map("morRunFlag", "0", "content", "已完成体能训练", "finishDate", run.get("finishDate"),
                    "mileage", run.get("mileage"), "sportDuration", run.get("sportDuration"))
                    : Store.map("morRunFlag", due ? "1" : "2", "content", "今日需完成体能训练");
            return Store.map("detailTitle", "早操规则", "linkUrl", "", "signResult", sign, "runResult", train);
        });

        // 21009: the sign-in code of the user's school.
        s.on("university/queryUserQrcode.action", req -> {
            Map<String, Object> point = req.store.one("学校暂未开通早操签到", "signPoints", "orgCode", org(req));
            Map<String, Object> o = req.store.first("orgs", "orgCode", org(req));
            return Store.map("mornSignQrcode", Store.map("qrName", point.get("qrName"), "qrPicpath", point.get("qrPicpath"),
                    "orgName", o == null ? "" : o.get("orgName")));
        });

        // 1023: a scanned code: a sign-in code (GPS fence or seen beacons), a user's or a venue's code.
        s.on("orders/queryMornSignOrders.action", req -> {
            String code = String.valueOf(req.str("launchUserId"));
            if (code.contains("#")) {
                return sign(req, code, false);
            }
            Map<String, Object> u = user(req, code);
            if (u != null) {
                List<Map<String, Object>> acts = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> m : req.store.find("activityMembers", "userId", code, "auditStatus", "1")) {
                    acts.add(req.store.first("activities", "actId", m.get("actId")));
                }
                acts.removeIf(a -> a == null);
                return Store.map("returnType", "1", "loginInfoEntity", Store.map("nickname", u.containsKey("nickName") ? u.get("nickName") : u.get("nickname"),
                        "bigpicPath", u.get("userBigPicPath")), "activityEntityList", acts, "fightOrderList", new ArrayList<Object>());
            }
            Map<String, Object> v = req.store.first("venues", "venueId", code);
            if (v != null) {
                List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> o : req.store.find("orders", "venueId", code, "userId", req.userId())) {
                    orders.add(Store.map("goodName", o.get("bookNumber"), "goodId", o.get("bookNumber")));
                }
                return Store.map("returnType", "2", "venueEntity", Store.map("venName", v.get("venName"), "venueBigPicPath", v.get("venueBigPicPath")),
                        "payOrderMxlist", orders);
            }
            throw new StubServer.Fail(1, "无法识别的二维码");
        });

        // A user's QR picture (the sign-in reply's qrbigpicPath): the user id, which the scanner reads as a user's code.
        s.on("files/qr.png", req -> {
            String id = String.valueOf(req.store.one("用户不存在", "users", "userId", req.query.get("userId")).get("userId"));
            BitMatrix m = new QRCodeWriter().encode(id, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            return new StubServer.Raw(StubServer.Raw.png(img), "image/png");
        });

        // 10231: a sign-in code scanned next to a sign board's beacon.
        s.on("orders/saveCacheMornSign.action", req -> sign(req, String.valueOf(req.str("qrMessage")), true));

        // 1024: signs the scanned user in to an activity (0), a venue order (1) or a fight order (2).
        s.on("orders/signOrders.action", req -> {
            if (SportRoutes.blank(req.str("projectId")) == null) {
                throw new StubServer.Fail(1, "签约项目不存在");
            }
            return req.store.insert("orderSigns", "signId", Store.map("launchUserId", req.str("launchUserId"), "signType", req.str("signType"),
                    "projectId", req.str("projectId"), "userId", req.userId(), "signTime", SportRoutes.now()));
        });

        // 22002: topic categories with their sub-categories.
        s.on("schoolHome/queryTopicCategory.action", req -> Store.map("topicCategoryList", req.store.table("topicCategories")));

        // 22007: topics of a category (all when blank), newest first, 10 a page.
        s.on("talk/queryTalkList.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> t : Store.page(newest(req.store.find("talks", "topicCateGoryId", SportRoutes.blank(req.str("topicCategoryId")))), req.num("pnum", 1), 10)) {
                talk(req, String.valueOf(t.get("id")));
                rows.add(Store.map("hotId", t.get("id"), "title", t.get("title"), "imgBigUrl", t.get("pBigPicPath"),
                        "commentCount", t.get("commNum"), "readTimes", t.get("readTimes"), "showType", t.get("showType")));
            }
            return Store.map("topicContentList", rows);
        });

        // 22006: a new topic; its photos were uploaded before under albumId.
        s.on("talk/createTalk.action", req -> {
            if (SportRoutes.blank(req.str("title")) == null || SportRoutes.blank(req.str("msgContent")) == null) {
                throw new StubServer.Fail(1, "请输入话题标题和内容");
            }
            Map<String, Object> u = user(req, req.userId());
            Map<String, Object> t = req.store.insert("talks", "id", Store.map("topicCateGoryId", req.str("topicCategoryId"), "title", req.str("title"),
                    "msgContent", req.str("msgContent"), "albumId", req.str("albumId"), "author", req.userId(),
                    "nickName", u == null ? "" : u.get(u.containsKey("nickName") ? "nickName" : "nickname"),
                    "publishDate", SportRoutes.now(), "readTimes", "0", "showType", "0"));
            return talk(req, String.valueOf(t.get("id")));
        });

        // 22003: one topic (read once more) with its photos and who praised it.
        s.on("talk/queryTalkInfo.action", req -> {
            claim(s);
            String id = req.str("talkId");
            Map<String, Object> t = talk(req, id);
            t.put("readTimes", String.valueOf(Integer.parseInt(String.valueOf(t.get("readTimes"))) + 1));
            List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> p : req.store.find("photos", "fkid", t.get("albumId"))) {
                photos.add(Store.map("albumphoId", p.get("picid"), "bigpicPath", p.get("bigpicpath"), "smallpicPath", p.get("smallpicpath")));
            }
            return Store.map("TopicContentEntity", t, "albumPhotoList", photos, "praiseList", req.store.find("praises", "albumId", id));
        });

        // 22008 / 22009: the user's own topics, newest first; deleting one of them.
        s.on("talk/queryMyTalkList.action", req -> {
            List<Map<String, Object>> mine = newest(req.store.find("talks", "author", req.userId()));
            for (Map<String, Object> t : mine) {
                talk(req, String.valueOf(t.get("id")));
            }
            return Store.map("myTalkList", Store.page(mine, 1, req.num("psize", 10)));
        });
        s.on("talk/delTalk.action", req -> {
            if (req.store.delete("talks", "id", req.str("talkId"), "author", req.userId()) == 0) {
                throw new StubServer.Fail(1, "只能删除自己的话题");
            }
            return null;
        });

        // 21014 / 22015: an appeal needs a student of that school with that name and number, once.
        s.on("user/checkAppealInfo.action", req -> {
            if (req.store.first("students", "orgCode", req.str("orgCode"), "stuNo", req.str("studentNo"), "stuName", req.str("stuName")) == null) {
                throw new StubServer.Fail(1, "学号与姓名不匹配");
            }
            if (req.store.first("appeals", "orgCode", req.str("orgCode"), "studentNo", req.str("studentNo")) != null) {
                throw new StubServer.Fail(1, "该学号的申诉正在处理中");
            }
            return null;
        });
        s.on("user/saveAppealInfo.action", req -> {
            Map<String, Object> a = req.store.insert("appeals", "appealId", req.body);
            a.put("userId", req.userId());
            return a;
        });
    }
}
