/*
 * Runs on the UI thread after a contact request fails. It closes PersonalActivity's progress
 * dialog and shows the failure text joined with the exception message, reaching the activity
 * through the AddContactRunnable that posted it.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ToastHelper;

/**
 * 添加失败的Runnable
 * 
 */
class AddContactFailureRunnable implements Runnable {
	final AddContactRunnable parent;
	final Exception exception;

	AddContactFailureRunnable(AddContactRunnable parent, Exception e) {
		this.parent = parent;
		this.exception = e;
	}

	public void run() {
		parent.activity.progressDialog.dismiss();
		String s = parent.activity.getResources().getString(
				R.string.Request_add_buddy_failure);
		// A null exception message is appended as the text null.
		ToastHelper.getInstance(parent.activity).show(
				s + exception.getMessage());
	}
}
