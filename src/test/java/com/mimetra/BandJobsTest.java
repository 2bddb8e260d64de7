/*
 * Drives the wristband screens end to end under Robolectric, against the stub server started in
 * the setup, with a signed-in user whose id is band1. Each test seeds data through the app's own
 * stores (the phone step database, the band record store) or replaces a server route, then builds
 * the hub and reads its current tab's screen through the tab helper. The setup copies the server's
 * routes and the teardown writes them back. Both clear the app's database singletons, so no test
 * sees another's data. Helpers turn local clock times into the band's UTC record text and cut the
 * network.
 */
package com.mimetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mimetra.band.dto.SportRecord;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.mimetra.band.sleep.DLPSportData;
import com.mimetra.band.sleep.SleepAnalyzer;
import com.mimetra.rtring_c.db.logic.UserDeviceRecord;
import com.mimetra.rtring_c.logic.main.AchieveActivity;
import com.mimetra.rtring_c.logic.main.AllRankingIndexActivity;
import com.mimetra.rtring_c.logic.main.HistoryActivity;
import com.mimetra.rtring_c.logic.main.WristStrapTabActivity;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.view.XListView;
import com.obdeno.meetwalk.activity.SportRecordIndexActivity;
import com.obdeno.meetwalk.db.DBManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.BandRoutes;
import stubserver.StubServer;

/** The band jobs: the sport hub's tabs and menu, today's achievement, the step ranking, the band analysis on local band records. */
@RunWith(RobolectricTestRunner.class)
public class BandJobsTest {
    private StubServer server;
    /**
     * A copy of the server's routes taken before any test replaces one; restoreRoutes writes these
     * entries back.
     */
    private final java.util.Map<String, StubServer.Route> routes = new java.util.HashMap<String, StubServer.Route>();

    @Before
    public void signIn() {
        // The copy must be taken right after the start, before a test's server.on call swaps a
        // route in.
        server = TestServer.start();
        routes.putAll(server.routes);
        // The databases are cleared before the session is set, so the screens open fresh stores
        // for this user.
        freshDatabases();
        LoginEntityList user = new LoginEntityList();
        user.getLoginEntity().setUserId("band1");
        user.getLoginEntity().setNickname("小明");
        user.getLoginEntity().setSex("1");
        // The screens read the signed-in user from this static session; the nickname set here is
        // the one the ranking must show as the user's own name.
        AppContext.UserSession = user;
    }

    /** Puts back the routes a test replaced. */
    @After
    public void restoreRoutes() {
        // Only the copied keys are written back; a route a test added under a new path would stay.
        server.routes.putAll(routes);
        freshDatabases();
    }

    /** The app keeps its databases open for the process; each test starts (and leaves) with none open. */
    private static void freshDatabases() {
        // Each class keeps its database instance in a static field; setting it to null leaves no
        // instance for the next test to reuse.
        ReflectionHelpers.setStaticField(com.mimetra.rtring_c.db.MyDataBase.class, "instance", null);
        ReflectionHelpers.setStaticField(UserDeviceRecord.class, "instance", null);
        ReflectionHelpers.setStaticField(com.obdeno.meetwalk.db.DatabaseHelper.class, "mInstance", null);
    }

