/*
 * Loads further visitors on pull-up only while hasMore is set. Pull-down does nothing.
 */
package com.obdeno.mdschool.activity.common;

import android.widget.ScrollView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

/**
 * 此类描述的是:刷新监听
 */
class VisitorsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final VisitorsActivity activity;

    VisitorsRefreshListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (activity.hasMore) {
            activity.loadVisitors();
        }
    }
}
