/*
 * Pages the coach list. Pull-down empties coaches, sets pageNum back to 1 and reloads. Pull-up
 * increments pageNum and calls loadCoachList again, keeping the coaches already loaded.
 */
package com.obdeno.mdschool.activity.my;

import android.widget.ListView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

/**
 * @description 下拉刷新或者上拉加载监听
 */
class MyCoachRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyCoachActivity activity;

    MyCoachRefreshListener(MyCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.coaches.clear();
        activity.pageNum = 1;
        activity.loadCoachList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNum++;
        activity.loadCoachList();
    }
}
