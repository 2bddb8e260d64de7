/*
 * Opens TiePhoneActivity with type 1 when the bind button shows the unbind label, and otherwise
 * with type 2 for a result.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;

/**
 * 绑定新手机号Listener
 * 
 */
class BindingMobileClickListener implements View.OnClickListener {
	final BindingMobileActivity activity;

	BindingMobileClickListener(BindingMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TiePhoneActivity.class);
		if (activity.bindButton.getText().toString()
				.equals("解绑并绑定新的手机号")) {
			intent.putExtra("type", "1");
			activity.startActivity(intent);
		} else {
			intent.putExtra("type", "2");
			// No isForm extra is set here, so TiePhoneActivity takes its default exit and returns
			// result code 10010 with the new phone.
			activity.startActivityForResult(intent, 10010);
		}
	}
}
