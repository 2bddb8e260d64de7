/*
 * Lets the user pick one of three visibility ranges, numbered 1 to 3, for a sport activity and
 * returns the choice to the caller. The current range comes in as the string extra "range", and
 * updateRangeChecks shows the check mark of the matching row. Tapping a row sets range, returns
 * the range and its label with result code 404, and finishes the screen.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsatec.android.widget.BaseActivity;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.ViewBinder;
import com.pgyersdk.crash.PgyCrashManager;

public class SportLookActivity extends BaseActivity implements View.OnClickListener{
	private View backButton;

	private View publicView;
	private View organizationView;
	private View departmentView;
	private View publicCheck;
	private View organizationCheck;
	private View departmentCheck;
	int range;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_look);
		ViewBinder.bindView(findViewById(R.id.top_title), "可见范围");
		publicView = findViewById(R.id.view1);
		organizationView = findViewById(R.id.view2);
		departmentView = findViewById(R.id.view3);
		publicView.setOnClickListener(this);
		organizationView.setOnClickListener(this);
		departmentView.setOnClickListener(this);
		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		publicCheck = findViewById(R.id.image1);
		organizationCheck = findViewById(R.id.image2);
		departmentCheck = findViewById(R.id.image3);
		// A missing or non-numeric extra makes parseInt throw; the exception is reported through
		// PgyCrashManager and range falls back to 1.
		try{
			range = Integer.parseInt(getIntent().getStringExtra("range"));
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
			range = 1;
		}
		updateRangeChecks();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, CreateSportActivity.class);
		switch (v.getId()) {
		case R.id.back:
			// Finishing without setResult leaves the caller with a cancelled result and no data.
			finish();
			break;
		case R.id.view1:
			range = 1;
			updateRangeChecks();
			intent.putExtra("range", "1");
			intent.putExtra("text", "公共");
			setResult(404, intent);
			finish();
			break;
		case R.id.view2:
			range = 2;
			updateRangeChecks();
			intent.putExtra("range", "2");
			intent.putExtra("text", "组织");
			setResult(404, intent);
			finish();
			break;
		case R.id.view3:
			range = 3;
			updateRangeChecks();
			intent.putExtra("range", "3");
			intent.putExtra("text", "部门");
			setResult(404, intent);
			finish();
			break;	
		}  
	}

	private void updateRangeChecks(){
		// All three marks are hidden first, so exactly one is visible for ranges 1 to 3 and none
		// for any other value.
		publicCheck.setVisibility(View.GONE);
		organizationCheck.setVisibility(View.GONE);
		departmentCheck.setVisibility(View.GONE);
		
		switch (range) {
		case 1:
			publicCheck.setVisibility(View.VISIBLE);
			break;
		case 2:
			organizationCheck.setVisibility(View.VISIBLE);
			break;
		case 3:
			departmentCheck.setVisibility(View.VISIBLE);
			break;
		}
	}
}
