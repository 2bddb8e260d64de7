/*
 * Click listener for a row's poster avatar. When the entity at the stored position has isAnony
 * equal to "1", it opens PersonalActivity with that entity's appointUserId as the "userId" extra.
 * Any other value does nothing.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class AnonymousUserClickListener implements View.OnClickListener {
    final AppointmentListAdapter adapter;
    final int position;

    AnonymousUserClickListener(AppointmentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.entities.get(position).getIsAnony().equals("1")){
            Intent intent = new Intent(adapter.context, PersonalActivity.class);
            intent.putExtra("userId", adapter.entities.get(position).getAppointUserId());
            adapter.context.startActivity(intent);
        }
    }

}
