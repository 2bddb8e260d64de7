/*
 * Sends a friend request to activity.userId through the Hyphenate contact manager, with the
 * logged-in user's nickname as the second argument. It then hands the outcome to the UI thread as
 * a success or a failure runnable.
 */
package com.obdeno.mdschool.activity.my;

import com.hyphenate.chat.EMClient;
import com.obdeno.mdschool.app.AppContext;
import com.pgyersdk.crash.PgyCrashManager;

/**
 * 添加联系人Runnable类
 * 
 */
class AddContactRunnable implements Runnable {
	final PersonalActivity activity;

	AddContactRunnable(PersonalActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			String tempNickname = AppContext.UserSession.getLoginEntity()
					.getNickname();

			EMClient.getInstance().contactManager()
					.addContact(activity.userId, tempNickname);
			activity.runOnUiThread(new AddContactSuccessRunnable(this));
		} catch (final Exception e) {
			// Any exception, including one from the session lookup, is reported before the failure
			// step is posted.
			PgyCrashManager.reportCaughtException(activity, e);
			activity.runOnUiThread(new AddContactFailureRunnable(this, e));
		}
	}
}
