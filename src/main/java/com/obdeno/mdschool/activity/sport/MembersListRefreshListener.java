/*
 * Pull-to-refresh listener for the members list. Only pulling up does anything, by calling the
 * activity's loadMembers; pulling down is ignored.
 */
package com.obdeno.mdschool.activity.sport;

import android.widget.ListView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

class MembersListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MembersListActivity activity;

    MembersListRefreshListener(MembersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {}

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMembers();
    }
}
