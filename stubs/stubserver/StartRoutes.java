package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: the start area's paths (start-up ads, SMS code, register, login, third-party
 * login, schools, student authentication, set password, version, school home). Seed: data/start.json.
 */
public class StartRoutes implements Routes {
    @Override
    public void register(StubServer s) {
        s.on("home/queryAdsList.action", req -> {
            Map<String, Object> ads = req.store.first("ads");
            return ads != null ? ads : Store.map("picManagerList", new ArrayList<Object>());
        });
        // The ad pictures' host: a one-pixel placeholder picture.
        s.on("ad/pic.png", req -> new StubServer.Raw(java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwmJAAAAIUASFY7zZ3AAAAAElFTkSuQmCC"), "image/png"));
        // 1000: the code a test reads from table smsCodes (no real SMS is sent).
        s.on("commons/sendMessage.action", req -> {
            String mobile = req.str("mobileNumber");
            if (mobile == null || mobile.length() != 11) throw new StubServer.Fail(1, "手机号码不正确");
            req.store.delete("smsCodes", "mobile", mobile);
            req.store.insert("smsCodes", null, Store.map("mobile", mobile, "code", "123456"));
            return null;
        });
        s.on("user/checkVailCode.action", req -> {
            if (req.store.first("smsCodes", "mobile", req.str("mobile"), "code", req.str("vailCode")) == null)
                throw new StubServer.Fail(1, "验证码错误");
            return null;
        });
        s.on("user/queryUserByMobile.action", req ->
                Store.map("userStatus", req.store.first("users", "mobile", req.str("mobile")) != null ? "0" : "1"));
        s.on("user/createRegisterUser.action", req -> {
            String mobile = req.str("mobile");
            Map<String, Object> old = req.store.first("users", "mobile", mobile);
            // flag 1: a registered user whose profile (sex) is not yet set goes on with its own id.
            if (old != null && "1".equals(req.str("flag")) && (old.get("sex") == null || "".equals(old.get("sex"))))
                return Store.map("userId", old.get("userId"));
            if (old != null) throw new StubServer.Fail(1, "此号码已存在");
            Map<String, Object> u = req.store.insert("users", "userId", Store.map("mobile", mobile,
                    "password", req.str("password"), "authenStatus", "1"));
            return Store.map("userId", u.get("userId"));
        });
        // 1006: completes the profile of the user in the header, then signs in.
        s.on("user/registerUserAndLogin.action", req -> {
            Map<String, Object> u = req.store.one("用户不存在", "users", "userId", req.userId());
            u.put("nickname", req.str("nickName"));
            u.put("sex", req.str("sex"));
            u.put("smallpicPath", req.str("userHeadPath"));
            u.put("bigpicPath", req.str("userHeadPath"));
            u.put("healthStatus", req.str("healthStatus"));
            return login(s, u);
        });
        // 1007: by mobile, or by student login id (userType 8).
        s.on("user/queryLoginInfo.action", req -> {
            boolean student = "8".equals(req.str("userType"));
            Map<String, Object> u = req.store.first("users", student ? "stuLoginId" : "mobile", req.str("loginID"),
                    student ? "stuPassword" : "password", req.str("password"));
            if (u == null) throw new StubServer.Fail(1, "用户名或密码错误");
            return login(s, u);
        });
        s.on("user/thirdPartyLoginInfo.action", req -> {
            Map<String, Object> u = req.str("thirdPartyUUID") == null ? null : req.store.first("users", "thirdPartyUUID", req.str("thirdPartyUUID"));
            if (u == null) u = req.store.insert("users", "userId", Store.map("thirdPartyUUID", req.str("thirdPartyUUID"),
                    "nickname", req.str("nickName"), "sex", req.str("sex"), "authenStatus", "1"));
            return login(s, u);
        });
        s.on("home/queryHotOrgCodes.action", req -> Store.map("hotOrgList", req.store.find("orgs", "hot", "1")));
        s.on("home/queryHotOrgCodesByName.action", req -> {
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> o : req.store.table("orgs"))
                if (String.valueOf(o.get("orgName")).contains(String.valueOf(req.str("orgName")))) rows.add(o);
            return Store.map("hotOrgList", rows);
        });
        s.on("home/queryOrgByInviteCode.action", req -> {
            Map<String, Object> o = req.store.one("邀请码不存在", "orgs", "inviteCode", req.str("inviteCode"));
            return Store.map("OrgEntity", o);
        });
        // 20025: a student number and name of the school's roll authenticate the user in the header;
        // for an organisation (authType 2), its invite code sent as stuName does.
        s.on("user/createAuth.action", req -> {
            Map<String, Object> st = req.store.first("students", "orgCode", req.str("orgCode"),
                    "stuNo", req.str("stuNo"), "stuName", req.str("stuName"));
            if ("2".equals(req.str("authType"))) st = req.store.first("orgs", "orgCode", req.str("orgCode"), "inviteCode", req.str("stuName"));
            if (st == null) return Store.map("result", false, "failMsg", "学号与姓名不匹配");
            Map<String, Object> u = req.store.first("users", "userId", req.userId());
            if (u != null) {
                Map<String, Object> org = req.store.first("orgs", "orgCode", req.str("orgCode"));
                u.put("orgCode", req.str("orgCode"));
                u.put("orgName", org == null ? null : org.get("orgName"));
                u.put("stuNo", req.str("stuNo"));
                u.put("stuName", req.str("stuName"));
                u.put("stuLoginId", st.get("loginId"));
                u.put("authenStatus", "0");
                u.put("isSetPw", "1");
            }
            return Store.map("result", true, "loginId", st.get("loginId"));
        });
        s.on("user/resetPassword.action", req -> {
            Map<String, Object> u = req.store.one("用户不存在", "users", "userId", req.userId());
            u.put("stuPassword", req.str("newPassword"));
            u.put("isSetPw", "0");
            return null;
        });
        s.on("version/getCurVersionByType.action", req -> req.store.first("versions"));
        s.on("schoolHome/querySchoolHome.action", req -> {
            Object org = req.header.get("orgCode");
            return Store.map("homeFocusEntityList", req.store.find("homeFocus", "orgCode", org),
                    "featureList", req.store.find("features", "orgCode", org),
                    "modelList", req.store.find("models", "orgCode", org),
                    "hotContentList", new ArrayList<Object>(), "hotCategoryList", new ArrayList<Object>());
        });
    }

    /** The sign-in reply (LoginEntityList): the user as loginEntity plus its school and state. */
    static Map<String, Object> login(StubServer s, Map<String, Object> u) {
        String key = "dk" + u.get("userId");
        s.addKey(key);
        Map<String, Object> entity = new LinkedHashMap<String, Object>(u);
        entity.remove("password");
        entity.remove("stuPassword");
        entity.put("qrbigpicPath", s.address() + "/qmjs_FEP/files/qr.png?userId=" + u.get("userId"));
        return Store.map("loginEntity", entity, "orgCode", u.get("orgCode"), "orgName", u.get("orgName"),
                "authenStatus", u.get("authenStatus"), "stuLoginId", u.get("stuLoginId"), "isSetPw", u.get("isSetPw"), "dynamicKey", key);
    }
}
