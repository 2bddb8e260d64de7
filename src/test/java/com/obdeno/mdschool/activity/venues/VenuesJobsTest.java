/*
 * Drives the venue and payment screens end to end under Robolectric against a StubServer, checking
 * both what each screen shows and the rows that the server's store holds afterwards. Each test
 * opens a screen with an intent, then follows the app from screen to screen by taking the next
 * started intent and building that activity by hand, because Robolectric records started
 * activities but does not run them. Server replies arrive asynchronously, so steps wait with
 * TestServer.waitFor or waitForCall before reading lists or the store. Repeated requests must be
 * spaced with pause(), and the payment SDK classes are told in advance what they will answer.
 */
package com.obdeno.mdschool.activity.venues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaySuccessActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.model.venues.Venues;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.mdschool.view.dialog.PayPasswordDialog;
import com.obdeno.mdschool.view.dialog.VenuesNoticeDialog;
import com.obdeno.mdschool.view.wheelview.WheelView;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The venues and payment jobs, driven through their screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class VenuesJobsTest {
    /**
     * Started again before every test by signIn, so each test sees a fresh store; tests both read
     * and edit its tables directly through server.store.
     */
    private StubServer server;

    /**
     * Runs before each test: it signs in as user "100", stores a location in preferences and
     * presets the answers of the three payment SDK classes, so no test depends on a real payment
     * app.
     */
    @Before
    public void signIn() {
        // Must come first, since every screen the tests open calls this server.
        server = TestServer.start();
        LoginEntityList user = new LoginEntityList();
        user.getLoginEntity().setUserId("100");
        user.getLoginEntity().setNickname("小明");
        // The session is static app state, so setting it here makes every screen act as user
        // "100"; the wallet, fight and comment checks all look rows up by that id.
        AppContext.UserSession = user;
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        // The location is stored as strings; the venue list may use it for the distance sort in
        // findVenue.
        prefs.putString("geoLat", "32.10");
        prefs.putString("geoLng", "118.90");
        // Bank-card payments end as cancelled unless a test changes this, as
        // unionPayPaidShowsSuccess does.
        UPPayAssistEx.setPayResult("cancel");
        // This code is what the PayTask class hands back; outsideChannelsAnswerUnpaid expects the
        // screen to show a failure for it.
        PayTask.setPayResult("6001");
        // With no WeChat app reported as installed, the WeChat channel only shows a toast.
        WXAPIFactory.setAppInstalled(false);
        pause(); // the app drops a request repeated within half a second of the same one (ClickFilter)
    }

    /** The venue list pages by popularity, opens the map, and the filter screen narrows it to one sport. */
    @Test
    public void findVenue() {
        // The index loads its first page on open; the test waits for 10 entries before it reads
        // the list.
        VenuesIndexActivity index = open(VenuesIndexActivity.class);
        TestServer.waitFor(() -> index.venues.size() == 10);
        assertEquals("东区羽毛球馆", index.venues.get(0).getVenName());
        // The map button only starts an intent; the test reads that intent and never opens the map
        // screen.
        click(index, R.id.map);
        Intent map = shadowOf(index).getNextStartedActivity();
        assertEquals(BasicMapActivity.class.getName(), map.getComponent().getClassName());
        // The "type" extra tells the map screen what it was opened for: 15 here, against 55 from a
        // venue's address in viewVenue.
        assertEquals(15, map.getIntExtra("type", 0));
        pause(); // the app drops the same request repeated within half a second
        // Asks for the next page; the list grows from 10 to 13, so the server has 3 more venues.
        index.onLoadMore();
        TestServer.waitFor(() -> index.venues.size() == 13);

        click(index, R.id.rightButton);
        // The filter is started for a result, so its intent is taken with
        // getNextStartedActivityForResult to send the result back later.
        ShadowActivity.IntentForResult asked = shadowOf(index).getNextStartedActivityForResult();
        VenuesScreeningActivity filter = open(VenuesScreeningActivity.class, asked.intent);
        // The sport grid fills only after this call returns, so the loop below would otherwise
        // find no items.
        TestServer.waitForCall(server, "sportProjectSet/querySportProjectSetList.action");
        GridView grid = (GridView) filter.findViewById(R.id.site_gridView);
        // Rows are built fresh from the adapter, and only the row whose name matches gets clicked;
        // a tap on any other sport would widen the filter.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) { // the sport "羽毛球", then sort by distance
            View item = row(grid, i);
            if ("羽毛球".equals(text(item, R.id.name))) {
                item.performClick();
            }
        }
        click(filter, R.id.screening_sort2);
        click(filter, R.id.rightButton3);
        // Robolectric does not send the filter's result to the list by itself, so it is sent with
        // RESULT_OK and the filter's own result intent.
        shadowOf(index).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Three venues are left, and each name must contain the chosen sport.
        TestServer.waitFor(() -> index.venues.size() == 3);
        for (Venues v : index.venues) {
            assertTrue(v.getVenName().contains("羽毛球"));
        }
    }

    /** A venue's page shows its name, cards and bookable days; it calls, routes, shares, opens its notices and activities. */
    @Test
    public void viewVenue() {
        // Venue "v1" is the shared fixture for most tests below; detail() waits until its name is
        // on screen.
        VenuesNewDetailsActivity detail = detail("v1");
        assertEquals("东区羽毛球馆", text(detail, R.id.venues_detail_venues_name));
        // The day strip has 7 cells, one per bookable day.
        assertEquals(7, ((AdapterView<?>) detail.findViewById(R.id.venue_holistView)).getAdapter().getCount());
        assertEquals("¥999", text(detail, R.id.venues_detail_newPrice1));
        click(detail, R.id.venues_detail_mobileMore);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent dials the venue's number straight away (ACTION_CALL, not a dialer view).
        assertEquals("tel:025-84200001", call.getDataString());
        click(detail, R.id.venues_detail_addMore);
        assertEquals(55, shadowOf(detail).getNextStartedActivity().getIntExtra("type", 0));
        click(detail, R.id.rightButton4);
        // Share opens a separate screen whose text carries the city and the venue name.
        MoodShareActivity share = next(detail, MoodShareActivity.class);
        assertTrue(visibleText(share).contains("南京 东区羽毛球馆"));
        click(detail, R.id.venues_detail_noticeMore);
        VenuesNoticeActivity notices = next(detail, VenuesNoticeActivity.class);
        // The notice list fills only after this request, so the text check comes after the wait.
        TestServer.waitForCall(server, "venueOne/queryVenueAnnounceList.action");
        assertTrue(visibleText(notices).contains("元旦期间开放时间调整为9:00-18:00"));
        click(detail, R.id.venues_detail_sportMore);
        VenuesSportActivity sports = next(detail, VenuesSportActivity.class);
        // The sport adapter is filled asynchronously; one activity is expected for "v1".
        TestServer.waitFor(() -> sports.sportAdapter.getSports().size() == 1);
        assertEquals("周末羽毛球友谊赛", sports.sportAdapter.getSports().get(0).getActName());
    }

    /** The venue's activity list shows a running activity with the running badge. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes pictures as a phone does
    public void venueActivityShowsItsStateBadge() {
        VenuesNewDetailsActivity detail = detail("v1");
        click(detail, R.id.venues_detail_sportMore);
        VenuesSportActivity sports = next(detail, VenuesSportActivity.class);
        TestServer.waitFor(() -> sports.sportAdapter.getSports().size() == 1);
        // The row is built with getView and is not attached to the list. The badge's image may be
        // set later, so the wait below keeps checking that same ImageView.
        android.widget.ImageView badge = (android.widget.ImageView) sports.sportAdapter.getView(0, null, (android.view.ViewGroup) sports.findViewById(R.id.list)).findViewById(R.id.sportStatu);
        // The expected pixel comes from decoding the same drawable, so the check holds for
        // whatever picture that resource contains. NATIVE graphics is needed for real pixel
        // values.
        int running = android.graphics.BitmapFactory.decodeResource(sports.getResources(), R.drawable.sport_jinxingzhong).getPixel(0, 0);
        // Passes only once the view shows a bitmap whose top-left pixel matches the running
        // badge's.
        TestServer.waitFor(() -> badge.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) badge.getDrawable()).getBitmap().getPixel(0, 0) == running);
    }

    /** A comment is sent, stored and listed; an empty one is not sent; the author deletes his own. */
    @Test
    public void commentOnVenue() {
        VenuesNewDetailsActivity detail = detail("v1");
        // The test expects one existing comment on "v1" before it starts.
        TestServer.waitFor(() -> detail.comments.size() == 1);
        // The content box is still empty here; the store count staying at 1 shows that nothing was
        // sent.
        click(detail, R.id.venues_detail_send);
        assertEquals(1, server.store.find("comments", "fkId", "v1").size());

        ((EditText) detail.findViewById(R.id.venues_detail_mEditTextContent)).setText("灯光很好");
        // Sends a real comment. The list reloads to 2 entries, with the new one first.
        click(detail, R.id.venues_detail_send);
        TestServer.waitFor(() -> detail.comments.size() == 2);
        assertEquals("灯光很好", detail.comments.get(0).getContent());
        // The header counts all comments, so it moves from 1 to 2.
        assertEquals("评论(共2条评论)", text(detail, R.id.venues_comment_number));

        AdapterView<?> list = (AdapterView<?>) detail.findViewById(R.id.venues_comm_listView);
        // Position 1 is passed, and the comment just sent (comments index 0) is the one expected
        // to go, so the long-click listener reads positions one past the comments index. Calling
        // the listener directly needs no layout.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        // The delete asks for confirmation in a dialog; confirming it is what triggers the server
        // call.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.confirm).performClick();
        TestServer.waitFor(() -> detail.comments.size() == 1);
        // Checks the store as well as the screen, so a removal only on screen would fail.
        assertEquals(0, server.store.find("comments", "content", "灯光很好").size());
    }

    /** A date cell opens the slot grid; a chosen court is confirmed, ordered on the server and paid next. */
    @Test
    public void bookOnSlotGrid() {
        // Leaves the test on the confirmation screen for court 0 at hour 8 of today, priced ¥ 25.
        BookVenuesOrderConfirmationActivity confirm = confirmFirstCourt();
        click(confirm, R.id.venues_order_confirm_ok);
        // The payment screen is started only after the order is created, so next() must wait for
        // this call.
        TestServer.waitForCall(server, "payment/createMixOrder.action");
        VenuesPaymentActivity pay = next(confirm, VenuesPaymentActivity.class);
        Map<String, Object> order = order(pay.getIntent().getStringExtra("bookNumber"));
        // "1" is the unpaid state; payWithWallet shows "2" after payment.
        assertEquals("1", order.get("bookStatus"));
        // Slot ids follow venue-date-court-hour, so "v1-<today>-0-8" is court 0 at hour 8, which
        // is now marked booked.
        assertEquals("1", server.store.first("venueSlots", "sellOrderMxId", "v1-" + LocalDate.now() + "-0-8").get("isBook"));
    }

    /** Error path: a court taken by someone else meanwhile is refused by the server; no order, no payment. */
    @Test
    public void takenCourtIsRefused() {
        BookVenuesOrderConfirmationActivity confirm = confirmFirstCourt();
        // Books the same slot in the store behind the screen's back, so the screen still offers it
        // and only the server can refuse.
        server.store.first("venueSlots", "sellOrderMxId", "v1-" + LocalDate.now() + "-0-8").put("isBook", "1");
        click(confirm, R.id.venues_order_confirm_ok);
        TestServer.waitFor(() -> "场地已被预订".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started, so the flow stopped at the confirmation.
        assertEquals(null, shadowOf(confirm).getNextStartedActivity());
        // Counting unpaid orders of "v1" proves that no new order was added to the one already
        // there.
        assertEquals(1, server.store.find("orders", "venueId", "v1", "bookStatus", "1").size()); // the seeded one only
    }

    /** Rule (pay-type codes): on the grid an open match paid online shows its terms, one paid in person says so. */
    @Test
    public void gridMatchSeatsShowHowTheyArePaid() {
        VenuesNewDetailsActivity detail = detail("v1");
        // The first day cell's fight view opens the slot grid for that day, as in
        // confirmFirstCourt.
        row((AdapterView<?>) detail.findViewById(R.id.venue_holistView), 0).findViewById(R.id.item_fightView).performClick();
        BookVenuesActivity grid = next(detail, BookVenuesActivity.class);
        AdapterView<?> hours = (AdapterView<?>) grid.findViewById(R.id.mListView);
        // 14 hour rows must be loaded before the store is edited, or the first load could already
        // pick up the edits.
        TestServer.waitFor(() -> hours.getAdapter().getCount() == 14);
        String today = LocalDate.now().toString();
        // payType equals the court id: court "0" gets payType "0" (online) and court "1" gets "1"
        // (in person). Both are open matches (isFight "0") of another user ("7") at ¥20 each.
        for (String court : new String[] {"0", "1"}) { // court 1 online ("0"), court 2 in person ("1")
            server.store.first("venueSlots", "sellOrderMxId", "v1-" + today + "-" + court + "-8").putAll(Store.map("isBook", "1",
                    "isFight", "0", "fightId", "f" + court, "fightNum", "4", "remainNum", "2", "costType", "1", "perCost", "20",
                    "payType", court, "fightDescription", "会打就行", "fightUserId", "7"));
        }
        // Keeps the reload below from being dropped as a repeat of the grid's first request.
        pause();
        // Reloads the slots so the grid shows the matches just written to the store.
        grid.loadSellOrders(today); // as the date cell does
        // Waits until the first court of the first hour shows the match price, which proves the
        // grid took the new data.
        TestServer.waitFor(() -> "¥ 20".equals(text(row((AdapterView<?>) row(hours, 0).findViewById(R.id.venues_list), 0), R.id.mTextView)));
        AdapterView<?> courts = (AdapterView<?>) row(hours, 0).findViewById(R.id.venues_list);
        // Court index 1 is the in-person match; it only shows a JoinClubDialog.
        row(courts, 1).findViewById(R.id.text_layout).performClick(); // in person: a notice only, nothing selected
        assertEquals("该拼场不支持在线支付，需要当面支付", text(shown(JoinClubDialog.class).getWindow().getDecorView(), R.id.join_club__content));
        // Court index 0 is online; its notice dialog states the payment terms, including online
        // payment as point 3.
        row(courts, 0).findViewById(R.id.text_layout).performClick();
        assertTrue(text(shown(VenuesNoticeDialog.class).getWindow().getDecorView(), R.id.dialog_content).contains("3.支付方式：在线支付"));
    }

    /** A ticket row's buy button leads to the ticket order, stored unpaid, then to payment. */
    @Test
    public void buyTicket() {
        // ticketPayScreen books the first ticket of "v2" and waits for the remaining-time call, so
        // the screen is ready.
        VenuesPaymentActivity pay = ticketPayScreen();
        assertEquals("30元", text(pay, R.id.venues_order_price));
        // The stored total has no currency text, unlike the label above.
        assertEquals("30", order(pay.getIntent().getStringExtra("bookNumber")).get("totalAmount"));
    }

    /** "More" lists the venue's cards; the card tile opens the card screen; two cards make one order of twice the price. */
    @Test
    public void buyVenueCard() {
        VenuesNewDetailsActivity detail = detail("v1");
        click(detail, R.id.venues_detail_cardMore);
        VenuesCardActivity cards = next(detail, VenuesCardActivity.class);
        AdapterView<?> list = (AdapterView<?>) cards.findViewById(R.id.venues_father_listView);
        // The card list's adapter may be null until the data arrives, so both are checked; "v1"
        // has 2 cards.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The first card tile on the venue page goes straight to buying that card.
        click(detail, R.id.venues_detail_cardImg1);
        VenuesBuyCardActivity buy = next(detail, VenuesBuyCardActivity.class);
        assertEquals("羽毛球年卡", text(buy, R.id.venues_buy_card_name));
        // The count field starts at 1, and plus makes it 2.
        click(buy, R.id.btn_addsubview_add); // the plus button counts on from the 1 shown
        assertEquals("2", text(buy, R.id.edt_addsubview));
        ((EditText) buy.findViewById(R.id.edt_addsubview)).setText("2");
        // The price is the card price times the count: 2 × 999 = 1998.0, shown with one decimal.
        assertEquals("￥1998.0元", text(buy, R.id.venues_buy_card_new_price));
        click(buy, R.id.venues_buy_card_button);
        TestServer.waitForCall(server, "payment/createOrderInfo.action");
        VenuesPaymentActivity pay = next(buy, VenuesPaymentActivity.class);
        // The order keeps the same total as a string without the symbol.
        assertEquals("1998.0", order(pay.getIntent().getStringExtra("bookNumber")).get("totalAmount"));
    }

    /** Rule: the total is the exact price times the count: three cards at 19.9 show and order 59.7. */
    @Test
    public void cardTotalIsExact() {
        // 19.9 has no exact double value, so 3 × 19.9 in plain double arithmetic gives
        // 59.699999999999996; the expected "59.7" requires the app to round or use exact decimals.
        server.store.first("venueCards", "venueCardId", "c1").put("cardSellPrice", "19.9");
        VenuesNewDetailsActivity detail = detail("v1");
        click(detail, R.id.venues_detail_cardImg1);
        VenuesBuyCardActivity buy = next(detail, VenuesBuyCardActivity.class);
        ((EditText) buy.findViewById(R.id.edt_addsubview)).setText("3");
        assertEquals("￥59.7元", text(buy, R.id.venues_buy_card_new_price));
        click(buy, R.id.venues_buy_card_button);
        TestServer.waitForCall(server, "payment/createOrderInfo.action");
        VenuesPaymentActivity pay = next(buy, VenuesPaymentActivity.class);
        assertEquals("59.7", order(pay.getIntent().getStringExtra("bookNumber")).get("totalAmount"));
    }

    /** Each channel row shows its own picture; wallet payment with the pay password takes the balance, marks the order paid and shows success. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // decodes pictures as a phone does
    public void payWithWallet() {
        VenuesPaymentActivity pay = ticketPayScreen();
        String bookNumber = pay.getIntent().getStringExtra("bookNumber");
        // The countdown starts at 15 minutes, so any text with "14:5" shows that it is running
        // down.
        TestServer.waitFor(() -> text(pay, R.id.venues_payment_time).contains("14:5")); // 15 minutes to pay, counting down
        // The four channel icons must all differ at their middle pixel; a set of 4 distinct
        // colours rules out a shared or missing image (a missing one counts as 0).
        TestServer.waitFor(() -> new java.util.HashSet<>(java.util.Arrays.asList(colour(pay, R.id.venues_payment_huidongcard_img),
                colour(pay, R.id.venues_payment_zhifubao_img), colour(pay, R.id.venues_payment_bankcard_img), colour(pay, R.id.venues_payment_wx_img))).size() == 4);
        // "123456" is the password the server accepts; walletRefusesWrongPassword uses one it
        // refuses.
        payWithPassword(pay, "123456");
        next(pay, VenuesPaySuccessActivity.class);
        // The order goes from "1" to "2", paid.
        assertEquals("2", order(bookNumber).get("bookStatus"));
        // The 30 ticket is taken from a 500.00 balance, leaving 470.00, kept as a two-decimal
        // string.
        assertEquals("470.00", server.store.first("wallets", "userId", "100").get("balance"));
    }

    /** An order whose time to pay has run out closes the payment screen. */
    @Test
    public void paymentClosesWhenTimeIsUp() {
        VenuesUserInformationActivity info = ticketOrderScreen();
        click(info, R.id.user_information_submit_btn);
        TestServer.waitForCall(server, "payment/createMixOrder.action");
        // The unpaid orders get createTime 0 (the epoch) before the payment screen opens, so its
        // first remaining-time check finds the time long gone.
        server.store.find("orders", "bookStatus", "1").forEach(o -> o.put("createTime", 0L));
        VenuesPaymentActivity pay = next(info, VenuesPaymentActivity.class);
        // The test passes once the screen finishes on its own.
        TestServer.waitFor(pay::isFinishing);
    }

    /** Error path: a wrong pay password is refused; the order stays unpaid and the balance whole. */
    @Test
    public void walletRefusesWrongPassword() {
        VenuesPaymentActivity pay = ticketPayScreen();
        payWithPassword(pay, "000000");
        // A toast reports the refusal, and the checks below show that nothing changed in the
        // store.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("1", order(pay.getIntent().getStringExtra("bookNumber")).get("bookStatus"));
        assertEquals("500.00", server.store.first("wallets", "userId", "100").get("balance"));
    }

    /** The outside channels go through their stand-ins, which answer unpaid; the order stays unpaid. */
    @Test
    public void outsideChannelsAnswerUnpaid() {
        VenuesPaymentActivity pay = ticketPayScreen();
        String bookNumber = pay.getIntent().getStringExtra("bookNumber");
        // The bank-card channel starts an activity for a result, which runUnionPayStandIn opens
        // and answers.
        click(pay, R.id.venues_payment_radio_backcard);
        click(pay, R.id.venues_payment_buttom);
        TestServer.waitForCall(server, "payment/paymentOrder.action");
        runUnionPayStandIn(pay);
        // The answer preset in signIn is "cancel", which the screen reports as a user cancellation
        // in a dialog.
        assertTrue(visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户取消了支付"));

        // Moves the main looper clock on by 1.1 s so the tip's delayed close runs; pause() then
        // spaces the next request.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS); // the tip closes, the pay button comes back
        pause();
        click(pay, R.id.venues_payment_radio_zhifubao);
        click(pay, R.id.venues_payment_buttom);
        // The order is handed to PayTask under "TN" plus the bookNumber; the preset "6001" answer
        // then gives the failure dialog below.
        TestServer.waitFor(() -> PayTask.paidOrders.contains("TN" + bookNumber));
        TestServer.waitFor(() -> visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付失败"));

        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS); // the tip closes, the pay button comes back
        pause();
        click(pay, R.id.venues_payment_radio_wx);
        click(pay, R.id.venues_payment_buttom);
        // WXAPIFactory reports no app, so the screen stops with a toast and calls no server.
        TestServer.waitFor(() -> "没有安装微信~".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three channels marked the order paid.
        assertEquals("1", order(bookNumber).get("bookStatus"));
    }

    /** A paid answer from the UnionPay stand-in (the test's own call) leads to the success screen. */
    @Test
    public void unionPayPaidShowsSuccess() {
        VenuesPaymentActivity pay = ticketPayScreen();
        View button = pay.findViewById(R.id.venues_payment_buttom);
        // The pay button must have a height and fit within its parent, so it is reachable on
        // screen.
        assertTrue(button.getHeight() > 0 && button.getBottom() <= ((View) button.getParent()).getHeight());
        // Overrides signIn's preset for this test only, since signIn runs again before every test.
        UPPayAssistEx.setPayResult("success");
        click(pay, R.id.venues_payment_radio_backcard);
        click(pay, R.id.venues_payment_buttom);
        TestServer.waitForCall(server, "payment/paymentOrder.action");
        runUnionPayStandIn(pay);
        // The screen moves on only 1.2 s after the answer, so the looper clock is moved 2 s ahead.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the screen moves on 1.2 s after the answer
        next(pay, VenuesPaySuccessActivity.class);
    }

    /** A paid court of the user is offered as a shared match (AA, online) and stored as open. */
    @Test
    public void publishSharedMatch() {
        // The paid court must exist before the form opens, since the form lists only courts that
        // can be shared.
        String slot = paidCourt();
        VenuesAddActivity add = matchForm();
        // AA with online payment is expected to store payType "0".
        click(add, R.id.check_aa);
        click(add, R.id.check_online_pay);
        click(add, R.id.btnOk);
        TestServer.waitForCall(server, "venue/createVenueFight.action");
        Map<String, Object> fight = server.store.first("fights", "fightUserId", "100");
        assertEquals("0", fight.get("payType"));
        // The slot's isFight goes from "1" (as paidCourt seeds it) to "0", the value that open
        // matches carry elsewhere in these tests.
        assertEquals("0", server.store.first("venueSlots", "sellOrderMxId", slot).get("isFight"));
    }

    /** A free match is stored with no payment type. */
    @Test
    public void publishFreeMatch() {
        paidCourt();
        VenuesAddActivity add = matchForm();
        click(add, R.id.check_free);
        click(add, R.id.btnOk);
        TestServer.waitForCall(server, "venue/createVenueFight.action");
        Map<String, Object> fight = server.store.first("fights", "fightUserId", "100");
        // Free is costType "2", with an empty payType, not "0" or "1".
        assertEquals("2", fight.get("costType"));
        assertEquals("", fight.get("payType"));
    }

    /** Error path: the custom price mode with no price entered is stopped on the screen. */
    @Test
    public void publishNeedsPrice() {
        paidCourt();
        VenuesAddActivity add = matchForm();
        // Nothing is chosen, so the form's default price mode is the custom one, and an empty
        // price stops it before any request.
        click(add, R.id.btnOk);
        assertEquals("请输入自定义价格", ShadowToast.getTextOfLatestToast());
        // The fights table stays empty, so no request reached the server.
        assertEquals(0, server.store.table("fights").size());
    }

    /** Someone's open match is picked, confirmed and ordered; the seat is taken and payment follows. */
    @Test
    public void joinSharedMatch() {
        // The booked slot and its open fight f1 (3 of 3 seats left, ¥20, online) belong to user
        // "7", so user "100" can join.
        server.store.insert("venueSlots", null, Store.map("sellOrderMxId", "s1", "venueId", "v1", "saleDate", LocalDate.now().toString(),
                "certainVenuName", "2号场", "startDate", "18:00", "endDate", "19:00", "goodId", "g-v1", "venType", "2", "isBook", "1",
                "isFight", "0", "fightId", "f1"));
        server.store.insert("fights", null, Store.map("fightId", "f1", "venueId", "v1", "saleDate", LocalDate.now().toString(),
                "fightNum", "3", "remainNum", "3", "costType", "1", "perCost", "20", "payType", "0", "fightUserId", "7"));
        SelectFightVenuesActivity pick = open(SelectFightVenuesActivity.class, "venueId", "v1", "venueName", "东区羽毛球馆");
        TestServer.waitForCall(server, "venue/queryFightSellList.action");
        // The court filter is only opened to check its grid; it is never confirmed.
        click(pick, R.id.rightText);
        ScreenFightVenuesActivity filter = next(pick, ScreenFightVenuesActivity.class);
        AdapterView<?> courts = (AdapterView<?>) filter.findViewById(R.id.grid);
        // The grid lists the venue's courts (3), not just the one with a match.
        TestServer.waitFor(() -> courts.getAdapter() != null && courts.getAdapter().getCount() == 3); // the venue's courts
        AdapterView<?> list = (AdapterView<?>) pick.findViewById(R.id.list);
        View seat = row(list, 0);
        assertTrue(visibleText(seat).contains("在线支付"));
        // Ticking the row's checkbox selects the seat; the selected button then goes to the
        // confirmation.
        seat.findViewById(R.id.checkBox).performClick();
        click(pick, R.id.selected);
        VenuesOrderConfirmationActivity confirm = next(pick, VenuesOrderConfirmationActivity.class);
        click(confirm, R.id.venues_order_confirm_ok);
        // Joining asks for confirmation in a dialog before the order call.
        ShadowDialog.getLatestDialog().findViewById(R.id.join_club_ok).performClick();
        TestServer.waitForCall(server, "payment/createOrderInfo.action");
        next(confirm, VenuesPaymentActivity.class);
        // Joining takes one seat: remainNum goes from 3 to 2.
        assertEquals("2", server.store.first("fights", "fightId", "f1").get("remainNum"));
        // The seat is stored under user "100" with sex "1".
        assertEquals(1, server.store.find("fightPersons", "fightId", "f1", "userId", "100", "sex", "1").size());
    }

    /** Rule: one pay type per order: an online, a free and an in-person match checked together are stopped on the screen. */
    @Test
    public void mixedPayTypesAreRefused() {
        // One fight per pay type: online "0", free "" and in person "1".
        String[] payTypes = {"0", "", "1"};
        for (int i = 0; i < payTypes.length; i++) {
            // Slots are spread over 18:00, 19:00 and 20:00 so the three rows differ.
            server.store.insert("venueSlots", null, Store.map("sellOrderMxId", "s" + i, "venueId", "v1", "saleDate", LocalDate.now().toString(),
                    "certainVenuName", "2号场", "startDate", (18 + i) + ":00", "endDate", (19 + i) + ":00", "goodId", "g-v1", "venType", "2",
                    "isBook", "1", "isFight", "0", "fightId", "f" + i));
            server.store.insert("fights", null, Store.map("fightId", "f" + i, "venueId", "v1", "saleDate", LocalDate.now().toString(),
                    "fightNum", "3", "remainNum", "3", "costType", payTypes[i].isEmpty() ? "2" : "1", "perCost", payTypes[i].isEmpty() ? "0" : "20",
                    "payType", payTypes[i], "fightUserId", "7"));
        }
        SelectFightVenuesActivity pick = open(SelectFightVenuesActivity.class, "venueId", "v1", "venueName", "东区羽毛球馆");
        AdapterView<?> list = (AdapterView<?>) pick.findViewById(R.id.list);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            // All three are ticked; the check happens only when the selection is submitted.
            row(list, i).findViewById(R.id.checkBox).performClick();
        }
        click(pick, R.id.selected);
        assertTrue(text(shown(JoinClubDialog.class).getWindow().getDecorView(), R.id.join_club__content).contains("每笔订单仅支持一种支付方式"));
        // The dialog blocks the step, so no screen is started.
        assertEquals(null, shadowOf(pick).getNextStartedActivity());
    }

    /** A group venue lists its branches; a branch opens its own page; "more" lists all branches. */
    @Test
    public void groupVenueAndBranches() {
        // "v20" with org code "20001" is a group venue; its page is VenuesDetailsActivity, not the
        // new detail screen.
        VenuesDetailsActivity group = open(VenuesDetailsActivity.class, "VenuesId", "v20", "orgCode", "20001");
        TestServer.waitForCall(server, "venueOne/queryVenue.action");
        assertTrue(visibleText(group).contains("仙林体育中心·综合馆"));
        // The first branch photo opens that branch's page.
        click(group, R.id.venues_detail_fenguanPhoto1);
        VenuesSubDetailsActivity branch = next(group, VenuesSubDetailsActivity.class);
        TestServer.waitForCall(server, "venueOne/queryOtherVenue.action");
        assertTrue(visibleText(branch).contains("仙林体育中心·综合馆"));
        click(group, R.id.venues_detail_fenguan_more);
        ChildVenuesActivity all = next(group, ChildVenuesActivity.class);
        // "more" lists the 2 branches; the list may stay null until loaded.
        TestServer.waitFor(() -> all.venues != null && all.venues.size() == 2);
    }

    /** A branch with one activity shows it. */
    @Test
    public void branchShowsItsActivity() {
        // Added before the page opens, so its first load includes the activity.
        server.store.insert("venueActivities", null, Store.map("venueId", "v21", "actId", "a21", "actName", "周日篮球赛", "showStartDate", "12月27日"));
        assertTrue(visibleText(branch("v21")).contains("周日篮球赛"));
    }

    /** A branch sold by time window: the window is picked, a court chosen, confirmed and ordered. */
    @Test
    public void bookByTimeWindow() {
        VenuesSubDetailsActivity branch = branch("v21");
        // The schedule button for "v21" opens the time-window picker.
        click(branch, R.id.venues_sub_detail_schedule);
        ScreeningSiteNewActivity window = next(branch, ScreeningSiteNewActivity.class);
        WheelView day = (WheelView) window.findViewById(R.id.venues_day);
        // Moves the day wheel one ahead so the window is not already past. On the wheel's last day
        // it turns the month instead, with index 11 wrapping to 0.
        if (day.getCurrentItem() + 1 < day.getAdapter().getItemsCount()) {
            day.setCurrentItem(day.getCurrentItem() + 1); // tomorrow, so the window is not past
        } else { // a month's last day: a day of the next month (January at the year's end)
            WheelView month = (WheelView) window.findViewById(R.id.venues_month);
            month.setCurrentItem((month.getCurrentItem() + 1) % 12);
        }
        click(window, R.id.venues_confirm_btn);
        VenueReservationNewActivity courts = next(window, VenueReservationNewActivity.class);
        // The court grid loads after this call; it holds 3 courts.
        TestServer.waitForCall(server, "/venue/querySellOrdersCZ.action");
        AdapterView<?> grid = (AdapterView<?>) courts.findViewById(R.id.venues_grid_view);
        TestServer.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Clicks through the grid's own listener with the first court's row.
        grid.performItemClick(row(grid, 0), 0, 0);
        click(courts, R.id.book_btn);
        VenuesOrderConfirmationNewActivity confirm = next(courts, VenuesOrderConfirmationNewActivity.class);
        click(confirm, R.id.venues_order_confirm_ok);
        TestServer.waitForCall(server, "payment/createOrderInfo.action");
        VenuesPaymentActivity pay = next(confirm, VenuesPaymentActivity.class);
        assertEquals("1", order(pay.getIntent().getStringExtra("bookNumber")).get("bookStatus"));
    }

    /** A branch sold by sessions: a session is picked from the list, confirmed and ordered. */
    @Test
    public void bookFromSessionList() {
        // "v22" sells by session, so its schedule button opens the session list instead.
        VenuesSubDetailsActivity branch = branch("v22");
        click(branch, R.id.venues_sub_detail_schedule);
        VenueSimpleReservationActivity sessions = next(branch, VenueSimpleReservationActivity.class);
        TestServer.waitForCall(server, "venue/querySellOrders.action");
        AdapterView<?> list = ((PullToRefreshListView) sessions.findViewById(R.id.venues_simple_listView)).getRefreshableView();
        TestServer.waitFor(() -> sessions.listAdapter.getEntities().size() == 6);
        // The first session is today, in "MM月dd日" form; the format uses the device locale, which
        // matters in the comma-locale test.
        assertEquals(new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date()),
                sessions.listAdapter.getEntities().get(0).getSaleDate());
        // Position 1 is passed to the listener; the test expects one session to be picked.
        list.getOnItemClickListener().onItemClick(list, null, 1, 1);
        click(sessions, R.id.venues_simple_ok);
        VenuesOrderConfirmationScreeningActivity confirm = next(sessions, VenuesOrderConfirmationScreeningActivity.class);
        click(confirm, R.id.venues_order_confirm_ok);
        TestServer.waitForCall(server, "payment/createOrderInfo.action");
        VenuesPaymentActivity pay = next(confirm, VenuesPaymentActivity.class);
        // The order holds one goods entry, the picked session.
        assertEquals(1, ((List<?>) order(pay.getIntent().getStringExtra("bookNumber")).get("goods")).size());
    }

    /** A session picked, then the filter opened and left with back: the confirmation still lists it. */
    @Test
    public void pickedSessionSurvivesLeftFilter() {
        VenuesSubDetailsActivity branch = branch("v22");
        click(branch, R.id.venues_sub_detail_schedule);
        VenueSimpleReservationActivity sessions = next(branch, VenueSimpleReservationActivity.class);
        TestServer.waitFor(() -> sessions.listAdapter.getEntities().size() == 6);
        AdapterView<?> list = ((PullToRefreshListView) sessions.findViewById(R.id.venues_simple_listView)).getRefreshableView();
        list.getOnItemClickListener().onItemClick(list, null, 1, 1);
        click(sessions, R.id.rightButton3);
        // Taking the intent without sending any result is what leaving the filter with back looks
        // like to the session list.
        shadowOf(sessions).getNextStartedActivity(); // the filter screen, left with back: no result
        click(sessions, R.id.venues_simple_ok);
        VenuesOrderConfirmationScreeningActivity confirm = next(sessions, VenuesOrderConfirmationScreeningActivity.class);
        // The confirmation still lists the one session picked before the filter was opened.
        assertEquals(1, ((AdapterView<?>) confirm.findViewById(R.id.venues_order_confirm_listView)).getAdapter().getCount());
    }

    /** The filter's outdoor choice lists the open-air court's sessions only. */
    @Test
    public void filterListsOutdoorSessions() {
        VenuesSubDetailsActivity branch = branch("v22");
        click(branch, R.id.venues_sub_detail_schedule);
        VenueSimpleReservationActivity sessions = next(branch, VenueSimpleReservationActivity.class);
        TestServer.waitFor(() -> sessions.listAdapter.getEntities().size() == 6);
        // Changed after the first load, so only the filtered reload sees court c0's sessions as
        // open-air.
        server.store.find("venueSlots", "venuSaleId", "v22-c0").forEach(slot -> slot.put("venType", "1")); // 上午场 is open-air
        click(sessions, R.id.rightButton3);
        ShadowActivity.IntentForResult asked = shadowOf(sessions).getNextStartedActivityForResult();
        ScreeningSiteActivity filter = open(ScreeningSiteActivity.class, asked.intent);
        click(filter, R.id.screening_site_shiwai);
        click(filter, R.id.venues_confirm_btn);
        pause();
        // Passes on the filter's own result code, whatever it set.
        shadowOf(sessions).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // From 6 sessions, 3 are left, all of them 上午场.
        TestServer.waitFor(() -> sessions.listAdapter.getEntities().size() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("上午场", sessions.listAdapter.getEntities().get(i).getTicketName());
        }
    }

    /** On a phone whose language writes decimals with a comma: the session is still confirmed and ordered. */
    @Test
    @Config(qualifiers = "fr")
    public void bookFromSessionListInCommaLocale() {
        // The "fr" qualifier writes decimals with a comma; the same steps must still give one
        // ordered session.
        bookFromSessionList();
    }

    // ---- helpers ----
    private VenuesSubDetailsActivity branch(String venueId) {
        // The branch page loads asynchronously; callers get it once the centre's name prefix is
        // shown.
        VenuesSubDetailsActivity branch = open(VenuesSubDetailsActivity.class, "subVenuesId", venueId, "subOrgCode", "20001");
        TestServer.waitFor(() -> visibleText(branch).contains("仙林体育中心·"));
        return branch;
    }
    /** A court of today that the user booked and paid (as the booking and wallet paths leave it); its slot id. */
    private String paidCourt() {
        // Court 1 at hour 20 of today, in the same id form as the slot grid. It is booked with
        // isFight "1", and a paid order D9 of user "100" holds it.
        String slot = "v1-" + LocalDate.now() + "-1-20";
        server.store.insert("venueSlots", null, Store.map("sellOrderMxId", slot, "venueId", "v1", "saleDate", LocalDate.now().toString(),
                "certainVenuName", "2号场", "startDate", "20:00", "endDate", "21:00", "orderPrice", "25", "isBook", "1", "isFight", "1"));
        List<Map<String, Object>> goods = new ArrayList<>();
        goods.add(Store.map("orderVenId", "D9-0", "sellOrderMxId", slot, "certainVenuName", "2号场", "startDate", "20:00",
                "endDate", "21:00", "perPrice", "25", "bookDate", LocalDate.now().toString()));
        server.store.insert("orders", null, Store.map("bookNumber", "D9", "userId", "100", "venueId", "v1", "totalAmount", "25",
                "bookStatus", "2", "goods", goods));
        return slot;
    }
    /** Opens the form to share the first booked court of "my fightable venues". */
    private VenuesAddActivity matchForm() {
        // The list of courts the user can share loads through this call; each venue row holds an
        // inner list of courts.
        FightableVenuesActivity mine = open(FightableVenuesActivity.class);
        TestServer.waitForCall(server, "venue/queryFightVenueList.action");
        AdapterView<?> courts = (AdapterView<?>) row((AdapterView<?>) mine.findViewById(R.id.list), 0).findViewById(R.id.groupList);
        // Clicks the first court through the inner list's listener, which starts the match form.
        courts.performItemClick(row(courts, 0), 0, 0);
        VenuesAddActivity add = next(mine, VenuesAddActivity.class);
        return add;
    }
    private VenuesNewDetailsActivity detail(String venueId) {
        VenuesNewDetailsActivity detail = open(VenuesNewDetailsActivity.class, "VenuesId", venueId);
        // The name text is empty until the venue loads, so a non-empty name marks the page as
        // ready.
        TestServer.waitFor(() -> text(detail, R.id.venues_detail_venues_name).length() > 0);
        return detail;
    }

    /** Venue page, first date cell, slot grid, first court of the first hour, submit: the confirmation screen. */
    private BookVenuesOrderConfirmationActivity confirmFirstCourt() {
        VenuesNewDetailsActivity detail = detail("v1");
        AdapterView<?> days = (AdapterView<?>) detail.findViewById(R.id.venue_holistView);
        // The first day cell is today, which the slot ids in bookOnSlotGrid rely on.
        row(days, 0).findViewById(R.id.item_fightView).performClick();
        BookVenuesActivity grid = next(detail, BookVenuesActivity.class);
        AdapterView<?> hours = (AdapterView<?>) grid.findViewById(R.id.mListView);
        // 14 hour rows are expected before any court is picked.
        TestServer.waitFor(() -> hours.getAdapter().getCount() == 14);
        AdapterView<?> courts = (AdapterView<?>) row(hours, 0).findViewById(R.id.venues_list);
        row(courts, 0).findViewById(R.id.text_layout).performClick();
        // One court-hour costs ¥ 25; the total shows it once the court is picked.
        assertEquals("¥ 25", text(grid, R.id.total_number));
        click(grid, R.id.btn_submit);
        return next(grid, BookVenuesOrderConfirmationActivity.class);
    }

    /** Venue page, first ticket's buy button, the ticket order screen's submit: the payment screen. */
    private VenuesPaymentActivity ticketPayScreen() {
        VenuesUserInformationActivity info = ticketOrderScreen();
        click(info, R.id.user_information_submit_btn);
        // The order is created before the payment screen starts; the remaining-time call comes
        // next.
        TestServer.waitForCall(server, "payment/createMixOrder.action");
        VenuesPaymentActivity pay = next(info, VenuesPaymentActivity.class);
        TestServer.waitForCall(server, "payment/getRemainTime.action");
        return pay;
    }

    private VenuesUserInformationActivity ticketOrderScreen() {
        // Venue "v2" has the tickets; the first is a single-entry ticket.
        VenuesNewDetailsActivity detail = detail("v2");
        AdapterView<?> tickets = (AdapterView<?>) detail.findViewById(R.id.venue_tickectListView);
        assertEquals("单次入场券", text(row(tickets, 0), R.id.item_ticket_name));
        // The buy button is clicked on a row built by row(), so it works only when the adapter
        // sets its listener in getView.
        row(tickets, 0).findViewById(R.id.item_ticket_buy).performClick();
        return next(detail, VenuesUserInformationActivity.class);
    }

    /** The UnionPay stand-in's screen, opened as the plug-in opens it; its answer goes back to the payment screen. */
    private static void runUnionPayStandIn(VenuesPaymentActivity pay) {
        Intent intent = shadowOf(pay).getNextStartedActivity();
        // Fails early if the payment screen started any other activity.
        assertEquals(com.unionpay.uppay.PayActivity.class.getName(), intent.getComponent().getClassName());
        Activity plugin = open(com.unionpay.uppay.PayActivity.class, intent);
        shadowOf(pay).receiveResult(intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
    }

    private void payWithPassword(VenuesPaymentActivity pay, String password) {
        // Chooses the wallet channel and pays. The password dialog appears after a server step, so
        // the code waits for it.
        click(pay, R.id.venues_payment_radio_huidongcard);
        click(pay, R.id.venues_payment_buttom);
        TestServer.waitFor(() -> shown(PayPasswordDialog.class) != null);
        android.app.Dialog dialog = shown(PayPasswordDialog.class);
        ((EditText) dialog.findViewById(R.id.dialog_pay_edit)).setText(password);
        dialog.findViewById(R.id.dialog_pay_ok).performClick();
        // Returns only after the wallet result call, so callers can read the store at once.
        TestServer.waitForCall(server, "payment/walletPayResult.action");
    }

    /** The middle pixel of the picture an image view shows. */
    private static int colour(Activity a, int id) {
        // Returns 0 for a view that shows no bitmap, so an icon with no picture never matches a
        // real colour.
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) a.findViewById(id)).getDrawable();
        if (!(d instanceof android.graphics.drawable.BitmapDrawable)) return 0;
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Waits 600 ms of wall-clock time, more than the half second within which the app drops a
     * repeated request.
     */
    private static void pause() {
        long end = System.currentTimeMillis() + 600;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The last shown dialog of a kind that is still showing, or null. */
    private static android.app.Dialog shown(Class<?> kind) {
        android.app.Dialog last = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d) && d.isShowing()) {
                last = d;
            }
        }
        return last;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or not a TextView, which fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String visibleText(Activity a) {
        return visibleText(a.getWindow().getDecorView());
    }

    /**
     * Collects the text of every visible TextView under the view, depth first, one per line; a
     * hidden view drops its whole subtree.
     */
    private static String visibleText(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(visibleText(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }
    /**
     * setup() takes the activity through create, start, resume and layout, so its views can be
     * read and clicked at once.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Extras are key and value pairs; a trailing key with no value is skipped by the loop bound.
     */
    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(cls, intent);
    }

    /** The screen that from started next, opened with the intent it was given. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper after the click, so work the click posts has run before the next step.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds a new row view from the adapter each call. It is not the list's child on screen, so
     * changes to it do not show in the list.
     */
    private static View row(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /**
     * First order with that booking number, or whatever first returns when there is none.
     */
    private Map<String, Object> order(String bookNumber) {
        return server.store.first("orders", "bookNumber", bookNumber);
    }

    /** A notice written on several lines gets room for each of them. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // measures text as a phone does
    public void noticeOnSeveralLinesShowsThemAll() {
        // The notice is rewritten to three lines separated by newlines before the page loads it.
        server.store.first("venueNotices", "annouId", "n1").put("annouContent", "元旦期间开放时间调整\n9:00-18:00\n请提前预约");
        VenuesNewDetailsActivity detail = detail("v1");
        click(detail, R.id.venues_detail_noticeMore);
        VenuesNoticeActivity notices = next(detail, VenuesNoticeActivity.class);
        // The item exists and has a height only after the list lays out, so the wait covers both.
        TestServer.waitFor(() -> notices.findViewById(R.id.item_club_notice_content) != null
                && notices.findViewById(R.id.item_club_notice_content).getHeight() > 0);
        TextView notice = (TextView) notices.findViewById(R.id.item_club_notice_content);
        assertEquals(3, notice.getLineCount());
        // The view must be tall enough for all three lines; NATIVE graphics gives real text
        // measures.
        assertTrue(notice.getHeight() >= 3 * notice.getLineHeight());
    }
}
