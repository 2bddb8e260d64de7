/*
 * Runs on the UI thread after a contact request succeeds. It closes PersonalActivity's progress
 * dialog and shows the send_successful text, reaching the activity through the AddContactRunnable
 * that posted it.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ToastHelper;

/**
 * 成功添加的Runnable
 * 
 */
class AddContactSuccessRunnable implements Runnable {
	final AddContactRunnable parent;

	AddContactSuccessRunnable(AddContactRunnable parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.progressDialog.dismiss();
		String s1 = parent.activity.getResources().getString(
				R.string.send_successful);
		ToastHelper.getInstance(parent.activity).show(s1);
	}
}
