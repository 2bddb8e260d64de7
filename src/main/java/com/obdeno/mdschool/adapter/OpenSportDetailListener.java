/*
 * Opens SportDetail2Activity, passing the id captured at bind time as actId; getView sets it for
 * type "1" feed entries.
 */
package com.obdeno.mdschool.adapter;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.sport.SportDetail2Activity;

class OpenSportDetailListener implements View.OnClickListener{
	final FriendsDynamicAdapter owner;
	final String actId;
	OpenSportDetailListener(FriendsDynamicAdapter owner,String actId){
		this.owner = owner;
		this.actId = actId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,SportDetail2Activity.class);
		intent.putExtra("actId", actId);
		owner.activity.startActivity(intent);
	}
}
