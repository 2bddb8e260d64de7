/*
 * Opens PersonalActivity for the user at a position fixed when the listener was made, passing that
 * record's user id as the "userId" extra read from the adapter's current list.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class NearStudentClickListener implements View.OnClickListener {
	final NearStudentAdapter adapter;
	final int position;
	
	NearStudentClickListener(NearStudentAdapter adapter, int position) { 
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,PersonalActivity.class);
		intent.putExtra("userId", adapter.items.get(position).getUserId());
		adapter.context.startActivity(intent);
	}
}
