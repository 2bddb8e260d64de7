/*
 * Leaves the text-input screen without setting a result, using the same a2/a1 exit animation as
 * the other back buttons.
 */
package com.obdeno.mdschool.activity.common;

import android.view.View;

import com.obdeno.mdschool.R;

class InputStringBackListener implements View.OnClickListener{

	final InputStringActivity activity;
		
	InputStringBackListener(InputStringActivity activity){
		this.activity = activity;
	}
		
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.a2, R.anim.a1);
	}
	
}
