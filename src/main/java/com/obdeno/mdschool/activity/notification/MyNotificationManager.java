/*
 * Builds and posts two kinds of status-bar notifications through one system NotificationManager,
 * which the constructor fetches once. System messages open SysMessageActivity. Chat messages open
 * ChatViewActivity, with a text line chosen from the message type. Each kind posts under a fixed
 * id (1001 or 1002), so a new notification of the same kind replaces the one already shown instead
 * of stacking.
 */
package com.obdeno.mdschool.activity.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.obdeno.chat.ui.view.ChatViewActivity;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.sysmsg.SysMessageActivity;
import com.gardavik.api.ChatMessage;

/**
 * 创建Notification，定制
 * @ClassName: MyNotificationManager 
 */
public class MyNotificationManager {
	private Context mContext;
	/**
	 * Shared by both show methods; it is set only in the constructor.
	 */
	NotificationManager nm;

	public MyNotificationManager(Context mContext) {
		this.mContext = mContext;
		nm = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 显示通知栏
	 * @param textStr 通知信息
	 */
	@SuppressWarnings({ "deprecation", "static-access" })
	public void ShowSysMessageNotification(String textStr) {
		 // The app name becomes the notification's content title, not its ticker, because the
		 // constructor below passes a null ticker.
		 CharSequence tickerText = mContext.getText(R.string.app_name); 
		 Notification notification = new Notification(R.drawable.icon_app, null, System.currentTimeMillis());
		 // Auto-cancel removes the notification once the user taps it.
		 notification.flags |= Notification.FLAG_AUTO_CANCEL;
		 Intent notificationIntent = new Intent();	
		 notificationIntent.setComponent(new ComponentName(mContext, SysMessageActivity.class));
		 //Intent.FLAG_ACTIVITY_CLEAR_TOP: 如果Task已按正常启动且该Activity已在Task中运行：自动结束位于Activity上面的全部Activity，并将此Intent提供给新的onNewIntent()方法作为新的Intent。
		 notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 // Both methods use request code 0. Their intents target different activities, so the
		 // system keeps the two PendingIntents apart.
		 PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
		//显示通知栏的标题+消息
		 notification.setLatestEventInfo(mContext, tickerText, textStr, contentIntent);
		//显示实例化的通知栏
		 nm.notify(1001, notification);
	}
	
	/**
	 * 显示聊天通知栏
	 * @param cm
	 */
	@SuppressWarnings("deprecation")
	public void ShowChatNotification(ChatMessage cm) {
		// Built through the public fields instead of the constructor, so that sound, vibration and
		// light defaults can be set as well.
		Notification notification = new Notification();
	    notification.icon = R.drawable.icon_app;
	    notification.tickerText = "新消息提醒";
	    notification.when = System.currentTimeMillis();
	    // 使用系统默认的提示音、振动和灯光
	    notification.defaults = Notification.DEFAULT_ALL;
	    // 点击后自动清除此通知
	    notification.flags = Notification.FLAG_AUTO_CANCEL;

	    Intent intent = new Intent(mContext, ChatViewActivity.class);
	    intent.putExtra("flag", "ok");
	    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
	            intent, 0);
	    
	    String message ="";
	    // Only type 0 shows the message body. Types 1, 2 and 3 show a bracketed placeholder, and
	    // type 20 appends the location address, e.g. address "X" gives "[位置]:X". Any other type
	    // falls to the default text.
	    switch (cm.getType()) {
		case 0:
			message = cm.getBody();
			break;

		case 1:
			message ="[图片]";
			break;

		case 2:
			message="[语音]";
		    break;
		case 3:
			message ="[视频]";
			break;
			
		case 20:
			message = "[位置]:"+cm.getLocationAddress();
			break;

		default:
			message = "未知消息...";
			break;
		}

	    // The sender's nick is the title and the chosen text is the body.
	    notification.setLatestEventInfo(mContext, cm.getNick(),
	    		message, pendingIntent);

	    // 通知调用系统NotificationManager的notify方法来发送通知
	    nm.notify(1002, notification);
	}
}
