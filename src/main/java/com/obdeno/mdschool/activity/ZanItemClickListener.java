/*
 * Opens the profile of the user behind a tapped row in the praise (zan) list.
 */
package com.obdeno.mdschool.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.model.comm.Zan;

class ZanItemClickListener implements AdapterView.OnItemClickListener{
	
	final ViewDetailActivity activity;
	
	ZanItemClickListener(ViewDetailActivity a)
	{
		activity=a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

			// The position is used directly as the praiseList index, with no header offset as in
			// the comment list.
			Zan z = activity.praiseList.get(position);
			Intent i = new Intent(activity, PersonalActivity.class);
			i.putExtra("userId", z.getPrauserid());
			activity.startActivity(i);

	}

}
