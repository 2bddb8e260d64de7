/*
 * Drives paging of the slot list on the simple reservation screen from pull gestures.
 */
package com.obdeno.mdschool.activity.venues;

import android.widget.ListView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final VenueSimpleReservationActivity activity;
	PullRefreshListener(VenueSimpleReservationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down clears the loaded slots and restarts at page 1. Pull-up keeps the existing
		// slots and only advances pageNum before requesting.
		activity.allSlots.clear();
		activity.pageNum = 1;
		activity.requestSlotList();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNum++;
		activity.requestSlotList();
	}
}
