/*
 * Robolectric tests that drive the app's start screens against a stub HTTP server: launch, intro,
 * login hub, account, SMS and social logins, registration, password reset, school authentication,
 * home and the update download. Before each test, setUp starts a fresh server and clears the
 * static session. A test seeds rows in server.store and sometimes the phone's local store, builds
 * a screen with open, and acts on it with type, click and tap. It then follows the app through the
 * shadow application's queue of started activities. Replies arrive asynchronously, so every check
 * on a started screen, toast or list goes through TestServer.waitFor polling rather than reading
 * once.
 */
package com.obdeno.mdschool.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.map;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obdeno.mdschool.FirstLoginActivity;
import com.obdeno.mdschool.SplashScreenActivity;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.activity.HomeActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.view.dialog.UpdateAppDialog;

import java.util.Map;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The start area's jobs: launch, intro, login hub, logins, registration, profile, school, home, update. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * A new server per test; tests insert rows into its store before acting and read the rows back
     * afterwards to check what the app sent.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // The session is static, so it is cleared here so that one test's signed-in user cannot
        // decide where another test's screens route.
        AppContext.UserSession = null;
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its views exist and any requests sent from its start-up are already under way when it is
        // returned.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Waits for the next screen the app starts, checks its class and opens it. */
    static <T extends Activity> T next(Class<T> expected) {
        // Opening the started intent, not a fresh one, keeps its extras, so the new screen sees
        // what the previous one passed.
        return open(expected, started(expected));
    }

    /** Waits for the next screen the app starts and checks its class (another area's screen: not opened). */
    static Intent started(Class<?> expected) {
        // A one-element array lets the polling lambda hand the intent out, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start, and starts must be checked in the order the app made them.
        TestServer.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Reading getComponent needs an explicit intent; implicit intents for outside screens are
        // checked by action in next(String) instead.
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Waits for the next intent the app starts for an outside screen (no component). */
    static Intent next(String action) {
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Compares only the action; type, data and flags are left to the caller.
        assertEquals(action, started[0].getAction());
        return started[0];
    }

    /**
     * The cast to TextView also covers EditText fields, which are what these tests type into.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // performClick runs the click listener on the test thread before returning; any network
        // reply still has to be waited for.
        a.findViewById(id).performClick();
    }

    /** HttpRequester drops a repeat of the same request within 500 ms. */
    static void pauseOverClickFilter() {
        try {
            // 600 ms clears the 500 ms window with a 100 ms margin.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure rather than a shortened pause that could let the
            // repeat be dropped.
            throw new AssertionError(e);
        }
    }

    static void waitToast(String text) {
        // Calling equals on the expected text stays false, without throwing, while no toast has
        // been shown and the latest text is null.
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A user stored on the phone as after an earlier sign-in, and the server's row for it. */
    void signedIn(String userId, String authenStatus) {
        // The mobile number is the prefix plus the id, e.g. "201" gives "1390000201"; the server
        // row and the local copy below use the same number so both sides agree.
        server.store.insert("users", "userId", map("userId", userId, "mobile", "1390000" + userId,
                "password", "111111", "nickname", "u" + userId, "authenStatus", authenStatus, "isSetPw", "0",
                "orgCode", "10002", "orgName", "示范大学"));
        // The local copy mirrors the server row's status, password flag and school, which is what
        // the launch screen reads to route.
        LoginEntityList user = new LoginEntityList();
        user.getLoginEntity().setUserId(userId);
        user.getLoginEntity().setMobile("1390000" + userId);
        user.setAuthenStatus(authenStatus);
        user.setIsSetPw("0");
        user.setOrgCode("10002");
        user.setOrgName("示范大学");
        new LocalDataStore(RuntimeEnvironment.getApplication()).saveLoginUser(user);
        // The "userId" preference holds the login name (here the mobile number), not the numeric
        // id; accountLoginReachesHome checks the same key against the typed account.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("userId", "1390000" + userId);
    }

    // A stored user not yet authenticated by a school is sent to the school choice.
    @Test
    public void launchRestoresSessionAndRoutesByAuthentication() {
        // authenStatus "1" is the not-yet-authenticated case; the other launch tests use "0".
        signedIn("201", "1");
        open(SplashScreenActivity.class, null);
        next(SelectSchoolActivity.class);
        // The splash restores the session from the local store before it routes.
        assertEquals("201", AppContext.UserSession.getLoginEntity().getUserId());
    }

    // An authenticated user who never set a password is asked for it under the account the school issued.
    @Test
    public void launchAsksPasswordForIssuedAccount() {
        signedIn("206", "0");
        // Only the local copy gains isSetPw "1" and the school-issued account; the server row
        // keeps "0", so the route is decided from the phone's copy.
        LoginEntityList user = new LocalDataStore(RuntimeEnvironment.getApplication()).getLoginUser();
        user.setIsSetPw("1");
        user.setStuLoginId("jn2016002");
        new LocalDataStore(RuntimeEnvironment.getApplication()).saveLoginUser(user);
        open(SplashScreenActivity.class, null);
        AuthenticationSuccessActivity success = next(AuthenticationSuccessActivity.class);
        // The account field shows stuLoginId, not the mobile number.
        assertEquals("jn2016002", ((TextView) success.findViewById(com.obdeno.mdschool.R.id.account)).getText().toString());
    }

    // The start-up ad is shown 2 s after the reply, without freezing the screen meanwhile (the main
    // thread's clock does not jump by 2 s while it handles the reply), its countdown runs out and the app moves on.
    @Test
    public void launchShowsAdThenMovesOn() {
        // The "maps" entry is stored by the app under "url_" plus its key, checked at the end; the
        // ad picture is served by the stub server itself.
        server.store.insert("ads", null, map("smsIp", "127.0.0.1", "maps", map("20000", "http://127.0.0.1/"),
                "picManagerList", java.util.Arrays.asList(map("picUrl", server.address() + "/qmjs_FEP/ad/pic.png", "picLinkUrl", ""))));
        // Taken before opening, so the freeze check covers both setup and handling the reply.
        long start = android.os.SystemClock.uptimeMillis();
        SplashScreenActivity splash = open(SplashScreenActivity.class, null);
        TestServer.waitForCall(server, "home/queryAdsList.action");
        assertTrue("the screen froze", android.os.SystemClock.uptimeMillis() - start < 2000);
        // Runs the main thread's delayed tasks for 2 s, which is when the ad is due.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // The countdown view becoming visible shows the ad is up.
        TestServer.waitFor(() -> splash.findViewById(com.obdeno.mdschool.R.id.time).getVisibility() == android.view.View.VISIBLE);
        // Another 4 s lets the countdown finish so the app starts the login hub.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        next(Login2MainActivity.class);
        // Key "20000" from the reply becomes preference "url_20000".
        assertEquals("http://127.0.0.1/", new PreferenceStore(splash).getString("url_20000"));
    }

    // The first-run intro's login button opens the login hub.
    @Test
    public void introLeadsToLogin() {
        FirstLoginActivity intro = open(FirstLoginActivity.class, null);
        // The intro's login button starts the hub; the hub itself is opened by next.
        click(intro, com.obdeno.mdschool.R.id.login);
        next(Login2MainActivity.class);
    }

    // The login hub opens account login, registration and the terms.
    @Test
    public void loginHubOpensLoginRegisterAndTerms() {
        Login2MainActivity hub = open(Login2MainActivity.class, null);
        // All three clicks are on the same hub; each next pops the one start that click made, so
        // the order of checks follows the order of clicks.
        click(hub, com.obdeno.mdschool.R.id.login_btn);
        next(Login2NewActivity.class);
        click(hub, com.obdeno.mdschool.R.id.register_btn);
        next(RegisteredNewActivity.class);
        click(hub, com.obdeno.mdschool.R.id.clause_txt);
        next(ClauseActivity.class);
    }

    // A QQ account signs in through the server; new to a school, it chooses one.
    @Test
    public void qqLoginCreatesUserAndOpensSchoolChoice() {
        // Registers a QQ account whose id and name are checked against the server's new user row
        // below.
        ShareSDK.setAccount(QQ.NAME, new PlatformDb("qq-7", "小Q", "", "m"));
        Login2MainActivity hub = open(Login2MainActivity.class, null);
        click(hub, com.obdeno.mdschool.R.id.qq);
        next(SelectSchoolActivity.class);
        // The server keys social users by thirdPartyUUID, the platform account's id.
        assertEquals("小Q", server.store.first("users", "thirdPartyUUID", "qq-7").get("nickname"));
        // Relaunching proves the session was stored: the user, still not authenticated, is routed
        // to school choice again.
        open(SplashScreenActivity.class, null);
        next(SelectSchoolActivity.class);
    }

    @Test
    public void socialLoginCancelledShowsNotice() {
        Login2MainActivity hub = open(Login2MainActivity.class, null);
        // With the WeChat button the authorization ends as cancelled, which the hub reports with
        // the auth_cancel text.
        click(hub, com.obdeno.mdschool.R.id.weixin);
        waitToast(hub.getString(com.obdeno.mdschool.R.string.auth_cancel));
    }

    // A student account signs in, home shows the school, the head opens "My".
    @Test
    public void accountLoginReachesHome() {
        Login2NewActivity login = open(Login2NewActivity.class, null);
        // This student, password, nickname and school are part of the stub server's starting data,
        // not seeded by the test.
        type(login, com.obdeno.mdschool.R.id.account_name_edt, "2015001");
        type(login, com.obdeno.mdschool.R.id.account_pass_edt, "abc123");
        click(login, com.obdeno.mdschool.R.id.account_login_btn);
        FindActivity home = next(FindActivity.class);
        assertEquals("示范大学", ((TextView) home.findViewById(com.obdeno.mdschool.R.id.school_name)).getText().toString());
        // After an account login the "userId" preference holds the typed account.
        assertEquals("2015001", new PreferenceStore(home).getString("userId"));
        click(home, com.obdeno.mdschool.R.id.find3_top_head2);
        // MyFragment2 is started as an activity, so next can open it.
        com.obdeno.mdschool.fragment.MyFragment2 my = next(com.obdeno.mdschool.fragment.MyFragment2.class);
        assertEquals("小明", ((TextView) my.findViewById(com.obdeno.mdschool.R.id.my2_name)).getText().toString());
    }

    // The home's tiles, QR entry and bottom tabs open their screens.
    @Test
    public void homeTilesQrAndTabsOpenTheirScreens() {
        signedIn("205", "0");
        // Home is opened directly, skipping the splash, so the session it reads must be set by
        // hand.
        AppContext.UserSession = new LocalDataStore(RuntimeEnvironment.getApplication()).getLoginUser();
        FindActivity home = open(FindActivity.class, null);
        // Tiles are found by their text once the home reply has filled them; each start is only
        // checked, not opened.
        tap(home, "场馆预订");
        started(com.obdeno.mdschool.activity.venues.VenuesIndexActivity.class);
        tap(home, "赛事");
        started(com.obdeno.mdschool.activity.match.CzMatchActivity.class);
        tap(home, "培训");
        started(com.obdeno.mdschool.activity.train.CzTrainMainActivity.class);
        tap(home, "更多话题");
        started(com.obdeno.mdschool.activity.school.ConversationActivity.class);
        tap(home, "更多讨论");
        started(com.obdeno.mdschool.activity.school.DiscussionAreaActivity.class);
        // The scan button starts the scanner; the media info provider must be set before next
        // opens it, or the beep never plays.
        click(home, com.obdeno.mdschool.R.id.sys);
        // Robolectric's media player plays a data source only once it is given its media info (the beep).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        com.obdeno.zxing.zxing.CaptureActivity scanner = next(com.obdeno.zxing.zxing.CaptureActivity.class);
        // The scanner's title comes from the app's layout.
        assertEquals("二维码", ((TextView) scanner.findViewById(com.obdeno.mdschool.R.id.top_title)).getText().toString());
        click(home, com.obdeno.mdschool.R.id.new_bottom_rank);
        started(com.obdeno.mdschool.activity.main.AllRankingActivity.class);
    }

    /** Taps the home's view that shows the text, once the server's home reply has put it there. */
    static void tap(Activity home, String text) {
        // One-element array for the same lambda reason as in started.
        android.view.View[] v = new android.view.View[1];
        // Polls because the text appears only after the home reply is bound.
        TestServer.waitFor(() -> (v[0] = viewWithText(home.getWindow().getDecorView(), text)) != null);
        while (!v[0].hasOnClickListeners()) v[0] = (android.view.View) v[0].getParent();
        // The text usually sits inside a clickable container, so the walk goes up until a view has
        // a click listener.
        v[0].performClick();
    }

    /**
     * Depth-first, parent before children; the first view whose whole text equals the argument
     * wins, so a longer text that merely contains it never matches.
     */
    public static android.view.View viewWithText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = viewWithText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void accountLoginWrongPasswordShowsServerMessage() {
        Login2NewActivity login = open(Login2NewActivity.class, null);
        type(login, com.obdeno.mdschool.R.id.account_name_edt, "2015001");
        type(login, com.obdeno.mdschool.R.id.account_pass_edt, "wrong1");
        click(login, com.obdeno.mdschool.R.id.account_login_btn);
        // The toast shows the server's own message text.
        waitToast("用户名或密码错误");
    }

    // The code the server sent signs the phone in.
    @Test
    public void smsLoginReachesHome() {
        Login2NewActivity login = open(Login2NewActivity.class, null);
        type(login, com.obdeno.mdschool.R.id.login_name_edt, "13800000001");
        // The same button first sends the code when no code is typed, then submits once one is.
        click(login, com.obdeno.mdschool.R.id.login_btn);
        TestServer.waitForCall(server, "commons/sendMessage.action");
        // The code is read from the row the server stored on sending, so the test needs no fixed
        // value.
        type(login, com.obdeno.mdschool.R.id.login_pass_edt,
                String.valueOf(server.store.first("smsCodes", "mobile", "13800000001").get("code")));
        click(login, com.obdeno.mdschool.R.id.login_btn);
        next(FindActivity.class);
    }

    // SMS login for a registered phone whose profile was never completed: the wizard's profile page opens for it.
    @Test
    public void smsLoginWithoutProfileOpensProfilePage() {
        // insert returns the stored row with its generated userId; no nickname or school is set,
        // which is what marks the profile as missing.
        Object id = server.store.insert("users", "userId", map("mobile", "13700000009", "password", "111111", "authenStatus", "1")).get("userId");
        Login2NewActivity login = open(Login2NewActivity.class, null);
        type(login, com.obdeno.mdschool.R.id.login_name_edt, "13700000009");
        click(login, com.obdeno.mdschool.R.id.login_btn);
        TestServer.waitForCall(server, "commons/sendMessage.action");
        type(login, com.obdeno.mdschool.R.id.login_pass_edt, "123456");
        click(login, com.obdeno.mdschool.R.id.login_btn);
        // The wizard receives the user's id as the "userId" extra so it can fill in that user's
        // profile.
        assertEquals(id, started(RegisteredNewActivity.class).getStringExtra("userId"));
    }

    @Test
    public void smsLoginNeedsAPhoneNumber() {
        Login2NewActivity login = open(Login2NewActivity.class, null);
        // With the phone field empty the screen answers with the inputTel text.
        click(login, com.obdeno.mdschool.R.id.login_btn);
        waitToast(login.getString(com.obdeno.mdschool.R.string.inputTel));
    }

    // The registration wizard registers the phone and stores the profile.
    @Test
    public void registrationWizardStoresProfile() {
        RegisteredNewActivity reg = open(RegisteredNewActivity.class, null);
        type(reg, com.obdeno.mdschool.R.id.register_name_edt, "13700000007");
        // As in SMS login, the first press sends the code and the second registers with it.
        click(reg, com.obdeno.mdschool.R.id.register_btn);
        TestServer.waitForCall(server, "commons/sendMessage.action");
        type(reg, com.obdeno.mdschool.R.id.register_pass_edt, "123456");
        click(reg, com.obdeno.mdschool.R.id.register_btn);
        TestServer.waitForCall(server, "user/createRegisterUser.action");
        click(reg, com.obdeno.mdschool.R.id.width1);
        type(reg, com.obdeno.mdschool.R.id.nickName, "跑者");
        AdapterView<?> heads = (AdapterView<?>) reg.findViewById(com.obdeno.mdschool.R.id.head_gallery);
        // Head picture at position 3 is stored as smallpicPath "head_man3.jpg", asserted below.
        heads.performItemClick(null, 3, 3);
        click(reg, com.obdeno.mdschool.R.id.ok);
        // Two confirmations finish the wizard; only then is the school choice started.
        click(reg, com.obdeno.mdschool.R.id.view5_ok);
        next(SelectSchoolActivity.class);
        Map<String, Object> user = server.store.first("users", "mobile", "13700000007");
        assertEquals("跑者", user.get("nickname"));
        assertEquals("head_man3.jpg", user.get("smallpicPath"));
    }

    // A registered phone passes the picture code, gets an SMS code and goes on to the new password.
    @Test
    public void resetPasswordByPhone() {
        // The "status" extra "1" opens this screen for a password reset.
        RegisterActivity reset = open(RegisterActivity.class, new Intent().putExtra("status", "1"));
        type(reset, com.obdeno.mdschool.R.id.phone_edt, "13800000001");
        type(reset, com.obdeno.mdschool.R.id.verify_code_edt, "wrong");
        click(reset, com.obdeno.mdschool.R.id.register_btn);
        // A wrong picture code is refused before any SMS is sent.
        waitToast("动态验证码不正确");
        type(reset, com.obdeno.mdschool.R.id.verify_code_edt,
                ((com.obdeno.mdschool.view.VerificationCodeView) reset.findViewById(com.obdeno.mdschool.R.id.verify_code_view)).getvCode());
        click(reset, com.obdeno.mdschool.R.id.register_btn);
        VerifyCodeActivity verify = next(VerifyCodeActivity.class);
        type(verify, com.obdeno.mdschool.R.id.verify_code_edt, "123456");
        click(verify, com.obdeno.mdschool.R.id.submit_btn);
        // The new-password screen receives the phone as "telNumber".
        assertEquals("13800000001", started(com.obdeno.mdschool.activity.my.LoginPswSettingActivity.class).getStringExtra("telNumber"));
    }

    // The code confirms the phone, then the profile is completed.
    @Test
    public void verifyCodeThenCompleteProfile() {
        Intent intent = new Intent().putExtra("telNumber", "13700000008").putExtra("status", "0");
        // No sending step runs here, so the code the server will accept is seeded directly.
        server.store.insert("smsCodes", null, map("mobile", "13700000008", "code", "654321"));
        VerifyCodeActivity verify = open(VerifyCodeActivity.class, intent);
        click(verify, com.obdeno.mdschool.R.id.submit_btn);
        // An empty code is refused with a toast.
        waitToast("验证码不能为空");
        type(verify, com.obdeno.mdschool.R.id.verify_code_edt, "654321");
        click(verify, com.obdeno.mdschool.R.id.submit_btn);
        CompleteInfoActivity info = next(CompleteInfoActivity.class);
        click(info, com.obdeno.mdschool.R.id.ok);
        // An empty nickname is refused with a toast before anything is sent.
        waitToast("请输入昵称");
        type(info, com.obdeno.mdschool.R.id.nickName, "晨跑者");
        ((AdapterView<?>) info.findViewById(com.obdeno.mdschool.R.id.head_gallery)).performItemClick(null, 5, 5);
        click(info, com.obdeno.mdschool.R.id.ok);
        next(SelectSchoolActivity.class);
        assertEquals("晨跑者", server.store.first("users", "mobile", "13700000008").get("nickname"));
    }

    // School choice, student authentication and the password.
    @Test
    public void schoolAuthenticationAndPassword() {
        signedIn("202", "1");
        AppContext.UserSession = new LocalDataStore(RuntimeEnvironment.getApplication()).getLoginUser();
        SelectSchoolActivity select = open(SelectSchoolActivity.class, null);
        AdapterView<?> list = (AdapterView<?>) select.findViewById(com.obdeno.mdschool.R.id.listView);
        // The stub server lists two schools; the second (position 1) is chosen.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        AuthenticationSchoolActivity auth = next(AuthenticationSchoolActivity.class);
        click(auth, com.obdeno.mdschool.R.id.auth_check);
        // An empty student number is refused with a toast.
        waitToast("请输入学号~");
        type(auth, com.obdeno.mdschool.R.id.auth_edt1, "2016002");
        type(auth, com.obdeno.mdschool.R.id.auth_edt2, "韩梅梅");
        click(auth, com.obdeno.mdschool.R.id.auth_check);
        // The server rejects a student number paired with the wrong name.
        waitToast("学号与姓名不匹配");
        type(auth, com.obdeno.mdschool.R.id.auth_edt2, "李雷");
        // The next check goes to the same server action soon after the failed one, so the pause
        // lets it past the repeat filter.
        pauseOverClickFilter();
        click(auth, com.obdeno.mdschool.R.id.auth_check);
        AuthenticationSuccessActivity success = next(AuthenticationSuccessActivity.class);
        type(success, com.obdeno.mdschool.R.id.password, "abc123");
        type(success, com.obdeno.mdschool.R.id.confirm_password, "abc124");
        click(success, com.obdeno.mdschool.R.id.ok_button);
        // Mismatched passwords are refused before anything is sent.
        waitToast("请保证两次密码输入一致~");
        type(success, com.obdeno.mdschool.R.id.confirm_password, "abc123");
        click(success, com.obdeno.mdschool.R.id.ok_button);
        next(FindActivity.class);
        Map<String, Object> user = server.store.first("users", "userId", "202");
        // After authentication the server row holds status "0", the student password and the
        // account the school issued.
        assertEquals("0", user.get("authenStatus"));
        assertEquals("abc123", user.get("stuPassword"));
        assertEquals("jn2016002", user.get("stuLoginId"));
        // Relaunching now routes the authenticated user straight to home.
        open(SplashScreenActivity.class, null);
        next(FindActivity.class);
    }

    // A school found by part of its name is the one authenticated against.
    @Test
    public void schoolFoundByName() {
        signedIn("204", "1");
        AppContext.UserSession = new LocalDataStore(RuntimeEnvironment.getApplication()).getLoginUser();
        click(open(SelectSchoolActivity.class, null), com.obdeno.mdschool.R.id.select_bystr);
        SelectSchoolByStrActivity search = next(SelectSchoolByStrActivity.class);
        // Searching part of a name gives one match, 北湖师范学院, shown as the authentication screen's
        // title.
        type(search, com.obdeno.mdschool.R.id.search_edt, "师范");
        click(search, com.obdeno.mdschool.R.id.search_btn);
        AdapterView<?> list = (AdapterView<?>) search.findViewById(com.obdeno.mdschool.R.id.listView);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        AuthenticationSchoolActivity auth = next(AuthenticationSchoolActivity.class);
        assertEquals("北湖师范学院", ((TextView) auth.findViewById(com.obdeno.mdschool.R.id.auth_title)).getText().toString());
    }

    // Another app's intent signs its user in and opens home.
    @Test
    public void externalIntentLoginOpensHome() {
        // The "uuid" extra becomes the new server user's thirdPartyUUID.
        open(IntentActivity.class, new Intent().putExtra("uuid", "ext-1"));
        next(HomeActivity.class);
        assertNotNull(server.store.first("users", "thirdPartyUUID", "ext-1"));
    }

    // A newer version on the server is offered; accepting it downloads it and offers the install,
    // as a content:// address the installer is granted to read.
    @Test
    public void newerVersionIsDownloadedAndOffered() throws Exception {
        // As on a phone, the app's external files folder lies under the external storage.
        java.io.File external = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile().getParentFile().getParentFile();
        // Points external storage at the folder three levels above the app's external files
        // folder, so that folder lies under it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        // Any file the stub server serves works as the package; its bytes are compared at the end.
        String apk = server.address() + "/qmjs_FEP/ad/pic.png";
        // A curVersion of 2 makes the server's version newer than the app's, so home offers the
        // update.
        server.store.first("versions").put("curVersion", 2);
        server.store.first("versions").put("downloadpath", apk);
        // Registers 100000 blocks with 50000 free and 50000 available for the data directory, so
        // space queries there get an answer.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 100000, 50000, 50000);
        signedIn("203", "0");
        AppContext.UserSession = new LocalDataStore(RuntimeEnvironment.getApplication()).getLoginUser();
        open(FindActivity.class, null);
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        // Accepting the dialog starts the download service and the progress screen.
        ShadowDialog.getLatestDialog().findViewById(com.obdeno.mdschool.R.id.btnUp).performClick();
        Intent download;
        do {  // the home also starts the step counter service
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!download.getComponent().getClassName().endsWith("DownLoadNewAppSer"));
        // The download URL is passed to the service as the "url" extra.
        assertEquals(apk, download.getStringExtra("url"));
        next(com.obdeno.mdschool.DownloadProgressDialog.class);
        // Robolectric only records service starts, so the service is built and run by hand with
        // the recorded intent.
        Robolectric.buildService(com.obdeno.mdschool.DownLoadNewAppSer.class, download).create().startCommand(0, 1);
        // The install is an implicit VIEW intent, so it is checked by action rather than class.
        Intent install = next(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        // The installer can read the content address only through this grant flag.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (java.io.InputStream sent = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData());
             java.io.InputStream served = new java.net.URL(apk).openStream()) {
            // Comparing the bytes read through the content address with those served shows the
            // whole file was saved and is what the installer would read.
            assertTrue(java.util.Arrays.equals(served.readAllBytes(), sent.readAllBytes()));
        }
    }
}
