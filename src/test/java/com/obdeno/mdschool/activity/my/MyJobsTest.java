/*
 * Drives the app's personal-area screens end to end under Robolectric: each test seeds or edits
 * the StubServer's store, opens a screen from the MyFragment2 hub, acts on its views and then
 * checks both the screen and the store. signIn starts the server and sets a session for user 100
 * before every test, and presets the results both payment helpers report. Screens are chained with
 * next, which pops the intent the previous screen started and builds that activity, so starts must
 * be consumed in the order they happened. Replies arrive asynchronously, so checks poll with
 * TestServer.waitFor, and pause spaces out requests the app would otherwise drop as repeats.
 */
package com.obdeno.mdschool.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.fragment.MyFragment2;
import com.obdeno.mdschool.activity.my.wallet.AddBankCardActivity;
import com.obdeno.mdschool.activity.my.wallet.MyBankCardActivity;
import com.obdeno.mdschool.activity.my.wallet.ConsumptionActivity;
import com.obdeno.mdschool.activity.my.wallet.MyWalletActivity;
import com.obdeno.mdschool.activity.my.wallet.RechargeActivity;
import com.obdeno.mdschool.activity.my.wallet.RechargeDetailActivity;
import com.obdeno.mdschool.activity.my.wallet.SettingPwdActivity;
import com.obdeno.mdschool.activity.my.wallet.WithdrawalsActivity;
import com.obdeno.mdschool.activity.setting.SettingAgeActivity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.MyRoutes;
import stubserver.Store;
import stubserver.StubServer;