    /** The home's running button opens the hub on its track tab; the tabs switch and the menu opens the sport records. */
    @Test
    public void hubTabsAndMenu() {
        FindActivity home = Robolectric.buildActivity(FindActivity.class).setup().get();
        home.findViewById(R.id.new_bottom_running).performClick();
        // next checks the started screen's class and builds it from the same intent, so the hub
        // opens with what the home asked for.
        WristStrapTabActivity hub = next(home, WristStrapTabActivity.class);
        // The title is the track tab's; the tab clicks below change it.
        assertEquals("轨 迹", text(hub, R.id.maptype_title));
        hub.findViewById(R.id.main_tab_history).performClick();
        assertEquals("分 析", text(hub, R.id.maptype_title));
        // tab builds a fresh screen from the intent the host now holds, so the instanceof check
        // shows which tab is selected.
        assertTrue(tab(hub) instanceof HistoryActivity);
        hub.findViewById(R.id.main_tab_achievement).performClick();
        assertTrue(tab(hub) instanceof AchieveActivity);
        hub.findViewById(R.id.im_head_menu).performClick();
        // The menu item is clicked through the hub's own listener because the menu shows in a
        // separate window, which viewInMenu searches.
        hub.onClick(viewInMenu(hub, R.id.tv_sportrecord));
        assertEquals(SportRecordIndexActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** Today's achievement uploads the phone's five-minute steps; the server stores them and the screen shows km, % beaten and rank. */
    @Test
    public void achievementUploadsStepsAndShowsRank() {
        // The phone's step database gets 8000 steps stamped with the current time, so they count
        // as today's.
        new DBManager(RuntimeEnvironment.getApplication()).add(now(), 8000);
        WristStrapTabActivity hub = Robolectric.buildActivity(WristStrapTabActivity.class).setup().get();
        // Built without an intent, the hub's current tab is the achievement screen, as the cast
        // expects.
        AchieveActivity achieve = (AchieveActivity) tab(hub);
        // The rank arrives only after the upload's round trip, so the test polls; text idles the
        // main looper on each poll.
        TestServer.waitFor(() -> "今日排名:2".equals(text(hub, R.id.holdon_day)));
        assertEquals("8000", server.store.first("walkSteps", "userId", "band1").get("steps"));
        // The expected 5.60 equals 8000 steps at 0.7 m each, which is 5600 m.
        assertEquals("5.60", text(achieve, R.id.tv_day_steps));
        assertEquals("66", text(achieve, R.id.tv_defeat_persent));
        achieve.findViewById(R.id.iv_share_image).performClick();
        Intent share = shadowOf(achieve).getNextStartedActivity();
        assertEquals(com.obdeno.mdschool.activity.mood.MoodShareActivity.class.getName(), share.getComponent().getClassName());
        // The share text has to open with the same total distance the screen shows.
        assertTrue(((com.obdeno.mdschool.share.ShareInfo) share.getSerializableExtra("shareModel")).getCustomText().startsWith("总里程：5.60公里"));
    }

    /** Offline: today's band records from the local store give the steps, km and kcal on the arc. */
    @Test
    public void achievementOfflineCountsBandRecords() {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Two band records from 08:00 today, with 900 and 1500 steps, saved for band1 as not yet
        // synced.
        UserDeviceRecord.saveToSqlite(RuntimeEnvironment.getApplication(), Arrays.asList(
                record(local(day + " 08:00:00"), 1, 600, 900), record(local(day + " 08:10:00"), 2, 600, 1500)), "band1", false);
        // The network is cut after seeding but before the hub is built, so the screen takes its
        // offline path from the start.
        offline();
        AchieveActivity achieve = (AchieveActivity) tab(Robolectric.buildActivity(WristStrapTabActivity.class).setup().get());
        TestServer.waitFor(() -> "1.69".equals(text(achieve, R.id.tv_day_steps)));
        // Nothing reached the server's step table, so the figure shown came from the local records
        // alone.
        assertTrue(server.store.find("walkSteps", "userId", "band1").isEmpty());
    }

    /** Offline: phone steps taken after the band's last record count in today's total too. */
    @Test
    public void achievementOfflineAddsLaterPhoneSteps() {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        UserDeviceRecord.saveToSqlite(RuntimeEnvironment.getApplication(), Arrays.asList(
                record(local(day + " 00:00:00"), 1, 600, 900), record(local(day + " 00:10:00"), 2, 600, 1500)), "band1", false);
        // These phone steps at 09:00 come after the band's last record at 00:10, so they are the
        // ones the screen must add.
        new DBManager(RuntimeEnvironment.getApplication()).add(day + " 09:00:00", 1000);
        offline();
        AchieveActivity achieve = (AchieveActivity) tab(Robolectric.buildActivity(WristStrapTabActivity.class).setup().get());
        // The 1000 phone steps raise the expected distance by 0.70 over the band-only case with
        // the same two records (1.69 to 2.39).
        TestServer.waitFor(() -> "2.39".equals(text(achieve, R.id.tv_day_steps)));
    }

    /** Error path: a failed upload tells the user. */
    @Test
    public void achievementUploadFailureShowsToast() {
        // The step upload route is replaced by one that fails; restoreRoutes puts the working
        // route back afterwards.
        server.on(BandRoutes.HEALTH_SPORT_PATH, req -> {
            throw new StubServer.Fail(1, "服务器错误");
        });
        new DBManager(RuntimeEnvironment.getApplication()).add(now(), 100);
        // Building the tab is what starts the upload of the 100 phone steps.
        tab(Robolectric.buildActivity(WristStrapTabActivity.class).setup().get());
        TestServer.waitFor(() -> "提交数据到服务器失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The ranking tab lists the nation's walkers by today's steps, and offline shows the last first page. */
    @Test
    public void rankingListsWalkersAndWorksOffline() {
        WristStrapTabActivity hub = Robolectric.buildActivity(WristStrapTabActivity.class).setup().get();
        hub.findViewById(R.id.main_tab_rank).performClick();
        AllRankingIndexActivity rank = (AllRankingIndexActivity) tab(hub);
        // The leader's name showing marks the first ranking page as loaded.
        TestServer.waitFor(() -> "晨跑达人".equals(text(rank, R.id.tv_No1user_name)));
        rank.findViewById(R.id.ll_nation_top).performClick();
        ListView list = (ListView) rank.findViewById(R.id.pull_refresh_list);
        // The adapter's count includes the list's header and footer views, so both are taken off
        // to leave the four walker rows.
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("共 4 人参与", text(rank, R.id.tv_today_No1rank));
        offline();
        // A new screen built offline must show the page kept from the online load above: the
        // leader and the user's own nickname.
        AllRankingIndexActivity cached = Robolectric.buildActivity(AllRankingIndexActivity.class).setup().get();
        assertEquals("晨跑达人", text(cached, R.id.tv_No1user_name));
        assertEquals("小明", text(cached, R.id.tv_mine_name));
    }

    /** A ranking without the club lists (the user is in no club) can still be refreshed. */
    @Test
    @SuppressWarnings("unchecked")
    public void rankingRefreshesWithoutClubLists() throws InterruptedException {
        // The working handler is taken from the copy, not from the live map, so the wrapper can
        // still call it after it replaces the route.
        StubServer.Route full = routes.get("datewalk/queryHealthSportRank.action");
        server.on("datewalk/queryHealthSportRank.action", req -> {
            Map<String, Object> reply = (Map<String, Object>) full.handle(req);
            ((Map<String, Object>) ((Map<String, Object>) reply.get("dataFromServer")).get("returnValue")).remove("club_num");
            return reply;
        });
        WristStrapTabActivity hub = Robolectric.buildActivity(WristStrapTabActivity.class).setup().get();
        hub.findViewById(R.id.main_tab_rank).performClick();
        AllRankingIndexActivity rank = (AllRankingIndexActivity) tab(hub);
        TestServer.waitFor(() -> "晨跑达人".equals(text(rank, R.id.tv_No1user_name)));
        XListView list = (XListView) rank.findViewById(R.id.pull_refresh_list);
        Thread.sleep(600); // the user pulls later than the app's 500 ms repeat filter (ClickFilter)
        // startRefresh is called by reflection, which stands in for the user's pull.
        ReflectionHelpers.callInstanceMethod(list, "startRefresh");
        // The list leaving its refreshing state shows that the reply without club data was
        // handled.
        TestServer.waitFor(() -> !list.isRefreshing());
        assertEquals("晨跑达人", text(rank, R.id.tv_No1user_name));
    }

    /** Error paths: a server error and an offline start with no saved page. */
    @Test
    public void rankingErrors() {
        server.on("datewalk/queryHealthSportRank.action", req -> {
            throw new StubServer.Fail(1, "服务器错误");
        });
        WristStrapTabActivity hub = Robolectric.buildActivity(WristStrapTabActivity.class).setup().get();
        hub.findViewById(R.id.main_tab_rank).performClick();
        tab(hub);
        // The toast comes only after the failed reply is processed, so the test polls for it.
        TestServer.waitFor(() -> "获取排行榜失败！".equals(ShadowToast.getTextOfLatestToast()));
        offline();
        // No ranking load succeeded in this test, so the offline screen has no kept page to fall
        // back on.
        Robolectric.buildActivity(AllRankingIndexActivity.class).setup();
        assertEquals("请连接网络！", ShadowToast.getTextOfLatestToast());
    }

    /** Band records saved in the local store are analysed on the "分析" tab: steps of the day and the night's sleep. */
    @Test
    public void analysisTabShowsBandStepsAndSleep() {
        List<SportRecord> night = new ArrayList<SportRecord>();
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        long start = local(day + " 01:00:00");
        // Eight half-hour records from 01:00 cover four hours up to 05:00; the expected light and
        // deep hours (0.7 plus 3.3) add up to those four hours.
        for (int i = 0; i < 8; i++) {
            night.add(record(start, 0, 1800, 2));
            start += 1800 * 1000L;
        }
        night.add(record(local(day + " 08:00:00"), 1, 600, 900));
        night.add(record(local(day + " 08:10:00"), 2, 600, 1500));
        // saveToSqlite reports success; the count below then confirms that all ten records (eight
        // night, two day) are stored as unsynced.
        assertTrue(UserDeviceRecord.saveToSqlite(RuntimeEnvironment.getApplication(), night, "band1", false));
        assertEquals(10, UserDeviceRecord.findHistoryWitchNoSync(RuntimeEnvironment.getApplication(), "band1").size());
        WristStrapTabActivity hub = Robolectric.buildActivity(WristStrapTabActivity.class).setup().get();
        hub.findViewById(R.id.main_tab_history).performClick();
        Activity history = tab(hub);
        // In the expected text, the state-1 record's 900 steps are walking and the state-2
        // record's 1500 steps are running.
        assertEquals("今日步行900步，跑步1500步", text(history, R.id.tv_history_steps));
        assertEquals("浅睡0.7小时，深睡3.3小时", text(history, R.id.tv_history_sleep));
        assertEquals("入睡01:00，起床08:00", text(history, R.id.tv_history_bedtime));
    }

    /** An account login keeps the signed-in user as the band's local user (the achievement and analysis read it). */
    @Test
    public void loginKeepsTheBandUser() {
        com.obdeno.mdschool.activity.login.Login2NewActivity login = Robolectric.buildActivity(com.obdeno.mdschool.activity.login.Login2NewActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.account_name_edt)).setText("2015001");
        ((TextView) login.findViewById(R.id.account_pass_edt)).setText("abc123");
        login.findViewById(R.id.account_login_btn).performClick();
        // The login completes on another thread, so the test waits until the local user has an id.
        TestServer.waitFor(() -> PreferencesToolkits.getLocalUserInfo(login).getUser_id() != null);
        assertEquals(AppContext.UserSession.getLoginEntity().getUserId(), PreferencesToolkits.getLocalUserInfo(login).getUser_id());
    }

    /** Rules: records of 15 min or more in a sleep window become deep sleep, shorter ones light; a window under 45 min is no sleep. */
    @Test
    public void sleepRules() {
        List<DLPSportData> night = new ArrayList<DLPSportData>();
        int begin = 0;
        // Alternating 30-minute and 10-minute records laid end to end from 0 s make one window of
        // 150 minutes (4 × 1800 s plus 3 × 600 s).
        for (int duration : new int[] {1800, 600, 1800, 600, 1800, 600, 1800}) {
            night.add(dlp(begin, duration));
            begin += duration;
        }
        List<DLPSportData> out = new SleepAnalyzer().calcSleep(night);
        // The first record lasts 30 minutes, at least 15, so it is deep; the second lasts 10
        // minutes, so it is light.
        assertEquals(SleepAnalyzer.DEEP_SLEEP, out.get(0).getState());
        assertEquals(SleepAnalyzer.LIGHT_SLEEP, out.get(1).getState());
        List<DLPSportData> nap = new ArrayList<DLPSportData>();
        for (int i = 0; i < 6; i++) {
            // Six records of 400 s make a 40-minute window, under 45 minutes, so the first record
            // stays idle.
            nap.add(dlp(i * 400, 400));
        }
        assertEquals(SleepAnalyzer.REAL_IDLE, new SleepAnalyzer().calcSleep(nap).get(0).getState());
    }

    private static DLPSportData dlp(int begin, int duration) {
        DLPSportData d = new DLPSportData();
        d.setBegin(begin);
        d.setDuration(duration);
        // Every test record carries two steps; only begin and duration vary.
        d.setSteps(2);
        return d;
    }

    private static SportRecord record(long localMillis, int state, int duration, int steps) {
        // The band's start times are UTC text, so a local instant is formatted in UTC; a record
        // made for 08:00 local holds that same instant written in UTC.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SportRecord r = new SportRecord();
        r.setStart_time(utc.format(new Date(localMillis)));
        r.setState(String.valueOf(state));
        r.setDuration(String.valueOf(duration));
        r.setStep(String.valueOf(steps));
        // Each record's distance is 70 per step, so the 900-step record gets 63000.
        r.setDistance(String.valueOf(steps * 70));
        r.setDevice_id("1");
        return r;
    }

    private static long local(String time) {
        try {
            // Parses in the JVM's default zone, the same zone the day string was formatted in, so
            // a day plus a clock time means that local time.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network and the list of networks are cleared, so neither leaves a
        // connection for the app to find.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
    }

    private static android.view.View viewInMenu(WristStrapTabActivity hub, int id) {
        // A shown menu is its own window root, so each root the window manager's shadow holds is
        // searched for the id.
        for (android.view.View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) Shadow.extract(hub.mWm)).getViews()) {
            android.view.View v = root.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("menu not shown");
    }

    /** The chosen tab's screen as the host names it (the host can't embed it under Robolectric), with the host as its parent. */
    @SuppressWarnings("unchecked")
    private static Activity tab(WristStrapTabActivity hub) {
        ShadowTabHost host = Shadow.extract(hub.getTabHost());
        // The tab host's shadow keeps each tab's content as an intent; the current one names the
        // screen class to build.
        Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(host.getCurrentTabSpec())).getContentAsIntent();
        try {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            // The parent is set before setup, so the screen already has the hub as its parent
            // during its lifecycle.
            shadowOf(screen.get()).setParent(hub);
            // setup runs the screen from create through resume, so the screen's loading starts
            // here.
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(Activity a, int id) {
        // Runs the main thread's posted work first so the text read is current; a missing view
        // gives null instead of an exception.
        ShadowLooper.idleMainLooper();
        TextView v = (TextView) a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the previous step started no screen at all.
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
