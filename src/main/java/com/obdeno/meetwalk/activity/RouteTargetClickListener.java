/*
 * Makes the clicked row the single chosen target in the route activity's list.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class RouteTargetClickListener implements View.OnClickListener {
	final int position;
	final GPSRouteActivity.TargetAdapter targetAdapter;

	RouteTargetClickListener(GPSRouteActivity.TargetAdapter targetAdapter, int position) {
		this.targetAdapter = targetAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// It clears the flag on the previous target, sets it on this row, records the index and
		// refreshes the list. Clicking the row that is already selected does nothing.
		if (targetAdapter.activity.selectedTargetIndex != position) {
			targetAdapter.activity.targets
					.get(targetAdapter.activity.selectedTargetIndex)
					.setHachoosed(false);
			targetAdapter.activity.targets.get(
					position).setHachoosed(true);
			targetAdapter.activity.selectedTargetIndex = position;
			targetAdapter.activity.targetAdapter
					.notifyDataSetChanged();
		}
	}
}
