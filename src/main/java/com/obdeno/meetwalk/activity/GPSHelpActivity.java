/*
 * Shows a static help layout, initializing MetricsUtil before the shared title view is bound to
 * its title text.
 */
package com.obdeno.meetwalk.activity;

import android.os.Bundle;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

public class GPSHelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_help);
		MetricsUtil.initMetrics(this);
		ViewBinder.bindView(findViewById(R.id.top_title), "蓝牙定位");
	}
}
