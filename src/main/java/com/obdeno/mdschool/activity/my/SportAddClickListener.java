/*
 * Handles the add button on MySportActivity by opening a sport screen chosen by the activity's
 * relType: either the index screen or the creation screen, started with no extras.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.sport.SportCreateNewActivity;
import com.obdeno.mdschool.activity.sport.SportIndexPBLActivity;

/**
 * 添加Listener
 */
class SportAddClickListener implements View.OnClickListener {
	final MySportActivity activity;

	SportAddClickListener(MySportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// relType 2 or 3 opens the index screen, and 1 opens creation. Any other value does
		// nothing.
		if (activity.relType == 2 || activity.relType == 3) {
			// No result is requested, so MySportActivity is not told what happened on either
			// screen.
			Intent intent = new Intent(activity, SportIndexPBLActivity.class);
			activity.startActivity(intent);
		} else if (activity.relType == 1) {
			Intent intent = new Intent(activity, SportCreateNewActivity.class);
			activity.startActivity(intent);
		}
	}
}
