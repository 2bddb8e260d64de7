/*
 * Drives paging of the venue notice scroll view. Pulling down does nothing; pulling up loads more
 * notices when hasMoreData is set and otherwise just ends the refresh state.
 */
package com.obdeno.mdschool.activity.venues;

import android.widget.ScrollView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView>{

	final VenuesNoticeActivity activity;

	RefreshListener(VenuesNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (this.activity.hasMoreData) {
			this.activity.loadNotices();
		} else {
			this.activity.refreshLayout.onRefreshComplete();
		}
	}

}
