/*
 * Drives the walking and running screens end to end under Robolectric, with a stub server holding
 * the data and a settable test location feeding GPS fixes. Before each test, signIn starts the
 * server, enables the GPS provider, puts a signed-in user into the static session, resets the step
 * database singleton and registers a binder for the music service. Tests open screens with open,
 * follow the intents each screen starts with next, and drive them with clicks, touch events and
 * looper time. They then check both the views (through row, rows, text and badge) and the records
 * the server stored. Helpers such as runNorth, runQuarter and walk turn simulated movement into
 * timed location fixes or accelerometer samples, so distances and step counts come out as fixed,
 * traceable numbers.
 */
package com.obdeno.meetwalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.GridView;
import java.util.List;
import com.obdeno.meetwalk.activity.SelectPicActivity;
import com.obdeno.meetwalk.db.GPSPositionModule;
import com.obdeno.meetwalk.model.RouteLinePhoto;
import com.obdeno.meetwalk.activity.StartStepActivity;
import com.obdeno.meetwalk.activity.StepSubsectionActivity;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.mimetra.rtring_c.PreferencesToolkits;
import android.view.View;
import com.obdeno.meetwalk.activity.StepCounterActivity;
import com.obdeno.meetwalk.activity.StepUserInfoActivity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.obdeno.meetwalk.activity.CameraActivity;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.ViewGroup;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import com.obdeno.meetwalk.activity.ChooseMusicActivity;
import com.obdeno.meetwalk.util.MediaUtil;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import com.obdeno.meetwalk.db.DBManager;
import com.obdeno.meetwalk.db.DatabaseHelper;
import org.robolectric.util.ReflectionHelpers;
import com.obdeno.meetwalk.db.TimeHelp;
import com.obdeno.meetwalk.gsensor.StepService;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.obdeno.meetwalk.activity.HotCommentActivity;
import com.obdeno.meetwalk.activity.HotDetailActivity;
import com.obdeno.meetwalk.activity.MyYuyueActivity;
import com.obdeno.meetwalk.activity.model.HotTopicItem;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.login.LoginEntity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.meetwalk.activity.GPSLineActivity;
import com.obdeno.meetwalk.activity.GPSRouteActivity;
import com.obdeno.meetwalk.activity.GPSStepCountActivity;
import com.obdeno.meetwalk.activity.NewStepCountActivity;
import com.obdeno.meetwalk.activity.SchoolStepTaskActivity;
import com.obdeno.meetwalk.activity.SportRecordIndexActivity;
import com.obdeno.meetwalk.activity.NearSportManActivity;
import com.obdeno.meetwalk.activity.ClubRankingIndexActivity;
import com.obdeno.meetwalk.activity.ClubMemberRankingIndexActivity;
import com.obdeno.meetwalk.service.Mp3PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** Steps and GPS runs, through their screens against the server replacement; GPS fixes come from the AMap stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalkJobsTest {
    /**
     * The stub server that signIn starts fresh before every test; tests seed its store, swap its
     * routes and read the calls it has received.
     */
    StubServer server;

    /**
     * Runs before each test because AppContext.UserSession and the DatabaseHelper instance are
     * static and would otherwise carry one test's user and database into the next; the fixed test
     * location set here is the start point that runNorth and runQuarter move away from.
     */
    @Before
    public void signIn() {
        server = TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // The GPS provider is reported as enabled to any screen that asks the location manager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LoginEntity user = new LoginEntity();
        // User id 100 is the key later assertions look up in the server's walkTracks,
        // braceletBookings and users tables.
        user.setUserId("100");
        user.setNickname("小明");
        user.setSex("1");
        user.setHeight("175");
        user.setWeight("65");
        AppContext.UserSession = new LoginEntityList();
        AppContext.UserSession.setLoginEntity(user);
        AMapLocation.setTestLocation(32.0616, 118.79125);
        // A fresh start of the app: the step store opens its (new) database again.
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "mInstance", null);
        // Robolectric binds no real service: the music service is created and its binder handed out.
        Intent bind = new Intent(app, Mp3PlayerService.class).putExtra("mp3infos", new Object[0]);
        IBinder binder = Robolectric.buildService(Mp3PlayerService.class, bind).create().get().onBind(bind);
        // Registering the binder lets any bindService call for the music service connect to this
        // instance; the empty song array gives a player with nothing to play, and
        // runPlaysChosenMusic registers another binder with real songs.
        shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, Mp3PlayerService.class), binder);
    }

    /**
     * setup takes the activity through create, start, resume and visible, so its views exist and
     * its first loads have begun when it returns.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Takes the earliest intent the given activity started that no earlier call has taken, and
     * opens the class it names with that intent; each call consumes one intent, so two calls in a
     * row give two successive screens, and an unknown class fails the test as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (T) open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        // Reads a TextView's current on-screen text by id; a view of another type fails with
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A text of the list's row (header rows not counted), as the list draws it. */
    static String row(ListView list, int position, int id) {
        // getView is called with no view to recycle, so the row is built fresh from the adapter's
        // data rather than read from what is laid out; the position is shifted past headers, e.g.
        // position 0 with one header reads adapter item 1.
        int at = position + list.getHeaderViewsCount();
        return ((TextView) list.getAdapter().getView(at, null, list).findViewById(id)).getText().toString();
    }

    static int rows(ListView list) {
        // Counts only data rows: with one header and one footer, an adapter count of 12 gives 10.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The runner moves north in steps of about a kilometre, a few minutes apart. */
    static void runNorth(int km) {
        // Each kilometre is 0.009 degrees of latitude (about 111 km per degree), so after two
        // steps the fix sits at 32.0616 + 0.018 = 32.0796, the value freeRunIsTrackedAndSaved
        // checks.
        for (int i = 1; i <= km; i++) {
            // The looper clock moves five minutes before each new fix, so each kilometre takes
            // five minutes of run time.
            ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
            AMapLocation.setTestLocation(32.0616 + 0.009 * i, 118.79125);
            // Runs the tasks the new fix has posted, so the screen has taken it before the next
            // step moves the runner again.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Free run: open the run screen, start, cover two kilometres north, finish and save, then
     * check the track the server stored.
     */
    @Test
    public void freeRunIsTrackedAndSaved() {
        // With the morning-run task table emptied, the start button leads to GPSStepCountActivity,
        // not to the school task screen that startSchoolRun meets.
        server.store.table("mornRunTasks").clear();
        GPSLineActivity line = open(GPSLineActivity.class, new Intent());
        // The task query is awaited so the screen has reacted to the empty task list before any
        // button is pressed.
        TestServer.waitForCall(server, "mornrunScore/queryMornRunTask.action");
        line.findViewById(R.id.rl_gps_run).performClick();
        assertEquals("开始", text(line, R.id.tv_start_btn));
        line.findViewById(R.id.tv_start_btn).performClick();
        GPSStepCountActivity run = next(line);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);   // the 3-2-1-GO countdown
        runNorth(2);
        assertEquals("2.00", text(run, R.id.tv_current_km));
        // Pause comes before finish, as a user ends a run; finish then opens the route screen.
        run.findViewById(R.id.tv_pause_restart_btn).performClick();
        run.findViewById(R.id.tv_finish).performClick();
        GPSRouteActivity route = next(run);
        route.findViewById(R.id.tv_dosave).performClick();
        TestServer.waitForCall(server, "datewalk/createSchoolSportTrack.action");
        Map<String, Object> track = server.store.first("walkTracks", "userId", "100");
        assertEquals("2", track.get("type"));
        assertEquals("2.00", track.get("mileage"));
        // The last stored position must be the final fix at about 32.0796, so the path was kept up
        // to the finish and not only its start.
        java.util.List<?> points = (java.util.List<?>) track.get("positions");
        assertTrue(((Map<?, ?>) points.get(points.size() - 1)).get("lat").toString().startsWith("32.079"));
    }

    @Test
    public void historyListsSavedRunsAndRedrawsOne() {
        // A track with two positions about two kilometres apart (0.0184 degrees) is seeded under
        // id g9, so the history has exactly one row and the detail screen has a path to redraw.
        server.store.insert("walkTracks", "gps_Id", Store.map("gps_Id", "g9", "userId", "100", "type", "1", "mileage", "3.20",
                "sportDuration", "00:30:00", "kcal", "208.0", "finishDate", "2026-12-14", "finishTime", "07:10",
                "positions", java.util.Arrays.asList(Store.map("lat", "32.06160", "lng", "118.79125"), Store.map("lat", "32.08000", "lng", "118.79125"))));
        SportRecordIndexActivity history = open(SportRecordIndexActivity.class, new Intent());
        ListView list = history.findViewById(R.id.pull_refresh_list);
        // The list loads from the server after the screen opens, so the test polls until one data
        // row is present.
        TestServer.waitFor(() -> rows(list) == 1);
        assertEquals("3.20", row(list, 0, R.id.tv_km));
        assertEquals("00:30:00", row(list, 0, R.id.tv_hours));
        // Position 1 is the first data row, after the pull list's header at position 0.
        list.performItemClick(null, 1, 1);
        GPSRouteActivity route = next(history);
        TestServer.waitForCall(server, "datewalk/querySportTrackDetail.action");
        assertEquals("00:30:00", text(route, R.id.tv_sport_time));
        // The route screen keeps the loaded points in its positions field; two entries mean the
        // detail call returned both seeded positions.
        assertEquals(2, ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(route, "positions")).size());
    }

    @Test
    public void nearbyPeopleAreListedNearestFirst() {
        // u2's track carries today's date so it counts toward the distance the nearby list reports
        // for today.
        server.store.insert("walkTracks", null, Store.map("userId", "u2", "mileage", "3.4", "finishDate", java.time.LocalDate.now().toString()));
        NearSportManActivity near = open(NearSportManActivity.class, new Intent());
        ListView list = near.findViewById(R.id.lv_sportman);
        // The adapter may not be set yet when the screen opens, so the wait checks for null before
        // counting rows.
        TestServer.waitFor(() -> list.getAdapter() != null && rows(list) == 2);
        assertEquals("小红", row(list, 0, R.id.tv_name));
        assertEquals("380米", row(list, 0, R.id.tv_distance));
        assertEquals("今天运动了3.4公里", row(list, 0, R.id.tv_sportdistance));
        assertEquals("小刚", row(list, 1, R.id.tv_name));
        // The say-hi button is tapped on a freshly built view of row 0; the chat screen it starts
        // must receive that person's id.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_sayhi).performClick();
        Intent chat = shadowOf(near).getNextStartedActivity();
        assertEquals("com.hyphenate.chatuidemo.ui.ChatActivity", chat.getComponent().getClassName());
        assertEquals("u2", chat.getStringExtra("userId"));
    }

    @Test
    public void clubRankingsComeFromMembersSteps() {
        // 500 steps for the signed-in user are added to the step records the club totals come
        // from.
        server.store.insert("walkSteps", null, Store.map("userId", "100", "steps", "500"));
        ClubRankingIndexActivity clubs = open(ClubRankingIndexActivity.class, new Intent());
        ListView list = clubs.findViewById(R.id.pull_refresh_list);
        // Waits for one row per club in the store, so every club's total has arrived before rows
        // are read.
        TestServer.waitFor(() -> rows(list) == server.store.table("clubs").size());
        assertEquals("篮球社", row(list, 0, R.id.tv_club));
        assertTrue(row(list, 0, R.id.tv_step).contains("8500"));
        // The first three places carry the three ranking badges, read from the resource each place
        // number was given as background.
        assertEquals(R.drawable.gps_ranking_no1, badge(list, 0));
        assertEquals(R.drawable.gps_ranking_no2, badge(list, 1));
        assertEquals(R.drawable.gps_ranking_no3, badge(list, 2));
        // Position 1 opens the second club (position 0 being the header); its member list shows
        // the signed-in user alone, at place 1.
        list.performItemClick(null, 1, 1);
        ClubMemberRankingIndexActivity members = next(clubs);
        ListView memberList = members.findViewById(R.id.pull_refresh_list);
        TestServer.waitFor(() -> rows(memberList) == 1);
        assertEquals("小明", row(memberList, 0, R.id.tv_username));
        assertEquals("1", row(memberList, 0, R.id.tv_rankNo));
    }

    @Test
    public void clubMembersTopThreeWearTheirPlacesBadges() {
        // u2 and u3 join club k2, the club openSecondClubsMembers opens, giving it three members
        // together with the signed-in user.
        for (String id : new String[] { "u2", "u3" }) {
            server.store.insert("clubMembers", null, Store.map("clubId", "k2", "userId", id, "relType", "2", "auditStatus", "1"));
        }
        ClubMemberRankingIndexActivity members = openSecondClubsMembers(3);
        ListView memberList = members.findViewById(R.id.pull_refresh_list);
        assertEquals("小红", row(memberList, 0, R.id.tv_username));
        int[] badges = { R.drawable.gps_ranking_no1, R.drawable.gps_ranking_no2, R.drawable.gps_ranking_no3 };
        // Each of the three rows shows its place, 1 to 3, and the badge for that place.
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(i + 1), row(memberList, i, R.id.tv_rankNo));
            assertEquals(badges[i], badge(memberList, i));
        }
    }

    /** From the club ranking, the user opens the second club's members; gives back their ranking once it shows this many. */
    ClubMemberRankingIndexActivity openSecondClubsMembers(int count) {
        ClubRankingIndexActivity clubs = open(ClubRankingIndexActivity.class, new Intent());
        ListView list = clubs.findViewById(R.id.pull_refresh_list);
        // Waits for one row per stored club before tapping, so the second row exists to be
        // clicked.
        TestServer.waitFor(() -> rows(list) == server.store.table("clubs").size());
        list.performItemClick(null, 1, 1);
        ClubMemberRankingIndexActivity members = next(clubs);
        ListView memberList = members.findViewById(R.id.pull_refresh_list);
        // Returns only once the member ranking shows count rows, so callers must pass the exact
        // number the club will show and can read rows at once.
        TestServer.waitFor(() -> rows(memberList) == count);
        return members;
    }

    /** A pull to refresh clears the members at once, so no row of the old page stays on the screen to be tapped. */
    @Test
    public void clubMembersRefreshLeavesNoStaleRowToTap() throws Exception {
        // One member: a single row whose avatar position is recorded before the refresh.
        ClubMemberRankingIndexActivity members = openSecondClubsMembers(1);
        ListView memberList = members.findViewById(R.id.pull_refresh_list);
        // findViewById on the list returns the avatar of the first laid-out member row, the only
        // one here.
        View avatar = memberList.findViewById(R.id.riv_icon);
        int[] face = new int[2];
        avatar.getLocationInWindow(face);
        // Child 0 is the refresh header; its height before the pull is the baseline for how far
        // the pull grows it.
        int headerHeight = memberList.getChildAt(0).getHeight();
        String path = "datewalk/queryClubInnerSportRank.action";
        // The real route is kept so the slowed handler can still answer with the true ranking once
        // the latch opens.
        StubServer.Route ranks = server.routes.get(path);
        java.util.concurrent.CountDownLatch slow = new java.util.concurrent.CountDownLatch(1);
        server.on(path, req -> {
            slow.await(20, TimeUnit.SECONDS);   // a slow network: the reply comes after the user's next tap
            return ranks.handle(req);
        });
        // The finally opens the latch even if a step fails, so the server thread is not left
        // waiting out its 20 seconds.
        try {
            Thread.sleep(600); // the user pulls later than the app's 500 ms repeat filter
            server.calls.clear();
            // A drag from y 60 to 260 in two 100-pixel moves, then release: a pull down of 200
            // pixels that starts the refresh.
            memberList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 60, 0));
            memberList.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 160, 0));
            memberList.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 100, 260, 0));
            memberList.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, 100, 260, 0));
            // The refresh has gone out once the ranking path is among the server's calls, which
            // were cleared just before the pull.
            TestServer.waitFor(() -> server.calls.contains(path));
            // where the member's face was, moved down by the refresh header now shown above it
            float x = face[0] + avatar.getWidth() / 2f;
            // Example: a face at y 300 with a header grown from 0 to 120 pixels is now sought at
            // 420 plus half the avatar's height.
            float y = face[1] + memberList.getChildAt(0).getHeight() - headerHeight + avatar.getHeight() / 2f;
            members.dispatchTouchEvent(MotionEvent.obtain(200, 200, MotionEvent.ACTION_DOWN, x, y, 0));   // the user taps it
            members.dispatchTouchEvent(MotionEvent.obtain(200, 250, MotionEvent.ACTION_UP, x, y, 0));
            // Runs whatever the tap posted, such as a started screen, before the reply is let
            // through.
            ShadowLooper.idleMainLooper();
        } finally {
            slow.countDown();
        }
        // Once the latch opens the reply arrives and the single member row returns with the same
        // name; the earlier tap must not have broken the screen.
        TestServer.waitFor(() -> rows(memberList) == 1);
        assertEquals("小明", row(memberList, 0, R.id.tv_username));
    }

    /**
     * Opens the ranking of a club of ten members, the first three of whom have the picture at the
     * given path (served once the latch opens; a path of its own, as pictures stay in the loader's
     * cache), and gives back its list as shown.
     */
    ListView clubOfTenWithThreeFaces(String face, java.util.concurrent.CountDownLatch faces) throws Exception {
        // Nine members m1 to m9 join club k2, which with the member it already shows makes the ten
        // rows waited for below.
        for (int i = 1; i <= 9; i++) {
            server.store.insert("clubMembers", null, Store.map("clubId", "k2", "userId", "m" + i, "userName", "队员" + i, "relType", "2", "auditStatus", "1"));
        }
        // A blank 64 by 64 image, encoded as PNG in memory, serves as the face of each of the top
        // three members.
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        // The picture route holds each request until the latch opens; with a zero-count latch it
        // answers at once.
        server.on(face, req -> {
            faces.await(20, TimeUnit.SECONDS);
            return new StubServer.Raw(png.toByteArray(), "image/png");
        });
        String path = "datewalk/queryClubInnerSportRank.action";
        StubServer.Route ranks = server.routes.get(path);
        // The ranking route is wrapped: the real reply is built, walked as
        // dataFromServer.returnValue.list, and members at places 1 to 3 get an imgUrl pointing at
        // the face route; places 4 to 10 keep the picture value the store gave them.
        server.on(path, req -> {
            Object reply = ranks.handle(req);
            Map<?, ?> page = (Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) reply).get("dataFromServer")).get("returnValue");
            for (Object member : (List<?>) page.get("list")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) member;
                // ranking may arrive as a number or a string, so it is parsed from its text form.
                if (Integer.parseInt(String.valueOf(m.get("ranking"))) <= 3) m.put("imgUrl", server.address() + "/" + face);
            }
            return reply;
        });
        return openSecondClubsMembers(10).findViewById(R.id.pull_refresh_list);
    }

    /** The user drags the list up by most of its height, twice, down to the last members. */
    static void scrollDown(ListView list) {
        // Each drag runs from 10 pixels above the bottom to 10 pixels from the top in ten moves
        // 100 ms apart, and the release comes a second after the last move, so the list scrolls by
        // the dragged distance with little fling.
        for (int i = 0; i < 2; i++) {
            float top = list.getHeight() - 10, bottom = 10;
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, top, 0));
            // Example: with a list 800 pixels high, top is 790 and each move goes 78 pixels
            // further up.
            for (int k = 1; k <= 10; k++) {
                list.dispatchTouchEvent(MotionEvent.obtain(0, 100 * k, MotionEvent.ACTION_MOVE, 100, top + (bottom - top) * k / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, bottom, 0));
            // A second of looper time lets the scroll settle and rebound rows bind and start any
            // picture loads.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** The faces shown on the rows of members without a picture: each the default head, else -1. */
    static List<Integer> facesOfMembersWithoutPicture(ListView list) {
        // Only rows laid out on screen are looked at, since getChildAt walks the visible children,
        // so the result reflects recycled row views.
        List<Integer> shown = new java.util.ArrayList<Integer>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View rowView = list.getChildAt(i);
            TextView place = rowView.findViewById(R.id.tv_rankNo);
            // Children without a place number, such as header or footer, are skipped; places above
            // 3 belong to members given no picture.
            if (place != null && Integer.parseInt(place.getText().toString()) > 3) {
                android.graphics.drawable.Drawable face = ((android.widget.ImageView) rowView.findViewById(R.id.riv_icon)).getDrawable();
                // A face counts as the default head only if its drawable was created from
                // R.drawable.head; null or any other drawable, such as a loaded bitmap, is
                // recorded as -1 and fails the caller's check.
                shown.add(face != null && shadowOf(face).getCreatedFromResId() == R.drawable.head ? R.drawable.head : -1);
            }
        }
        return shown;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes pictures as a phone does
    public void membersWithoutPictureShowTheDefaultHeadAfterScrolling() throws Exception {
        // A zero-count latch: the face route answers without waiting.
        java.util.concurrent.CountDownLatch faces = new java.util.concurrent.CountDownLatch(0);
        ListView list = clubOfTenWithThreeFaces("head/face1.png", faces);
        // getChildAt(1) is the first member row after the header child; the wait ends once its
        // avatar holds a decoded bitmap.
        TestServer.waitFor(() -> ((android.widget.ImageView) list.getChildAt(1).findViewById(R.id.riv_icon)).getDrawable()
                instanceof android.graphics.drawable.BitmapDrawable);   // the first member's face has come
        scrollDown(list);
        // The child before the last is the tenth member's row, which shows the scroll reached the
        // end of the list.
        assertEquals("10", ((TextView) list.getChildAt(list.getChildCount() - 2).findViewById(R.id.tv_rankNo)).getText().toString());
        List<Integer> shown = facesOfMembersWithoutPicture(list);
        // At least three members without a picture must be on screen for the check to mean
        // anything; each must show the default head, not a face left from a recycled row.
        assertTrue(shown.size() >= 3);
        for (int face : shown) assertEquals(R.drawable.head, face);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes pictures as a phone does
    public void membersWithoutPictureKeepTheDefaultHeadWhenALateFaceComes() throws Exception {
        java.util.concurrent.CountDownLatch faces = new java.util.concurrent.CountDownLatch(1);   // a slow network
        ListView list;
        // The latch is released in finally so the face route never stays blocked if opening or
        // scrolling fails.
        try {
            list = clubOfTenWithThreeFaces("head/face2.png", faces);
            scrollDown(list);   // before the first members' faces have come
        } finally {
            faces.countDown();
        }
        // Waits until the face request has reached the server, then gives the held replies 1.5 s
        // of wall time to arrive and be decoded while the list shows the later members.
        TestServer.waitFor(() -> server.calls.contains("head/face2.png"));
        long start = System.currentTimeMillis();
        TestServer.waitFor(() -> System.currentTimeMillis() - start > 1500);   // the faces come in meanwhile
        List<Integer> shown = facesOfMembersWithoutPicture(list);
        // Late faces must not land on the rows that now show members 4 to 10.
        assertTrue(shown.size() >= 3);
        for (int face : shown) assertEquals(R.drawable.head, face);
    }

    /** The resource of the badge behind a row's place number. */
    static int badge(ListView list, int position) {
        // A fresh row view is built for the position with headers skipped; the badge is the
        // background of its place number, and its resource id comes from Robolectric's record of
        // which drawable resource created it.
        View rankNo = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_rankNo);
        return shadowOf(rankNo.getBackground()).getCreatedFromResId();
    }

    @Test
    public void hotArticleShowsPageAndTakesComments() {
        // A hot topic with id h1 and type 15 reaches the detail screen as a serializable extra
        // under myHotPhotoData.
        HotTopicItem item = new HotTopicItem();
        item.setHotId("h1");
        item.setHotType("15");
        item.setHtmlUrl("http://127.0.0.1/hot/h1.html");
        Bundle extras = new Bundle();
        extras.putSerializable("myHotPhotoData", item);
        HotDetailActivity detail = open(HotDetailActivity.class, new Intent().putExtras(extras));
        // The web view's last loaded URL shows the page came from the item's htmlUrl.
        assertEquals("http://127.0.0.1/hot/h1.html", shadowOf((WebView) detail.findViewById(R.id.hot_detail_webview)).getLastLoadedUrl());
        // Sending with an empty box only shows a toast asking for content.
        detail.findViewById(R.id.hot_detail_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.hot_detail_mEditTextContent)).setText("写得好");
        detail.findViewById(R.id.hot_detail_send).performClick();
        TestServer.waitForCall(server, "comment/createComment.action");
        // The stored comment is found by commType 8 and the topic's id h1.
        assertEquals("写得好", server.store.first("comments", "commType", "8", "fkId", "h1").get("content"));
        // After sending, the detail screen opens the comment list, which loads and shows the one
        // comment just stored.
        HotCommentActivity comments = next(detail);
        ListView list = comments.findViewById(R.id.hot_comment_listview);
        TestServer.waitFor(() -> list.getAdapter() != null && rows(list) == 1);
    }

    @Test
    public void wristbandPickupIsBooked() {
        MyYuyueActivity book = open(MyYuyueActivity.class, new Intent());
        ((EditText) book.findViewById(R.id.yuyue_name)).setText("小明");
        ((EditText) book.findViewById(R.id.yuyue_telephone)).setText("13800000001");
        // Name and phone are filled but no area picked, so the first missing field reported is the
        // province.
        book.findViewById(R.id.yuyue_ok).performClick();
        assertEquals("请选择省", ShadowToast.getTextOfLatestToast());
        // Province row 0, city row 0 and district row 1 are chosen; the district field then shows
        // that row's name, and the booking carries its code 320104.
        pick(book, R.id.yuyue_sheng, 0);
        pick(book, R.id.yuyue_shi, 0);
        pick(book, R.id.yuyue_xianqu, 1);
        assertEquals("秦淮区", text(book, R.id.yuyue_xianqu));
        ((EditText) book.findViewById(R.id.yuyue_address)).setText("中山路1号");
        book.findViewById(R.id.yuyue_ok).performClick();
        TestServer.waitForCall(server, "pointsmall/addOneBraceletSchedual.action");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The booking stored on the server holds the district code and street address, and the
        // screen finishes after success.
        Map<String, Object> b = server.store.first("braceletBookings", "userId", "100");
        assertEquals("320104", b.get("distrCode"));
        assertEquals("中山路1号", b.get("addr"));
        assertTrue(book.isFinishing());
    }

    /** Taps an area field, waits for the picker and chooses one of its rows. */
    void pick(Activity a, int field, int index) {
        // The dialog shown before the tap is kept so the wait can tell a newly opened picker from
        // an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(field).performClick();
        // Waits until a different dialog is latest and has its listview, since the picker's rows
        // may load after it opens.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The row is chosen by position, passing the same index as position and id.
        list.performItemClick(null, index, index);
    }

    /** From the run screen to the school's task points, then the run over the given number of quarter kilometres north. */
    static NewStepCountActivity schoolRun(int quarters) {
        // quarters + 1 calls are made: runQuarter(0) keeps the runner at the start for two
        // minutes, then each later call moves one quarter kilometre, so schoolRun(4) ends 1.00 km
        // north and schoolRun(2) ends 0.50 km north.
        NewStepCountActivity run = startSchoolRun();
        for (int i = 0; i <= quarters; i++) {
            runQuarter(i);
        }
        // Stop ends the run; depending on the points passed, it opens the route screen or shows
        // the unfinished-run dialog.
        run.findViewById(R.id.stop_btn).performClick();
        return run;
    }

    /** From the run screen to the school's task points and through the countdown. */
    static NewStepCountActivity startSchoolRun() {
        // With the server's morning-run task present, opening the run screen leads to the school
        // task screen.
        GPSLineActivity line = open(GPSLineActivity.class, new Intent());
        SchoolStepTaskActivity tasks = next(line);
        // The second task point's name is checked, showing the points came from the server.
        assertEquals("图书馆", text(tasks, R.id.taskName2));
        tasks.findViewById(R.id.start).performClick();
        // Robolectric returns no activity results by itself, so the task screen's result is
        // delivered to the run screen under request code 10089, after which the run screen starts
        // the school run.
        shadowOf(line).receiveResult(tasks.getIntent(), 10089, shadowOf(tasks).getResultIntent());
        NewStepCountActivity run = next(line);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);   // the countdown
        return run;
    }

    /**
     * Two minutes of the run, ending at the given quarter kilometre north (quarter 0: standing at the
     * start), with a fix every five seconds, as the run screen asks of the location client.
     */
    static void runQuarter(int quarter) {
        // 24 fixes five seconds of looper time apart make two minutes, each moving s/24 of a
        // quarter kilometre (0.00225 degrees); for quarter 2, s = 12 gives 32.0616 + 0.00225 ×
        // 1.5, and Math.max keeps quarter 0 at the start, since -1 + s/24 is never above 0 there.
        for (int s = 1; s <= 24; s++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            AMapLocation.setTestLocation(32.0616 + 0.00225 * Math.max(0, quarter - 1 + s / 24.0), 118.79125);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A fix far off the runner's way (a GPS jump) is left out of the run's distance. */
    @Test
    public void farOffFixIsLeftOutOfTheRun() {
        NewStepCountActivity run = startSchoolRun();
        // Three calls bring the runner 0.50 km north before the jump.
        for (int i = 0; i <= 2; i++) {
            runQuarter(i);
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AMapLocation.setTestLocation(32.0616 + 0.00225 * 2 + 0.02, 118.79125);   // one fix two kilometres off
        ShadowLooper.idleMainLooper();
        // The run resumes to 1.00 km; a stored mileage of 1.00 shows the jump, which would add
        // about 4.4 km out and back, was not counted.
        runQuarter(3);
        runQuarter(4);
        run.findViewById(R.id.stop_btn).performClick();
        GPSRouteActivity route = next(run);
        route.findViewById(R.id.tv_dosave).performClick();
        TestServer.waitForCall(server, "datewalk/createSchoolSportTrack.action");
        assertEquals("1.00", server.store.first("walkTracks", "userId", "100").get("mileage"));
    }

    /** The run screen keeps the phone awake while its screen is off, and lets it sleep once the run is left. */
    @Test
    public void leftRunScreenLetsThePhoneSleep() {
        GPSLineActivity line = open(GPSLineActivity.class, new Intent());
        SchoolStepTaskActivity tasks = next(line);
        tasks.findViewById(R.id.start).performClick();
        shadowOf(line).receiveResult(tasks.getIntent(), 10089, shadowOf(tasks).getResultIntent());
        // An ActivityController is kept instead of using open, so the run screen can later be
        // paused, stopped and destroyed.
        org.robolectric.android.controller.ActivityController<NewStepCountActivity> run =
                Robolectric.buildActivity(NewStepCountActivity.class, shadowOf(line).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);   // the countdown
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));   // the runner turns the screen off
        ShadowLooper.idleMainLooper();
        // While the run screen is up and the screen is off, the latest wake lock is held.
        assertTrue(org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        run.get().findViewById(R.id.stop_btn).performClick();   // no point passed yet: the run screen closes
        assertTrue(run.get().isFinishing());
        // The screen is taken through pause, stop and destroy so it leaves as a real screen does.
        run.pause().stop().destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));   // later the phone's screen goes off again
        ShadowLooper.idleMainLooper();
        // After destroy, a screen-off broadcast must leave the latest wake lock released and no
        // alarm scheduled.
        assertTrue(!org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(null, shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void schoolMorningRunPassesCheckpoints() {
        // The standing start plus four quarters reach 1.00 km and pass the task points.
        NewStepCountActivity run = schoolRun(4);
        GPSRouteActivity route = next(run);
        route.findViewById(R.id.tv_dosave).performClick();
        TestServer.waitForCall(server, "datewalk/createSchoolSportTrack.action");
        Map<String, Object> track = server.store.first("walkTracks", "userId", "100");
        assertEquals("0", track.get("isQualify"));
        assertEquals("3", track.get("pointCount"));
        assertEquals("1.00", track.get("mileage"));
    }

    /**
     * The step store files steps under the 5-minute slot (and day) in which each DBManager was made,
     * so a test that reads the slot back starts well inside one.
     */
    static void awayFromSlotEnd() {
        // Milliseconds left until the next five-minute boundary; e.g. 290,000 ms into a slot
        // leaves 10,000.
        long left = 300_000 - System.currentTimeMillis() % 300_000;
        // With under 15 seconds left, the test sleeps 50 ms past the boundary so it runs wholly in
        // the new slot; otherwise it starts at once.
        if (left < 15_000) {
            try {
                Thread.sleep(left + 50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The phone in a pocket: gravity plus a bounce of two steps a second, sampled at 50 Hz. */
    static long walk(SensorManager sm, Sensor acc, int steps, long nanos) {
        // 25 samples per step at 20 ms apart is half a second a step, two steps a second at 50 Hz;
        // 20 steps are 500 samples over ten seconds of sensor time, and the returned timestamp
        // lets a caller go on walking.
        for (int i = 0; i < steps * 25; i++, nanos += 20_000_000L) {
            // The vertical axis swings 3 m/s² around 9.8, one full sine period per 25 samples, so
            // one bounce per step.
            float z = 9.8f + 3f * (float) Math.sin(2 * Math.PI * i / 25.0);
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc)
                    .setTimestamp(nanos).setValues(new float[] {0f, 0f, z}).build());
        }
        return nanos;
    }

    @Test
    public void pedometerCountsStepsFromTheAccelerometer() {
        awayFromSlotEnd();
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before the service is created, so the service can find
        // it when it sets up.
        shadowOf(sm).addSensor(acc);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // The callback writes into an array slot because a lambda can only change a variable
        // through an effectively final holder.
        int[] shown = {0};
        service.setCallback(steps -> shown[0] = steps);
        walk(sm, acc, 20, 0);
        // A new DBManager reads the database the service wrote; TimeHelp.getCurrent names the slot
        // awayFromSlotEnd kept the test inside.
        DBManager db = new DBManager(app);
        int slot = db.query5MinuteStep(TimeHelp.getCurrent());
        assertTrue("steps " + slot, slot >= 19 && slot <= 20);   // the filters settle during the first bounce
        // The callback count and the day total must both equal the slot count.
        assertEquals(slot, shown[0]);
        assertEquals(slot, db.queryDayStep(TimeHelp.getCurrent(), true));
    }

    @Test
    public void stepCounterReadingsAddOnlyTheirIncrease() {
        awayFromSlotEnd();
        Context app = RuntimeEnvironment.getApplication();
        // The step-counter feature is reported as present, so a service that checks for it sees
        // one.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sm).addSensor(counter);
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // Worked increase: 1200 is the first reading and sets the base; 1230 adds 30; the repeat
        // adds 0; 5 is below the last reading, so it becomes the new base and adds nothing; 40
        // adds 35, giving 30 + 0 + 35 = 65.
        for (float reading : new float[] {1200, 1230, 1230, 5, 40}) {   // a reboot resets the counter
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                    .setTimestamp(1).setValues(new float[] {reading}).build());
        }
        assertEquals(65, new DBManager(app).query5MinuteStep(TimeHelp.getCurrent()));
        assertEquals(65, service.stepCount);
    }

    /**
     * Inserts one song row into the media store, with IS_MUSIC set so queries keeping only music
     * rows include it.
     */
    static void addSong(Context app, String title, String artist, String file) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Audio.Media.TITLE, title);
        v.put(MediaStore.Audio.Media.ARTIST, artist);
        v.put(MediaStore.Audio.Media.ALBUM, "专辑");
        v.put(MediaStore.Audio.Media.DISPLAY_NAME, file);
        v.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        v.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        v.put(MediaStore.Audio.Media.DURATION, 180000);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
    }

    @Test
    public void runPlaysChosenMusic() {
        Context app = RuntimeEnvironment.getApplication();
        addSong(app, "晨光", "歌手甲", "a.mp3");
        addSong(app, "奔跑", "歌手乙", "b.mp3");
        for (com.obdeno.meetwalk.model.Mp3Info song : MediaUtil.getMp3Infos(app)) {
            // ShadowMediaPlayer needs media info for each data source it is asked to play; each
            // song's file URL gets a 180-second duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + song.getMusicUrl()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        // The service is bound with both songs, replacing the empty-list binder signIn registered.
        Intent bind = new Intent(app, Mp3PlayerService.class).putExtra("mp3infos", MediaUtil.getMp3Infos(app).toArray());
        Mp3PlayerService player = Robolectric.buildService(Mp3PlayerService.class, bind).create().get();
        shadowOf((Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, Mp3PlayerService.class), player.onBind(bind));
        GPSStepCountActivity run = open(GPSStepCountActivity.class, new Intent().putExtra("sportType", "1"));
        run.findViewById(R.id.iv_start_music).performClick();
        ChooseMusicActivity choose = next(run);
        // The choose screen's content is a bare ListView, taken as the first child of the content
        // frame.
        ListView songs = (ListView) ((ViewGroup) choose.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, songs.getAdapter().getCount());
        // Choosing row 1 and delivering the choose screen's result to the run screen starts
        // playback in the bound service.
        songs.performItemClick(null, 1, 1);
        shadowOf(run).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(player, "mediaPlayer").isPlaying());
        // Next song moves to the other of the two songs, whose title and artist the label then
        // shows.
        run.findViewById(R.id.iv_next_song).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("晨光   歌手甲", text(run, R.id.tv_song_info));
        // The same button pauses, after which the service's player reports not playing.
        run.findViewById(R.id.iv_start_pause_song).performClick();
        assertTrue(!ReflectionHelpers.<MediaPlayer>getField(player, "mediaPlayer").isPlaying());
    }

    @Test
    public void cameraMarksPhotosWithTheRun() {
        GPSStepCountActivity run = open(GPSStepCountActivity.class, new Intent().putExtra("sportType", "2"));
        // The countdown's five seconds pass, then one kilometre north, so the camera shows 1.00 km
        // and the city of the test location.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        runNorth(1);
        run.findViewById(R.id.iv_start_camera).performClick();
        CameraActivity camera = next(run);
        assertEquals("1.00", text(camera, R.id.camera_movement_distance));
        assertEquals("南京市", text(camera, R.id.camera_location));
        SurfaceView preview = camera.findViewById(R.id.cameraView);
        // Robolectric's fake surface holder does not call back by itself, so surfaceCreated is
        // sent to each registered callback to let the preview open its camera.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        camera.findViewById(R.id.btn_shutter_camera).performClick();
        // The preview's camera field holds the opened Camera; its autofocus callback is fired with
        // success so the picture is taken.
        Camera device = ReflectionHelpers.getField(camera.findViewById(R.id.cameraView), "camera");
        shadowOf(device).invokeAutoFocusCallback(true, device);
        // Two seconds of looper time for the photo to be saved and the share question to appear.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("是否分享所拍摄的照片?", ((TextView) share.findViewById(R.id.join_club__content)).getText().toString());
        share.findViewById(R.id.join_club_cancel).performClick();
        camera.findViewById(R.id.btn_back).performClick();
        // Going back returns the photo paths to the caller, and the first file must exist with
        // content.
        Object[] photos = (Object[]) shadowOf(camera).getResultIntent().getSerializableExtra("photoPaths");
        assertTrue(new java.io.File((String) photos[0]).length() > 0);
    }

    @Test
    public void stepProfileHeightIsSaved() {
        StepCounterActivity steps = open(StepCounterActivity.class, new Intent());
        steps.findViewById(R.id.startrun).performClick();
        StepUserInfoActivity profile = next(steps);
        View height = profile.findViewById(R.id.heightView);
        height.performClick();
        // The picker intent is taken and its result given straight back under request code 13,
        // with the chosen height under the extra key String.
        Intent picker = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(picker, 13, new Intent().putExtra("String", "180"));
        TestServer.waitForCall(server, "user/updatePersonInfo.action");
        // The height row shows the value with its unit, and the server's user record holds it.
        assertEquals("180cm", ((TextView) height.findViewById(R.id.textValue)).getText().toString());
        assertEquals("180", server.store.first("users", "userId", "100").get("height"));
    }

    @Test
    public void weightPointerTurnsAsTheWheelIsDragged() {
        StepCounterActivity steps = open(StepCounterActivity.class, new Intent());
        steps.findViewById(R.id.startrun).performClick();
        StepUserInfoActivity profile = next(steps);
        profile.findViewById(R.id.widthView).performClick();
        Activity weight = next(profile);
        View wheel = weight.findViewById(R.id.weight_setting_select_numberPicker);
        // One wheel item is 36 dp, turned into pixels with the display density, so the drag spans
        // two items.
        float item = 36 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 50 + 2 * item, 0));   // down by two kilos
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 50 + 2 * item, 0));
        // 20 ms of looper time lets the wheel settle and start the pointer's animation without
        // running it to its end.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View pointer = weight.findViewById(R.id.weight_setting_indicator_imageView);
        // The angle at 0 ms must exceed the angle at 350 ms by more than a degree, so the pointer
        // is mid-turn and not already at its final angle.
        assertTrue(angle(pointer, 0) > angle(pointer, 350) + 1);   // it turns from 64 kg to 63 kg, not jumps
    }

    @Test
    public void stepLineSwitchedBackOnStaysOn() {
        StepCounterActivity steps = open(StepCounterActivity.class, new Intent());
        steps.findViewById(R.id.setting).performClick();
        Activity settings = next(steps);
        View line = settings.findViewById(R.id.step_setting_slide2);
        for (int i = 0; i < 3; i++) {   // on, off (the voice dialog comes and is closed), on again
            line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            line.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
            // On the second tap the voice dialog appears and is closed with its button before the
            // third tap.
            if (i == 1) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_step_voice_btn).performClick();
        }
        assertEquals(View.VISIBLE, settings.findViewById(R.id.stepSettingView3).getVisibility());
        // Reopening the settings from the step screen shows whether the on state was saved, not
        // only shown.
        steps.findViewById(R.id.setting).performClick();
        Activity reopened = next(steps);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.stepSettingView3).getVisibility());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.step_setting_line).getVisibility());
    }

    /** The pointer's angle in degrees the given milliseconds into its turn. */
    static float angle(View pointer, long ms) {
        // The pointer's current animation is restarted at time 0 and sampled into a fresh
        // Transformation, so its state at any moment can be read without running it.
        android.view.animation.Animation turn = pointer.getAnimation();
        turn.initialize(pointer.getWidth(), pointer.getHeight(), pointer.getWidth(), pointer.getHeight());
        turn.setStartTime(0);
        android.view.animation.Transformation t = new android.view.animation.Transformation();
        turn.getTransformation(ms, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a rotation matrix MSKEW_Y is sin θ and MSCALE_X is cos θ, so atan2 of the two gives
        // θ; e.g. a 30-degree turn gives atan2(0.5, 0.866) = 30.
        return (float) Math.toDegrees(Math.atan2(m[android.graphics.Matrix.MSKEW_Y], m[android.graphics.Matrix.MSCALE_X]));
    }

    @Test
    public void unfinishedSchoolRunIsKeptForLater() {
        NewStepCountActivity run = schoolRun(2);   // the third point is not reached
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("任务点尚未全部经过,体能训练还未完成，请选择下一步", ((TextView) choice.findViewById(R.id.join_club__content)).getText().toString());
        // Saving keeps the run for later: the screen finishes, the task bean in preferences holds
        // 0.50 km with point 1 done and point 2 not, and no track reaches the server.
        choice.findViewById(R.id.save).performClick();
        assertTrue(run.isFinishing());
        QueryMornRunTaskBean kept = PreferencesToolkits.getQueryMornRunTaskBean(run);
        assertEquals("0.50", kept.getCacheKm());
        assertTrue(kept.getTaskPointList().get(1).isComplete());
        assertTrue(!kept.getTaskPointList().get(2).isComplete());
        assertTrue(server.store.table("walkTracks").isEmpty());
    }

    @Test
    public void emptyHistoryAndSecondBookingAreTold() {
        open(SportRecordIndexActivity.class, new Intent());
        // With no tracks stored, the history screen reports it in a toast after its query returns.
        TestServer.waitForCall(server, "datewalk/querySportTrack.action");
        assertEquals("您还没有保存过运动轨迹！", ShadowToast.getTextOfLatestToast());
        // A booking for user 100 already exists, so the second booking fails and the screen stays
        // open.
        server.store.insert("braceletBookings", "bookingId", Store.map("userId", "100"));
        MyYuyueActivity book = open(MyYuyueActivity.class, new Intent());
        ((EditText) book.findViewById(R.id.yuyue_name)).setText("小明");
        ((EditText) book.findViewById(R.id.yuyue_telephone)).setText("13800000001");
        pick(book, R.id.yuyue_sheng, 0);
        pick(book, R.id.yuyue_shi, 0);
        pick(book, R.id.yuyue_xianqu, 0);
        ((EditText) book.findViewById(R.id.yuyue_address)).setText("中山路1号");
        book.findViewById(R.id.yuyue_ok).performClick();
        TestServer.waitForCall(server, "pointsmall/addOneBraceletSchedual.action");
        assertEquals("预约失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!book.isFinishing());
    }

    @Test
    public void stepScreenStopsRestartsAndShowsSections() {
        awayFromSlotEnd();
        // 42 steps go into the current five-minute slot before the screen opens, so the sections
        // list starts with an entry of 42.
        new DBManager(RuntimeEnvironment.getApplication()).add(TimeHelp.getCurrent(), 42);
        StartStepActivity step = open(StartStepActivity.class, new Intent());
        step.findViewById(R.id.step_stop).performClick();
        // Two seconds of looper time after stop, then after restart, let each switch of views
        // finish before visibility is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, step.findViewById(R.id.step_stopView).getVisibility());
        step.findViewById(R.id.step_restart).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, step.findViewById(R.id.step_stop).getVisibility());
        step.findViewById(R.id.psView).performClick();
        StepSubsectionActivity sections = next(step);
        // The sections screen's content is a bare ListView; its first item's text ends with the
        // slot's step count.
        ListView rows = (ListView) ((ViewGroup) sections.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(rows.getAdapter().getItem(0).toString().endsWith("42步"));
    }

    @Test
    public void routePhotosGoWithTheSavedRun() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A real 40 by 30 JPEG is written to the app's files dir so the picture picker and the
        // upload have a file to read.
        java.io.File jpeg = new java.io.File(app.getFilesDir(), "run1.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(jpeg)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        RouteLinePhoto photo = new RouteLinePhoto();
        photo.setLocPath(jpeg.getPath());
        // Two positions 0.009 degrees apart, about one kilometre, with timestamps 1 and 2, match
        // the 1.00 km distance in the extras.
        GPSPositionModule a = new GPSPositionModule(), b = new GPSPositionModule();
        a.setLat("32.06160"); a.setLng("118.79125"); a.setTs("1");
        b.setLat("32.07060"); b.setLng("118.79125"); b.setTs("2");
        // what the run screen hands over when a run with a photo ends
        Intent finished = new Intent().putExtra("gpsPositionModules", new Object[] {a, b}).putExtra("sportDistance", "1.00")
                .putExtra("sportTime", "00:06:00").putExtra("sportType", "1").putExtra("isOK", "0").putExtra("photoLocPaths", new Object[] {photo});
        // The route screen opens with these extras as if the run had just ended.
        GPSRouteActivity route = open(GPSRouteActivity.class, finished);
        route.findViewById(R.id.tv_dosave).performClick();
        // The track is saved first; the shared image then appears on that stored track.
        TestServer.waitForCall(server, "datewalk/createSchoolSportTrack.action");
        route.findViewById(R.id.im_pic1).performClick();
        SelectPicActivity pick = next(route);
        GridView grid = pick.findViewById(R.id.gv_pics);
        // The first picture in the grid is chosen, passing its freshly built view with position
        // and id 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        pick.findViewById(R.id.tv_finish).performClick();
        // The picker's result is delivered by hand, as Robolectric returns no results itself.
        shadowOf(route).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        route.findViewById(R.id.tv_doshare).performClick();
        TestServer.waitForCall(server, "datewalk/createSportImg.action");
        // The stored track now lists one image with a non-empty imUrl.
        List<?> images = (List<?>) server.store.first("walkTracks", "userId", "100").get("images");
        assertEquals(1, images.size());
        assertTrue(String.valueOf(((Map<?, ?>) images.get(0)).get("imUrl")).length() > 0);
    }

    @Test
    public void lockedRunScreenUnlocksBySwipe() {
        GPSStepCountActivity run = open(GPSStepCountActivity.class, new Intent().putExtra("sportType", "1"));
        // Locking hides the run controls and shows the glow pad.
        run.findViewById(R.id.iv_lock_screen).performClick();
        View pad = run.findViewById(R.id.glow_pad_view);
        assertEquals(View.GONE, run.findViewById(R.id.rl_stepCounter_walkStart).getVisibility());
        float cx = pad.getWidth() / 2f, cy = pad.getHeight() / 2f;
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy, 0));
        // The release lands half the pad's height right of its centre; unlocking shows the
        // controls again and hides the pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, cx + cy, cy, 0));   // to the right-hand target
        assertEquals(View.VISIBLE, run.findViewById(R.id.rl_stepCounter_walkStart).getVisibility());
        assertEquals(View.GONE, pad.getVisibility());
    }

    @Test
    public void ringPressTurnedIntoAScrollOpensNoShare() {
        StartStepActivity step = open(StartStepActivity.class, new Intent());
        View ring = step.findViewById(R.id.ringPercentView);
        step.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 400, 0));   // down the page to the ring
        step.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 160, 200, 0));
        step.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 160, 0, 0));
        step.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 160, 0, 0));
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        // The ring's window position is measured only after the first scroll, so the later press
        // lands on it.
        ring.getLocationInWindow(at);
        float x = at[0] + ring.getWidth() / 2f, y = at[1] + ring.getHeight() / 2f;
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);   // frames come as the clock moves, as on a phone
        // The press on the ring's centre is held for six 16 ms frames before the finger moves 150
        // pixels up.
        step.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 6; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);   // a tenth of a second of frames
        step.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_MOVE, x, y - 150, 0));   // the page scrolls instead
        step.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y - 150, 0));
        for (int i = 0; i < 125; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);   // two seconds of frames
        View window = step.getWindow().getDecorView();
        // Drawing the decor view twice gives work done while drawing its chance to run, then the
        // looper runs whatever that posted.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        window.draw(frame);   // the screen is drawn (Robolectric draws nothing by itself)
        window.draw(frame);
        ShadowLooper.idleMainLooper();
        // No screen was started: the press that became a scroll opened no share.
        assertEquals(null, shadowOf(step).getNextStartedActivity());
    }

    @Test
    public void rankingMenuClosesBySwipingBack() {
        StartStepActivity step = open(StartStepActivity.class, new Intent());
        step.findViewById(R.id.step_ranking).performClick();
        View screen = step.findViewById(android.R.id.content);
        while (!(screen.getParent() instanceof com.obdeno.mdschool.view.residemenu.ResideMenu)) screen = (View) screen.getParent();
        assertTrue(screen.getScaleX() < 1);
        // A swipe from x 40 to 300 on one line closes the menu, and the screen returns to full
        // scale.
        step.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 200, 0));
        step.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 170, 200, 0));
        step.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 300, 200, 0));
        assertEquals(1f, screen.getScaleX(), 0f);
    }

    @Test
    public void mapTapsHideAndShowTheSportTypes() {
        GPSLineActivity line = open(GPSLineActivity.class, new Intent());
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) line.findViewById(R.id.mapView)).getMap();
        // A map click at the start point hides the sport type bar, and a second click shows it
        // again.
        map.performMapClick(new com.amap.api.maps.model.LatLng(32.0616, 118.79125));
        assertEquals(View.GONE, line.findViewById(R.id.ll_type).getVisibility());
        map.performMapClick(new com.amap.api.maps.model.LatLng(32.0616, 118.79125));
        assertEquals(View.VISIBLE, line.findViewById(R.id.ll_type).getVisibility());
    }

    /**
     * Opens the screen while its first page fails with the toast given, then taps the list's
     * "查看更多" footer as a user asks again, and gives back the list once that page has come.
     */
    ListView tapMoreAfterFailedPage(Class<? extends Activity> screen, String path, String toast) throws Exception {
        // The real route is saved so it can be put back once the failure has been shown.
        StubServer.Route route = server.routes.get(path);
        server.on(path, req -> {
            // Every request on the path fails with status 1 and a server-error message until the
            // route is restored.
            throw new StubServer.Fail(1, "服务器错误");
        });
        Activity opened = open(screen, new Intent());
        TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // The working handler goes back before the retry tap.
        server.routes.put(path, route);
        Thread.sleep(600); // the user taps later than the app's 500 ms repeat filter (ClickFilter)
        ListView list = opened.findViewById(R.id.pull_refresh_list);
        // Calls are cleared so the wait below sees only the request made by the footer tap.
        server.calls.clear();
        ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0).performClick();
        TestServer.waitForCall(server, path);
        return list;
    }

    @Test
    public void historyPageThatFailedComesOnTheNextTap() throws Exception {
        // One track is stored so the retried page has exactly one row to show.
        server.store.insert("walkTracks", "gps_Id", Store.map("gps_Id", "g9", "userId", "100", "mileage", "3.20", "finishDate", "2026-12-14"));
        ListView list = tapMoreAfterFailedPage(SportRecordIndexActivity.class, "datewalk/querySportTrack.action", "获取运动轨迹失败！");
        assertEquals(1, rows(list));
        assertEquals("3.20", row(list, 0, R.id.tv_km));
    }

    @Test
    public void clubRankingPageThatFailedComesOnTheNextTap() throws Exception {
        ListView list = tapMoreAfterFailedPage(ClubRankingIndexActivity.class, "datewalk/queryClubSportRank.action", "获取数据失败！");
        // After the retry, every club in the store is listed.
        assertEquals(server.store.table("clubs").size(), rows(list));
    }

    @Test
    public void bookingRefusesPhoneWithALetter() {
        MyYuyueActivity book = open(MyYuyueActivity.class, new Intent());
        ((EditText) book.findViewById(R.id.yuyue_name)).setText("小明");
        ((EditText) book.findViewById(R.id.yuyue_telephone)).setText("1380000000a");
        book.findViewById(R.id.yuyue_ok).performClick();
        assertEquals("请填写正确的号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraWithoutFrontLensSurvivesLeavingAndComingBack() {
        // This phone has only its back camera.
        org.robolectric.android.controller.ActivityController<CameraActivity> screen =
                Robolectric.buildActivity(CameraActivity.class, new Intent()).setup();
        // The switch button asks for the front lens, which this phone lacks; a pause and resume
        // follow, and a second switch must still leave a camera open.
        screen.get().findViewById(R.id.btn_switch_camera).performClick();
        screen.pause().resume();
        screen.get().findViewById(R.id.btn_switch_camera).performClick();
        assertTrue(((com.obdeno.meetwalk.view.camera.CameraView) screen.get().findViewById(R.id.cameraView)).getCamera() != null);
    }
}
