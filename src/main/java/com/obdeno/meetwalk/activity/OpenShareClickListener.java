/*
 * On click, opens StepShareActivity from the StepAchievementActivity without extras; the
 * achievement screen stays on the back stack.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;

class OpenShareClickListener implements View.OnClickListener {
	final StepAchievementActivity activity;
	OpenShareClickListener(StepAchievementActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, StepShareActivity.class);
		activity.startActivity(intent);
	}
}
