/*
 * Handles the waterfall screen's back button: it sets an OK result, plays a custom transition and
 * closes the screen.
 */
package com.obdeno.mdschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;

class WaterFallBackListener implements View.OnClickListener{
	
	final WaterFallActivity activity;
	
	WaterFallBackListener(WaterFallActivity a)
	{
		activity=a;
	}

	@Override
	public void onClick(View v) {
		Intent i=new Intent(activity,SportDetail2Activity.class);
		// The result intent carries no extras, only a component naming SportDetail2Activity, so
		// the caller receives just RESULT_OK.
		activity.setResult(Activity.RESULT_OK, i);
		activity.overridePendingTransition(R.anim.a2, R.anim.a1);
		activity.finish();
	}

}
