/*
 * Drives club, coach, appointment, match, training and map screens under Robolectric against the
 * server replacement. It then checks both what the screens show and what the server's store holds.
 * Each test first runs signIn, which resets the server through TestServer.start, puts a user with
 * id u1 into AppContext.UserSession and waits 600 ms. Screens are built with open. The next screen
 * is reached with follow, which takes the intent the previous screen started, or with forResult
 * for a picker, whose result the test hands back with receiveResult. Rows are tapped through
 * tapRow, and most checks wait with TestServer.waitFor, because replies arrive on background
 * threads.
 */
package com.obdeno.mdschool.activity.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.activity.appointments.AppointmentsCreatActivity;
import com.obdeno.mdschool.activity.appointments.AppointmentsDetailActivity;
import com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.activity.coach.CoachIndexNewActivity;
import com.obdeno.mdschool.activity.coach.CoachScreeningActivity;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.activity.match.CzMatchActivity;
import com.obdeno.mdschool.activity.match.CzMatchDetailActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.activity.my.MyCoachNewActivity;
import com.obdeno.mdschool.activity.train.CzTrainAddressActivity;
import com.obdeno.mdschool.activity.train.CzTrainClassActivity;
import com.obdeno.mdschool.activity.train.CzTrainMainActivity;
import com.obdeno.mdschool.activity.train.CzTrainOrderFormActivity;
import com.obdeno.mdschool.activity.train.ScreeningDataActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.login.LoginEntity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.share.ShareInfo;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Clubs, coaches, appointments, matches, training and the map tool, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class ClubsJobsTest {
    /**
     * This is the shared server from TestServer.start. Tests read and change its store, its routes
     * and its recorded calls.
     */
    StubServer server;

    @Before
    public void signIn() {
        server = TestServer.start();
        LoginEntity user = new LoginEntity();
        user.setUserId("u1");
        user.setNickname("小明");
        user.setSex("1");
        // The static session gets a new object, so each test signs in as the same fresh user
        // whatever an earlier test left.
        AppContext.UserSession = new LoginEntityList();
        AppContext.UserSession.setLoginEntity(user);
        pause(); // the app drops a request repeated within half a second (ClickFilter), also across tests
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views exist
        // and are laid out when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that `from` started, opened as the app would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next plain start off the activity's shadow queue. The screen must already have
        // started something; otherwise i is null and the next line throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return open(type, i);
    }

    /** The picker that `from` started for a result (earlier plain starts are skipped). */
    static Intent forResult(Activity from, Class<?> type) {
        // Waits until the next start for a result has the wanted class. An earlier one of another
        // class is removed, so the next round looks at the one after it.
        TestServer.waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
            if (next != null && !type.getName().equals(next.intent.getComponent().getClassName())) {
                shadowOf(from).getNextStartedActivityForResult();
                return false;
            }
            return next != null;
        });
        // Removes the matching entry and returns its intent; later starts stay queued.
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    static void pause() {
        // 600 ms is just over the half second the click filter uses. waitFor keeps idling the main
        // looper meanwhile, so pending replies still come in.
        long end = System.currentTimeMillis() + 600;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tapRow(AdapterView<?> list, int index) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Adapter positions include list headers, so index 0 means the first data row: with one
        // header it becomes position 1. Other AdapterViews get no offset.
        int pos = index + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        // A fresh row view is made by the adapter and passed as the clicked view; the position
        // doubles as the id.
        list.performItemClick(adapter.getView(pos, null, list), pos, pos);
    }

    /** The shown dialog that holds the view `id`, or null. */
    static android.app.Dialog shown(int id) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Returns the first showing dialog, in the shadow's list order, whose content holds
            // the view.
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** Confirms the join dialog (its OK button) once it shows. */
    static void joinDialogOk() {
        // Waits until the latest dialog holds the OK view. The height check then shows the button
        // was laid out before it is clicked.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.join_club_ok) != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.join_club_ok).getHeight() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.join_club_ok).performClick();
    }

    static int rows(AdapterView<?> list) {
        // Counts data rows only. A ListView with headers or footers wraps its adapter so the count
        // includes them; for example, a count of 4 with one header and one footer gives 2. A list
        // with no adapter counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount() : 0);
    }

    ClubDetailActivity clubPage() {
        // Opens the club list, waits for rows, then taps each row whose item prints with the club
        // name as prefix.
        ClubIndexActivity index = open(ClubIndexActivity.class, new Intent());
        ListView list = index.findViewById(R.id.clubs_list_view);
        TestServer.waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf uses the item's toString, so the match depends on how the item
            // prints.
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith("足球社")) tapRow(list, i);
        }
        ClubDetailActivity club = follow(index, ClubDetailActivity.class);
        // The name is filled from a reply, so it is waited for rather than read at once.
        TestServer.waitFor(() -> "足球社".equals(text(club, R.id.club_detail_name)));
        return club;
    }

    @Test
    public void clubDetailFollowAndJoin() {
        ClubDetailActivity club = clubPage();
        View follow = club.findViewById(R.id.club_detail_attention);
        // Scrolls the follow button into view within its scrolling parents before its place is
        // measured.
        follow.requestRectangleOnScreen(new android.graphics.Rect(0, 0, follow.getWidth(), follow.getHeight()), true);
        int[] at = new int[2];
        follow.getLocationInWindow(at);
        // The button's bottom edge must not pass the bottom of the decor view.
        assertTrue("关注 out of reach", follow.getHeight() > 0 && at[1] + follow.getHeight() <= club.getWindow().getDecorView().getHeight());
        // Waits past the repeat filter, since the page's own request was just sent.
        pause();
        follow.performClick();
        TestServer.waitFor(() -> "已关注".equals(text(club, R.id.club_detail_attention)));
        // The follow shows up as a clubMembers row with relType 3, and the join below as one with
        // relType 2.
        assertNotNull(server.store.first("clubMembers", "clubId", "c1", "userId", "u1", "relType", "3"));

        pause();
        club.findViewById(R.id.club_detail_join).performClick();
        joinDialogOk();
        // Both the second bottom bar and the stored row are waited for, because the screen and the
        // store are updated at different moments.
        TestServer.waitFor(() -> club.findViewById(R.id.club_detail_bottomView2).getVisibility() == View.VISIBLE
                && server.store.first("clubMembers", "clubId", "c1", "userId", "u1", "relType", "2") != null);
        assertEquals("1", server.store.first("clubMembers", "clubId", "c1", "userId", "u1", "relType", "2").get("auditStatus"));
    }

    @Test
    public void clubDetailCommentAndShare() {
        ClubDetailActivity club = clubPage();
        // The comment input is opened before its text is set and sent.
        club.findViewById(R.id.club_detail_comment).performClick();
        ((EditText) club.findViewById(R.id.club_detail_edt)).setText("周六见");
        club.findViewById(R.id.club_detail_send).performClick();
        // contains is used because the count text holds more than the number.
        TestServer.waitFor(() -> text(club, R.id.club_detail_commentCount).contains("共1条"));
        // commType 3 with fkId c1 ties the stored comment to this club.
        assertEquals("周六见", server.store.first("comments", "commType", "3", "fkId", "c1").get("content"));

        club.findViewById(R.id.rightButton4).performClick();
        // The share button starts the share screen with a ShareInfo extra whose text is the club
        // name.
        Intent share = shadowOf(club).getNextStartedActivity();
        assertEquals(MoodShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("足球社", ((ShareInfo) share.getSerializableExtra("shareModel")).getText());

        // tapping the comment opens it with its replies
        ListView comments = club.findViewById(R.id.club_detail_listView);
        // The comment list fills from a reply, and the new comment must be its only row.
        TestServer.waitFor(() -> rows(comments) == 1);
        tapRow(comments, 0);
        CommentDetailActivity detail = follow(club, CommentDetailActivity.class);
        // The comment screen receives the id the server store gave the new comment.
        assertEquals(server.store.first("comments", "content", "周六见").get("commId"), detail.getIntent().getStringExtra("commId"));
    }

    @Test
    public void clubPageOfAnUnknownClubShowsTheServerError() {
        // The club id is one the store lacks. The test passes once the toast shows the server's
        // error text.
        open(ClubDetailActivity.class, new Intent().putExtra("COMMUNITYID", "none"));
        TestServer.waitFor(() -> "社团不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mapToolShowsTheVenueAndSearchesAWalkingRoute() {
        com.obdeno.mdschool.app.PreferenceStore prefs = new com.obdeno.mdschool.app.PreferenceStore(
                org.robolectric.RuntimeEnvironment.getApplication());
        // The viewer's position goes into preferences before the map opens, and the walking route
        // below starts there.
        prefs.putString("geoLat", "32.06");
        prefs.putString("geoLng", "118.79");
        com.obdeno.mdschool.model.venues.Venues venue = new com.obdeno.mdschool.model.venues.Venues();
        venue.venName = "南京体育馆";
        venue.latiTude = "32.01";
        venue.longiTude = "118.74";
        // The map is opened with the type extra and the venue; the test then expects the route
        // choice bar and one marker.
        BasicMapActivity map = open(BasicMapActivity.class, new Intent().putExtra("type", 55).putExtra("data", venue));
        com.amap.api.maps.AMap amap = ((MapView) map.findViewById(R.id.map)).getMap();
        assertEquals(View.VISIBLE, map.findViewById(R.id.route_type).getVisibility());
        assertEquals(1, amap.getMapScreenMarkers().size());
        map.findViewById(R.id.route_type_walk).performClick();
        TestServer.waitFor(() -> amap.getPolylines().size() == 1);
        // The route's points are compared as text. It must run from the stored position to the
        // venue, with exactly these two ends in this order.
        assertEquals("[lat/lng: (32.06,118.79), lat/lng: (32.01,118.74)]", amap.getPolylines().get(0).getPoints().toString());
        // Drawing the route must not add a marker.
        assertEquals(1, amap.getMapScreenMarkers().size());
    }

    @Test
    public void clubPageShowsAJoinWaitingForApproval() {
        // Marks the first club as needing approval and adds a pending join for u1 before the page
        // loads.
        server.store.table("clubs").get(0).put("isAudit", "1");
        server.store.table("clubMembers").add(stubserver.Store.map("clubId", "c1", "userId", "u1", "relType", "2", "auditStatus", "0"));
        ClubDetailActivity club = clubPage();
        assertEquals("审核中", text(club, R.id.club_detail_join));
        // Loading the page must not add a second member row for the user.
        assertTrue(server.store.find("clubMembers", "clubId", "c1", "userId", "u1").size() == 1);
    }

    @Test
    public void findCoachFilterFollowChatAndComment() {
        CoachIndexNewActivity index = open(CoachIndexNewActivity.class, new Intent());
        ListView list = index.findViewById(R.id.listView);
        // Both seeded coaches show before filtering.
        TestServer.waitFor(() -> rows(list) == 2);

        index.findViewById(R.id.rightButton).performClick();
        // The filter screen is started for a result; forResult skips any plain start made before
        // it.
        Intent filter = forResult(index, CoachScreeningActivity.class);
        CoachScreeningActivity screen = open(CoachScreeningActivity.class, filter);
        AdapterView<?> sports = screen.findViewById(R.id.site_gridView);
        TestServer.waitFor(() -> rows(sports) > 0);
        for (int i = 0; i < rows(sports); i++) {
            // Each grid cell is made fresh from the adapter; the one whose name view holds the
            // wanted sport is clicked.
            View sport = sports.getAdapter().getView(i, null, sports);
            if ("游泳".equals(((TextView) sport.findViewById(R.id.name)).getText().toString())) sport.performClick();
        }
        screen.findViewById(R.id.rightButton3).performClick();
        pause();
        // The filter's result code and intent are delivered by hand to the screen that asked for
        // them.
        shadowOf(index).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // After the filter, only one coach is left in the list.
        TestServer.waitFor(() -> rows(list) == 1);

        // The row view is built once and kept, so the follow button's text can be checked on that
        // same view after the reply.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.btnGuanzhu).performClick();
        TestServer.waitFor(() -> server.store.first("coachFollows", "coachId", "co2", "userId", "u1") != null);
        TestServer.waitFor(() -> "已关注".equals(((TextView) row.findViewById(R.id.btnGuanzhu)).getText().toString()));

        row.performClick();
        // The row click starts the coach page from the list screen.
        CoachActivity coach = follow(index, CoachActivity.class);
        TestServer.waitFor(() -> "李教练".equals(text(coach, R.id.coach_detail_name)));
        assertEquals("已关注", text(coach, R.id.coach_detail_attention));
        TestServer.waitFor(() -> ((android.view.ViewGroup) coach.findViewById(R.id.coach_detail_albums)).getChildCount() == 1);
        ((android.view.ViewGroup) coach.findViewById(R.id.coach_detail_albums)).getChildAt(0).performClick();
        // An album tap starts a screen for a result, carrying the album id.
        assertEquals("al-co2", shadowOf(coach).getNextStartedActivityForResult().intent.getStringExtra("albumId"));
        coach.findViewById(R.id.coach_detail_chat).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(coach).getNextStartedActivity().getComponent().getClassName());
        // Opening the chat also stores an advisory row for this coach and user.
        TestServer.waitFor(() -> server.store.first("coachAdvisories", "coachId", "co2", "userId", "u1") != null);

        coach.findViewById(R.id.coach_detail_comment).performClick();
        coach.findViewById(R.id.coach_detail_send).performClick();
        // Sending with an empty field must first show the prompt toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) coach.findViewById(R.id.coach_detail_edt)).setText("教得很好");
        pause();
        coach.findViewById(R.id.coach_detail_send).performClick();
        TestServer.waitFor(() -> "评论(1)".equals(text(coach, R.id.coach_detail_commentCount)));
        assertEquals("教得很好", server.store.first("comments", "commType", "7", "fkId", "co2").get("content"));
    }

    @Test
    public void myCoachesListsTheCoachesAsked() {
        // Seeds an advisory row, so the query for the user's coaches returns coach co1.
        server.store.table("coachAdvisories").add(stubserver.Store.map("coachId", "co1", "userId", "u1"));
        MyCoachNewActivity mine = open(MyCoachNewActivity.class, new Intent().putExtra("userId", "u1"));
        // After the tap, the result is read from the static coachList field rather than from a
        // view.
        mine.findViewById(R.id.text1).performClick();
        // waitForCall waits for the request and then for the app's background tasks, so the reply
        // has been handled.
        TestServer.waitForCall(server, "coach/queryAdvisoryCoach.action");
        TestServer.waitFor(() -> MyCoachNewActivity.coachList != null && MyCoachNewActivity.coachList.size() == 1);
        assertEquals("张教练", MyCoachNewActivity.coachList.get(0).getCoachName());
    }

    @Test
    public void myFollowedCoaches() {
        server.store.table("coachFollows").add(stubserver.Store.map("coachId", "co2", "userId", "u1"));
        com.obdeno.mdschool.activity.my.MyCoachActivity mine = open(com.obdeno.mdschool.activity.my.MyCoachActivity.class, new Intent());
        TestServer.waitForCall(server, "coach/queryAttentionCoach.action");
        // The pull-to-refresh view wraps the real ListView, whose rows are counted.
        android.widget.ListView list = ((com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView) mine.findViewById(R.id.coach_partic_listView)).getRefreshableView();
        TestServer.waitFor(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("李教练", ((TextView) row.findViewById(R.id.item_coach_name)).getText().toString());

        AdapterView<?> actions = row.findViewById(R.id.activites_item_gridView);
        actions.getAdapter().getView(0, null, actions).performClick(); // 取消关注
        TestServer.waitFor(() -> "取消关注成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Unfollowing removes the user's follow row from the store.
        assertTrue(server.store.find("coachFollows", "userId", "u1").isEmpty());
    }

    @Test
    public void appointmentsCreateWithMapPlaceThenDetail() {
        AppointmentsIndexActivity index = open(AppointmentsIndexActivity.class, new Intent());
        ListView list = index.findViewById(R.id.listView);
        TestServer.waitFor(() -> rows(list) == 2);

        index.findViewById(R.id.mood_create).performClick();
        AppointmentsCreatActivity create = follow(index, AppointmentsCreatActivity.class);
        ((EditText) create.findViewById(R.id.content)).setText("傍晚跑步");
        create.findViewById(R.id.create).performClick();
        // Creating without a place must show a prompt first.
        assertEquals("请选择约的地点", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.address).performClick();
        Intent pick = forResult(create, BasicMapActivity.class);
        // The map is asked for with type 33, and below it returns result code 33.
        assertEquals(33, pick.getIntExtra("type", 0));
        BasicMapActivity map = open(BasicMapActivity.class, pick);
        ((MapView) map.findViewById(R.id.map)).getMap().performMapClick(new LatLng(32.05, 118.78));
        TestServer.waitFor(() -> map.findViewById(R.id.address).getVisibility() == View.VISIBLE);
        assertEquals(1, ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());
        map.findViewById(R.id.titleButton2).performClick();
        assertEquals(33, shadowOf(map).getResultCode());
        // The map's result is handed to the create screen under the pick intent's request.
        shadowOf(create).receiveResult(pick, 33, shadowOf(map).getResultIntent());
        // look2 is clicked before creating, and the stored row then has visibleRange 2.
        create.findViewById(R.id.look2).performClick();

        create.findViewById(R.id.create).performClick();
        TestServer.waitForCall(server, "sport/createSport.action");
        TestServer.waitFor(() -> server.store.first("appoints", "subject", "傍晚跑步") != null);
        Map<String, Object> made = server.store.first("appoints", "subject", "傍晚跑步");
        // The stored address equals the text the create screen shows after the map result.
        assertEquals(text(create, R.id.address), made.get("address"));
        assertEquals("2", made.get("visibleRange"));
        // After creating, the screen starts the list screen.
        assertEquals(AppointmentsIndexActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        // The list screen built earlier is reused, and its first row opens the detail.
        tapRow(list, 0);
        AppointmentsDetailActivity detail = follow(index, AppointmentsDetailActivity.class);
        assertEquals("周末打羽毛球", text(detail, R.id.subject));
        assertEquals("1天前", text(detail, R.id.showTime));
        // someone else's appointment first offers a ready-made word (evaluation) for him
        TestServer.waitFor(() -> shown(R.id.editText) != null
                && "哥们算我一个".equals(((EditText) shown(R.id.editText).findViewById(R.id.editText)).getText().toString()));
        // The dialog's OK sends the prefilled text as a comment.
        shown(R.id.editText).findViewById(R.id.ll_ok).performClick();
        TestServer.waitFor(() -> text(detail, R.id.sl).equals("全部评论 (1)"));
        assertNotNull(server.store.first("comments", "commType", "6", "fkId", "ap1", "content", "哥们算我一个"));

        pause();
        ((EditText) detail.findViewById(R.id.mood_detail_mEditTextContent)).setText("我也去");
        detail.findViewById(R.id.mood_detail_send).performClick();
        TestServer.waitFor(() -> text(detail, R.id.sl).equals("全部评论 (2)"));
        assertNotNull(server.store.first("comments", "commType", "6", "fkId", "ap1", "content", "我也去"));
        // back in the list, the appointment shows the viewer's head once among its commenters
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row is rebuilt from the adapter after both comments. Only the first head is visible
        // and the second is INVISIBLE, so the commenter shows once.
        assertEquals(View.VISIBLE, row.findViewById(R.id.mood_detail_head1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.mood_detail_head2).getVisibility());
    }

    @Test
    public void appointmentsFilteredBySex() {
        AppointmentsIndexActivity index = open(AppointmentsIndexActivity.class, new Intent());
        ListView list = index.findViewById(R.id.listView);
        TestServer.waitFor(() -> rows(list) == 2);
        index.findViewById(R.id.rightButton).performClick();
        Intent ask = forResult(index, com.obdeno.mdschool.activity.appointments.AppointmentsScreeningActivity.class);
        Activity filter = open(com.obdeno.mdschool.activity.appointments.AppointmentsScreeningActivity.class, ask);
        // The first group in the choices holds the sex options.
        android.view.ViewGroup sex = (android.view.ViewGroup) ((android.view.ViewGroup) filter.findViewById(R.id.clubs_list_choices)).getChildAt(0);
        ((android.widget.RadioButton) sex.getChildAt(2)).setChecked(true); // 女
        filter.findViewById(R.id.clubs_list_action).performClick();
        pause();
        // The filter's result is delivered by hand to the list screen.
        shadowOf(index).receiveResult(ask, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        TestServer.waitFor(() -> rows(list) == 1);
        // The item under the first data position is cast to the appointment model to read its
        // subject.
        assertEquals("一起游泳", ((com.obdeno.mdschool.model.yue.SportEntityList) list.getAdapter().getItem(list.getHeaderViewsCount())).getSubject());
    }

    @Test
    public void appointmentClosedByItsCreator() {
        // Makes u1 the creator of ap2, so its detail shows the close button.
        server.store.first("appoints", "appointId", "ap2").put("appointUserId", "u1");
        AppointmentsIndexActivity index = open(AppointmentsIndexActivity.class, new Intent());
        ListView list = index.findViewById(R.id.listView);
        TestServer.waitFor(() -> rows(list) == 2);
        tapRow(list, 1);
        AppointmentsDetailActivity detail = follow(index, AppointmentsDetailActivity.class);
        assertEquals("结束", text(detail, R.id.meetBtn));
        detail.findViewById(R.id.meetBtn).performClick();
        TestServer.waitFor(() -> "已结束".equals(text(detail, R.id.meetBtn)));
        // Closing sets appointStatus 1 on the stored row.
        assertEquals("1", server.store.first("appoints", "appointId", "ap2").get("appointStatus"));
    }

    @Test
    public void appointmentsPageThatFailedComesOnTheNextTap() {
        // Keeps the normal route, so it can be put back after the failing one.
        StubServer.Route appoints = server.routes.get("sport/querySportList.action");
        server.on("sport/querySportList.action", req -> {
            // Each list request fails with code 1 and the message the toast must show.
            throw new StubServer.Fail(1, "服务器错误");
        });
        AppointmentsIndexActivity index = open(AppointmentsIndexActivity.class, new Intent());
        TestServer.waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        server.on("sport/querySportList.action", appoints);
        pause();
        ListView list = index.findViewById(R.id.listView);
        // Clearing the calls lets waitForCall see only the retry's request.
        server.calls.clear();
        ((android.view.ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick(); // 查看更多
        TestServer.waitForCall(server, "sport/querySportList.action");
        // The retried page brings both appointments.
        assertEquals(2, rows(list));
    }

    @Test
    public void matchDetailAndPersonalSignUp() {
        CzMatchActivity matches = open(CzMatchActivity.class, new Intent());
        ListView list = matches.findViewById(R.id.clubs_list_view);
        // Counts raw adapter items rather than using rows.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        tapRow(list, 0);
        CzMatchDetailActivity match = follow(matches, CzMatchDetailActivity.class);
        TestServer.waitFor(() -> "个人报名".equals(text(match, R.id.cz_match_detail_personal)));
        match.findViewById(R.id.cz_match_detail_address).performClick();
        BasicMapActivity place = follow(match, BasicMapActivity.class);
        // The marker sits at the match's stored latitude; 1e-9 allows for floating-point rounding.
        assertEquals(32.0745, ((MapView) place.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        pause();
        match.findViewById(R.id.cz_match_detail_personal).performClick();
        TestServer.waitFor(() -> "已报名".equals(text(match, R.id.cz_match_detail_personal)));
        // The personal sign-up is stored with signType 2.
        assertEquals("2", server.store.first("matchSigns", "competId", "m1", "userId", "u1").get("signType"));
    }

    @Test
    public void teamSignUpNeedsAClubOfOnesOwn() {
        // Match m2 is opened directly by its id, without the list.
        CzMatchDetailActivity match = open(CzMatchDetailActivity.class, new Intent().putExtra("competId", "m2"));
        TestServer.waitFor(() -> "团体报名".equals(text(match, R.id.cz_match_detail_personal)));
        pause();
        match.findViewById(R.id.cz_match_detail_personal).performClick();
        TestServer.waitFor(() -> "您不是社团创建者~".equals(ShadowToast.getTextOfLatestToast()));
        // A refused team sign-up writes no row for m2.
        assertTrue(server.store.find("matchSigns", "competId", "m2").isEmpty());
    }

    @Test
    public void pickTrainingClass() {
        CzTrainMainActivity main = open(CzTrainMainActivity.class, new Intent());
        ListView courses = main.findViewById(R.id.clubs_list_view);
        TestServer.waitFor(() -> courses.getAdapter().getCount() == 1);
        tapRow(courses, 0);
        CzTrainAddressActivity address = follow(main, CzTrainAddressActivity.class);

        address.findViewById(R.id.train_add_addView).performClick();
        Intent pick = forResult(address, ScreeningDataActivity.class);
        ScreeningDataActivity picker = open(ScreeningDataActivity.class, pick);
        ListView choices = picker.findViewById(R.id.clubs_list_view);
        // The picker's second item is the wanted place, and tapRow taps that same index.
        assertEquals("奥体中心", choices.getAdapter().getItem(1));
        tapRow(choices, 1);
        // The picker's result is handed back to the address screen.
        shadowOf(address).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        pause();
        // selected starts the class list for the chosen place.
        address.findViewById(R.id.selected).performClick();
        CzTrainClassActivity classes = follow(address, CzTrainClassActivity.class);
        ListView list = classes.findViewById(R.id.trainclass_listView);
        TestServer.waitFor(() -> rows(list) == 1);
        tapRow(list, 0);
        // Tapping a class shows the join dialog, and its OK starts the order form.
        joinDialogOk();
        CzTrainOrderFormActivity order = follow(classes, CzTrainOrderFormActivity.class);
        // The order form's info text must begin with the class name.
        assertTrue(text(order, R.id.clubs_list_info).startsWith("提高班"));
    }
}
