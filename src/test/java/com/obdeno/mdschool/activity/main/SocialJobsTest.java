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
import com.obdeno.mdschool.activity.common.FriendsDynamicActivity;
import com.obdeno.mdschool.activity.common.InputStringActivity;
import com.obdeno.mdschool.activity.common.PhotoActivity;
import com.obdeno.mdschool.activity.common.VisitorsActivity;
import com.obdeno.mdschool.activity.common.ZanViewActivity;
import com.obdeno.mdschool.activity.hot.HotRecommendActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.login.LoginEntityList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The social jobs (survey S1 jobs 14-35) through their screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    private StubServer server;

    @Before
    public void signIn() {
        server = TestServer.start();
        LoginEntityList user = new LoginEntityList();
        user.getLoginEntity().setUserId("100");
        user.getLoginEntity().setNickname("小明");
        user.getLoginEntity().setSex("1");
        AppContext.UserSession = user;
    }

    @After
    public void settle() {
        long end = System.currentTimeMillis() + 600;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** 14: Discovery shows the newest appointments and the sport people nearby. */
    @Test
    public void discovery() {
        DisCoveryActivity find = open(DisCoveryActivity.class, new Intent());
        TestServer.waitForCall(server, "schoolHome/findSchool.action");
        AdapterView<?> dates = (AdapterView<?>) find.findViewById(R.id.date_list);
        TestServer.waitFor(() -> dates.getAdapter() != null);
        assertTrue(visibleText(row(dates, 0)).contains("周末打羽毛球"));
    }

    /** 16 + 17: the album waterfall lists the person's albums; one opens its photos, is praised and commented. */
    @Test
    public void albumWaterfallAndPhotos() {
        WaterFallActivity fall = open(WaterFallActivity.class,
                new Intent().putExtra("albuType", "4").putExtra("fkId", "100"));
        TestServer.waitFor(() -> ((ListAdapter) get(fall, "galleryAdapter")).getCount() >= 2);
        fall.openAlbum(0);
        PhotoActivity photos = next(fall, PhotoActivity.class);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) photos.findViewById(R.id.pager);
        TestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2", ((TextView) get(photos, "countText")).getText().toString());

        click(photos, R.id.zanView);
        TestServer.waitFor(() -> server.store.find("praises", "albumId", "a1").size() == 2);
        click(photos, R.id.createComment);
        InputStringActivity input = next(photos, InputStringActivity.class);
        ((EditText) input.findViewById(R.id.editText)).setText("拍得真好");
        click(input, R.id.submit);
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent,
                shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        TestServer.waitFor(() -> server.store.first("comments", "content", "拍得真好") != null);
    }

    /** 18 + 19: an album entry's detail shows its photos and praisers; a comment is sent; the praise list opens. */
    @Test
    public void albumDetailCommentAndPraises() {
        WaterFallActivity fall = open(WaterFallActivity.class,
                new Intent().putExtra("albuType", "4").putExtra("fkId", "100"));
        ListAdapter albums = (ListAdapter) get(fall, "galleryAdapter");
        TestServer.waitFor(() -> albums.getCount() >= 2);
        View first = albums.getView(albums.getCount() - 2, null, (ViewGroup) fall.findViewById(android.R.id.content));
        first.findViewById(R.id.comment).performClick();
        ViewDetailActivity detail = next(fall, ViewDetailActivity.class);
        AdapterView<?> photos = (AdapterView<?>) detail.findViewById(R.id.photoGrid);
        TestServer.waitFor(() -> photos.getAdapter() != null);
        assertEquals(2, photos.getAdapter().getCount());

        click(detail, R.id.send);
        assertEquals("请输入评论内容~", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.msg)).setText("加油");
        click(detail, R.id.send);
        TestServer.waitFor(() -> server.store.first("comments", "content", "加油", "fkId", "a1") != null);

        click(detail, R.id.toZanViewActivity);
        ZanViewActivity zans = next(detail, ZanViewActivity.class);
        AdapterView<?> list = list(zans, R.id.zanList);
        TestServer.waitFor(() -> list.getAdapter() != null && items(list).getCount() == 1);
        assertTrue(visibleText(row(list, 0)).contains("小红"));
    }

    /** 20: the visitors screen lists who visited the person, earlier visits below today's. */
    @Test
    public void visitors() {
        VisitorsActivity visitors = open(VisitorsActivity.class, new Intent().putExtra("userId", "100"));
        AdapterView<?> before = (AdapterView<?>) visitors.findViewById(R.id.visitorBeforeList);
        TestServer.waitFor(() -> before.getAdapter().getCount() == 2);
        assertTrue(visibleText(row(before, 0)).contains("小红"));
    }

    /** 21: a friend's dynamics, newest first. */
    @Test
    public void friendDynamics() {
        FriendsDynamicActivity dynamics = open(FriendsDynamicActivity.class, new Intent().putExtra("userId", "u2"));
        TestServer.waitForCall(server, "personalVisitor/queryUserVisitorDynamic.action");
        AdapterView<?> list = list(dynamics, R.id.dynamicList);
        TestServer.waitFor(() -> items(list).getCount() == 1);
        assertTrue(visibleText(row(list, 0)).contains("今天跑了十公里"));
    }

    /** 23: the hot recommendations grid. */
    @Test
    public void hotRecommendations() {
        HotRecommendActivity hot = open(HotRecommendActivity.class, new Intent());
        AdapterView<?> grid = list(hot, R.id.grid);
        TestServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(visibleText(row(grid, 0)).contains("跑步前如何热身"));
    }

    /** A screen's field (most are package-private in the screens' own packages). */
    private static Object get(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static AdapterView<?> list(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase) {
            v = ((com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase<?>) v).getRefreshableView();
        }
        return (AdapterView<?>) v;
    }

    private static ListAdapter items(AdapterView<?> list) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    private static View row(AdapterView<?> list, int position) {
        return items(list).getView(position, null, list);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String visibleText(View v) {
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
