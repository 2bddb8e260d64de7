/*
 * Lays an adapter's item views into two vertical columns inside a scroll view and puts each newly
 * placed view in whichever column measures shorter. Data changes rerun fill. Fill reuses views by
 * index and rebuilds everything only when the item count drops. Fill, scroll changes and touch
 * release each work out which items overlap the visible window and pass that to the listener.
 * Touch down, up and cancel also report the scroll state.
 */
package com.obdeno.mdschool.view.staggered;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of items of any height: each item goes under the shorter column. Scrolling
 * reports the visible items and the scroll state (0 idle, 1 touch scroll) to an OnScrollListener.
 */
public class StaggeredGridView extends ScrollView {

    public interface OnScrollListener {
        void onScrollStateChanged(StaggeredGridView view, int scrollState);

        void onScroll(StaggeredGridView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    /**
     * Index 0 is the left column and index 1 the right. The zero width and weight 1 give each an
     * equal half of the row.
     */
    private final LinearLayout[] columns = new LinearLayout[2];
    /**
     * Views in adapter order, whatever column they sit in: index i holds the view for position i.
     */
    private final List<View> items = new ArrayList<View>();
    private ListAdapter adapter;
    private OnScrollListener scrollListener;
    private final DataSetObserver observer = new DataSetObserver() {
        public void onChanged() {
            fill();
        }
    };

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 2; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so it can no longer trigger fill. The new adapter must
        // not be null, because it is dereferenced at once.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    /** Keeps the views of items already shown, adds the new ones, and starts over when items went away. */
    private void fill() {
        int count = adapter.getCount();
        // A shrinking count is not patched in place: all views are dropped and every position is
        // laid out again. For example, going from 5 to 3 rebuilds 3 views, while 3 to 5 keeps the
        // first 3 and adds 2.
        if (count < items.size()) {
            items.clear();
            columns[0].removeAllViews();
            columns[1].removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            View old = i < items.size() ? items.get(i) : null;
            // The old view goes in as convertView. columns[0] is passed as parent whichever column
            // the view will end up in.
            View v = adapter.getView(i, old, columns[0]);
            // The same view coming back means the adapter rebound it in place, so it keeps its
            // column and slot.
            if (old == v) continue;
            // A different view replaces the old one. The new view is appended to the shorter
            // column, so it can change column and moves to that column's end.
            if (old != null) ((LinearLayout) old.getParent()).removeView(old);
            // Ties go left. With heights 300 and 300 the item goes left; with 300 and 200 it goes
            // right.
            LinearLayout col = height(columns[0]) <= height(columns[1]) ? columns[0] : columns[1];
            col.addView(v);
            if (old != null) items.set(i, v);
            else items.add(v);
        }
        reportScroll();
    }

    /**
     * Sums the children's heights by measuring each at the column's width with unbounded height,
     * so it gives a value before any layout pass.
     */
    private static int height(LinearLayout col) {
        int h = 0;
        for (int i = 0; i < col.getChildCount(); i++) {
            View v = col.getChildAt(i);
            // Before the first layout a column has no width yet: half the screen's width stands in.
            int w = col.getWidth() > 0 ? col.getWidth() : col.getResources().getDisplayMetrics().widthPixels / 2;
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h += v.getMeasuredHeight();
        }
        return h;
    }

    private void reportScroll() {
        if (scrollListener == null) return;
        // first stays -1 when no item overlaps, and is then reported as 0 with a visible count of
        // 0.
        int first = -1, visible = 0, top = getScrollY(), bottom = top + getHeight();
        for (int i = 0; i < items.size(); i++) {
            View v = items.get(i);
            // An item counts when its span within its column overlaps scrollY to scrollY plus
            // height. Items alternate between columns, so visible indexes need not be contiguous:
            // first is the lowest and visible is a plain count.
            if (v.getBottom() > top && v.getTop() < bottom) {
                if (first < 0) first = i;
                visible++;
            }
        }
        scrollListener.onScroll(this, Math.max(first, 0), visible, items.size());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean r = super.onTouchEvent(ev);
        // State 1 goes out on every touch down, before any movement. State 0 follows up or cancel,
        // after a final visible-items report.
        if (scrollListener != null && ev.getAction() == MotionEvent.ACTION_DOWN) scrollListener.onScrollStateChanged(this, 1);
        if (scrollListener != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
            reportScroll();
            scrollListener.onScrollStateChanged(this, 0);
        }
        return r;
    }
}
