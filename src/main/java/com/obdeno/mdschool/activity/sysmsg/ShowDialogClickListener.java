package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.view.LoadingDialog;

class ShowDialogClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	ShowDialogClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// Each click builds and shows a new LoadingDialog; the activity is not finished.
		new LoadingDialog(activity).show();
		if (activity.enabled) {
			
		}
	}

}
