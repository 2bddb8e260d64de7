package com.obdeno.mdschool.activity.common;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

/**
 * Opens the profile of the user who praised the item at the given position.
 */
class PraiserClickListener implements android.view.View.OnClickListener {

	final ZanViewActivity.ZanAdapter adapter;
	final int position;

	/**
	 * position is fixed when the row is bound, so praiseList must still have that index when the
	 * click arrives.
	 */
	PraiserClickListener(ZanViewActivity.ZanAdapter adapter, int position) {

		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// the item view is inflated by the activity that owns the adapter
		ZanViewActivity activity = (ZanViewActivity) v.getContext();
		Intent intent = new Intent(activity, PersonalActivity.class);
		// Reads the activity's praiseList rather than the adapter, so both must list the same items.
		intent.putExtra("userId", activity.praiseList.get(position).getPrauserid());
		activity.startActivity(intent);
	}
}
