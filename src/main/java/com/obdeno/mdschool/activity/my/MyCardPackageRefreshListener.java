/*
 * Pages the card package list. Pull-down empties cardList, resets page to 1 and reloads. Pull-up
 * only advances page and loads again, leaving the cards already in cardList in place.
 */
package com.obdeno.mdschool.activity.my;

import android.widget.ListView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

/**
 * @description 下拉刷新或者上拉加载
 */
class MyCardPackageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyCardPackageActivity activity;

    MyCardPackageRefreshListener(MyCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is cleared before the page reset and the reload, so the refresh starts from an
        // empty list.
        activity.cardList.clear();
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page++;
        activity.loadData();
    }
}
