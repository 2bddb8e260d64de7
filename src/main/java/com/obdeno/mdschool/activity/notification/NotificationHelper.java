/*
 * Posts the single system-message notification. Tapping it opens SysMessageActivity, and the
 * notification disappears once tapped.
 */
package com.obdeno.mdschool.activity.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.sysmsg.SysMessageActivity;

public class NotificationHelper {

	private Context context;
	NotificationManager notificationManager;

	public NotificationHelper(Context c) {
		this.context = c;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 创建通知
	 * 
	 * @param titleM
	 *            通知内容
	 */
	@SuppressWarnings("deprecation")
	public void showNotification(String titleM) {
		// The app name becomes the notification title, not its ticker text; the ticker passed to
		// the constructor is null.
		CharSequence tickerText = context.getText(R.string.app_name);

		// 创建通知，传递图标、提示文字(为空)和时间
		Notification notification = new Notification(
				R.drawable.icon_app, null, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent notificationIntent = new Intent();
		notificationIntent.setComponent(new ComponentName(context,
				SysMessageActivity.class));
		// CLEAR_TOP means that if the message screen is already in the back stack, the screens
		// above it are closed rather than a second copy being stacked.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 and flags 0 are used for every call, so each notification points at the
		// same pending intent for this component.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.setLatestEventInfo(context,
				tickerText, titleM, contentIntent);

		// 把Notification传递给NotificationManager
		notificationManager.notify(1001, notification);
	}

}
