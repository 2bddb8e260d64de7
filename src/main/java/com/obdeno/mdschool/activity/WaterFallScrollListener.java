/*
 * Loads the next page of the waterfall grid. onScroll sets the activity's loading flag, and
 * onScrollStateChanged reads it.
 */
package com.obdeno.mdschool.activity;

import com.obdeno.mdschool.view.staggered.StaggeredGridView;

class WaterFallScrollListener implements StaggeredGridView.OnScrollListener {
	
	final WaterFallActivity activity;

	WaterFallScrollListener(WaterFallActivity a) {
		activity = a;
	}

	@Override
	public void onScrollStateChanged(StaggeredGridView view, int scrollState) {
		// Reload happens only when three things hold: the last item is on screen, the scroll state
		// is 0, and the activity reports more data.
		if (activity.loading && scrollState == 0 && activity.hasMore) {
			activity.reload();
		}
	}

	@Override
	public void onScroll(StaggeredGridView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The flag is true when the visible range reaches the end of the list. For example, first
		// 10 plus 5 visible equals a total of 15, which gives true.
		activity.loading = firstVisibleItem + visibleItemCount == totalItemCount;
	}

}
