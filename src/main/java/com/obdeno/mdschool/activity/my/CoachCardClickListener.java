/*
 * Opens a coach's home screen from a card in MyCoachNewActivity's CoachAdapter. It passes the
 * coach id and "myCoach" as the "from" extra, and the adapter's context both builds and starts the
 * intent.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.model.coach.QueryCoach;

/**
 * @description 进入教练主页
 */
class CoachCardClickListener implements View.OnClickListener {

    final MyCoachNewActivity.CoachAdapter holder;
    final QueryCoach coach;

    CoachCardClickListener(MyCoachNewActivity.CoachAdapter holder, QueryCoach coach) {
        this.holder = holder;
        this.coach = coach;
    }

    @Override
    public void onClick(View v) {
        Intent coachIntent = new Intent(holder.context, CoachActivity.class);
        coachIntent.putExtra("coachId", coach.getCoachId());
        coachIntent.putExtra("from", "myCoach");
        holder.context.startActivity(coachIntent);
    }
}
