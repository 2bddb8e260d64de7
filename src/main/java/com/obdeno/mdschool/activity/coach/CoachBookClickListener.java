/*
 * Click handler for a coach row's book button: it passes the row's coach and the clicked view to
 * the owning activity's onAttentionClick. The view must be a Button, or the cast fails.
 */
package com.obdeno.mdschool.activity.coach;

import android.view.View;
import android.widget.Button;

import com.obdeno.mdschool.model.coach.QueryCoach;

class CoachBookClickListener implements View.OnClickListener {
	final CoachIndexNewActivity.CoachListAdapter owner;
	final QueryCoach coach;

	CoachBookClickListener(CoachIndexNewActivity.CoachListAdapter owner, QueryCoach coach) {
		this.owner = owner;
		this.coach = coach;
	}

	@Override
	public void onClick(View v) {
		owner.activity.onAttentionClick(coach, (Button) v);
	}
}
