/*
 * Opens the club detail screen for the club id carried in the message's userId. It then finishes
 * the message detail screen so that back does not return to it.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.club.ClubDetailActivity;

class OpenClubListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	OpenClubListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ClubDetailActivity.class);
		intent.putExtra("COMMUNITYID", activity.message.userId);
		activity.startActivity(intent);
		activity.finish();
	}		
}
