/*
 * Robolectric tests drive the app's social screens, from discovery, albums, comments and search to
 * system messages, the gesture lock and the picture picker, against a stub server whose routes and
 * store the tests read and change. Before each test, signIn starts the server and installs a
 * signed-in user "100". Each test opens a screen with open(), follows the screen it starts with
 * next(), and presses buttons with click(). It then waits with TestServer.waitFor for replies that
 * arrive asynchronously, and checks both the screen's text and the rows in server.store. After
 * each test, pause() lets late replies settle.
 */
package com.obdeno.mdschool.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.activity.ViewDetailActivity;
import com.obdeno.mdschool.activity.WaterFallActivity;
import com.obdeno.mdschool.activity.common.CreateCommentActivity;
import com.obdeno.mdschool.activity.common.FriendsDynamicActivity;
import com.obdeno.mdschool.activity.common.InputStringActivity;
import com.obdeno.mdschool.activity.common.PhotoActivity;
import com.obdeno.mdschool.activity.common.VisitorsActivity;
import com.obdeno.mdschool.activity.common.ZanViewActivity;
import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.hot.HotRecommendActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.QueryResultsActivity;
import com.obdeno.mdschool.activity.ViewPhotoActivity;
import com.obdeno.mdschool.activity.gesturelock.GestureLockActivity;
import com.obdeno.mdschool.activity.hot.HotPhotosActivity;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.obdeno.mdschool.activity.base.PrivateRules;
import com.obdeno.mdschool.activity.base.ShowErrorActivity;
import com.obdeno.mdschool.activity.search.AuthSuccessActivity;
import com.obdeno.mdschool.activity.search.AuthenticationSystemActivity;
import com.obdeno.mdschool.activity.search.SearchActivtiy;
import com.obdeno.mdschool.activity.search.SearchHotActivity;
import com.obdeno.mdschool.activity.search.SelectCityActivity;
import com.obdeno.mdschool.activity.search.SelectOrgActivity;
import com.obdeno.mdschool.activity.search.SelectOrgByStrActivity;
import com.obdeno.mdschool.activity.setting.SettingSexActivity;
import com.obdeno.mdschool.activity.sysmsg.SysMessageActivity;
import com.obdeno.mdschool.activity.sysmsg.SysMessageDetailActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.SystemMessageBaen;
import com.obdeno.mdschool.model.login.LoginEntityList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The social jobs through their screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /**
     * Stub server for the current test. Tests look up rows in its store and swap entries in its
     * route map.
     */
    private StubServer server;

    /**
     * Puts a session user into the static AppContext.UserSession so every screen sees a signed-in
     * user. The id "100" is the one the tests pass as fkId or userId and later look up in the
     * store, as in the wallets and users tables.
     */
    @Before
    public void signIn() {
        server = TestServer.start();
        LoginEntityList user = new LoginEntityList();
        user.getLoginEntity().setUserId("100");
        user.getLoginEntity().setNickname("小明");
        user.getLoginEntity().setSex("1");
        AppContext.UserSession = user;
    }

    /** Lets replies on their way reach this test's screens, and outlasts the repeat filters. */
    @After
    public void pause() {
        // Deadline 600 ms from now; waitFor polls until the clock passes it. Tests also call
        // pause() between two presses of the same button, so the second press is not dropped as a
        // repeat.
        long end = System.currentTimeMillis() + 600;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** 14: Discovery shows the newest appointments and the sport people nearby. */
    @Test
    public void discovery() {
        // Discovery fills its lists only after the findSchool reply, so the test waits for that
        // call and then for an adapter before reading rows.
        DisCoveryActivity find = open(DisCoveryActivity.class, new Intent());
        assertEquals("发现", ((TextView) find.findViewById(R.id.new_bottom_find)).getText().toString());
        TestServer.waitForCall(server, "schoolHome/findSchool.action");
        AdapterView<?> dates = (AdapterView<?>) find.findViewById(R.id.date_list);
        TestServer.waitFor(() -> dates.getAdapter() != null);
        // Reads the first appointment through a row view built by the adapter, not one on screen.
        assertTrue(visibleText(row(dates, 0)).contains("周末打羽毛球"));
    }

    /** 16 + 17: the album waterfall lists the person's albums; one opens its photos, is praised and commented; the praise stays after a reload. */
    @Test
    public void albumWaterfallAndPhotos() {
        // fkId "100" is the signed-in user, so the waterfall loads that user's albums;
        // galleryAdapter is private and is read by reflection.
        WaterFallActivity fall = open(WaterFallActivity.class,
                new Intent().putExtra("albuType", "4").putExtra("fkId", "100"));
        TestServer.waitFor(() -> ((ListAdapter) get(fall, "galleryAdapter")).getCount() >= 2);
        // openAlbum(0) starts the photo screen, and next() checks that it is PhotoActivity before
        // building it.
        fall.openAlbum(0);
        PhotoActivity photos = next(fall, PhotoActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) photos.findViewById(R.id.pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The counter reads position over total: first of the two photos is "1/2".
        assertEquals("1/2", ((TextView) get(photos, "countText")).getText().toString());
        assertEquals("来自个人:", ((TextView) photos.findViewById(R.id.albuType)).getText().toString());

        click(photos, R.id.zanView);
        // The praise is checked in the server store: the test waits until album a1 has two praise
        // rows.
        TestServer.waitFor(() -> server.store.find("praises", "albumId", "a1").size() == 2);
        click(photos, R.id.createComment);
        InputStringActivity input = next(photos, InputStringActivity.class);
        ((EditText) input.findViewById(R.id.editText)).setText("拍得真好");
        click(input, R.id.submit);
        // Robolectric does not hand a result from one built activity back to another, so the input
        // screen's result code and intent are delivered to the photo screen by hand.
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent,
                shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        TestServer.waitFor(() -> server.store.first("comments", "content", "拍得真好", "fkId", "a1") != null);
        // Reopening with the first screen's intent reloads the albums from the server, so the "2"
        // checked below shows the praise was stored, not just drawn.
        WaterFallActivity again = open(WaterFallActivity.class, fall.getIntent());
        ListAdapter albums = (ListAdapter) get(again, "galleryAdapter");
        TestServer.waitFor(() -> albums.getCount() >= 2);
        assertEquals("2", ((TextView) albums.getView(0, null, (ViewGroup) again.findViewById(android.R.id.content)).findViewById(R.id.zan)).getText().toString());
    }

    /** 16: own albums are picked in edit mode and deleted, or deleted from their photos; deleting with none picked is refused. */
    @Test
    public void albumDelete() {
        WaterFallActivity fall = open(WaterFallActivity.class,
                new Intent().putExtra("albuType", "4").putExtra("fkId", "100").putExtra("isJoin", true));
        ListAdapter albums = (ListAdapter) get(fall, "galleryAdapter");
        TestServer.waitFor(() -> albums.getCount() >= 2);
        // The ok button switches into edit mode. The first press of del follows with nothing
        // picked and only raises the toast.
        click(fall, R.id.ok);
        click(fall, R.id.del);
        assertEquals("请选择要删除的相册~", ShadowToast.getTextOfLatestToast());
        // The last row is album a2, the one the wait below expects gone.
        View second = albums.getView(albums.getCount() - 1, null, (ViewGroup) fall.findViewById(android.R.id.content));
        second.findViewById(R.id.check).performClick();
        click(fall, R.id.del);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Waits for both sides: the server row removed and the adapter's own items down to one, so
        // the next openAlbum(0) opens a1.
        TestServer.waitFor(() -> server.store.first("albums", "albumId", "a2") == null
                && ((com.obdeno.mdschool.adapter.BindingAdapter<?>) albums).items.size() == 1);
        fall.openAlbum(0);
        PhotoActivity photos = next(fall, PhotoActivity.class);
        // The photo screen's more menu offers deletion; its dialog, then a yes confirmation,
        // removes album a1 on the server.
        click(photos, R.id.more);
        ShadowDialog.getLatestDialog().findViewById(R.id.delImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        TestServer.waitFor(() -> server.store.first("albums", "albumId", "a1") == null);
    }

    /** 18 + 19: an album entry's detail shows its photos and praisers; a comment is sent; the praise list opens. */
    @Test
    public void albumDetailCommentAndPraises() {
        ViewDetailActivity detail = detail();
        AdapterView<?> photos = (AdapterView<?>) detail.findViewById(R.id.photoGrid);
        TestServer.waitFor(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getCount());

        // An empty box raises a toast and sends nothing, so no wait follows.
        click(detail, R.id.send);
        assertEquals("请输入评论内容~", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.msg)).setText("加油");
        click(detail, R.id.send);
        TestServer.waitFor(() -> server.store.first("comments", "content", "加油", "fkId", "a1") != null);

        click(detail, R.id.toZanViewActivity);
        ZanViewActivity zans = next(detail, ZanViewActivity.class);
        AdapterView<?> list = list(zans, R.id.zanList);
        // The praise list may carry a header, so the count is taken from the unwrapped adapter.
        TestServer.waitFor(() -> list.getAdapter() != null && items(list).getCount() == 1);
        assertTrue(visibleText(row(list, 0)).contains("小红"));
    }

    /** 24: a comment of someone else is answered from the comment screen; the reply is stored under the album. */
    @Test
    public void commentReply() {
        ViewDetailActivity detail = detail();
        AdapterView<?> comments = (AdapterView<?>) detail.findViewById(R.id.comment_list);
        // One comment exists for a1 before the reply.
        TestServer.waitFor(() -> items(comments).getCount() == 1);
        // performItemClick takes the list's own position, which counts any header rows, while
        // items() counts without them. Position 1 is therefore used with one comment in the
        // adapter.
        comments.performItemClick(null, 1, 1);
        CreateCommentActivity reply = next(detail, CreateCommentActivity.class);
        // The reply box's hint names the author of the comment tapped.
        assertEquals("回复 小红:", ((EditText) reply.findViewById(R.id.editText)).getHint().toString());
        ((EditText) reply.findViewById(R.id.editText)).setText("谢谢");
        click(reply, R.id.submit);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        TestServer.waitFor(() -> server.store.first("comments", "content", "谢谢", "fkId", "a1") != null);
    }

    /** A comment the server refuses is cleared from the box with a notice. */
    @Test
    public void commentServerError() {
        ViewDetailActivity detail = detail();
        // Keeps the real comment route so the finally block can put it back, even when an
        // assertion fails.
        StubServer.Route createComment = server.routes.get("comment/createComment.action");
        server.on("comment/createComment.action", req -> {
            // Every comment request now fails with code 1; the screen shows its own failure text
            // rather than the server's message.
            throw new StubServer.Fail(1, "评论失败");
        });
        try {
            ((EditText) detail.findViewById(R.id.msg)).setText("加油");
            click(detail, R.id.send);
            TestServer.waitFor(() -> "发表评论失败".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the box is emptied, not left holding the text.
            assertEquals("", ((EditText) detail.findViewById(R.id.msg)).getText().toString());
        } finally {
            server.routes.put("comment/createComment.action", createComment);
        }
    }

    /** Opens album a1's detail from the waterfall's comment button, as the app does. */
    private static ViewDetailActivity detail() {
        // Shared opening for the detail tests: the same user album list as
        // albumWaterfallAndPhotos.
        WaterFallActivity fall = open(WaterFallActivity.class,
                new Intent().putExtra("albuType", "4").putExtra("fkId", "100"));
        ListAdapter albums = (ListAdapter) get(fall, "galleryAdapter");
        TestServer.waitFor(() -> albums.getCount() >= 2);
        // The second-to-last of the rows is album a1 (the last is a2), opened through its comment
        // button rather than the album itself.
        View first = albums.getView(albums.getCount() - 2, null, (ViewGroup) fall.findViewById(android.R.id.content));
        first.findViewById(R.id.comment).performClick();
        return next(fall, ViewDetailActivity.class);
    }

    /** 20: the visitors screen lists who visited the person, earlier visits below today's. */
    @Test
    public void visitors() {
        VisitorsActivity visitors = open(VisitorsActivity.class, new Intent().putExtra("userId", "100"));
        AdapterView<?> before = (AdapterView<?>) visitors.findViewById(R.id.visitorBeforeList);
        // Only the earlier-visits list is checked; it must reach two rows.
        TestServer.waitFor(() -> before.getAdapter().getCount() == 2);
        assertTrue(visibleText(row(before, 0)).contains("小红"));
    }

    /** 21: a friend's dynamics, newest first. */
    @Test
    public void friendDynamics() {
        FriendsDynamicActivity dynamics = open(FriendsDynamicActivity.class, new Intent().putExtra("userId", "u2"));
        // Waits for the dynamics call first, so the list is read after its reply.
        TestServer.waitForCall(server, "personalVisitor/queryUserVisitorDynamic.action");
        AdapterView<?> list = list(dynamics, R.id.dynamicList);
        TestServer.waitFor(() -> items(list).getCount() == 1);
        assertTrue(visibleText(row(list, 0)).contains("今天跑了十公里"));
    }

    /** 23: the hot recommendations grid; a recommended activity and club open their pages. */
    @Test
    public void hotRecommendations() {
        // Two topics are appended to the store with entity ids a2 and c1, so with the two already
        // served the grid holds four. Position 2 is the hotType "13" topic and position 3 the
        // hotType "12" one.
        server.store.table("hotTopics").add(Store.map("title", "篮球友谊赛", "hotType", "13", "entityId", "a2", "imgBigUrl", "x", "referral", "1"));
        server.store.table("hotTopics").add(Store.map("title", "足球社", "hotType", "12", "entityId", "c1", "imgBigUrl", "x", "referral", "1"));
        HotRecommendActivity hot = open(HotRecommendActivity.class, new Intent());
        AdapterView<?> grid = list(hot, R.id.grid);
        TestServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(visibleText(row(grid, 0)).contains("跑步前如何热身"));
        // Tapping the hotType "13" entry opens the sport detail for a2, whose name arrives from
        // the server, so the test waits for it.
        grid.performItemClick(row(grid, 2), 2, 2);
        SportDetail2Activity sport = next(hot, SportDetail2Activity.class);
        TestServer.waitFor(() -> "篮球友谊赛".equals(((TextView) sport.findViewById(R.id.sport_detail_name)).getText().toString()));
        grid.performItemClick(row(grid, 3), 3, 3);
        // The hotType "12" entry opens the club page for c1.
        ClubDetailActivity club = next(hot, ClubDetailActivity.class);
        TestServer.waitFor(() -> "足球社".equals(((TextView) club.findViewById(R.id.club_detail_name)).getText().toString()));
    }

    /** 15: the step ranking shows the first of the nation and the list; pull-to-refresh reloads it; the area tab shows the rank in the city. */
    @Test
    public void stepRanking() {
        AllRankingActivity rank = open(AllRankingActivity.class, new Intent());
        TestServer.waitFor(() -> ((java.util.List<?>) get(rank, "rankList")).size() > 0);
        assertEquals("晨跑达人", ((TextView) get(rank, "firstNameText")).getText().toString());
        // Remembers the row count so the refresh below can be compared against it.
        int rows = ((java.util.List<?>) get(rank, "rankList")).size();
        // pause() is needed here because the refresh comes soon after the first load.
        pause();
        // Calls the refresh listener directly, as a pull on the list would.
        new RankingRefreshListener(rank).onRefresh();
        // A reload that replaces the rows ends at the same count; one that appended would reach
        // twice it and never satisfy the wait.
        TestServer.waitFor(() -> ((java.util.List<?>) get(rank, "rankList")).size() == rows);
        click(rank, R.id.ll_area_top);
        // After the area tab, the first row of the pull list shows the user's own rank in the
        // city.
        assertTrue(visibleText(row(list(rank, R.id.pull_refresh_list), 0)).contains("我的排名 第1名"));
    }

    /** 26: global search shows the hot labels; a label searches moods, appointments and tips; an empty box closes the screen. */
    @Test
    public void globalSearch() {
        SearchActivtiy search = open(SearchActivtiy.class, new Intent());
        AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.search_hot);
        TestServer.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 2);
        // Tapping a hot label copies it into the box and runs the search with it.
        hot.performItemClick(row(hot, 0), 0, 0);
        assertEquals("跑步", ((EditText) search.findViewById(R.id.search_edt)).getText().toString());
        AdapterView<?> results = (AdapterView<?>) search.findViewById(R.id.hd_search_lv);
        TestServer.waitFor(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getCount());
        assertTrue(visibleText(row(results, 0)).contains("运动·贴士"));
        // Each result row holds its own nested list; its first entry is read through a row built
        // from that inner list.
        assertTrue(visibleText(row((AdapterView<?>) row(results, 0).findViewById(R.id.hd_search_item_content_lv), 0)).contains("跑步前如何热身"));

        ((EditText) search.findViewById(R.id.search_edt)).setText("");
        // pause() before the second press of search, so it is not filtered as a repeat.
        pause();
        click(search, R.id.search_btn);
        // With an empty box, the search button closes the screen instead of searching.
        assertTrue(search.isFinishing());
    }

    /** 27 + 23: the sport tips list; its focus picture opens the hot topic's photos, which open its comments. */
    @Test
    public void hotList() {
        // An empty searchName lists the tips without a filter.
        SearchHotActivity tips = open(SearchHotActivity.class, new Intent().putExtra("searchName", ""));
        AdapterView<?> list = (AdapterView<?>) tips.findViewById(R.id.search_hot_listView);
        TestServer.waitFor(() -> items(list).getCount() == 2);
        // The title is read only from the row's main item layout, which excludes other text in the
        // row.
        assertTrue(visibleText(row(list, 1).findViewById(R.id.main_list_item_layout)).contains("冬季游泳注意事项"));
        assertEquals("跑步前如何热身", ((TextView) get(tips, "focusTitle")).getText().toString());

        ViewGroup focus = (ViewGroup) tips.findViewById(R.id.hotspot_pager);
        // The first child of the focus pager is the picture for the first topic, whose title is
        // checked above.
        focus.getChildAt(0).performClick();
        HotPhotosActivity photos = next(tips, HotPhotosActivity.class);
        assertEquals("1", ((TextView) photos.findViewById(R.id.totalCount)).getText().toString());
        click(photos, R.id.hotCommentCount);
        // The comments screen is in another package; only the started intent's class name is
        // checked, and it is not built.
        assertEquals(com.obdeno.meetwalk.activity.HotCommentActivity.class.getName(),
                shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
    }

    /** 28: the switcher lists cities by letter; a city picked becomes the current city and goes back to home. */
    @Test
    public void citySwitcher() {
        SelectCityActivity cities = open(SelectCityActivity.class, new Intent());
        AdapterView<?> list = (AdapterView<?>) cities.findViewById(R.id.city_listView);
        TestServer.waitFor(() -> list.getAdapter() != null && items(list).getCount() == 3);
        // setup() has laid the list out, so a height above zero shows it is actually visible.
        assertTrue(list.getHeight() > 0);
        assertEquals("组织", ((TextView) cities.findViewById(R.id.hd_city_switchgroup)).getText().toString());
        assertTrue(visibleText(row(list, 0)).contains("北京市"));
        // Position 1 is the city whose code 110100 is checked below. It is saved under curCityCode
        // and returned with result code 333.
        list.performItemClick(null, 1, 1);
        assertEquals("110100", new com.obdeno.mdschool.app.PreferenceStore(cities).getString("curCityCode"));
        assertEquals(333, shadowOf(cities).getResultCode());
        assertEquals("110100", shadowOf(cities).getResultIntent().getStringExtra("code"));
    }

    /** 29: an organisation picked from the hot list is authenticated with student number and name. */
    @Test
    public void organisationAuthentication() {
        SelectOrgActivity orgs = open(SelectOrgActivity.class, new Intent());
        AdapterView<?> list = (AdapterView<?>) orgs.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getAdapter() != null && items(list).getCount() == 2);
        // Position 1 of the two organisations opens the authentication screen.
        list.performItemClick(null, 1, 1);
        AuthenticationSystemActivity auth = next(orgs, AuthenticationSystemActivity.class);
        click(auth, R.id.auth_check);
        // Checking with an empty student number is refused with a toast before any request.
        assertEquals("请输入学号~", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.auth_edt1)).setText("2016002");
        ((EditText) auth.findViewById(R.id.auth_edt2)).setText("张三");
        pause();
        click(auth, R.id.auth_check);
        // The pair 2016002 with 张三 is rejected by the server, which shows the tips view; the same
        // number with 李雷 below passes.
        TestServer.waitFor(() -> auth.findViewById(R.id.auth_check_tips).getVisibility() == View.VISIBLE);
        ((EditText) auth.findViewById(R.id.auth_edt2)).setText("李雷");
        pause();
        click(auth, R.id.auth_check);
        TestServer.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals(AuthSuccessActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // The accepted student number is written to the signed-in user's row.
        assertEquals("2016002", server.store.first("users", "userId", "100").get("stuNo"));
    }

    /** 29: a company found by name is authenticated with the mobile and its invite code. */
    @Test
    public void companyAuthenticationByInviteCode() {
        SelectOrgByStrActivity search = open(SelectOrgByStrActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.search_edt)).setText("科技");
        click(search, R.id.search_btn);
        AdapterView<?> list = (AdapterView<?>) search.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // The first organisation found for 科技 is picked. Its fields then take a mobile number and
        // an invite code instead of a student number and name.
        list.performItemClick(null, 0, 0);
        AuthenticationSystemActivity auth = next(search, AuthenticationSystemActivity.class);
        ((EditText) auth.findViewById(R.id.auth_edt1)).setText("13800000001");
        ((EditText) auth.findViewById(R.id.auth_edt2)).setText("LH2016");
        click(auth, R.id.auth_check);
        TestServer.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals(AuthSuccessActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    /** 30: the sex picker answers 11 with the sex chosen. */
    @Test
    public void sexPicker() {
        SettingSexActivity sex = open(SettingSexActivity.class, new Intent());
        assertEquals("女", ((TextView) sex.findViewById(R.id.woman)).getText().toString());
        click(sex, R.id.woman);
        // Moves the looper clock two seconds ahead, running the delayed post that sets the result
        // and finishes.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(11, shadowOf(sex).getResultCode());
        // The chosen sex goes back as the string "2" under the extra "String", with result code
        // 11.
        assertEquals("2", shadowOf(sex).getResultIntent().getStringExtra("String"));
    }

    /** 33: the web viewer shows the registration terms from the app's own pages. */
    @Test
    public void webViewerLocalPage() throws Exception {
        PrivateRules web = open(PrivateRules.class, new Intent().putExtra("type", 1));
        android.webkit.WebView view = (android.webkit.WebView) web.findViewById(R.id.webView);
        // type 1 loads the registration terms from the app's assets, not from the web.
        assertEquals("file:///android_asset/register_protocol.html", shadowOf(view).getLastLoadedUrl());
        // The "\\A" delimiter makes the Scanner return the whole asset as one token.
        assertTrue(new java.util.Scanner(web.getAssets().open("register_protocol.html"), "UTF-8").useDelimiter("\\A").next().contains("用户注册协议"));
    }

    /** 32: a request to join an activity, approved from the system messages, is stored as approved. */
    @Test
    public void systemMessageApprove() {
        // The message is put into the local database before the screen opens, since the list reads
        // it from there. For this flag-"1" message the userId slot holds a3, the activity id
        // looked up in the store below.
        new LocalDataStore(RuntimeEnvironment.getApplication()).insertSystemMessage(message("1", "a3", "u3", "小刚申请加入活动"));
        SysMessageActivity messages = open(SysMessageActivity.class, new Intent());
        AdapterView<?> list = (AdapterView<?>) messages.findViewById(R.id.list);
        assertTrue(visibleText(row(list, 0)).contains("小刚申请加入活动"));
        list.performItemClick(null, 0, 0);
        SysMessageDetailActivity detail = next(messages, SysMessageDetailActivity.class);
        assertEquals("通过", ((TextView) detail.findViewById(R.id.button1)).getText().toString());
        click(detail, R.id.button1);
        // Approval finishes the detail screen once the server answers, so the wait ends there.
        TestServer.waitFor(detail::isFinishing);
        assertEquals("1", server.store.first("activityMembers", "actId", "a3", "userId", "u3").get("auditStatus"));
        // An approved message is also removed from the local database.
        assertTrue(new LocalDataStore(detail).getSystemMessages().isEmpty());
    }

    /** 32: a system message arriving posts a notice that opens the system messages. */
    @Test
    public void systemMessageNotification() {
        new com.obdeno.mdschool.activity.notification.MyNotificationManager(RuntimeEnvironment.getApplication())
                .ShowSysMessageNotification("小李想要添加您为好友,请速前往APP查看");
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notice is looked up under id 1001, the id the manager is expected to post it with.
        android.app.Notification n = shadowOf(nm).getNotification(1001);
        assertEquals("小李想要添加您为好友,请速前往APP查看", n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // Tapping the notice must open the system messages screen; the saved intent of its
        // PendingIntent shows where it leads.
        assertEquals(SysMessageActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** 32: a friend request agreed from its message: the waiting dialog closes with the answer. */
    @Test
    public void friendRequestApproveClosesDialog() {
        // Flag "0" is a friend request; the message travels to the screen as the msgItem extra.
        SystemMessageBaen m = message("0", "u9", "u9", "小李想要添加您为好友");
        SysMessageDetailActivity detail = open(SysMessageDetailActivity.class, new Intent().putExtra("msgItem", m));
        click(detail, R.id.button1);
        // The waiting dialog is open right after the press and must close once the answer comes,
        // whether success or failure.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("添加好友失败")); // not signed in to the chat server here
    }

    /** 34: an uncaught error opens the error screen, which thanks the user and starts the app again. */
    @Test
    public void errorScreen() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Calls the crash handler directly on the test thread; it must start the error screen
        // rather than let the process die.
        new com.obdeno.mdschool.CrashHandler(app).uncaughtException(Thread.currentThread(), new IllegalStateException("test"));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowErrorActivity.class.getName(), shown.getComponent().getClassName());
        // The error screen is built from the very intent the handler started, so any extras it set
        // arrive.
        ShowErrorActivity error = open(ShowErrorActivity.class, shown);
        assertEquals("知道了", ((TextView) error.findViewById(R.id.nonono)).getText().toString());
        click(error, R.id.nonono);
        assertEquals("感谢协助！", ShadowToast.getTextOfLatestToast());
        assertEquals(com.obdeno.mdschool.SplashScreenActivity.class.getName(),
                shadowOf(error).getNextStartedActivity().getComponent().getClassName());
    }

    /** 35: the demo list opens with the word it was given and says nothing was found for it. */
    @Test
    public void demoList() {
        // Its faces are fixed addresses on outside hosts: no test fetches them.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().denyNetworkDownloads(true);
        try {
            // The demo list is given 跑步 and must show that nothing was found for it.
            QueryResultsActivity demo = open(QueryResultsActivity.class, new Intent().putExtra("queryText", "跑步"));
            assertEquals("没有找到  \"跑步\" 相关结果", ((TextView) demo.findViewById(R.id.resultsText)).getText().toString());
        } finally {
            // Restored in finally so later tests may download again.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().denyNetworkDownloads(false);
        }
    }

    /** 25: a picture picked from the phone's folders is cropped and uploaded as the profile picture (1102). */
    @Test
    public void imagePickerCropUpload() throws Exception {
        // The picture lives in a Camera folder under the cache directory. The picker groups
        // pictures by folder, and the fake media index below points at this file.
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera");
        dir.mkdirs();
        java.io.File picture = new java.io.File(dir, "p1.jpg");
        writePicture(picture);
        MediaProvider.path = picture.getPath();
        // The provider is registered under the authority "media", so the picker's MediaStore
        // queries reach it and see the one picture.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Marks external storage as mounted so the picker scans.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ImagesMainActivity picker = open(ImagesMainActivity.class, new Intent().putExtra("type", 1102).putExtra("type2", 0));
        AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.id_gridView);
        TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        // Tapping the picture asks for a crop with a result.
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No crop app runs, so the test writes a picture itself where the crop was told to put its
        // output.
        writePicture(new java.io.File(((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()));
        // The crop's OK is delivered by hand, which triggers the upload.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, null);
        TestServer.waitFor(picker::isFinishing);
        assertEquals(1102, shadowOf(picker).getResultCode());
        // The upload sets the session's big picture path. The store row for that path must belong
        // to user 100, and the URL must serve bytes.
        String pic = AppContext.UserSession.getLoginEntity().getBigpicPath();
        assertEquals("100", server.store.first("photos", "bigpicpath", pic).get("userId"));
        assertTrue(new java.net.URL(pic).openStream().readAllBytes().length > 0);
    }

    /** 31: the wallet gesture lock is drawn twice alike and stored; a short pattern is refused. */
    @Test
    public void gestureLock() {
        GestureLockActivity lock = open(GestureLockActivity.class, new Intent().putExtra("type", "2"));
        ViewGroup board = (ViewGroup) lock.findViewById(R.id.container);
        // The last child of the board takes the touches; the first child's layout width is passed
        // as the full board width that draw() splits into three.
        View line = board.getChildAt(board.getChildCount() - 1);
        // Two points are too few: the pattern is refused with the four-point notice and nothing is
        // kept.
        draw(line, board.getChildAt(0).getLayoutParams().width, 1, 2);
        assertEquals("至少需要连接4个点~", ShadowToast.getTextOfLatestToast());
        // The first valid pattern, 1-2-3-6, only asks for a repeat. The second matching one
        // finishes the screen, and the stored value is the point numbers in order, "1236".
        draw(line, board.getChildAt(0).getLayoutParams().width, 1, 2, 3, 6);
        assertEquals("请再次输入手势密码~", ShadowToast.getTextOfLatestToast());
        draw(line, board.getChildAt(0).getLayoutParams().width, 1, 2, 3, 6);
        TestServer.waitFor(lock::isFinishing);
        assertEquals("1236", server.store.first("wallets", "userId", "100").get("gesturePsw"));
    }

    /** 31: a pattern begun within half a second of a mismatch keeps its first points as the mismatch clears. */
    @Test
    public void gestureLockDrawnRightAfterAMismatch() {
        GestureLockActivity lock = open(GestureLockActivity.class, new Intent().putExtra("type", "2"));
        ViewGroup board = (ViewGroup) lock.findViewById(R.id.container);
        View line = board.getChildAt(board.getChildCount() - 1);
        int width = board.getChildAt(0).getLayoutParams().width, block = width / 3;
        draw(line, width, 1, 2, 3, 6);
        // 1-4-7-8 does not match 1-2-3-6, so the mismatch notice shows and a clear is scheduled.
        draw(line, width, 1, 4, 7, 8);
        assertEquals("两次输入的手势密码不一样~", ShadowToast.getTextOfLatestToast());
        // c is half a cell, so the events below hit cell centres. Actions 0, 2 and 1 are DOWN,
        // MOVE and UP: points 1, 2 and 3, then 6.
        float c = block / 2f;
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, c, c, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 2, block + c, c, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 2, 2 * block + c, c, 0));
        // Half a second lets the mismatch clear run while the new pattern is still being drawn.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS); // the finger is still on the board
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 2, 2 * block + c, block + c, 0));
        line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, 2 * block + c, block + c, 0));
        // The prompt to repeat shows the pattern kept all four points, 1-2-3-6, including those
        // drawn before the clear.
        assertEquals("请再次输入手势密码~", ShadowToast.getTextOfLatestToast());
        draw(line, width, 1, 2, 3, 6);
        TestServer.waitFor(lock::isFinishing);
        assertEquals("1236", server.store.first("wallets", "userId", "100").get("gesturePsw"));
    }

    /** 22: the photo pager shows the pictures it is given, from the position tapped. */
    @Test
    public void photoPager() {
        // The viewer takes its URLs from a static list, not the intent; position 1 must open on
        // the second picture.
        ViewPhotoActivity.photoUrls = java.util.Arrays.asList("http://127.0.0.1/pic/p1.jpg", "http://127.0.0.1/pic/p2.jpg");
        ViewPhotoActivity pager = open(ViewPhotoActivity.class, new Intent().putExtra("position", 1));
        android.support.v4.view.ViewPager view = (android.support.v4.view.ViewPager) pager.findViewById(R.id.jazzy_pager);
        assertEquals(2, view.getAdapter().getCount());
        assertEquals(1, view.getCurrentItem());
    }

    /** Touches the board through the given points (1-9, row by row). */
    private static void draw(View line, int width, int... points) {
        // Cell centres come from the point number. With width 300 the block is 100, and point 6
        // gives column (6-1)%3 = 2 and row (6-1)/3 = 1, so x = 250 and y = 150.
        int block = width / 3;
        for (int i = 0; i < points.length; i++) {
            float x = ((points[i] - 1) % 3) * block + block / 2f, y = ((points[i] - 1) / 3) * block + block / 2f;
            // The first point is a DOWN and every later one a MOVE. The last point also gets an UP
            // at the same spot, so one point alone is DOWN then UP.
            line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, i == 0 ? 0 : 2, x, y, 0));
            if (i == points.length - 1) {
                line.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 1, x, y, 0));
            }
        }
        // Runs what the board posted, such as toasts, before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    private static void writePicture(java.io.File file) throws java.io.IOException {
        // Writes a real 8 by 8 JPEG at quality 90 so the file decodes as a picture.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The phone's picture index, holding one picture. */
    public static class MediaProvider extends android.content.ContentProvider {
        /**
         * Static, because Robolectric builds the provider itself; it must be set before
         * setupContentProvider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            // Every query, whatever its URI, selection or order, returns one row whose DATA column
            // is the path.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {android.provider.MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {path});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static SystemMessageBaen message(String flag, String userId, String from, String text) {
        // Builds a message for the message tests. The sender id also serves as the user name, and
        // the time is now, with a fixed display date.
        SystemMessageBaen m = new SystemMessageBaen();
        m.setFlag(flag);
        m.setUserId(userId);
        m.setFromUserId(from);
        m.setUserName(from);
        m.setMessage(text);
        m.setDate(String.valueOf(System.currentTimeMillis()));
        m.setShowdate("12-15 09:00");
        return m;
    }

    /** A screen's field (most are package-private in the screens' own packages). */
    private static Object get(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses. Any
            // lookup failure turns into an AssertionError so the test fails on it.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so layouts exist and
        // first requests have gone out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the screens started in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the target with the intent that was started, so its extras reach it.
        return open(cls, intent);
    }

    private static AdapterView<?> list(Activity a, int id) {
        View v = a.findViewById(id);
        // A pull-to-refresh wrapper is not itself a list; the list inside it is returned.
        if (v instanceof com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase) {
            v = ((com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase<?>) v).getRefreshableView();
        }
        return (AdapterView<?>) v;
    }

    private static ListAdapter items(AdapterView<?> list) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Header and footer wrappers are removed, so counts and row positions refer to the
        // screen's own items.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    private static View row(AdapterView<?> list, int position) {
        // A fresh row built with no view to reuse; it is read for its text and is not the row on
        // screen.
        return items(list).getView(position, null, list);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs work the click posted, so toasts and started screens are in place when the caller
        // checks.
        ShadowLooper.idleMainLooper();
    }

    private static String visibleText(View v) {
        // Depth first, appends the text of every TextView in the tree, EditText included, each
        // followed by a newline. Visibility is not checked.
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(visibleText(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
