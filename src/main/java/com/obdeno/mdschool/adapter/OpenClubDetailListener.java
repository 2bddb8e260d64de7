/*
 * Opens ClubDetailActivity from the adapter's activity for the club id captured at bind time,
 * passed as the COMMUNITYID extra.
 */
package com.obdeno.mdschool.adapter;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.club.ClubDetailActivity;

class OpenClubDetailListener implements View.OnClickListener{
	final FriendsDynamicAdapter owner;
	final String clubId;
	OpenClubDetailListener(FriendsDynamicAdapter owner,String clubId){
		this.owner = owner;
		this.clubId = clubId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,ClubDetailActivity.class);
		intent.putExtra("COMMUNITYID", clubId);
		owner.activity.startActivity(intent);
	}
}
