package com.obdeno.mdschool.activity.venues;

import android.widget.ListView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final VenueSimpleReservationActivity activity;
	PullRefreshListener(VenueSimpleReservationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Refresh empties the loaded slots and restarts at page 1. Load-more requests the next
		// page without clearing.
		activity.allSlots.clear();
		activity.pageNum = 1;
		activity.requestSlotList();
	}
	@Override
	public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
		activity.pageNum++;
		activity.requestSlotList();
	}
}
