/*
 * Adds a pull-to-refresh header row and a load-more footer to a ListView and drives both from raw
 * touch movement. A downward drag while the first row shows builds up pulled. An upward drag at
 * the end builds up pushed. Releasing past a 50-density-pixel threshold starts a refresh or a load
 * and calls the listener. The refreshing and loading flags block repeat calls until stopRefresh or
 * stopLoadMore. The footer is added with the first adapter, and tapping it also starts a load.
 */
package com.obdeno.mdschool.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with a pull-down header that refreshes and a footer that loads more (tap it, or pull up at
 * the end). The header is row 0, so item clicks arrive one ahead of the adapter.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The same listener under the name most screens use. */
    public interface XListViewListener extends IXListViewListener {
    }

    private final LinearLayout headerBox, footerBox;
    protected final TextView header, footer;
    private final LinearLayout headerContent;
    private IXListViewListener listener;
    /**
     * refreshEnable starts true and loadEnable false, so loading more must be switched on with
     * setPullLoadEnable.
     */
    private boolean refreshEnable = true, loadEnable, refreshing, loading, footerAdded;
    /**
     * lastY of -1 means there is no previous touch point. pulled and pushed are the drag distances
     * in px built up since touch down.
     */
    private float lastY = -1, pulled, pushed;
    private final float threshold;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50 density-independent pixels in px: on a density-2 screen the threshold is 100px.
        threshold = 50 * context.getResources().getDisplayMetrics().density;
        headerBox = new LinearLayout(context);
        headerBox.setOrientation(LinearLayout.VERTICAL);
        header = bar(context, "下拉刷新");
        header.setVisibility(GONE);
        headerBox.addView(header);
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        headerBox.addView(headerContent);
        // headerBox holds both the refresh bar and any added header content, so together they form
        // position 0.
        addHeaderView(headerBox);
        footerBox = new LinearLayout(context);
        footer = bar(context, "查看更多");
        footer.setVisibility(GONE);
        footerBox.addView(footer);
        footer.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private static TextView bar(Context context, String text) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(0, pad, 0, pad);
        v.setText(text);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!footerAdded) {
            footerAdded = true;
            // The footer is added only on the first call, so repeated setAdapter calls do not
            // stack footers.
            addFooterView(footerBox);
        }
        super.setAdapter(adapter);
    }

    /** Adds a view under the refresh header, inside the list's first row. */
    public void addHeaderContent(View view) {
        headerContent.addView(view);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
        // Disabling only hides the header; a refresh already running stays marked until
        // stopRefresh.
        if (!enable) header.setVisibility(GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
        if (enable) footer.setText("查看更多");
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        if (loadEnable) footer.setText("查看更多");
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    protected void startRefresh() {
        if (refreshing || !refreshEnable) return;
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (listener != null) listener.onRefresh();
    }

    protected void startLoadMore() {
        startLoadMore(false);
    }

    private void startLoadMore(boolean byPull) {
        // Ignored while a load runs or when loading is disabled, so a tap during a pull-started
        // load does not call the listener twice.
        if (loading || !loadEnable) return;
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) loadMore(listener, byPull);
    }

    /** Asks the listener for the next page; byPull tells a pull-up from a footer tap. */
    protected void loadMore(IXListViewListener l, boolean byPull) {
        l.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulled = pushed = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded point starts measuring here, so its dy is 0.
                if (lastY < 0) lastY = ev.getRawY();
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The pull carries on while pulled stays positive, so dragging back up shrinks it
                // and the header hides at 0. For example, 80px down then 40px up leaves pulled at
                // 40, which shows the header but is under a 100px threshold.
                if (getFirstVisiblePosition() == 0 && refreshEnable && !refreshing && (dy > 0 || pulled > 0)) {
                    pulled += dy;
                    header.setVisibility(pulled > 0 ? VISIBLE : GONE);
                    header.setText(pulled > threshold ? "松开刷新数据" : "下拉刷新");
                } else if (getLastVisiblePosition() >= getCount() - 1 && loadEnable && (dy < 0 || pushed > 0)) {
                    // Upward moves have a negative dy, so pushed grows: a 120px upward drag gives
                    // pushed 120. The footer text is left alone while a load runs.
                    pushed -= dy;
                    if (!loading) footer.setText(pushed > threshold ? "松开载入更多" : "查看更多");
                }
                break;
            // Every other action, including up and cancel, ends the gesture and acts on the
            // distances built up.
            default:
                lastY = -1;
                // Past the threshold, a refresh starts and the header stays. Otherwise the header
                // hides, unless a refresh is already running.
                if (pulled > threshold) startRefresh();
                else if (!refreshing) header.setVisibility(GONE);
                if (pushed > threshold) startLoadMore(true);
                pulled = pushed = 0;
        }
        // Every event also reaches ListView, so the list scrolls normally during a pull.
        return super.onTouchEvent(ev);
    }
}
