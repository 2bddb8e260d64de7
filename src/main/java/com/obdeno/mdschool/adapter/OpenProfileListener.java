/*
 * Opens PersonalActivity from the adapter's activity for the user id captured when the row was
 * bound.
 */
package com.obdeno.mdschool.adapter;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class OpenProfileListener implements View.OnClickListener{
	final FriendsDynamicAdapter owner;
	final String userId;
	OpenProfileListener(FriendsDynamicAdapter owner,String userId){
		this.owner = owner;
		this.userId = userId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,PersonalActivity.class);
		intent.putExtra("userId", userId);
		owner.activity.startActivity(intent);
	}
}
