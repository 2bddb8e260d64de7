/*
 * Click listener for PersonalActivity whose onClick takes no action, so a click on the view it is
 * attached to changes nothing.
 */
package com.obdeno.mdschool.activity.my;

import android.view.View;

class PersonalEmptyClickListener implements View.OnClickListener {
	final PersonalActivity activity;

	PersonalEmptyClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 空实现
	}
}
