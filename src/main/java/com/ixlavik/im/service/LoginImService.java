/*
 * A started, unbound service: every start command launches a new ConnectThread to log the shared
 * XMPP connection in. The thread gets the connection from XmppManager using the context captured
 * in onCreate, and takes loginId and password from IMapplication's stored preferences.
 */
package com.ixlavik.im.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixlavik.im.IMapplication;
import com.ixlavik.im.xmpp.core.XmppManager;
import com.ixlavik.im.util.Logger;

import org.jivesoftware.smack.XMPPConnection;

public class LoginImService extends Service{
	public static final String CLASS_NAME = "com.ixlavik.im.service.LoginImService";
	// 上下文
	Context appContext;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化上下文
		appContext = IMapplication.getInstance().getBaseContext();

	}
	
	@Override
	public void onDestroy() {
		Logger.info("", "LoginImService onDestroy");
		super.onDestroy();
	}
	
	/**
	 * 开启服务
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.info("", "LoginImService onStartCommand");
		 
		// 线程的实例化与启动
		new ConnectThread().start();

		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * 连接
	 * 
	 */
	class ConnectThread extends Thread{
		@Override
		public void run(){
			Logger.info("", "服务器连接 LoginImService");
			//检测是否连接成功
			XMPPConnection connection = XmppManager.getInstance().getConnection(appContext);
			
			try {
				IMapplication application = IMapplication.getInstance();
				String loginId = application.getLoginId();
				String password = application.getPassword();
				Logger.info("", "connection.getUser()="+connection.getUser());
				String userName = connection.getUser();
				
				// Logs in only when the connection is unauthenticated and has no user. Any
				// exception, including a NullPointerException from a null connection, is caught
				// and logged, and the thread ends without retrying.
				if(!connection.isAuthenticated()){
					// 重新连接
					if(null == userName){
						XmppManager.getInstance().login(IMapplication.getInstance().getBaseContext(),loginId, password);
						Logger.info("", "IM服务器登录成功");
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				Logger.info("", "IM服务器重新登录失败");
			}
		}
	}
}
