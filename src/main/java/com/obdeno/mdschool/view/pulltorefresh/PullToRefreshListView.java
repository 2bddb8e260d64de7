/*
 * Builds a ListView with the list id and an empty, unselectable header row as the refreshable
 * view. It reuses the grid's edge checks and passes the adapter, the click listener and the scroll
 * listener through to the list.
 */
package com.obdeno.mdschool.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Pull-to-refresh ListView. Its first row is the (empty) refresh header, so item positions start at 1. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context);
        lv.setId(android.R.id.list);
        // The header takes position 0, so click listeners get a position one above the adapter
        // index; false keeps the header from being selected.
        lv.addHeaderView(new FrameLayout(context), null, false);
        return lv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Because the header is position 0, the list counts as at the top only while the header
        // row is visible.
        return PullToRefreshGridView.atStart(refreshableView);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return PullToRefreshGridView.atEnd(refreshableView);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        refreshableView.setOnItemClickListener(l);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        refreshableView.setOnScrollListener(l);
    }
}
