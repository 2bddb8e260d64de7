/*
 * Click listener that does nothing; it replaces a recycled button's earlier listener.
 */
package com.obdeno.mdschool.activity.appointments;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final AppointmentListAdapter adapter;

	EmptyClickListener(AppointmentListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}

}
