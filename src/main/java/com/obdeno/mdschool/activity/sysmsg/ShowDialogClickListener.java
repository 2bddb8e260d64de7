/*
 * On click, accepts the friend request from the sender of the current system message and shows a
 * loading dialog while the request runs. Both callback outcomes are routed through done, which
 * decides between a failure toast and deleting the message.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.gardavik.api.ApiClient;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;

class ShowDialogClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	ShowDialogClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// The friend request is agreed; the dialog closes with the answer, and on success the
		// message is deleted and the screen closes.
		final LoadingDialog dialog = new LoadingDialog(activity);
		// When enabled is false the click does nothing: the dialog is built but never shown and no
		// request is sent.
		if (activity.enabled) {
			dialog.show();
			HDCache.getInstance(activity).agreeAddFriend(activity.message.fromUserId, new ApiClient.OperateCallback() {
				public void onSuccess() { done(dialog, null); }
				// A null error becomes "", because done treats null as success; without this, a
				// failure reported with no text would delete the message.
				public void onFailure(String error) { done(dialog, error == null ? "" : error); }
			});
		}
	}

	private void done(final LoadingDialog dialog, final String error) {
		// All dialog, toast and activity work is posted to the UI thread, because the callback's
		// thread is not controlled here.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				dialog.dismiss();
				// On failure the message is kept and the screen stays open, and the toast appends
				// the error text to a fixed prefix.
				if (error != null) {
					ToastHelper.getInstance(activity).show("添加好友失败" + error);
					return;
				}
				new LocalDataStore(activity).deleteSystemMessage(activity.message.date);
				activity.finish();
			}
		});
	}

}
