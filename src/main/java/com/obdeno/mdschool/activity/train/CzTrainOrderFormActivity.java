/*
 * Shows the chosen class's details as lines of text on the list layout; nothing is requested.
 */
package com.obdeno.mdschool.activity.train;

import android.os.Bundle;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.model.train.TrainInfo;
import com.obdeno.mdschool.util.ViewBinder;

/** The picked training class (extra "trainInfo") as the order states it. */
public class CzTrainOrderFormActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "培训订单");
		// The extra is required: without it t is null and the next line throws.
		TrainInfo t = (TrainInfo) getIntent().getSerializableExtra("trainInfo");
		// Lines: class name; period name and period dates; training dates; address; coach
		// nickname.
		ViewBinder.bindView(findViewById(R.id.clubs_list_info), t.getClassName() + "\n" + t.getPerName() + " "
				+ t.getPstartDate() + "-" + t.getPendDate() + "\n" + t.getTstartDate() + "-" + t.getTendDate() + "\n"
				+ t.getCulAddress() + "\n教练: " + t.getNickName());
	}
}
