/*
 * Connects XListView pull events to paging in SportRecordIndexActivity. Refresh clears records and
 * resets pageNum to 0 before loading; load-more and pull-to-load both call loadNextPage with the
 * current page state.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.XListView;

class SportRecordRefreshListener implements XListView.XListViewListener {

    final SportRecordIndexActivity activity;

    SportRecordRefreshListener(SportRecordIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.records.clear();
        // pageNum must be reset before loadNextPage so the reload starts again from the first
        // page.
        activity.pageNum = 0;
        activity.loadNextPage();
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }

    @Override
    public void onPullToLoadMore() {
        activity.loadNextPage();
    }
}
