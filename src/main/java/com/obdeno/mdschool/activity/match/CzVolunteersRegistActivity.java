package com.obdeno.mdschool.activity.match;

import android.os.Bundle;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.DevelopIngActiviry;
import com.obdeno.mdschool.util.ViewBinder;

/** Volunteer sign-up for a match (extra "competId"): no request for it exists yet, so it says so. */
public class CzVolunteersRegistActivity extends DevelopIngActiviry {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewBinder.bindView(findViewById(R.id.top_title), "志愿者报名");
	}
}
