/*
 * Sends message what 2 to PersonalActivity's tabHandler, but only while deleteView is gone, so no
 * tab switch happens during album edit mode.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Message;
import android.view.View;

class PersonalTouchHideRunnable implements Runnable {
	final PersonalTouchHideListener listener;

	PersonalTouchHideRunnable(PersonalTouchHideListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.activity.deleteView.getVisibility() == View.GONE) {
			Message mesage = new Message();
			mesage.what = 2;
			listener.activity.tabHandler.sendMessage(mesage);
		}
	}
}
