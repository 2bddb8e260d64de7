/*
 * Opens AppointmentsIndexActivity for a row of SportListAdapter, passing the row's position plus
 * one as the "item" extra.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity;

class SportItemClickListener implements View.OnClickListener {

    final SportListAdapter adapter;
    final int position;
    SportItemClickListener(final SportListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AppointmentsIndexActivity.class);
        // One-based: the first row sends 1.
        intent.putExtra("item", position + 1);
        adapter.activity.startActivity(intent);
        // Called right after startActivity so the zoom animations apply to this launch.
        adapter.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
    }
}
