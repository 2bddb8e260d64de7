/*
 * Builds a two-column GridView with the list id as the refreshable view and passes the adapter and
 * the click listener through to it. It also decides whether the grid sits at its top or bottom
 * edge, using package-level static checks that PullToRefreshListView also uses.
 */
package com.obdeno.mdschool.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/** Pull-to-refresh GridView (two columns unless set otherwise). */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gv = new GridView(context);
        gv.setId(android.R.id.list);
        gv.setNumColumns(2);
        return gv;
    }

    static boolean atStart(AbsListView v) {
        View first = v.getChildAt(0);
        // At the top when item 0 is the first visible one and its top is not above the top
        // padding; a view with no children counts as being at the top.
        return v.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= v.getPaddingTop());
    }

    static boolean atEnd(AbsListView v) {
        View last = v.getChildAt(v.getChildCount() - 1);
        // An empty adapter counts as the end; otherwise the last item must be visible with its
        // bottom no lower than the view's height.
        return v.getCount() == 0 || v.getLastVisiblePosition() >= v.getCount() - 1
                && (last == null || last.getBottom() <= v.getHeight());
    }

    @Override
    protected boolean isReadyForPullStart() {
        return atStart(refreshableView);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return atEnd(refreshableView);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        refreshableView.setOnItemClickListener(l);
    }
}
