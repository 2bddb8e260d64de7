/*
 * Forwards each radio-group selection to the home activity's tab switch and records the chosen ID.
 */
package com.obdeno.mdschool.activity;

import android.widget.RadioGroup;

/**
 * 切换中间内容和导航内容
 * 
 */
class HomeTabListener implements RadioGroup.OnCheckedChangeListener {

	final HomeActivity homeActivity;
	
	HomeTabListener(HomeActivity act)
	{
		homeActivity=act;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		homeActivity.switchTab(checkedId);
		// The ID is stored in a static field, so it is shared by every HomeActivity instance and
		// outlives this listener. It is written only after switchTab returns.
		HomeActivity.checkedTabId=checkedId;
	}

}
