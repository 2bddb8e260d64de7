/*
 * Receives the recommendation grid's pull-down and pull-up refresh events; neither handler changes
 * the grid or its list.
 */
package com.obdeno.mdschool.activity.hot;

import android.widget.GridView;

import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;

class HotRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

	final HotRecommendActivity activity;

	HotRefreshListener(HotRecommendActivity activity) {

		super();
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
	
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		
	}
}
