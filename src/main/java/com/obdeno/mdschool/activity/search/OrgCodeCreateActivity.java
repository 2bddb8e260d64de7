/*
 * Shows an introduction to organization verification with a single create button. MetricsUtil is
 * initialized first, and then the button's bottom margin and the top view's height are set through
 * it.
 */
package com.obdeno.mdschool.activity.search;

import android.os.Bundle;
import android.widget.Button;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * 组织认证_认证系统介绍
 * 
 *
 */
public class OrgCodeCreateActivity extends BaseActivity {

	private Button createButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orgcode_create);
		// 设计图标尺寸
		MetricsUtil.initMetrics(this);
		ViewBinder.bindView(findViewById(R.id.top_title),"什么是组织认证");
		createButton=(Button) findViewById(R.id.org_create);
		// These sizing calls come after initMetrics, which is called just above in the same
		// method.
		MetricsUtil.setViewMargins(createButton, 0, 0, 0, 90);
		MetricsUtil.setViewHeight(findViewById(R.id.topView), 778);
		// The create button's click handling is delegated to OrgCodeCreateClickListener, which
		// receives this activity.
		createButton.setOnClickListener(new OrgCodeCreateClickListener(this));
	}

}
