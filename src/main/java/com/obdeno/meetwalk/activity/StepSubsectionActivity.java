/*
 * Lists stored step records one per row: DBManager.queryDay5MinuteStepService is queried with
 * TimeHelp's current date-time string, each returned PhoneData becomes a line of text, and a
 * ListView built in code shows them through a plain one-line ArrayAdapter.
 */
package com.obdeno.meetwalk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.meetwalk.db.DBManager;
import com.obdeno.meetwalk.db.PhoneData;
import com.obdeno.meetwalk.db.TimeHelp;

import java.util.ArrayList;
import java.util.List;

/** Today's steps in their five-minute sections, as the pedometer stored them. */
public class StepSubsectionActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		for (PhoneData d : new DBManager(this).queryDay5MinuteStepService(TimeHelp.getCurrent())) {
			// Each row is the start time, three spaces, then the step string with the unit 步
			// appended.
			rows.add(d.getStartTime() + "   " + d.getSteps() + "步");
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		setContentView(list);
	}
}
