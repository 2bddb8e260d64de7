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
import com.obdeno.mdschool.model.login.LoginEntityList;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
