/*
 * Acts on the closing of a SignDialog, whose result string carries "true" after the first '+'. A
 * success result finishes the scanner, first opening SunningrunActivity when captureType is 77.
 * Otherwise, sign status "3" leads on to SignBoardActivity in sign mode "1" or to SignMapActivity
 * in any other mode, and every other status simply finishes.
 */
package com.obdeno.zxing.zxing;

import android.content.Intent;

import com.obdeno.mdschool.activity.school.SignBoardActivity;
import com.obdeno.mdschool.activity.school.SignMapActivity;
import com.obdeno.mdschool.activity.school.SunningrunActivity;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.dialog.SignDialog;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.Serializable;
import java.util.List;

class DialogResultListener implements SignDialog.OnSignListener {
	final CaptureActivity activity;

	DialogResultListener(final CaptureActivity activityIn) {
		this.activity = activityIn;
	}

	@Override
	public void onSignResult(String result) {
		try {
			// For example, "x+true" splits into ["x", "true"] and takes the success path. A string
			// without '+' throws, which the catch below reports.
			if (result.split("\\+")[1].equals("true")) {
				if (activity.captureType == 77) {
					Intent intent = new Intent(activity,
							SunningrunActivity.class);
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.finish();
				}
			} else {
				if (activity.signStr.equals("3")) {
					LocalDataStore dataStore = new LocalDataStore(
							activity);
					// The mode is read from the first stored config entry, as in CaptureActivity,
					// and stays "0" when there is none.
					String mode = "0";
					List<QueryConfigInfo> configInfoList = dataStore
							.getConfigInfoList();
					if (configInfoList != null && configInfoList.size() > 0) {
						mode = configInfoList.get(0).getSignWay();
					}
					if (!StringUtil.isEmpty(mode) && mode.equals("1")) {
						Intent intent = new Intent(activity,
								SignBoardActivity.class);
						activity.startActivity(intent);
						activity.finish();
					} else {
						Intent intent = new Intent(activity,
								SignMapActivity.class);
						intent.putExtra("mornrunTaskList",
								(Serializable) activity.mornRunTasks);
						intent.putExtra("launchUserId",
								activity.launchUserId);
						activity.startActivity(intent);
						activity.finish();
					}
				} else {
					activity.finish();
				}
			}
		} catch (Exception e) {
			// Any exception, such as a result with no '+' part or a null signStr, is reported here
			// and the scanner stays open.
			PgyCrashManager.reportCaughtException(activity,
					e);
		}
	}
}
