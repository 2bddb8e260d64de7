package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.model.coach.QueryCoach;

class CoachDetailClickListener implements View.OnClickListener {
	final CoachIndexNewActivity.CoachListAdapter owner;
	final QueryCoach coach;

	CoachDetailClickListener(CoachIndexNewActivity.CoachListAdapter paramCoachListAdapter, QueryCoach paramQueryCoach) {
		owner = paramCoachListAdapter;
		this.coach = paramQueryCoach;
	}

	@Override
	public void onClick(View paramView) {
		// The "from" extra tells CoachActivity it was opened from the coach index.
		Intent localIntent = new Intent((CoachIndexNewActivity) owner.activity, CoachActivity.class);
		localIntent.putExtra("coachId", coach.getCoachId());
		localIntent.putExtra("from", "coachIndex");
		((CoachIndexNewActivity) owner.activity).startActivity(localIntent);
	}

}
