/*
 * Opens SportDetail2Activity for the tapped row of MySportActivity's list, passing the Sport
 * object and its actId.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.model.sport.Sport;

import java.util.List;

/**
 * 列表项目Listener
 */
class SportItemClickListener implements
		AdapterView.OnItemClickListener {

	final MySportActivity activity;
	final List sportList;

	SportItemClickListener(MySportActivity activity, List sportList) {
		this.activity = activity;
		this.sportList = sportList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes sportList directly, so the list must hold Sport objects in the same
		// order as the rows shown.
		Sport sport = (Sport) (sportList.get(position));
		Intent intent = new Intent(activity, SportDetail2Activity.class);
		intent.putExtra("sport", sport);
		intent.putExtra("actId", sport.getActId());
		activity.startActivity(intent);
	}
}
