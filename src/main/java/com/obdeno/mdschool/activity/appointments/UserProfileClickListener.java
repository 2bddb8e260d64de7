/*
 * Click listener for a commenter avatar. It opens PersonalActivity with the userId captured when
 * the row was bound, passed as the "userId" extra.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class UserProfileClickListener implements View.OnClickListener {
	final AppointmentListAdapter adapter;
	final String userId;

	UserProfileClickListener(AppointmentListAdapter adapter, String userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PersonalActivity.class);
		intent.putExtra("userId", userId);
		adapter.context.startActivity(intent);
	}

}
