/*
 * Drives the sport, mood and share screens end to end under Robolectric, against a StubServer
 * started before each test with a signed-in user. Each test opens a screen with `open`, taps its
 * views, and follows the intent the screen launched with `next` or
 * `getNextStartedActivityForResult`. When a picker screen finishes, its result is fed back to the
 * screen that asked for it with `back` or `answer`. Work runs asynchronously, so tests poll with
 * `TestServer.waitFor`, `toast` or `waitForCall` before asserting. The assertions then read either
 * the widgets or rows in `server.store`, which tests may also edit beforehand to set up a case.
 */
package com.obdeno.mdschool.activity.sport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.activity.JoinSportAndClubHtmlActivity;
import com.obdeno.mdschool.activity.club.ClubCreateAddressActivity;
import com.obdeno.mdschool.activity.common.InputStringActivity;
import com.obdeno.mdschool.activity.mood.MoodCreateActivity;
import com.obdeno.mdschool.activity.mood.MoodDetailActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexByDetailedActivity;
import com.obdeno.mdschool.activity.mood.MoodReportActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.model.MapBean;
import com.obdeno.mdschool.model.login.LoginEntity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.view.kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import stubserver.StubServer;

/** Sport activities, moods and the share sheet, driven through their screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SportJobsTest {
    /**
     * Set anew by `signIn` before every test; tests read and seed its `store` directly.
     */
    StubServer server;

    @Before
    public void signIn() {
        // A fresh server per test, so store edits made by one test, such as a changed `maxNum`, do
        // not leak into the next.
        server = TestServer.start();
        LoginEntity user = new LoginEntity();
        user.setUserId("u1");
        user.setNickname("小明");
        user.setSex("1");
        user.setUserType("1");
        // Screens read the signed-in user from this static session; user u1 is the id the
        // assertions later look up as creator, member, commenter and payer.
        AppContext.UserSession = new LoginEntityList();
        AppContext.UserSession.setLoginEntity(user);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // `setup()` runs the activity through create, start and resume, so views exist and first
        // loads have begun when the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity from, Class<?> expected) {
        // Pops the oldest queued start from the shadow, so two calls in a row see two different
        // launches. If nothing was started, `i` is null and the next line throws, failing the
        // test.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    static void back(Activity from, Activity to, Intent request) {
        // Uses the result code and data the finished screen set before closing. The request must
        // be the same intent the asking screen started for a result, or the shadow cannot match
        // it.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Taps a row that opens a picker and answers as the picker does. */
    static void answer(Activity a, int rowId, int resultCode, Intent data) {
        // The click must queue a start-for-result; the result code and data passed in are handed
        // back as the picker would return them.
        a.findViewById(rowId).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, resultCode, data);
    }

    /** Lets time pass as a user does between taps (ClickFilter drops a repeat within 500 ms). */
    static void pause() {
        // 600 ms gives a 100 ms margin over the 500 ms window named above.
        long end = System.currentTimeMillis() + 600;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    static void toast(String text) {
        // Polls rather than asserting once, because the toast appears only after the server call
        // finishes.
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tapRow(AdapterView<?> list, int index) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // A ListView counts header rows in its positions, so index 0 of the data maps to position
        // `headerCount`. Other adapter views, such as grids, need no offset.
        int pos = index + (list instanceof android.widget.ListView ? ((android.widget.ListView) list).getHeaderViewsCount() : 0);
        // Position and id are passed the same value; the view comes fresh from the adapter because
        // off-screen rows may have no child view.
        list.performItemClick(adapter.getView(pos, null, list), pos, pos);
    }

    /** Turns the year wheel of the open time picker on by some years (the day wheel wraps at a month's end) and confirms. */
    static void pickYearsAhead(int yearsAhead) {
        // Works on whichever dialog opened last, so it must be called right after the tap that
        // shows the time picker.
        Dialog d = ShadowDialog.getLatestDialog();
        WheelView year = (WheelView) d.findViewById(R.id.year);
        // With yearsAhead 1 from the current item, the picker moves one year ahead; the create
        // test uses 1 for the start and 2 for the end, so the end falls after the start.
        year.setCurrentItem(year.getCurrentItem() + yearsAhead);
        long t = SystemClock.uptimeMillis();
        // Setting the item from code alone is followed by a synthetic down and up touch at (0,0),
        // so the wheel also goes through its touch handling as after a user's gesture.
        year.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        year.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        d.findViewById(R.id.sf_timepicker_sure).performClick();
    }

    /** The hot topic picker, once the topics have come. */
    static AdapterView<?> topicPicker() {
        // The dialog is shown before its grid is filled, so the wait checks both that the dialog
        // exists and that the grid view is present.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mood_select_gridView) != null);
        return (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.mood_select_gridView);
    }

    // The list, then the filter screen narrows it to one sport type.
    @Test
    public void browseAndFilterActivities() {
        // No intent is passed; the list loads on its own and the seed holds three activities.
        SportIndexPBLActivity index = open(SportIndexPBLActivity.class, null);
        TestServer.waitFor(() -> index.adapter.getCount() == 3);
        assertEquals("夜跑团", ((Sport) index.adapter.getItem(0)).getActName());
        index.findViewById(R.id.rightButton).performClick();
        // The request intent is kept, because `back` needs it to route the filter's result to this
        // list.
        Intent request = shadowOf(index).getNextStartedActivityForResult().intent;
        SportScreeningActivity filter = open(SportScreeningActivity.class, request);
        android.widget.GridView grid = (android.widget.GridView) filter.findViewById(R.id.site_gridView);
        TestServer.waitFor(() -> grid.getAdapter() != null);
        // Grid cell 1 is clicked through a view freshly made by the adapter; the narrowed list
        // afterwards holds only the basketball match.
        grid.getAdapter().getView(1, null, grid).performClick();
        filter.findViewById(R.id.rightButton3).performClick();
        // Only after the result arrives does the list reload with the filter, hence the wait for a
        // count of one.
        back(filter, index, request);
        TestServer.waitFor(() -> index.adapter.getCount() == 1);
        assertEquals("篮球友谊赛", ((Sport) index.adapter.getItem(0)).getActName());
    }

    // On the filter screen, words typed into the "other" sport's field stay in that field when a row is tapped.
    @Test
    public void filterOtherSportKeepsItsTypedWords() {
        SportIndexPBLActivity index = open(SportIndexPBLActivity.class, null);
        index.findViewById(R.id.rightButton).performClick();
        SportScreeningActivity filter = open(SportScreeningActivity.class, shadowOf(index).getNextStartedActivityForResult().intent);
        android.widget.GridView grid = (android.widget.GridView) filter.findViewById(R.id.site_gridView);
        // Waits for all six type cells to be laid out as children, since the test then reaches
        // into child 2 directly.
        TestServer.waitFor(() -> grid.getChildCount() == 6);
        assertEquals("其它", ((TextView) grid.getChildAt(2).findViewById(R.id.name)).getText().toString());
        ((EditText) grid.getChildAt(2).findViewById(R.id.content)).setText("飞盘");
        // Tapping the row makes the grid lay itself out again; the next wait lets that finish
        // before the field is read back.
        grid.getChildAt(2).performClick();
        TestServer.waitFor(() -> grid.getChildCount() == 6 && !grid.isLayoutRequested());
        // The field is looked up again, because the row may have been rebuilt; the typed words
        // must still be in it.
        EditText field = (EditText) grid.getChildAt(2).findViewById(R.id.content);
        assertNotNull(field);
        assertEquals("飞盘", field.getText().toString());
    }

    // Each row of the list wears the badge of its activity's state: recruiting, running or ended.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes pictures as a phone does
    public void listRowsShowTheStateBadge() {
        // `first` returns the stored row itself, so these puts change what the server will send.
        // a3 is marked ended and a2 running, while a1 keeps its seeded recruiting state.
        server.store.first("activities", "actId", "a3").put("status", "2");
        server.store.first("activities", "actId", "a2").put("status", "1");
        SportIndexPBLActivity index = open(SportIndexPBLActivity.class, null);
        TestServer.waitFor(() -> index.adapter.getCount() == 3);
        android.widget.ListView list = (android.widget.ListView) index.findViewById(R.id.list);
        int[] badges = {R.drawable.sport_yijiesu, R.drawable.sport_jinxingzhong, R.drawable.sport_zhaomuzhong};
        for (int row = 0; row < 3; row++) {
            // Rows come in the order a3, a2, a1, which lines them up with the ended, running and
            // recruiting badges in `badges`.
            assertEquals("a" + (3 - row), ((Sport) index.adapter.getItem(row)).getActId());
            android.widget.ImageView badge = (android.widget.ImageView) index.adapter.getView(row, null, list).findViewById(R.id.sportStatu);
            // The badge is matched by decoding the expected drawable and comparing one pixel.
            // Image loading is asynchronous, so the check is polled until a bitmap with that pixel
            // is set.
            int expected = android.graphics.BitmapFactory.decodeResource(index.getResources(), badges[row]).getPixel(0, 0);
            TestServer.waitFor(() -> badge.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) badge.getDrawable()).getBitmap().getPixel(0, 0) == expected);
        }
    }

    // From the list's create button through the intro to the form; the server stores it.
    @Test
    public void createActivity() {
        SportIndexPBLActivity index = open(SportIndexPBLActivity.class, null);
        index.findViewById(R.id.createSport).performClick();
        SportCreateNewActivity intro = open(SportCreateNewActivity.class, next(index, SportCreateNewActivity.class));
        intro.findViewById(R.id.sport_create_create).performClick();
        // The address screen is opened only to follow its launch of the form; nothing is chosen
        // there.
        ClubCreateAddressActivity where = open(ClubCreateAddressActivity.class, next(intro, ClubCreateAddressActivity.class));
        CreateSportActivity form = open(CreateSportActivity.class, next(where, CreateSportActivity.class));

        form.findViewById(R.id.sportState).performClick();
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        SportTypeActivity types = open(SportTypeActivity.class, request);
        // `sportList` is filled by a server call, so the first type row exists only after this
        // wait.
        TestServer.waitFor(() -> types.sportList != null);
        AdapterView<?> typeList = (AdapterView<?>) types.findViewById(R.id.listView);
        // Row 0 is the type the store later holds as running.
        typeList.getAdapter().getView(0, null, typeList).performClick();
        types.findViewById(R.id.titleButton).performClick();
        back(types, form, request);

        // Result codes 2, 33 and 1102 are the ones handed back for the name, address and image
        // rows. The participant count is never set, so the stored `maxNum` of "50" is the form's
        // default.
        answer(form, R.id.sportName, 2, new Intent().putExtra("String", "周末约跑"));
        form.findViewById(R.id.sportStart).performClick();
        pickYearsAhead(1);
        form.findViewById(R.id.sportEnd).performClick();
        pickYearsAhead(2);
        MapBean place = new MapBean();
        place.setCity("南京市");
        place.setDistrict("玄武区");
        place.setBuilding("五台山体育馆");
        place.setLatitude("32.06");
        place.setLongitude("118.78");
        // The place goes in as a `MapBean` extra under "map"; only its building name is checked,
        // as `actAddress`.
        answer(form, R.id.sportAddres, 33, new Intent().putExtra("map", place));
        ChatUploadImg image = new ChatUploadImg();
        image.setFkid("p9");
        image.setBigpicpath("http://127.0.0.1/p9.jpg");
        // Without an image result the form refuses to submit, as the next test shows.
        answer(form, R.id.sportImage, 1102, new Intent().putExtra("data", image));
        form.findViewById(R.id.sportPerCost).performClick();
        Intent costRequest = shadowOf(form).getNextStartedActivityForResult().intent;
        SportPerCostActivity cost = open(SportPerCostActivity.class, costRequest);
        // Choosing the cost option and entering 15 makes the stored activity paid: `isToll` "1"
        // and `perCost` "15".
        cost.findViewById(R.id.view2).performClick();
        ((EditText) cost.findViewById(R.id.editText)).setText("15");
        cost.findViewById(R.id.titleButton2).performClick();
        back(cost, form, costRequest);
        form.findViewById(R.id.submit).performClick();

        toast("活动创建成功");
        Map<String, Object> stored = server.store.first("activities", "actName", "周末约跑");
        assertEquals("跑步", stored.get("sportType"));
        assertEquals("50", stored.get("maxNum"));
        assertEquals("五台山体育馆", stored.get("actAddress"));
        assertEquals("15", stored.get("perCost"));
        assertEquals("1", stored.get("isToll"));
        // After success the form returns to the list screen.
        assertNotNull(next(form, SportIndexPBLActivity.class));
    }

    // Error path: no picture chosen, nothing is sent.
    @Test
    public void createWithoutPictureIsRefused() {
        CreateSportActivity form = open(CreateSportActivity.class, null);
        form.findViewById(R.id.submit).performClick();
        assertEquals("请上传活动图片", ShadowToast.getTextOfLatestToast());
        // The seed already holds one activity by u1, so a count still at one proves nothing new
        // was stored.
        assertTrue(server.store.find("activities", "createUser", "u1").size() == 1);
    }

    // Error path: a participant count of eleven digits is refused like any count over 50.
    @Test
    public void createWithTooLargeCountIsRefused() {
        CreateSportActivity form = open(CreateSportActivity.class, null);
        form.findViewById(R.id.sportCount).performClick();
        InputStringActivity count = open(InputStringActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        ((EditText) count.findViewById(R.id.editText)).setText("12345678901");
        count.findViewById(R.id.submit).performClick();
        // Read right after the click, without waiting, because this check needs no server call.
        assertEquals("活动人数不得超过50人", ShadowToast.getTextOfLatestToast());
    }

    // The detail of a free activity, join, and the user is a member.
    @Test
    public void joinFreeActivity() {
        SportIndexPBLActivity index = open(SportIndexPBLActivity.class, null);
        TestServer.waitFor(() -> index.adapter.getCount() == 3);
        android.widget.ListView waterfall = (android.widget.ListView) index.findViewById(R.id.list);
        // Header count plus one is the second data row of the waterfall list. That row's first
        // child opens activity a1, whose name is checked below.
        View line = waterfall.getAdapter().getView(waterfall.getHeaderViewsCount() + 1, null, waterfall);
        ((android.view.ViewGroup) line).getChildAt(0).performClick();
        SportDetail2Activity detail = open(SportDetail2Activity.class, next(index, SportDetail2Activity.class));
        // The join label appears only once the detail has loaded and found the user is not yet a
        // member.
        TestServer.waitFor(() -> "加入".equals(text(detail, R.id.sport_detail_join)));
        assertEquals("晨跑打卡", text(detail, R.id.sport_detail_name));
        detail.findViewById(R.id.sport_detail_join).performClick();
        TestServer.waitFor(() -> detail.findViewById(R.id.sport_detail_joinedView).getVisibility() == View.VISIBLE);
        // For this free activity, an `auditStatus` of "1" shows the join was approved at once.
        assertEquals("1", server.store.first("activityMembers", "actId", "a1", "userId", "u1").get("auditStatus"));
        detail.findViewById(R.id.mood_detail_head_more).performClick();
        MembersListActivity members = open(MembersListActivity.class, next(detail, MembersListActivity.class));
        android.widget.ListView shown = ((com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView)
                members.findViewById(R.id.listView)).getRefreshableView();
        // The member count excludes the pull-to-refresh header and footer rows; two members are
        // the seeded one plus u1.
        TestServer.waitFor(() -> shown.getAdapter().getCount() - shown.getHeaderViewsCount() - shown.getFooterViewsCount() == 2);
    }

    // An activity with its own web page: joined from that page.
    @Test
    public void joinFromActivityPage() {
        // With `isUserHtml` set, the detail's join button shows a more-details label and opens the
        // web page for a result instead of joining directly.
        server.store.first("activities", "actId", "a1").put("isUserHtml", "1");
        server.store.first("activities", "actId", "a1").put("htmlUrl", "http://127.0.0.1/a1.html");
        SportDetail2Activity detail = open(SportDetail2Activity.class, new Intent().putExtra("actId", "a1"));
        TestServer.waitFor(() -> "更多详情".equals(text(detail, R.id.sport_detail_join)));
        detail.findViewById(R.id.sport_detail_join).performClick();
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        JoinSportAndClubHtmlActivity page = open(JoinSportAndClubHtmlActivity.class, request);
        assertEquals("晨跑打卡", text(page, R.id.top_title));
        page.findViewById(R.id.join_sport_club_join).performClick();
        // The page finishes itself after a successful join; the membership row is checked only
        // after that.
        TestServer.waitFor(() -> page.isFinishing());
        assertEquals("1", server.store.first("activityMembers", "actId", "a1", "userId", "u1").get("auditStatus"));
    }

    // Comments: a comment typed on the detail is stored and listed.
    @Test
    public void commentOnActivity() {
        SportDetail2Activity detail = open(SportDetail2Activity.class, new Intent().putExtra("actId", "a1"));
        // One seeded comment is present once loading completes; the new comment is expected at
        // index 0, ahead of it.
        TestServer.waitFor(() -> detail.comments.size() == 1);
        ((EditText) detail.findViewById(R.id.sport_detail_edt)).setText("我也来");
        detail.findViewById(R.id.sport_detail_send).performClick();
        TestServer.waitFor(() -> detail.comments.size() == 2);
        assertEquals("我也来", detail.comments.get(0).getContent());
    }

    // Error path: a full activity refuses the join with the server's message.
    @Test
    public void joinFullActivityShowsServerMessage() {
        // Lowering `maxNum` to 1 makes the activity full, so the server refuses the join and its
        // message is shown as a toast.
        server.store.first("activities", "actId", "a1").put("maxNum", "1");
        SportDetail2Activity detail = open(SportDetail2Activity.class, new Intent().putExtra("actId", "a1"));
        TestServer.waitFor(() -> "加入".equals(text(detail, R.id.sport_detail_join)));
        detail.findViewById(R.id.sport_detail_join).performClick();
        toast("活动人数已满");
        // No membership row is written on refusal.
        assertEquals(null, server.store.first("activityMembers", "actId", "a1", "userId", "u1"));
    }

    // A paid activity goes to the order confirmation and the payment screen; paid, the payer is a member.
    @Test
    public void payForPaidActivity() {
        SportDetail2Activity detail = open(SportDetail2Activity.class, new Intent().putExtra("actId", "a2"));
        TestServer.waitFor(() -> "加入".equals(text(detail, R.id.sport_detail_join)));
        detail.findViewById(R.id.sport_detail_join).performClick();
        // The detail first checks the join with the server and only then opens the order
        // confirmation, so the test waits for that call.
        TestServer.waitForCall(server, "activity/checkJoinAct.action");
        SportOrderConfirmActivity order = open(SportOrderConfirmActivity.class, next(detail, SportOrderConfirmActivity.class));
        // The cost line comes from a2's seeded per-person cost of 20.
        assertEquals("费用：20/人", text(order, R.id.cost));
        order.findViewById(R.id.btn_submit_order).performClick();
        // The order is created on the server before the payment screen starts, hence the wait for
        // any started activity.
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = next(order, VenuesPaymentActivity.class);
        assertEquals("20", pay.getStringExtra("totalAmount"));
        // The stored order is looked up by the book number carried in the payment intent, tying
        // the screen's amount to the server's.
        assertEquals("20", server.store.first("orders", "bookNumber", pay.getStringExtra("bookNumber")).get("totalAmount"));
        // A wallet holding 50.00 covers the 20 charge; its pay password must match the one typed
        // into the dialog below.
        server.store.insert("wallets", null, stubserver.Store.map("userId", "u1", "balance", "50.00", "payPsw", "123456"));
        VenuesPaymentActivity paying = open(VenuesPaymentActivity.class, pay);
        // Selects the wallet radio button before paying, so the wallet payment with its password
        // dialog is the one used.
        paying.findViewById(R.id.venues_payment_radio_huidongcard).performClick();
        paying.findViewById(R.id.venues_payment_buttom).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_edit) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_edit)).setText("123456");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_ok).performClick();
        TestServer.waitForCall(server, "payment/walletPayResult.action");
        // A newly opened detail shows the joined state. `activityNum` going to "2" shows the
        // payment also added the payer as a member.
        SportDetail2Activity joined = open(SportDetail2Activity.class, new Intent().putExtra("actId", "a2"));
        TestServer.waitFor(() -> joined.findViewById(R.id.sport_detail_joinedView).getVisibility() == View.VISIBLE);
        assertEquals("2", server.store.first("activities", "actId", "a2").get("activityNum"));
    }

    // The creator approves a waiting applicant.
    @Test
    public void approveApplicant() {
        MemberManagementActivity manage = open(MemberManagementActivity.class, new Intent().putExtra("actId", "a3"));
        android.widget.ListView list = (android.widget.ListView) manage.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Without this gap, the click filter would drop the tap on text2.
        pause();
        manage.findViewById(R.id.text2).performClick();
        // After the text2 tap the list shows the waiting applicant, whose row 0 name is checked;
        // the approval below targets that applicant, u3.
        TestServer.waitFor(() -> "小刚".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString()));
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.yes).performClick();
        TestServer.waitForCall(server, "activity/auditActivityMember.action");
        assertEquals("1", server.store.first("activityMembers", "actId", "a3", "userId", "u3").get("auditStatus"));
    }

    // The creator edits the description.
    @Test
    public void editOwnActivity() {
        // The screen takes the whole `Sport` through the intent, not only its id; the update is
        // sent for `actId` a3.
        Sport sport = new Sport();
        sport.setActId("a3");
        sport.setActName("夜跑团");
        sport.setStartDate("2026-12-22 19:00");
        sport.setEndDate("2026-12-22 20:00");
        sport.setMaxNum("30");
        sport.setStatus("0");
        sport.setActDescription("环湖跑");
        EditingSportActivity edit = open(EditingSportActivity.class, new Intent().putExtra("sport", sport));
        ((EditText) edit.findViewById(R.id.actDescription)).setText("环湖跑十公里");
        edit.findViewById(R.id.submit).performClick();
        TestServer.waitForCall(server, "activity/updateActivity.action");
        assertEquals("环湖跑十公里", server.store.first("activities", "actId", "a3").get("actDescription"));
    }

    // A photo taken for the activity's album is uploaded and published with its text, and the album wall shows it.
    @Test
    public void publishPhotoToAlbum() throws Exception {
        // The camera's output file is placed on external storage, which must report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReleaseImageActivity release = open(ReleaseImageActivity.class,
                new Intent().putExtra("fkId", "a1").putExtra("albuType", "1").putExtra("modulename", "activity"));
        tapRow((AdapterView<?>) release.findViewById(R.id.gridView), 0);
        // The popup is laid out only once the main looper runs. Until then its cancel button would
        // report a height of 0.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View popup = shadowOf(release.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(popup.findViewById(R.id.cancleButton).getHeight() > 0);
        assertNull(popup.findViewById(R.id.back));
        popup.findViewById(R.id.photographButton).performClick();
        Intent camera = shadowOf(release).getNextStartedActivityForResult().intent;
        // The camera intent names the output file through `EXTRA_OUTPUT`. The test writes a 40x30
        // JPEG at that path to play the camera's part, so the result carries no data.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(release).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) release.findViewById(R.id.content)).setText("晨跑合影");
        assertEquals("同步到热图", text(release, R.id.synchToHotOrNot));
        assertEquals("显示位置", text(release, R.id.del));
        // Tapping the show-location label fills the address field, which must start with the
        // expected street address.
        release.findViewById(R.id.del).performClick();
        assertTrue(((TextView) release.findViewById(R.id.addr)).getText().toString().startsWith("中山路1号"));
        release.findViewById(R.id.titleButton).performClick();
        toast("发布相册成功!");
        Map<String, Object> album = server.store.first("albums", "description", "晨跑合影");
        assertEquals("a1", album.get("fkId"));
        // Photos are stored with `fkid` equal to the new album's `albumId`; exactly one was
        // uploaded.
        assertEquals(1, server.store.find("photos", "fkid", album.get("albumId")).size());
        Activity wall = open(com.obdeno.mdschool.activity.WaterFallActivity.class, new Intent().putExtra("fkId", "a1").putExtra("albuType", "1"));
        // The wall fills asynchronously; its content view exists only after the album has loaded.
        TestServer.waitFor(() -> wall.findViewById(R.id.content) != null);
        assertEquals("晨跑合影", text(wall, R.id.content));
    }

    // The mood feed, and a hot topic's moods.
    @Test
    public void moodFeedAndHotTopic() {
        MoodIndexActivity feed = open(MoodIndexActivity.class, null);
        AdapterView<?> list = (AdapterView<?>) feed.findViewById(R.id.mood_listView);
        // At least two moods are expected beyond the header rows, using the same offset that
        // `tapRow` applies.
        TestServer.waitFor(() -> list.getAdapter().getCount() >= 2 + ((android.widget.ListView) list).getHeaderViewsCount());
        feed.findViewById(R.id.rightButton).performClick();
        // Topic row 1 opens that topic's feed, which holds a single mood.
        tapRow(topicPicker(), 1);
        MoodIndexByDetailedActivity topic = open(MoodIndexByDetailedActivity.class, next(feed, MoodIndexByDetailedActivity.class));
        android.widget.ListView shown = (android.widget.ListView) topic.findViewById(R.id.mood_listView);
        TestServer.waitFor(() -> shown.getAdapter().getCount() == 1 + shown.getHeaderViewsCount() + shown.getFooterViewsCount());
        // `getItemAtPosition` counts headers, so the first mood sits at position `headerCount`.
        assertEquals("投篮练习", ((com.obdeno.mdschool.model.mood.ShowEntity) shown.getItemAtPosition(shown.getHeaderViewsCount())).getTopic());
    }

    // A mood post picks a hot topic and is stored under it.
    @Test
    public void createMood() {
        // An empty hot id makes the publish button open the topic picker first; choosing row 0
        // gives the stored hotId h1.
        MoodCreateActivity create = open(MoodCreateActivity.class, new Intent().putExtra("hotId", "").putExtra("topTitle", ""));
        ((EditText) create.findViewById(R.id.mood_create_edt)).setText("今天跑了十公里");
        create.findViewById(R.id.rightButton3).performClick();
        tapRow(topicPicker(), 0);
        TestServer.waitForCall(server, "show/createHotShow.action");
        Map<String, Object> mood = server.store.first("shows", "topic", "今天跑了十公里");
        assertEquals("h1", mood.get("hotId"));
        assertEquals("u1", mood.get("relUserId"));
    }

    // Error path: empty text is refused.
    @Test
    public void emptyMoodIsRefused() {
        MoodCreateActivity create = open(MoodCreateActivity.class, new Intent().putExtra("hotId", "h1").putExtra("topTitle", ""));
        create.findViewById(R.id.rightButton3).performClick();
        assertEquals("请填写发布的内容~", ShadowToast.getTextOfLatestToast());
        // The shows table keeps its two seeded rows, so nothing was sent.
        assertEquals(2, server.store.table("shows").size());
    }

    // Mood detail: a comment, a like, and a report with a reason.
    @Test
    public void commentAndReportMood() {
        MoodIndexActivity feed = open(MoodIndexActivity.class, null);
        android.widget.ListView list = (android.widget.ListView) feed.findViewById(R.id.mood_listView);
        TestServer.waitFor(() -> list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount());
        // Position 1 is clicked with a null view. The detail then reads the chosen mood from the
        // static `MoodIndexActivity.selectedShow`, which the assertions below use too.
        list.performItemClick(null, 1, 1);
        MoodDetailActivity detail = open(MoodDetailActivity.class, next(feed, MoodDetailActivity.class));
        // The relative time is computed from the seeded post time.
        assertEquals("4天前", text(detail, R.id.mood_detail_time));
        ((EditText) detail.findViewById(R.id.mood_detail_mEditTextContent)).setText("加油");
        detail.findViewById(R.id.mood_detail_send).performClick();
        TestServer.waitForCall(server, "comment/createComment.action");
        // A mood's comment is stored under its album id, while a report is stored under its show
        // id.
        assertEquals(MoodIndexActivity.selectedShow.getAlbumId(), server.store.first("comments", "content", "加油").get("fkId"));

        // The more button opens a dialog holding the like and report rows; it must be opened again
        // before each choice.
        detail.findViewById(R.id.rightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_mood_praise).performClick();
        toast("喜欢成功！");
        assertNotNull(server.store.first("praises", "albumId", MoodIndexActivity.selectedShow.getAlbumId(), "prauserid", "u1"));
        detail.findViewById(R.id.rightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_mood_report).performClick();
        MoodReportActivity report = open(MoodReportActivity.class, next(detail, MoodReportActivity.class));
        AdapterView<?> reasons = (AdapterView<?>) report.findViewById(R.id.mood_report_listview);
        TestServer.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 3);
        tapRow(reasons, 1);
        report.findViewById(R.id.rightButton3).performClick();
        TestServer.waitForCall(server, "report/createReport.action");
        List<Map<String, Object>> stored = server.store.find("reports", "fkId", MoodIndexActivity.selectedShow.getShowId());
        // Reason row 1 is stored as the reason text with `repType` "5".
        assertEquals("广告骚扰", stored.get(0).get("repReason"));
        assertEquals("5", stored.get(0).get("repType"));
    }

    // An activity is shared to WeChat, then to Weibo, from its detail through the ShareSDK stand-in.
    @Test
    public void shareToWechat() {
        // A saved account for the WeChat platform lets that share go through without a login;
        // clearing it afterwards leaves no account for the next test.
        ShareSDK.setAccount(Wechat.NAME, new PlatformDb("wx", "token", "小明", ""));
        SportDetail2Activity detail = open(SportDetail2Activity.class, new Intent().putExtra("actId", "a1"));
        TestServer.waitFor(() -> "晨跑打卡".equals(text(detail, R.id.sport_detail_name)));
        detail.findViewById(R.id.rightButton4).performClick();
        MoodShareActivity share = open(MoodShareActivity.class, next(detail, MoodShareActivity.class));
        assertEquals("南京市 晨跑打卡", text(share, R.id.top_title).replace("...", ""));
        share.findViewById(R.id.mood_share_wechat).performClick();
        toast("分享成功");
        ShareSDK.setAccount(Wechat.NAME, null);
        share.findViewById(R.id.mood_share_sina).performClick();   // no Weibo account: cancelled
        // The Weibo share opens a dialog that closes again without a success toast, so the test
        // waits for it to close.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
