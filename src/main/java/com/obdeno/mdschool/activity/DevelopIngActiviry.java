package com.obdeno.mdschool.activity;

import android.os.Bundle;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

/** A part still being built: shows its title (extra "title") and says so. */
public class DevelopIngActiviry extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), getIntent().getStringExtra("title"));
		ViewBinder.bindView(findViewById(R.id.clubs_list_info), "功能开发中，敬请期待");
	}
}
