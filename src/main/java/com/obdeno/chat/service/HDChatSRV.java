package com.obdeno.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.utils.HDCache;

/**
 * The chat service the application starts: it opens the chat's local database access and hands
 * incoming messages from the chat connection to ChatSRV, which passes them to the open chat screen.
 */
public class HDChatSRV extends Service {
	@Override
	public void onCreate() {
		super.onCreate();
		ChatDBManger.init(getApplicationContext());
		ChatSRV.getInstance().hdMessageCallback.bindContext(getApplicationContext());
		HDCache.getInstance(getApplicationContext()).setMessageCallback(ChatSRV.getInstance().hdMessageCallback);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
