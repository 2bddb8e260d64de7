/*
 * Opens the coach detail screen for the tapped row. It passes the coach id and a "coachIndex"
 * value under the "from" key as intent extras.
 */
package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.model.coach.QueryCoach;

class CoachDetailClickListener implements View.OnClickListener {
	final CoachIndexNewActivity.CoachListAdapter owner;
	final QueryCoach coach;

	CoachDetailClickListener(CoachIndexNewActivity.CoachListAdapter owner, QueryCoach coach) {
		this.owner = owner;
		this.coach = coach;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, CoachActivity.class);
		intent.putExtra("coachId", coach.getCoachId());
		intent.putExtra("from", "coachIndex");
		owner.activity.startActivity(intent);
	}

}