/** The "my" jobs, from the My hub through the real screens to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    /**
     * Assigned in signIn before each test; its store is what tests seed before opening screens and
     * read afterwards to see what requests changed.
     */
    private StubServer server;

    /**
     * The userId 100 set here is the one the wallet, user and membership lookups below filter on,
     * and the pay results set here hold unless a test overrides them, as topUp does.
     */
    @Before
    public void signIn() {
        server = TestServer.start();
        LoginEntityList user = new LoginEntityList();
        user.getLoginEntity().setUserId("100");
        user.getLoginEntity().setNickname("小明");
        user.getLoginEntity().setMobile("13800000001");
        user.getLoginEntity().setSex("1");
        // Set directly as the static session, so screens read this user without any login request.
        AppContext.UserSession = user;
        // UnionPay reports cancel and Alipay the result code that topUpUnpaidLeavesBalance expects
        // the app to treat as a failed payment.
        UPPayAssistEx.setPayResult("cancel");
        com.alipay.sdk.app.PayTask.setPayResult("6001");
    }

    /** Lets replies still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() {
        pause();
    }

    /** My orders lists the user's orders and opens one's detail; an unpaid one is closed, a closed one deleted. */
    @Test
    public void myOrders() {
        // Three orders are seeded for user 100; waiting on the activity's own list field covers
        // the asynchronous load.
        MyOrderFormActivity orders = hub(R.id.my2_order, MyOrderFormActivity.class);
        TestServer.waitFor(() -> orders.orders.size() == 3);
        // Row 0 is the unpaid order D100001, as the later store checks on that number show.
        View first = row(list(orders, R.id.my_order_form_listView), 0);
        assertEquals("东区羽毛球馆", text(first, R.id.item_my_order_title_name));
        assertEquals("待付款", text(first, R.id.item_my_order_title_state));
        first.findViewById(R.id.order_view).performClick();
        MyOrderFormDetailActivity detail = next(orders, MyOrderFormDetailActivity.class);
        assertEquals("订单金额(含运费):30 元", text(detail, R.id.order_detail_top_price));

        // On an unpaid order btn2 closes it, so the stored bookStatus becomes "5".
        first.findViewById(R.id.item_my_order_form_btn2).performClick();
        TestServer.waitFor(() -> "5".equals(order("D100001").get("bookStatus")));
        // The store changes first and the list reloads later, so the row is checked again until it
        // reports status 5 with the count still 3.
        TestServer.waitFor(() -> orders.orders.size() == 3 && "5".equals(orders.orders.get(0).getBookStatus()));
        // The row is fetched afresh: on a closed order the same button deletes it, dropping the
        // count from 3 to 2 and the record from the store.
        row(list(orders, R.id.my_order_form_listView), 0).findViewById(R.id.item_my_order_form_btn2).performClick();
        TestServer.waitFor(() -> orders.orders.size() == 2);
        assertNull(order("D100001"));
    }


    /** Error path: an action on an order the server no longer holds shows the server's message, the list stays. */
    @Test
    public void orderActionRefusedByServer() {
        MyOrderFormActivity orders = hub(R.id.my2_order, MyOrderFormActivity.class);
        TestServer.waitFor(() -> orders.orders.size() == 3);
        // Removed from the store behind the app's back, so the screen still lists three rows the
        // server no longer fully holds.
        server.store.table("orders").remove(order("D100001"));
        row(list(orders, R.id.my_order_form_listView), 0).findViewById(R.id.item_my_order_form_btn2).performClick();
        // The toast text is the server's refusal, and no reload follows, so the count stays 3.
        TestServer.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, orders.orders.size());
    }

    /** An unpaid order is paid from the list with the wallet and then shows as paid. */
    @Test
    public void payOrderFromList() {
        // Inserted before the hub opens so the first load returns four orders; bookStatus "1" is
        // the unpaid state whose btn1 offers payment.
        server.store.insert("orders", null, Store.map("bookNumber", "D100009", "userId", "100", "venueId", "v1", "totalAmount", "40",
                "bookStatus", "1", "createTime", System.currentTimeMillis(), "createDate", "2026-12-12 09:00:00", "bookSource", "2",
                "goods", new java.util.ArrayList<>(java.util.List.of(Store.map("goodId", "g-t1", "goodCount", "1", "goodName", "单次入场券")))));
        MyOrderFormActivity orders = hub(R.id.my2_order, MyOrderFormActivity.class);
        TestServer.waitFor(() -> orders.orders.size() == 4);
        // Row 0 is expected to be this new order, whose createTime is now.
        row(list(orders, R.id.my_order_form_listView), 0).findViewById(R.id.item_my_order_form_btn1).performClick();
        com.obdeno.mdschool.activity.payment.VenuesPaymentActivity pay = next(orders, com.obdeno.mdschool.activity.payment.VenuesPaymentActivity.class);
        payWithWallet(pay);
        // Paid orders have status "2", and the wallet loses the order total: 500.00 − 40 = 460.00.
        TestServer.waitFor(() -> "2".equals(order("D100009").get("bookStatus")));
        assertEquals("460.00", wallet().get("balance"));
    }

    /** The wallet shows the balance; its detail list shows the history. */
    @Test
    public void walletBalanceAndHistory() {
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        // Waiting on the shown text covers the asynchronous wallet query; the seeded balance is
        // 500.00.
        TestServer.waitFor(() -> "500.00".equals(text(wallet, R.id.my_wallet_amount)));
        click(wallet, R.id.top_button);
        ConsumptionActivity history = next(wallet, ConsumptionActivity.class);
        // list unwraps the pull-to-refresh view and items strips its header rows, so positions 0
        // and 1 are the two records.
        AdapterView<?> list = list(history, R.id.card_record_listview);
        TestServer.waitFor(() -> items(list).getCount() == 2);
        // visibleText joins every TextView in the row, so contains finds a label without knowing
        // the row layout.
        assertTrue(visibleText(row(list, 0)).contains("场地预订"));
        assertTrue(visibleText(row(list, 1)).contains("600.00"));
    }

    /** A top-up by UnionPay, paid by the test's own call, credits the wallet; an empty amount is refused. */
    @Test
    public void topUp() {
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        click(wallet, R.id.my_wallet_rechange);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        AdapterView<?> list = list(recharge, R.id.recharge_listView);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        // Confirming with no amount is refused locally, so the toast is there as soon as click has
        // idled the looper.
        click(recharge, R.id.recharge_confirm);
        assertEquals("请输入充值金额~", ShadowToast.getTextOfLatestToast());

        // Selecting row 1 sends the top-up through UnionPay; the next test selects nothing and
        // takes the default route.
        row(list, 1).findViewById(R.id.item_recharge_select).performClick();
        ((EditText) recharge.findViewById(R.id.recharge_amount)).setText("100");
        // Replaces the cancel set in signIn so the helper reports success.
        UPPayAssistEx.setPayResult("success");
        click(recharge, R.id.recharge_confirm);
        // The for-result start happens asynchronously, so the test polls until Robolectric has
        // recorded it.
        TestServer.waitFor(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        Intent union = shadowOf(recharge).getNextStartedActivityForResult().intent;
        // Robolectric records a for-result start in both start queues; popping the plain one too
        // keeps next below from returning the UnionPay intent instead of the detail screen.
        shadowOf(recharge).getNextStartedActivity();
        // Hands the recharge screen the outcome UnionPay would return, the success string under
        // pay_result.
        shadowOf(recharge).receiveResult(union, Activity.RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.getPayResult()));
        // Runs main-looper work posted with delays of up to two seconds, so the handling of the
        // result can finish.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        TestServer.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        RechargeDetailActivity done = next(recharge, RechargeDetailActivity.class);
        assertEquals("¥ 100", text(done, R.id.recharge_detail_amountInfo));
        // The balance moves only when the server hears of the payment: notifyPaid gets the payTn
        // stored on the user's recharge record, then 500.00 + 100 = 600.00.
        MyRoutes.notifyPaid(server.store, server.store.first("recharges", "userId", "100").get("payTn").toString());
        assertEquals("600.00", wallet().get("balance"));
    }

    /** The default Alipay top-up is answered unpaid by its stand-in; the balance stays. */
    @Test
    public void topUpUnpaidLeavesBalance() {
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        click(wallet, R.id.my_wallet_rechange);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        // The loaded pay-method list shows the screen is ready; with no row selected the default
        // route is used.
        TestServer.waitFor(() -> items(list(recharge, R.id.recharge_listView)).getCount() == 2);
        ((EditText) recharge.findViewById(R.id.recharge_amount)).setText("50");
        click(recharge, R.id.recharge_confirm);
        // The recharge record appears once the server has taken the request; its payTn is the
        // number handed to Alipay.
        TestServer.waitFor(() -> server.store.first("recharges", "userId", "100") != null);
        String tn = server.store.first("recharges", "userId", "100").get("payTn").toString();
        // paidOrders holds the numbers PayTask was called with, so this proves the Alipay step ran
        // for this recharge.
        TestServer.waitFor(() -> com.alipay.sdk.app.PayTask.paidOrders.contains(tn));
        // With the result code from signIn the app shows a dialog containing 支付失败; nothing
        // notifies the server, so the balance stays 500.00.
        TestServer.waitFor(() -> visibleText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付失败"));
        assertEquals("500.00", wallet().get("balance"));
    }

    /** A withdrawal to the card entered takes the amount off the balance; more than the balance is refused. */
    @Test
    public void withdraw() {
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        TestServer.waitFor(() -> "500.00".equals(text(wallet, R.id.my_wallet_amount)));
        assertEquals("提现", text(wallet, R.id.my_wallet_takeNow));
        // setup runs layout, so a height above zero shows the button takes up space on screen.
        assertTrue(wallet.findViewById(R.id.my_wallet_takeNow).getHeight() > 0);
        // takeNow leads to the card form, and confirming the card moves on to the withdrawal
        // screen.
        click(wallet, R.id.my_wallet_takeNow);
        AddBankCardActivity card = next(wallet, AddBankCardActivity.class);
        ((EditText) card.findViewById(R.id.add_bankcard_pername)).setText("王小明");
        ((EditText) card.findViewById(R.id.add_bankcard_cardnumber)).setText("6222020200112233446");
        ((EditText) card.findViewById(R.id.add_bankcard_phonenumber)).setText("13800000001");
        click(card, R.id.add_bankcard_confirm);
        WithdrawalsActivity take = next(card, WithdrawalsActivity.class);
        ((EditText) take.findViewById(R.id.withDrawals_amount)).setText("800");
        // 800 exceeds the 500.00 balance and is refused locally with a toast.
        click(take, R.id.withDrawals_confirm);
        assertEquals("亲，您的余额不足~", ShadowToast.getTextOfLatestToast());
        ((EditText) take.findViewById(R.id.withDrawals_amount)).setText("200");
        click(take, R.id.withDrawals_confirm);
        // 200 is accepted: 500.00 − 200 = 300.00 in the store, after which the screen returns to
        // the wallet.
        TestServer.waitFor(() -> "300.00".equals(wallet().get("balance")));
        TestServer.waitFor(() -> shadowOf(take).peekNextStartedActivity() != null);
        next(take, MyWalletActivity.class);
    }

    /** My bank cards' add button opens the card form, which it starts without extras. */
    @Test
    public void addCardFromMyBankCards() {
        MyBankCardActivity cards = hub(R.id.my2_bank_card, MyBankCardActivity.class);
        // rightButton5 is this screen's add button.
        click(cards, R.id.rightButton5);
        AddBankCardActivity card = next(cards, AddBankCardActivity.class);
        assertEquals("添加银行卡", text(card, R.id.top_title));
    }

    /** A pay password is set after the SMS check on the bound phone, and the wallet then shows it on. */
    @Test
    public void setPayPassword() {
        // With payPsw removed from the stored wallet, the wallet reply marks the pay password off,
        // which shows as "0" below.
        wallet().remove("payPsw");
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        // payPasswordEnabled is a static field on MyWalletActivity, polled until the wallet reply
        // has set it.
        TestServer.waitFor(() -> "0".equals(MyWalletActivity.payPasswordEnabled));
        click(wallet, R.id.set);
        com.obdeno.mdschool.activity.my.wallet.PaymentSettingsActivity settings = next(wallet,
                com.obdeno.mdschool.activity.my.wallet.PaymentSettingsActivity.class);
        click(settings, R.id.pwd);
        // The pwd button reuses AddBankCardActivity as the SMS check; its code is sent to the
        // bound phone, hence the wait for that call.
        AddBankCardActivity check = next(settings, AddBankCardActivity.class);
        TestServer.waitForCall(server, "commons/sendMessage.action");
        ((EditText) check.findViewById(R.id.add_bankcard_verification)).setText("123456");
        click(check, R.id.add_bankcard_confirmadd);
        TestServer.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        SettingPwdActivity pwd = next(check, SettingPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.edit)).setText("135790");
        // First entry; the next press expects the same digits again.
        click(pwd, R.id.next);
        ((EditText) pwd.findViewById(R.id.edit)).setText("135791");
        click(pwd, R.id.next);
        // After the mismatch the flow starts over, so a first entry and a matching second one
        // follow.
        assertEquals("两次输入不一致，请重新输入~", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.edit)).setText("135790");
        click(pwd, R.id.next);
        ((EditText) pwd.findViewById(R.id.edit)).setText("135790");
        click(pwd, R.id.next);
        TestServer.waitFor(() -> "135790".equals(wallet().get("payPsw")));
    }


    /** The card package lists the cards bought (8000 now sent); a card opens its detail. */
    @Test
    public void cardPackage() {
        MyCardPackageActivity cards = hub(R.id.my2_card, MyCardPackageActivity.class);
        // cardList is the activity's own list, filled from the server reply; one card is seeded
        // for user 100.
        TestServer.waitFor(() -> cards.cardList.size() == 1);
        AdapterView<?> list = list(cards, R.id.my_card_package_listView);
        assertEquals(1, items(list).getCount());
        // Name and balance are consecutive TextViews, so visibleText joins them with a newline.
        assertTrue(visibleText(row(list, 0)).contains("羽毛球年卡\n余额：999"));
        // Position 1 rather than 0: the full adapter puts a header row ahead of the card, which
        // items strips but performItemClick counts.
        list.performItemClick(null, 1, 1);
        MyCardDetailActivity detail = next(cards, MyCardDetailActivity.class);
        assertEquals("羽毛球年卡", text(detail, R.id.mycard_detail_name));
        assertEquals("￥999元", text(detail, R.id.mycard_detail_price));
    }

    /** The personal page shows the profile; a nickname edited in its settings is stored; the age picker opens at the birth year. */
    @Test
    public void personalPageAndProfileEdit() {
        // Set before the page opens so the age picker has an age to derive the birth year from.
        AppContext.UserSession.getLoginEntity().setAge("22");
        PersonalActivity page = hub(R.id.my2_personal, PersonalActivity.class);
        // Waiting for the home-page query means the profile has loaded before its name is read.
        TestServer.waitForCall(server, "personalVisitor/queryPersonalHomePage.action");
        assertEquals("小明", text(page, R.id.personal_name));
        click(page, R.id.personal_basicInfoEdt);
        MySettingActivity settings = next(page, MySettingActivity.class);
        click(settings, R.id.nickNameView);
        // The nickname row starts an editor for a result; rather than drive it, the test hands
        // back result code 9 with the new name under the extra "String".
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(asked, 9, new Intent().putExtra("String", "跑者小明"));
        TestServer.waitFor(() -> "跑者小明".equals(server.store.first("users", "userId", "100").get("nickname")));
        click(settings, R.id.ageView);
        // Built from the intent the age row starts, so the picker gets exactly what the settings
        // screen passes.
        SettingAgeActivity age = open(SettingAgeActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent);
        // Birth year is current year minus age: with age 22 the picker sits 22 years back.
        assertEquals(Integer.parseInt(com.obdeno.mdschool.util.DateUtil.currentYear()) - 22,
                ((android.widget.NumberPicker) age.findViewById(R.id.NumberPicker)).getValue());
    }

    /** Hobbies: a film hobby picked from the server's list is stored as its code; picking none is refused. */
    @Test
    public void editHobby() {
        // Adds one film hobby option, category 124 with detail code 7, which becomes the picker's
        // only row.
        server.store.insert("codemx", null, Store.map("code", "124", "codeMx", "7", "codemxValue", "科幻"));
        PersonalActivity page = hub(R.id.my2_personal, PersonalActivity.class);
        TestServer.waitForCall(server, "personalVisitor/queryPersonalHomePage.action");
        click(page, R.id.personal_hobbyInfoEdt);
        MyHobboyActivity hobbies = next(page, MyHobboyActivity.class);
        click(hobbies, R.id.filmView);
        // The picker is started for a result; the test builds it from that intent and carries its
        // result back below.
        Intent asked = shadowOf(hobbies).getNextStartedActivityForResult().intent;
        HobbySelectActivity pick = open(HobbySelectActivity.class, asked);
        AdapterView<?> list = (AdapterView<?>) pick.findViewById(R.id.hobby_select_listview);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        click(pick, R.id.rightButton3);
        // Confirming with nothing picked is refused locally.
        assertEquals("请选择一项兴趣", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        click(pick, R.id.rightButton3);
        // Gives the hobby screen the picker's result code and intent as if the picker had
        // finished.
        shadowOf(hobbies).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The shown value is the label plus a space, while the stored movieHobby is the code plus
        // a comma: 7 is stored as "7,".
        assertEquals("科幻 ", text(hobbies.findViewById(R.id.filmView), R.id.textValue));
        TestServer.waitFor(() -> "7,".equals(server.store.first("users", "userId", "100").get("movieHobby")));
    }

    /** Albums: the owner picks one of his albums in edit mode and deletes it. */
    @Test
    public void deleteAlbum() {
        // The day digit of pcreateDate is the id's second character, so m9 is the later of the two
        // albums.
        for (String id : new String[] { "m8", "m9" }) {
            server.store.insert("albums", null, Store.map("albumId", id, "albuType", "4", "fkId", "100", "createUser", "100",
                    "nickName", "小明", "sex", "1", "description", "相册" + id, "pcreateDate", "2026-12-0" + id.charAt(1) + " 10:00:00"));
        }
        PersonalActivity page = hub(R.id.my2_personal, PersonalActivity.class);
        TestServer.waitForCall(server, "personalVisitor/queryPersonalHomePage.action");
        // Counted from the store after seeding, so the expectation holds whatever albums the store
        // already had for user 100.
        int mine = server.store.find("albums", "albuType", "4", "fkId", "100").size();
        click(page, R.id.text3);
        TestServer.waitFor(() -> page.albumAdapter.getCount() == mine);
        // The first album's id is read from the adapter rather than assumed, since that is the one
        // checked below.
        String first = ((com.obdeno.mdschool.model.comm.AlbumEntity) page.albumAdapter.getItem(0)).getAlbumId();
        // A touch down, not a click, on the edit text puts the album list into edit mode.
        page.editPhotoText.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((android.widget.CheckBox) page.albumAdapter.getView(0, null, null).findViewById(R.id.checkBox)).setChecked(true);
        click(page, R.id.btnDelete);
        TestServer.waitFor(() -> page.albumAdapter.getCount() == mine - 1);
        assertNull(server.store.first("albums", "albumId", first));
    }

    /** Dynamics: the owner's dynamics are listed; one is deleted after the confirm dialog. */
    @Test
    public void deleteDynamic() {
        // The day digit of createDate comes from the id, so d2 is the newer dynamic.
        for (String id : new String[] { "d1", "d2" }) {
            server.store.insert("dynamics", null, Store.map("dynamicId", id, "userId", "100", "nickName", "小明",
                    "content", "跑了五公里" + id, "showName", "##", "praFlag", "1", "showType", "0", "showDate", "1天",
                    "showTime", "10:00", "createDate", "2026-12-0" + id.charAt(1) + " 10:00:00", "praiseList", new java.util.ArrayList<>()));
        }
        PersonalActivity page = hub(R.id.my2_personal, PersonalActivity.class);
        TestServer.waitForCall(server, "personalVisitor/queryPersonalHomePage.action");
        click(page, R.id.text2);
        // dynamics can return null until the dynamics tab has loaded, so both checks are needed.
        TestServer.waitFor(() -> dynamics(page) != null && dynamics(page).getCount() == 2);
        // Row 0 holds d2, the newer dynamic, as the store check below confirms; its delete asks to
        // confirm in a dialog.
        dynamics(page).getView(0, null, null).findViewById(R.id.my_personal_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.join_club_ok).performClick();
        TestServer.waitFor(() -> dynamics(page).getCount() == 1);
        assertNull(server.store.first("dynamics", "dynamicId", "d2"));
    }

    /** My joined activities are listed; quitting one with a reason removes the membership. */
    @Test
    public void mySportQuit() {
        // A free activity created by another user, which user 100 joins through the membership
        // record below.
        server.store.insert("activities", null, Store.map("actId", "a9", "actName", "周末夜跑",
                "createUser", "u2", "nickName", "小红", "maxNum", "10", "activityNum", "1", "perCost", "0", "isToll", "0",
                "status", "0", "startDate", "2026-12-20 19:00", "endDate", "2026-12-20 20:00"));
        server.store.insert("activityMembers", null, new java.util.HashMap<>(Map.of("actId", "a9", "userId", "100", "auditStatus", "1")));
        MySportActivity mine = hub(R.id.my2_sport, MySportActivity.class);
        AdapterView<?> list = (AdapterView<?>) mine.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // menu calls the swipe list's listener directly, skipping the swipe gesture; entry 0 on
        // row 0 opens the quit dialog.
        menu(list).onMenuItemClick(0, null, 0);
        android.app.Dialog exit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.ok).performClick();
        // Neither a reason picked nor typed, so the dialog refuses locally.
        assertEquals("请选择或填写退出原因", ShadowToast.getTextOfLatestToast());
        ((EditText) exit.findViewById(R.id.otherReasonValue)).setText("时间冲突");
        exit.findViewById(R.id.ok).performClick();
        // Quitting removes the membership for a9 and stores the typed reason in an exit record.
        TestServer.waitFor(() -> server.store.find("activityMembers", "actId", "a9").isEmpty());
        assertEquals("时间冲突", server.store.first("activityExits", "actId", "a9").get("otherReasonValue"));
    }

    /** My joined clubs are listed; leaving one with a reason is stored; a toll club's fee, paid from the wallet, makes the user a member. */
    @Test
    public void myClubsLeaveAndCharge() {
        MyClubActivity clubs = hub(R.id.my2_club, MyClubActivity.class);
        AdapterView<?> list = (AdapterView<?>) clubs.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Entry 0 on the joined club asks to confirm leaving; rightButton confirms and a second
        // dialog asks for the reason.
        menu(list).onMenuItemClick(0, null, 0);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
        android.app.Dialog reason = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // radio1 is a preset reason; its text is what the exit record stores.
        reason.findViewById(R.id.radio1).performClick();
        reason.findViewById(R.id.ok).performClick();
        TestServer.waitFor(() -> server.store.find("clubMembers", "clubId", "k2", "userId", "100").isEmpty());
        assertEquals("时间冲突", server.store.first("clubExits", "clubId", "k2", "userId", "100").get("exitReason"));

        // Leaving just sent a request, so the tab switch's query needs this pause or it is
        // dropped.
        pause();
        click(clubs, R.id.text3);
        TestServer.waitFor(() -> visibleText(row(list, 0)).contains("游泳社"));
        // Entry 1 asks to join: the app checks with the server first, then starts the charge
        // screen.
        menu(list).onMenuItemClick(0, null, 1);
        TestServer.waitForCall(server, "activity/checkJoinAct.action");
        TestServer.waitFor(() -> shadowOf(clubs).peekNextStartedActivity() != null);
        com.obdeno.mdschool.activity.club.ClubChargeActivity charge = next(clubs, com.obdeno.mdschool.activity.club.ClubChargeActivity.class);
        // The fee is 50, taken off the wallet below: 500.00 − 50 = 450.00.
        assertEquals("入社费用: 50元", text(charge, R.id.club_charge_amount));
        click(charge, R.id.club_charge_confirm);
        TestServer.waitFor(() -> shadowOf(charge).peekNextStartedActivity() != null);
        com.obdeno.mdschool.activity.payment.VenuesPaymentActivity pay = next(charge, com.obdeno.mdschool.activity.payment.VenuesPaymentActivity.class);
        payWithWallet(pay);
        TestServer.waitFor(() -> "450.00".equals(wallet().get("balance")));
        TestServer.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, com.obdeno.mdschool.activity.club.ClubPaySuccessActivity.class);
        pause();
        // After paying, the club shows on the text1 tab, since the user is now a member.
        click(clubs, R.id.text1);
        TestServer.waitFor(() -> visibleText(row(list, 0)).contains("游泳社"));
    }

    /** A club the user creates shows under 创建的社团; its creator approves a waiting member. */
    @Test
    public void approveClubMember() {
        MyClubActivity clubs = hub(R.id.my2_club, MyClubActivity.class);
        AdapterView<?> list = (AdapterView<?>) clubs.findViewById(R.id.listView);
        // Waiting for the first list query lets the pause below be measured from it.
        TestServer.waitForCall(server, "club/queryMyClubList.action");
        pause();
        click(clubs, R.id.addButton);
        com.obdeno.mdschool.activity.club.ClubCreateActivity create = next(clubs, com.obdeno.mdschool.activity.club.ClubCreateActivity.class);
        ((EditText) create.findViewById(R.id.club_create_name)).setText("夜跑社");
        click(create, R.id.club_create_submit);
        // The form finishes only once the create request has been handled.
        TestServer.waitFor(create::isFinishing);
        pause();
        click(clubs, R.id.text2);
        // text2 lists created clubs: the seeded one is row 0 and the new one row 1.
        TestServer.waitFor(() -> list.getAdapter() != null && visibleText(row(list, 0)).contains("晨跑社"));
        assertTrue(visibleText(row(list, 1)).contains("夜跑社"));
        menu(list).onMenuItemClick(0, null, 0);
        com.obdeno.mdschool.activity.my.community.MyClubMemberManagementActivity manage = next(clubs,
                com.obdeno.mdschool.activity.my.community.MyClubMemberManagementActivity.class);
        pause();
        click(manage, R.id.community_member_manager_tag2);
        // The management screen keeps its current tab in the private field myFragment; tag2
        // selects the tab holding the waiting member.
        android.support.v4.app.Fragment tab = org.robolectric.util.ReflectionHelpers.getField(manage, "myFragment");
        AdapterView<?> members = (AdapterView<?>) tab.getView().findViewById(R.id.communit_member_manager_listView);
        TestServer.waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 1);
        View waiting = row(members, 0);
        assertEquals("小红", text(waiting, R.id.name));
        // Approving sets auditStatus "1" on the membership of u2 in club k1.
        waiting.findViewById(R.id.yes).performClick();
        TestServer.waitFor(() -> "1".equals(server.store.first("clubMembers", "clubId", "k1", "userId", "u2").get("auditStatus")));
    }

    /** A booked court shows in My venues (from the personal page); cancelling it frees the court and refunds. */
    @Test
    public void myVenuesCancelBooking() {
        // orderVenId ties this line to order D200, and sellOrderMxId to the slot inserted next.
        Map<String, Object> line = new java.util.HashMap<>(Map.of("sellOrderMxId", "v1-x-0-9", "certainVenuName", "1号场",
                "bookDate", "2026-12-21", "startDate", "09:00", "endDate", "10:00", "perPrice", "25", "orderVenId", "D200-0"));
        server.store.insert("venueSlots", null, new java.util.HashMap<>(Map.of("sellOrderMxId", "v1-x-0-9", "venueId", "v1", "isBook", "1")));
        // Status "2" marks a paid order worth 25.
        server.store.insert("orders", null, Store.map("bookNumber", "D200", "userId", "100", "venueId", "v1",
                "totalAmount", "25", "bookStatus", "2", "createDate", "2026-12-11 09:00:00", "bookSource", "2",
                "goods", new java.util.ArrayList<>(java.util.List.of(line))));
        PersonalActivity page = hub(R.id.my2_personal, PersonalActivity.class);
        TestServer.waitForCall(server, "personalVisitor/queryPersonalHomePage.action");
        click(page, R.id.personal_mySportView_venue);
        com.obdeno.mdschool.activity.my.venues.MyVenuesActivity venues = next(page, com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.class);
        AdapterView<?> list = (AdapterView<?>) venues.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("1号场", text(row, R.id.venuesName));
        // item_menu3 cancels: status becomes "5", the slot is free again and 25 goes back, 500.00
        // + 25 = 525.00.
        row.findViewById(R.id.item_menu3).performClick();
        TestServer.waitFor(() -> "5".equals(order("D200").get("bookStatus")));
        assertEquals("0", server.store.first("venueSlots", "sellOrderMxId", "v1-x-0-9").get("isBook"));
        assertEquals("525.00", wallet().get("balance"));
    }

    /** A shared match the user published lists its players and is withdrawn. */
    @Test
    public void myVenuesWithdrawMatch() {
        Map<String, Object> line = new java.util.HashMap<>(Map.of("sellOrderMxId", "v1-x-0-10", "certainVenuName", "2号场",
                "bookDate", "2026-12-21", "startDate", "10:00", "endDate", "11:00", "perPrice", "25", "orderVenId", "D201-0"));
        // A booked slot with isFight "0" that points at match f9.
        server.store.insert("venueSlots", null, Store.map("sellOrderMxId", "v1-x-0-10", "venueId", "v1", "isBook", "1", "isFight", "0", "fightId", "f9"));
        server.store.insert("orders", null, Store.map("bookNumber", "D201", "userId", "100", "venueId", "v1", "totalAmount", "25",
                "bookStatus", "2", "createDate", "2026-12-11 10:00:00", "bookSource", "2", "goods", new java.util.ArrayList<>(java.util.List.of(line))));
        // The match links to the booked line through orderVenId D201-0; one player is signed up
        // below.
        server.store.insert("fights", null, Store.map("fightId", "f9", "orderVenId", "D201-0", "fightUserId", "100", "remainNum", "3"));
        server.store.insert("fightPersons", null, Store.map("fightId", "f9", "userId", "u2", "nickName", "小红", "sex", "2", "signStatus", "1"));
        PersonalActivity page = hub(R.id.my2_personal, PersonalActivity.class);
        TestServer.waitForCall(server, "personalVisitor/queryPersonalHomePage.action");
        click(page, R.id.personal_mySportView_venue);
        com.obdeno.mdschool.activity.my.venues.MyVenuesActivity venues = next(page, com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.class);
        TestServer.waitForCall(server, "myVenue/queryMyVenue.action");
        // The venues query just ran, so the pause keeps the tab switch's request from being
        // dropped.
        pause();
        click(venues, R.id.text2);
        AdapterView<?> list = (AdapterView<?>) venues.findViewById(R.id.listView);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        // item_menu2 opens the match's player list.
        row(list, 0).findViewById(R.id.item_menu2).performClick();
        com.obdeno.mdschool.activity.venues.FightVenuesPersonActivity players = next(venues,
                com.obdeno.mdschool.activity.venues.FightVenuesPersonActivity.class);
        AdapterView<?> people = list(players, R.id.listView);
        TestServer.waitFor(() -> people.getAdapter() != null && items(people).getCount() == 1);
        assertEquals("小红", text(row(people, 0), R.id.nickName));
        // The venues list is still reachable behind the player screen; item_menu3 on its row
        // withdraws the match.
        row(list, 0).findViewById(R.id.item_menu3).performClick();
        TestServer.waitFor(() -> server.store.first("fights", "fightId", "f9") == null);
        // Withdrawing deletes the match record and sets the slot's isFight to "1".
        assertEquals("1", server.store.first("venueSlots", "sellOrderMxId", "v1-x-0-10").get("isFight"));
    }

    /** The notification switch is stored; clear cache keeps the sign-in; logout wipes it, signs out of chat before the process ends and goes back to the splash screen. */
    @Test
    @org.robolectric.annotation.Config(shadows = ProcessEnd.class)
    public void settingsClearCacheAndLogout() {
        // Writes the preferences the app reads; the userId key holds the phone number, not the id
        // 100.
        com.obdeno.mdschool.app.PreferenceStore prefs = new com.obdeno.mdschool.app.PreferenceStore(RuntimeEnvironment.getApplication());
        prefs.putString("userId", "13800000001");
        prefs.putString("DS_NICKNAME", "微信小明");
        SystemSettingActivity settings = hub(R.id.my2_setting, SystemSettingActivity.class);
        // Signs into chat so the logout has a session to end; the chat user is the session's
        // userId.
        settings.loginIm();
        assertEquals("100", com.hyphenate.chat.EMClient.getInstance().getCurrentUser());
        click(settings, R.id.xxtzView);
        // The switch dialog's open button stores 1 under xxtzView and the row shows 开启.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_switch_open).performClick();
        assertEquals("开启", text(settings.findViewById(R.id.xxtzView), R.id.textValue));
        assertEquals(1, prefs.getInt("xxtzView"));
        // Clear cache empties DS_NICKNAME but keeps userId, so the user stays signed in.
        click(settings, R.id.qchcView);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.join_club_ok).performClick();
        assertEquals("13800000001", prefs.getString("userId"));
        assertEquals("", prefs.getString("DS_NICKNAME"));

        // Logout empties userId, ends the process through the shadow, and chat is already signed
        // out by then.
        click(settings, R.id.backApp);
        assertEquals("", prefs.getString("userId"));
        assertTrue(ProcessEnd.ended);
        assertNull(ProcessEnd.chatUser);
        // Robolectric keeps running after killProcess, so the splash start can still be checked.
        next(settings, com.obdeno.mdschool.SplashScreenActivity.class);
    }

    /** On a phone nothing runs after killProcess: notes who is signed in to chat when the process ends. */
    @org.robolectric.annotation.Implements(android.os.Process.class)
    public static class ProcessEnd extends org.robolectric.shadows.ShadowProcess {
        /**
         * Static because killProcess is static; only this shadow sets them, only
         * settingsClearCacheAndLogout installs it, and nothing resets them.
         */
        static boolean ended;
        static String chatUser;

        /**
         * No process is killed under this shadow; the call only records that it happened and the
         * chat user at that moment.
         */
        @org.robolectric.annotation.Implementation
        protected static void killProcess(int pid) {
            ended = true;
            chatUser = com.hyphenate.chat.EMClient.getInstance().getCurrentUser();
        }
    }

    /** The login password is changed with the old one; a wrong old one is refused by the server. */
    @Test
    public void changeLoginPassword() {
        SystemSettingActivity settings = hub(R.id.my2_setting, SystemSettingActivity.class);
        click(settings, R.id.zhszView);
        AccountSettingActivity account = next(settings, AccountSettingActivity.class);
        click(account, R.id.account_setting_pwd);
        LoginPswSettingActivity pwd = next(account, LoginPswSettingActivity.class);
        ((EditText) pwd.findViewById(R.id.old_pass)).setText("000000");
        ((EditText) pwd.findViewById(R.id.new_pass1)).setText("run2026");
        ((EditText) pwd.findViewById(R.id.new_pass2)).setText("run2026");
        // The old password 000000 doesn't match the stored one, and the server's refusal comes
        // back as a toast.
        click(pwd, R.id.rightButton3);
        TestServer.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pwd.findViewById(R.id.old_pass)).setText("111111");
        // Without this pause the resubmit falls inside the dropping window and is lost.
        pause();
        click(pwd, R.id.rightButton3);
        // With the correct old password, 111111, the stored password becomes the new one.
        TestServer.waitFor(() -> "run2026".equals(server.store.first("users", "userId", "100").get("password")));
    }

    /** The bound phone is checked by SMS, then a new one is bound after its own code. */
    @Test
    public void changePhone() {
        // The binding screens start with the bound phone already in the preferences.
        new com.obdeno.mdschool.app.PreferenceStore(RuntimeEnvironment.getApplication()).putString("userId", "13800000001");
        SystemSettingActivity settings = hub(R.id.my2_setting, SystemSettingActivity.class);
        click(settings, R.id.zhszView);
        AccountSettingActivity account = next(settings, AccountSettingActivity.class);
        click(account, R.id.account_binding);
        BindingMobileActivity bind = next(account, BindingMobileActivity.class);
        click(bind, R.id.bind_mobile_bind);
        TiePhoneActivity tie = next(bind, TiePhoneActivity.class);
        // The bound phone is checked first; the wait below confirms the server checked its code.
        smsStep(tie, "13800000001");
        TestServer.waitForCall(server, "user/checkVailCode.action");
        // Then the new phone gets its own code; once it checks out, the user record's mobile
        // changes.
        smsStep(tie, "13900000009");
        TestServer.waitFor(() -> "13900000009".equals(server.store.first("users", "userId", "100").get("mobile")));
    }

    /** Requests repeated within 0.5 s are dropped by the app (ClickFilter). */
    private static void pause() {
        // 600 ms is just over the 0.5 s window; waitFor polls until the deadline has passed.
        long end = System.currentTimeMillis() + 600;
        TestServer.waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Waits until the server has stored a code for this phone before entering 123456, so the code
     * exists when checked.
     */
    private void smsStep(TiePhoneActivity tie, String phone) {
        ((EditText) tie.findViewById(R.id.tie_phone_edt_phone)).setText(phone);
        click(tie, R.id.tie_phone_send);
        TestServer.waitFor(() -> server.store.first("smsCodes", "mobile", phone) != null);
        ((EditText) tie.findViewById(R.id.tie_phone_edt_pass)).setText("123456");
        click(tie, R.id.tie_phone_community);
    }

    /**
     * menuListener is a private field of the swipe list; reading it lets tests press menu entries
     * without swiping.
     */
    private static com.obdeno.mdschool.view.swipelistview.SwipeMenuListView.OnMenuItemClickListener menu(AdapterView<?> list) {
        return org.robolectric.util.ReflectionHelpers.getField(list, "menuListener");
    }

    private static android.widget.BaseAdapter dynamics(PersonalActivity page) {
        return org.robolectric.util.ReflectionHelpers.getField(page, "dynamicAdapter");
    }

    /**
     * The remaining-time call marks the payment screen as loaded before the wallet option is
     * picked and payment pressed.
     */
    private void payWithWallet(com.obdeno.mdschool.activity.payment.VenuesPaymentActivity pay) {
        TestServer.waitForCall(server, "payment/getRemainTime.action");
        click(pay, R.id.venues_payment_radio_huidongcard);
        click(pay, R.id.venues_payment_buttom);
        // All three checks are needed, since an earlier dialog can still be the latest until the
        // password dialog shows its field.
        TestServer.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pay_edit) != null);
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.dialog_pay_edit)).setText("123456");
        password.findViewById(R.id.dialog_pay_ok).performClick();
    }

    /**
     * The live store record of user 100's wallet; balance is a string with two decimals, as
     * 500.00.
     */
    private Map<String, Object> wallet() {
        return server.store.first("wallets", "userId", "100");
    }

    /**
     * Each call builds a new hub through its full lifecycle, clicks the row and opens the screen
     * that click starts.
     */
    private <T extends Activity> T hub(int row, Class<T> cls) {
        MyFragment2 hub = Robolectric.buildActivity(MyFragment2.class).setup().get();
        hub.findViewById(row).performClick();
        return next(hub, cls);
    }

    /**
     * null when no order has that number, as after a delete.
     */
    private Map<String, Object> order(String bookNumber) {
        return server.store.first("orders", "bookNumber", bookNumber);
    }

    /**
     * Pull-to-refresh views are unwrapped to their inner list; any other view is cast as it is.
     */
    private static AdapterView<?> list(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView) {
            v = ((com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView) v).getRefreshableView();
        }
        return (AdapterView<?>) v;
    }

    /**
     * Positions count data rows only, as items strips headers, and the row is newly built rather
     * than the one on screen.
     */
    private static View row(AdapterView<?> list, int position) {
        return items(list).getView(position, null, list);
    }

    /** The list's own adapter, without the header and footer rows of the pull-to-refresh lists. */
    private static ListAdapter items(AdapterView<?> list) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /**
     * Throws if the id is missing or the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, every TextView's text followed by a newline, shown or hidden: a name view then
     * a balance view gives the name, a newline, the balance and a newline.
     */
    private static String visibleText(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        // The loop body runs only for ViewGroups.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            out.append(visibleText(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click lets posted work such as local toasts finish before
     * the next line.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * setup drives the activity through create, start and resume and makes it visible.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Pops the next started intent, so each start is consumed once; fails naming the starting
     * screen if nothing was started, or if a different screen was.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }
}
