/*
 * Puts each custom list, wheel and input widget into a Robolectric activity, drives it with
 * synthetic drags, clicks or input-connection text, and checks what reached the listeners or the
 * field. Listener callbacks append to the shared calls list, which the list, wheel and swipe tests
 * read in order. show lays a view out at 480 by 800 and runs pending main-looper work so children
 * exist before any touch is sent.
 */
package com.obdeno.mdschool.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.obdeno.mdschool.view.kankan.wheel.widget.OnWheelScrollListener;
import com.obdeno.mdschool.view.kankan.wheel.widget.WheelView;
import com.obdeno.mdschool.view.kankan.wheel.widget.adapters.NumericWheelAdapter;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;
import com.obdeno.mdschool.view.staggered.StaggeredGridView;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.selsatec.android.widget.util.EditTextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list and wheel rules the screens rest on: refresh and load-more reach the screen, a wheel reports its value, a swipe menu click reaches its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {
    /**
     * Fresh per test, as JUnit builds a new instance for each test method.
     */
    private final List<String> calls = new ArrayList<String>();

    private <V extends View> V show(V view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fixed 480 by 800 size makes x 480 the right edge that the swipe test checks against.
        activity.setContentView(view, new FrameLayout.LayoutParams(480, 800));
        ShadowLooper.idleMainLooper();
        return view;
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Four events share one down time and are 20 ms apart: down at the start, a move halfway,
        // a move at the end and up at the end; for example, from y 50 to 500 the moves land at 275
        // and 500.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] f = {0, 0.5f, 1, 1};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x0 + (x1 - x0) * f[i], y0 + (y1 - y0) * f[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private ArrayAdapter<String> rows(int n) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < n; i++) items.add("row " + i);
        // Each list gets its own adapter of n rows named row 0 to row n-1.
        return new ArrayAdapter<String>(Robolectric.buildActivity(Activity.class).get(),
                android.R.layout.simple_list_item_1, items);
    }

    @Test
    public void xListViewPullDownRefreshesAndFooterLoadsMore() {
        XListView list = show(new XListView(Robolectric.buildActivity(Activity.class).get(), null));
        list.setAdapter(rows(3));
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            public void onRefresh() { calls.add("refresh"); }
            public void onLoadMore() { calls.add("more"); }
        });
        ShadowLooper.idleMainLooper();
        // A 450 px pull down from near the top must fire refresh only, not load more.
        drag(list, 100, 50, 100, 500);
        assertEquals(Arrays.asList("refresh"), calls);
        list.stopRefresh();
        // The load-more footer is taken as the first child of the list's last child.
        View footer = ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
        footer.performClick();
        footer.performClick(); // a second tap while loading asks for nothing more
        assertEquals(Arrays.asList("refresh", "more"), calls);
    }

    @Test
    public void pullToRefreshListFollowsItsMode() {
        PullToRefreshListView list = show(new PullToRefreshListView(Robolectric.buildActivity(Activity.class).get(), null));
        list.setAdapter(rows(2));
        // PULL_FROM_END lets only an upward drag refresh, so the downward drag must add nothing
        // and the upward one adds up.
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> v) { calls.add("down"); }
            public void onPullUpToRefresh(PullToRefreshBase<ListView> v) { calls.add("up"); }
        });
        ShadowLooper.idleMainLooper();
        drag(list, 100, 50, 100, 500);
        assertTrue(calls.isEmpty());
        drag(list, 100, 500, 100, 50);
        assertEquals(Arrays.asList("up"), calls);
        assertTrue(list.isRefreshing());
        list.onRefreshComplete();
        // After completing and disabling, an upward drag no longer refreshes, so calls stays at
        // one entry.
        list.setMode(PullToRefreshBase.Mode.DISABLED);
        drag(list, 100, 500, 100, 50);
        assertEquals(1, calls.size());
    }

    @Test
    public void wheelReportsTheValueDraggedTo() {
        WheelView wheel = show(new WheelView(Robolectric.buildActivity(Activity.class).get(), null));
        // Months 1 to 12 as two-digit text with the 月 suffix, so index 3 shows 04月.
        NumericWheelAdapter months = new NumericWheelAdapter(wheel.getContext(), 1, 12, "%02d月");
        wheel.setViewAdapter(months);
        wheel.setCurrentItem(3);
        wheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView w) { }
            public void onScrollingFinished(WheelView w) { calls.add(w.getViewAdapter().getItemText(w.getCurrentItem()).toString()); }
        });
        // The test takes one item as 36 dp converted to pixels; dragging up two items moves from
        // index 3 to index 5, whose text is 06月.
        float item = 36 * wheel.getResources().getDisplayMetrics().density;
        drag(wheel, 50, 300, 50, 300 - 2 * item); // up by two items
        assertEquals(Arrays.asList("06月"), calls);
        // Index 30 is past the last of 12 items, and the wheel ends at index 11.
        wheel.setCurrentItem(30);
        assertEquals(11, wheel.getCurrentItem());
    }

    @Test
    public void swipeMenuItemClickReachesListenerWithRowAndIndex() {
        SwipeMenuListView list = show(new SwipeMenuListView(Robolectric.buildActivity(Activity.class).get(), null));
        list.setMenuCreator(new SwipeMenuCreator() {
            public void create(SwipeMenu menu) {
                for (String title : new String[]{"退出", "删除"}) {
                    SwipeMenuItem item = new SwipeMenuItem(menu.getContext());
                    item.setTitle(title);
                    // Each row gets two menu items of width 90.
                    item.setWidth(90);
                    menu.addMenuItem(item);
                }
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                calls.add(position + ":" + index);
                return false;
            }
        });
        list.setAdapter(rows(3));
        ShadowLooper.idleMainLooper();
        View row = list.getChildAt(1);
        // Drags row 1 left by 200 px, at a height 10 px inside the row.
        drag(list, 400, row.getTop() + 10, 200, row.getTop() + 10);
        ShadowLooper.idleMainLooper();
        // The row's second child is the menu; a left edge under 480 shows it has slid into view.
        ViewGroup menuView = (ViewGroup) ((ViewGroup) row).getChildAt(1);
        assertTrue(menuView.getLeft() < 480);
        // Clicking the second menu item must report list position 1 and item index 1, recorded as
        // 1:1.
        menuView.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("1:1"), calls);
        assertEquals(480, menuView.getLeft()); // closed again, as the listener returned false
    }

    @Test
    public void numberFieldsCanBeClearedAndTakeAMinusSign() {
        EditText limited = show(new EditText(Robolectric.buildActivity(Activity.class).get()));
        // With these limits a cleared field and a lone minus sign must be allowed as steps toward
        // -5, while a letter is dropped.
        EditTextHelper.addEditLimit(limited, 100, -100);
        android.view.inputmethod.InputConnection keys = limited.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keys.commitText("5", 1);
        keys.deleteSurroundingText(1, 0);
        assertEquals("", limited.getText().toString());
        keys.commitText("-", 1);
        keys.commitText("5", 1);
        assertEquals("-5", limited.getText().toString());
        keys.commitText("x", 1);
        assertEquals("-5", limited.getText().toString());
        EditText decimal = show(new EditText(Robolectric.buildActivity(Activity.class).get()));
        EditTextHelper.addEditFormat(decimal, 3, 2);
        keys = decimal.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keys.commitText("1.5", 1);
        // Deleting all three characters of 1.5 must leave an empty field, not a rejected edit.
        keys.deleteSurroundingText(3, 0);
        assertEquals("", decimal.getText().toString());
    }

    @Test
    public void aPastedNumberWithTooManyDecimalsLeavesTheFieldAsItWas() {
        EditText decimal = show(new EditText(Robolectric.buildActivity(Activity.class).get()));
        EditTextHelper.addEditFormat(decimal, 3, 2);
        android.view.inputmethod.InputConnection keys = decimal.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        keys.commitText("1", 1);
        // This commit would make 12.345, with three digits after the point, so the field keeps 1
        // and the cursor stays at offset 1.
        keys.commitText("2.345", 1);
        assertEquals("1", decimal.getText().toString());
        assertEquals(1, decimal.getSelectionEnd());
    }

    @Test
    public void staggeredGridFilledBeforeItIsShownPutsAnItemUnderTheShorterColumn() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ImageView tallPhoto = new ImageView(activity);   // as high as twice its width
        tallPhoto.setAdjustViewBounds(true);
        tallPhoto.setImageBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        View caption = new View(activity);   // 100 px high at any width
        caption.setMinimumHeight(100);
        final View[] tiles = {tallPhoto, caption, new View(activity)};
        // The adapter is set before the grid is shown, so the tiles are first placed when show
        // lays the grid out.
        StaggeredGridView grid = new StaggeredGridView(activity, null);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return tiles.length; }
            public Object getItem(int position) { return tiles[position]; }
            public long getItemId(int position) { return position; }
            public View getView(int position, View convertView, ViewGroup parent) { return tiles[position]; }
        });
        show(grid);
        ViewGroup columns = (ViewGroup) grid.getChildAt(0);
        // The photo column grows to twice the column width, which for any width over 50 px is
        // above the caption's 100 px, so the third tile must land in the second column.
        assertEquals(columns.getChildAt(1), tiles[2].getParent());   // under the caption, not under the photo
    }
}
