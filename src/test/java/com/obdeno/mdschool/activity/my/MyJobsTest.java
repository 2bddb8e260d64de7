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
import com.obdeno.mdschool.activity.my.wallet.ConsumptionActivity;
import com.obdeno.mdschool.activity.my.wallet.MyWalletActivity;
import com.obdeno.mdschool.activity.my.wallet.RechargeActivity;
import com.obdeno.mdschool.activity.my.wallet.RechargeDetailActivity;
import com.obdeno.mdschool.activity.my.wallet.SettingPwdActivity;
import com.obdeno.mdschool.activity.my.wallet.WithdrawalsActivity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.MyRoutes;
import stubserver.StubServer;

/** The "my" jobs (survey S2 J13-J23, J30-J32), from the My hub through the real screens to the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    private StubServer server;

    @Before
    public void signIn() {
        server = TestServer.start();
        LoginEntityList user = new LoginEntityList();
        user.getLoginEntity().setUserId("100");
        user.getLoginEntity().setNickname("小明");
        user.getLoginEntity().setMobile("13800000001");
        AppContext.UserSession = user;
        UPPayAssistEx.setPayResult("cancel");
    }

    /** J14: My orders lists the user's orders; an unpaid one is closed, a closed one deleted. */
    @Test
    public void myOrders() {
        MyOrderFormActivity orders = hub(R.id.my2_order, MyOrderFormActivity.class);
        TestServer.waitFor(() -> orders.orders.size() == 3);
        View first = row(list(orders, R.id.my_order_form_listView), 0);
        assertEquals("东区羽毛球馆", text(first, R.id.item_my_order_title_name));
        assertEquals("待付款", text(first, R.id.item_my_order_title_state));

        first.findViewById(R.id.item_my_order_form_btn2).performClick();
        TestServer.waitFor(() -> "5".equals(order("D100001").get("bookStatus")));
        TestServer.waitFor(() -> orders.orders.size() == 3 && "5".equals(orders.orders.get(0).getBookStatus()));
        row(list(orders, R.id.my_order_form_listView), 0).findViewById(R.id.item_my_order_form_btn2).performClick();
        TestServer.waitFor(() -> orders.orders.size() == 2);
        assertNull(order("D100001"));
    }


    /** J15: the wallet shows the balance; its detail list shows the history. */
    @Test
    public void walletBalanceAndHistory() {
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        TestServer.waitFor(() -> "500.00".equals(text(wallet, R.id.my_wallet_amount)));
        click(wallet, R.id.top_button);
        ConsumptionActivity history = next(wallet, ConsumptionActivity.class);
        AdapterView<?> list = list(history, R.id.card_record_listview);
        TestServer.waitFor(() -> list.getAdapter().getCount() >= 2);
        assertTrue(visibleText(row(list, 0)).contains("场地预订"));
        assertTrue(visibleText(row(list, 1)).contains("600.00"));
    }

    /** J16: a top-up by UnionPay, paid by the test's own call, credits the wallet; an empty amount is refused. */
    @Test
    public void topUp() {
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        click(wallet, R.id.my_wallet_rechange);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        AdapterView<?> list = list(recharge, R.id.recharge_listView);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        click(recharge, R.id.recharge_confirm);
        assertEquals("请输入充值金额~", ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.item_recharge_select).performClick();
        ((EditText) recharge.findViewById(R.id.recharge_amount)).setText("100");
        UPPayAssistEx.setPayResult("success");
        click(recharge, R.id.recharge_confirm);
        TestServer.waitFor(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        Intent union = shadowOf(recharge).getNextStartedActivityForResult().intent;
        shadowOf(recharge).getNextStartedActivity();
        shadowOf(recharge).receiveResult(union, Activity.RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.getPayResult()));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        TestServer.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        RechargeDetailActivity done = next(recharge, RechargeDetailActivity.class);
        assertEquals("¥ 100", text(done, R.id.recharge_detail_amountInfo));
        MyRoutes.notifyPaid(server.store, server.store.first("recharges", "userId", "100").get("payTn").toString());
        assertEquals("600.00", wallet().get("balance"));
    }

    /** J17: a withdrawal to the card entered takes the amount off the balance; more than the balance is refused. */
    @Test
    public void withdraw() {
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        TestServer.waitFor(() -> "500.00".equals(text(wallet, R.id.my_wallet_amount)));
        click(wallet, R.id.my_wallet_takeNow);
        AddBankCardActivity card = next(wallet, AddBankCardActivity.class);
        ((EditText) card.findViewById(R.id.add_bankcard_pername)).setText("王小明");
        ((EditText) card.findViewById(R.id.add_bankcard_cardnumber)).setText("6222020200112233446");
        ((EditText) card.findViewById(R.id.add_bankcard_phonenumber)).setText("13800000001");
        click(card, R.id.add_bankcard_confirm);
        WithdrawalsActivity take = next(card, WithdrawalsActivity.class);
        ((EditText) take.findViewById(R.id.withDrawals_amount)).setText("800");
        click(take, R.id.withDrawals_confirm);
        assertEquals("亲，您的余额不足~", ShadowToast.getTextOfLatestToast());
        ((EditText) take.findViewById(R.id.withDrawals_amount)).setText("200");
        click(take, R.id.withDrawals_confirm);
        TestServer.waitFor(() -> "300.00".equals(wallet().get("balance")));
        TestServer.waitFor(() -> shadowOf(take).peekNextStartedActivity() != null);
        next(take, MyWalletActivity.class);
    }

    /** J18: a pay password is set after the SMS check on the bound phone, and the wallet then shows it on. */
    @Test
    public void setPayPassword() {
        wallet().remove("payPsw");
        MyWalletActivity wallet = hub(R.id.my2_wallet, MyWalletActivity.class);
        TestServer.waitFor(() -> "0".equals(MyWalletActivity.payPasswordEnabled));
        click(wallet, R.id.set);
        com.obdeno.mdschool.activity.my.wallet.PaymentSettingsActivity settings = next(wallet,
                com.obdeno.mdschool.activity.my.wallet.PaymentSettingsActivity.class);
        click(settings, R.id.pwd);
        AddBankCardActivity check = next(settings, AddBankCardActivity.class);
        TestServer.waitForCall(server, "commons/sendMessage.action");
        ((EditText) check.findViewById(R.id.add_bankcard_verification)).setText("123456");
        click(check, R.id.add_bankcard_confirmadd);
        TestServer.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        SettingPwdActivity pwd = next(check, SettingPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.edit)).setText("135790");
        click(pwd, R.id.next);
        ((EditText) pwd.findViewById(R.id.edit)).setText("135791");
        click(pwd, R.id.next);
        assertEquals("两次输入不一致，请重新输入~", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.edit)).setText("135790");
        click(pwd, R.id.next);
        ((EditText) pwd.findViewById(R.id.edit)).setText("135790");
        click(pwd, R.id.next);
        TestServer.waitFor(() -> "135790".equals(wallet().get("payPsw")));
    }

    private Map<String, Object> wallet() {
        return server.store.first("wallets", "userId", "100");
    }

    private <T extends Activity> T hub(int row, Class<T> cls) {
        MyFragment2 hub = Robolectric.buildActivity(MyFragment2.class).setup().get();
        hub.findViewById(row).performClick();
        return next(hub, cls);
    }

    private Map<String, Object> order(String bookNumber) {
        return server.store.first("orders", "bookNumber", bookNumber);
    }

    private static AdapterView<?> list(Activity a, int id) {
        View v = a.findViewById(id);
        if (v instanceof com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView) {
            v = ((com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView) v).getRefreshableView();
        }
        return (AdapterView<?>) v;
    }

    private static View row(AdapterView<?> list, int position) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String visibleText(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            out.append(visibleText(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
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
}
