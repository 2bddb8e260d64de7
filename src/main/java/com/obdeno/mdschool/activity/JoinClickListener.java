/*
 * Routes the join button. joinType "1" means an activity (sport); any other value means a club. An
 * isToll value of "0" sends a join request straight away. Any other isToll value opens a payment
 * screen instead, passing the sport or club object in the intent.
 */
package com.obdeno.mdschool.activity;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.club.ClubChargeActivity;
import com.obdeno.mdschool.activity.sport.SportOrderConfirmActivity;

class JoinClickListener implements View.OnClickListener{
	
	final JoinSportAndClubHtmlActivity activity;
	
	JoinClickListener(JoinSportAndClubHtmlActivity a)
	{
		activity=a;
	}

	@Override
	public void onClick(View v) {
		if(activity.joinType.equals("1")){
			if (activity.sport.getIsToll().equals("0")) {
				// The first argument to requestJoin is "1" for a sport and "2" for a club, paired
				// with that item's ID.
				activity.requestJoin("1", activity.sport.getActId());
			} else {
				Intent i = new Intent(activity, SportOrderConfirmActivity.class);
				i.putExtra("Sport", activity.sport);
				activity.startActivity(i);
			}
		}else{
			if (activity.clubInfo.isToll.equals("0")) {
				activity.requestJoin("2", activity.clubInfo.clubId);
			} else {
				Intent i = new Intent(activity, ClubChargeActivity.class);
				i.putExtra("clubInfo", activity.clubInfo);
				// The club's nickName is passed as the "createUser" extra.
				i.putExtra("createUser", activity.clubInfo.nickName);
				activity.startActivity(i);
			}
   
		}
	}

}
