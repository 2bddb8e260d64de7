/*
 * Loads the next page of friends' dynamics when the adapter reports that the list end was reached,
 * but only while the activity's hasMore flag is set.
 */
package com.obdeno.mdschool.activity.common;

import com.obdeno.mdschool.adapter.FriendsDynamicAdapter;

/**
 * This class is used for [好友动态Callback]
 */
class FriendsDynamicCallback implements FriendsDynamicAdapter.LoadMoreListener {
    final FriendsDynamicActivity activity;

    FriendsDynamicCallback(FriendsDynamicActivity activity){
        this.activity = activity;
    }


    @Override
    public void onReachEnd(Integer itemPosition) {
        if (activity.hasMore){
            activity.loadDynamics();
        }
    }
}
