/*
 * Retries unsent chat messages in the background. Each onStart schedules ResendTask on a new
 * daemon Timer, first after AppConfig.delaySendMessage ms and then every periodSendMessage ms.
 * resendFailedMessages takes messages one at a time and resends through MessageStore while the
 * retry count is below 3. Otherwise it removes the message through MessageDao, sets its status to
 * "4" and posts it to MessageHandlers.resendHandler.
 */
package com.ixlavik.im.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ixlavik.im.config.AppConfig;
import com.ixlavik.im.db.dao.MessageDao;
import com.ixlavik.im.entity.ChatMessage2;
import com.ixlavik.im.xmpp.core.MessageHandlers;
import com.ixlavik.im.xmpp.core.MessageStore;
import com.ixlavik.im.util.Logger;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SendMessageService extends Service {
	public static String ACTION = "com.ixlavik.im.sendmessage";
	Context context;
	Lock lock = null;

	/**
	 * 消息重发
	 */
	final void resendFailedMessages(List<ChatMessage2> list) {
		int length = list.size();

		for (int i = 0; i < length; i++) {
			ChatMessage2 msg = list.get(i);
			try {
				Logger.info("", "重发消息");
				String messageId = msg.getMessageId();
				int count = msg.getRetryCount();
				// Example: a message with retry count 2 is sent again, while one at 3 goes to the
				// failure branch.
				if (count < 3) {
					new MessageStore(context).sendMessage(msg.getSender(), msg.getReceiver(), msg.getBody(), messageId, 0);
					MessageDao.getInstance(context).updateRetryCount(messageId, msg.getRetryCount());
				} else {// 设置为失败

					// 将数据库中的消息删除
					MessageDao.getInstance(context).removeMessage(messageId);

					MessageDao.getInstance(context).updateStatus(messageId, "4");
					Handler resendHandler = MessageHandlers.resendHandler;
					if (null != resendHandler) {
						Message message = resendHandler.obtainMessage();
						message.what = MessageHandlers.RESEND_WHAT;
						message.obj = msg; // 消息放入消息队列中
						message.arg1 = 1; // 标记为失败的信息
						message.sendToTarget();
					}
				}
			} catch (Exception e) {
				// A failure on one message is logged, and the loop continues with the next.
				Logger.info("", "消息重发发送失败");
				e.printStackTrace();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		lock = new ReentrantLock();
	}

	/**
	 * 开启服务
	 */
	@Override
	public void onStart(Intent intent, int startId) {

		// Each start adds another Timer, so repeated onStart calls run several ResendTask
		// schedules side by side.
		lock.lock(); // 开始启动定时器
		new Timer(true).schedule(new ResendTask(this), AppConfig.delaySendMessage, AppConfig.periodSendMessage);
		lock.unlock();
	}

}
