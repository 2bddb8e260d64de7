/*
 * Drives reloading for the friends-dynamics list: pull-down starts over from an empty
 * lastCreateDate, and pull-up calls the same loader with the date left as it is.
 */
package com.obdeno.mdschool.activity.common;

import android.widget.ListView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

class FriendsDynamicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
    final FriendsDynamicActivity activity;

    FriendsDynamicRefreshListener(FriendsDynamicActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting lastCreateDate to an empty string is the only difference from the pull-up
        // path.
        activity.lastCreateDate = "";
        activity.loadDynamics();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Unlike FriendsDynamicCallback, this path calls loadDynamics without checking hasMore.
        activity.loadDynamics();
    }
}
