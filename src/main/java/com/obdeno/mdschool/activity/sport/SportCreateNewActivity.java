/*
 * Shows a fixed introduction screen. After MetricsUtil is initialized with this activity, it sets
 * the title text, sizes the top view and four image views, and gives the create button a bottom
 * margin, with clicks handed to SportCreateAddressClickListener.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Bundle;
import android.widget.Button;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

public class SportCreateNewActivity extends BaseActivity {
	private Button createButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_create);
		// MetricsUtil is initialized with this activity before any of the margin and height calls
		// below.
		MetricsUtil.initMetrics(this);
		 ViewBinder.bindView(findViewById(R.id.top_title),"什么是活动");
		 createButton = (Button) findViewById(R.id.sport_create_create);
		 
		 MetricsUtil.setViewMargins(createButton, 0, 0, 0, 90);
		 MetricsUtil.setViewHeight(findViewById(R.id.topView), 780);
		 MetricsUtil.setViewHeight(findViewById(R.id.sport_create_img1), 794);
		 MetricsUtil.setViewHeight(findViewById(R.id.sport_create_img2), 800);
		 MetricsUtil.setViewHeight(findViewById(R.id.sport_create_img3), 800);
		 MetricsUtil.setViewHeight(findViewById(R.id.sport_create_img4), 800);
		 createButton.setOnClickListener(new SportCreateAddressClickListener(this));
	}
}
