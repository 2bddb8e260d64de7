/*
 * Closes the StepAchievementActivity it was built with when its view is tapped.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final StepAchievementActivity activity;
	CloseClickListener(StepAchievementActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
