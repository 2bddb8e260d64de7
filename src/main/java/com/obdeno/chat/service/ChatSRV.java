/*
 * Acts as a process-wide front for a chat client obtained from HDCache, offering relogin, logout,
 * friend checks, file download and two callback objects. reLogin logs out and then logs in again;
 * the onLogining flag makes a second call during a running login close the calling activity
 * instead of starting another attempt. The login callback derives onLogining and onLine from each
 * status code, logs out and opens a re-login dialog on a conflict, and passes the code to
 * Observers. The message callback handles shielded senders by repairing their stored newest
 * message, and otherwise posts a notification and hands the message to whichever chat screen is
 * showing.
 */
package com.obdeno.chat.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.database.note.NOTEDBManger;
import com.obdeno.chat.database.shield.SettingDBMgr;
import com.obdeno.chat.notify.ChatNOTEMGR;
import com.obdeno.chat.service.imp.HDLoginCallback;
import com.obdeno.chat.service.imp.HDMessageCallback;
import com.obdeno.chat.ui.view.ChatBarActivity;
import com.obdeno.chat.ui.view.ChatViewActivity;
import com.obdeno.chat.ui.view.LiveByMasterActivity;
import com.obdeno.chat.ui.view.TempChatBarActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.task.ActivityTack;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.dialog.ReLandingDialog;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatMessage;

import java.io.File;
import java.util.Observable;

/**
 * Observers receive the login status code as the notifyObservers argument.
 */
public class ChatSRV extends Observable{

	private final String TAG = ChatSRV.class.getSimpleName();
	
	private static ChatSRV instance = new ChatSRV();
	
	/**
	 * Filled lazily through HDCache.getInstance(context) by whichever method needs the client
	 * first.
	 */
	private ApiClient apiClient;
	

	/**
	 * Becomes true only when the last status was LOGIN_XMPP_OK.
	 */
	private Boolean onLine = false;
	/**
	 * Set when a login request is sent and cleared by any status other than LOGIN_HTTP_OK.
	 */
	private Boolean onLogining = false;
	private LoadingDialog mLoadingDialog;
	
	private ChatSRV() {
	}
	
	public  static ChatSRV getInstance() {
		return instance;
	}
	
	public boolean getLoginState() {
		return onLogining;
	}
	
	public boolean onLineState() {
		return onLine;
	}
	
	

	/**
	 * 重新登录
	 * */
	public void reLogin(Context context){
		Log.d(TAG, "reLogin:"+AppContext.UserSession.getLoginEntity().getUserId());
		synchronized(onLogining) {
			// While a login is already running, a BaseActivity caller gets a toast and is
			// finished, and no new attempt is made.
			if(onLogining){
				if (context instanceof BaseActivity) {
					CustomToast.getInstance(context).showToast("正在登录中...请稍后！");
					((BaseActivity)context).finish();
					Log.d(TAG, "reLogin:finish()");
				}
				return;
			}
			
			if (context instanceof BaseActivity) {
				if(!((BaseActivity)context).loadingDialog.isShowing()){
					((BaseActivity)context).loadingDialog.show();
					Log.d(TAG, "loadingDialog:isShow");
				}
			}
			// Besides ending any old session, logout fills apiClient when it is null, which the
			// next two calls depend on.
			logout(context);
			// The bound context is what the callback later uses to open the re-login dialog on a
			// conflict.
			hdLoginCallback.bindContext(context);
			apiClient.setLoginCallback(hdLoginCallback);

			
			// Without a user id, no login is sent and onLogining stays false.
			if(AppContext.UserSession.getLoginEntity().getUserId() != null){
				onLogining = true;
				// An empty login entity logs in with a null password; otherwise the stored
				// password is sent.
				if(AppContext.UserSession.getLoginEntity().isEmpty()){
					apiClient.login(AppContext.UserSession.getLoginEntity().getUserId(), null,  com.obdeno.mdschool.config.ServerAddress.host("203.0.113.10"));
				} else {
					apiClient.login(AppContext.UserSession.getLoginEntity().getUserId(), AppContext.UserSession.getLoginEntity().getPassword(),  com.obdeno.mdschool.config.ServerAddress.host("203.0.113.10"));
				}
				
				Log.d(TAG, "onStatus:onLogining:"+onLogining+"| onLine:"+onLine);
			}
		}
	}
	
	
	/**
	 * 注销
	 * */
	public void logout(Context context){
		// Exceptions from the client's logout are logged and swallowed.
		if (apiClient == null) {
			apiClient = HDCache.getInstance(context);
		}
		try {
			apiClient.logout();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	
	/**
	 * 请求添加好友
	 * @param userId 好友id
	 * @param callback 处理结果的回调函数
	 * */
	public boolean requestAddFriend(Context context, String userId, ApiClient.OperateCallback callback){
		// Returns true once the request has been handed to the client, with the outcome reported
		// through callback; an exception starts reLogin and returns false.
		Log.d(TAG, "requestAddFriend:"+userId+"|");
		boolean flag = false;
		if (apiClient == null) {
			apiClient = HDCache.getInstance(context);
		}
		try {
			apiClient.requestAddFriend(userId, callback);
			flag = true;
		} catch (Exception e) {
			reLogin(context);
			Log.e(TAG, e.toString());
		}
		return flag;
	}
	
	
	/**
	 * 检测好友是否存在
	 * @param friendId 好友id
	 * @return 是否为好友
	 * */
	public boolean isMyFrined(Context context, String friendId){
		// Returns false if the check throws, and also starts reLogin in that case.
		boolean flag = false;
		Log.d(TAG, "isMyFrined:"+friendId+"|");
		if (apiClient == null) {
			apiClient = HDCache.getInstance(context);
		}
		try {
			flag = apiClient.isMyFrined(friendId);
		} catch (Exception e) {
			reLogin(context);
			Log.e(TAG, e.toString());
		}

		return flag;
	}
	
	/**
	 * 下载文件
	 * @param fileNetURL 文件网络地址
	 * @param dirType 保存目录类型
	 * @param callback 回调
	 * */
	public void downloadFile(Context context, String fileNetURL, String dirType, ApiClient.OperateFileCallback callback){
		
		//检测目录
		String dir = HDCache.getDir(dirType);
		
		// Creates the target directory tree if it is missing; download exceptions are only logged.
		if (!new File(dir).exists()) {
			new File(dir).mkdirs();
		}
		
		if (apiClient == null) {
			apiClient = HDCache.getInstance(context);
		}
		
		try {
			apiClient.downloadFile(fileNetURL, true, dir, callback);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}
	

	
	

	
	// 登录状态回调函数
	public HDLoginCallback hdLoginCallback = new HDLoginCallback() {
		// Set by bindContext; it is used to look up the client and to start the re-login dialog.
		private Context mContext;
		
		@Override
		public void bindContext(Context context) {
			mContext = context;
			Log.d(TAG, "bindContext:"+context.getPackageCodePath());
		}

		@Override
		public void onStatus(int arg0) {
			
			if(mLoadingDialog != null){
				mLoadingDialog.dismiss();
			}
			
			
			if(arg0 == ApiClient.LOGIN_HTTP_OK) {
				Log.e(TAG, "LoginActivity-->onPostHandle--->arg0"+arg0+"|HTTP连接成功0"); //HTTP Post Success
			} else if(arg0 == ApiClient.LOGIN_XMPP_OK) {
				Log.e(TAG, "LoginActivity-->onPostHandle--->arg0"+arg0+"|登录成功3"); //Login Success
			} else if(arg0 == ApiClient.LOGIN_XMPP_CONFLICT) {
				Log.e(TAG, "LoginActivity-->onPostHandle--->arg0"+arg0+"|连接冲突4"); //Connection closes due to conflict
			} else if(arg0 == ApiClient.LOGIN_XMPP_CLOSED) {
				Log.e(TAG, "LoginActivity-->onPostHandle--->arg0"+arg0+"|连接关闭5"); //Connection closed
			} else if(arg0 == ApiClient.LOGIN_HTTP_INVALID) {
				Log.e(TAG, "LoginActivity-->onPostHandle--->arg0"+arg0+"|密码错误2"); //Invalid account or password
			}
			
			// HTTP and XMPP success need no action here; on a conflict the client logs out and the
			// dialog opens only if it is not already on the activity stack, with NEW_TASK because
			// the context may not be an activity.
			if(arg0 == ApiClient.LOGIN_XMPP_OK || arg0 == ApiClient.LOGIN_HTTP_OK) {
				
			} else if(arg0 == ApiClient.LOGIN_XMPP_CONFLICT) {//连接冲突
				try {
					if (apiClient == null) {
						apiClient = HDCache.getInstance(mContext);
					}
					apiClient.logout();
				} catch (Exception e) {}
				
				if(ActivityTack.getInstanse().getActivityByClass(ReLandingDialog.class) == null) {
					Intent intent = new Intent(mContext, ReLandingDialog.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("MSG", "该账号存在登录异常,是否继续登录？");
					mContext.startActivity(intent);
				}
			} else if(arg0 == ApiClient.LOGIN_XMPP_CLOSED) {//连接关闭
				
			}
			
			// LOGIN_HTTP_OK is an intermediate step, so the attempt stays open; for example,
			// HTTP_OK followed by XMPP_OK ends with onLogining false and onLine true.
			if(arg0 != ApiClient.LOGIN_HTTP_OK) {//结束登录状态
				onLogining = false;
			}
			
			onLine = arg0 == ApiClient.LOGIN_XMPP_OK;
			Log.d(TAG, "onStatus:onLogining:"+String.valueOf(onLogining)+"| onLine:"+String.valueOf(onLine)+"| status:"+arg0);
			// Without setChanged, notifyObservers would notify no one.
			setChanged();
			notifyObservers(arg0);
		}

	};
	
	public HDMessageCallback hdMessageCallback = new HDMessageCallback() {
		
		
		private Context mContext;
		
		@Override
		public void bindContext(Context context) {
			mContext = context;
		}

		@Override
		public void onMessage(ChatMessage chatMessage) {

			Log.d(TAG, "chatMessage:body:"+chatMessage.getBody());
			Log.d(TAG, "chatMessage:fromId:"+chatMessage.getFromId()+"|"+chatMessage.getIsGroup());
			
			String id = HDCache.getID(chatMessage.getFromId());
		    if(SettingDBMgr.isShieldChat(id)) {//如果后台设置里屏蔽该消息,不显示
		    	System.out.println("obdeno--->onMessage-->屏蔽id的消息："+chatMessage.getBody());
		    	ChatMessage cm1 = ChatDBManger.findLastMSG(id);
				// If the shielded message is the newest stored message for that sender (same
				// timestamp), it is deleted, and updateMSG is called with the old and new ids when
				// a different message is now the newest.
				if(cm1.getTimestamp() == chatMessage.getTimestamp()) {//如果要删除的数据在最新的消息里，重新设置更新数据数据库的最新数据
					ChatDBManger.clearOneMSG(cm1.getId());//删除该数据
					ChatMessage cm2 = ChatDBManger.findLastMSG(id);//重新找到最新的数据
					if(cm2.getId() != cm1.getId()) {	
						ChatDBManger.updateMSG(cm1.getId(), cm2.getId(), true);
					}
				}
		    } else {
		    	// The per-sender setting only controls the notification; delivery to an open
		    	// screen happens either way.
		    	if(NOTEDBManger.canNOTE(chatMessage.getFromId())) {//如果通知设置为可以通知
		    		ChatNOTEMGR.getInstance().ShowChatNotification(chatMessage);//通知
		    	}
				//如果当前窗体为聊天窗体，发送消息 现在
		    	Activity activity = ActivityTack.getInstanse().currentActivity();
		    	// The showing chat screen receives what 14 with the message.
		    	if(activity != null) {
					if (activity instanceof ChatViewActivity) {
						Message msg = new Message();
						msg.what = 14;
						msg.obj = chatMessage;
						((ChatViewActivity)activity).handler.sendMessage(msg);
					} else if(activity instanceof ChatBarActivity){
						Message msg = new Message();
						msg.what = 14;
						msg.obj = chatMessage;
						((ChatBarActivity)activity).handler.sendMessage(msg);
					} else if(activity instanceof TempChatBarActivity){
						Message msg = new Message();
						msg.what = 14;
						msg.obj = chatMessage;
						((TempChatBarActivity)activity).handler.sendMessage(msg);
						//线上课程的发送老师消息
						LiveByMasterActivity liveActiviy = (LiveByMasterActivity)ActivityTack.getInstanse().getActivityByClass(LiveByMasterActivity.class);
						// In addition, a LiveByMasterActivity on the stack receives what -99 with
						// the same message.
						if(liveActiviy != null) {
							Message s = Message.obtain();
							s.what = -99;
							s.obj = chatMessage;
							liveActiviy.handler.sendMessage(s);
						}
					}
				} else {//如果activity为空,发通知给ChatBarActivity
					// With no current activity, the message goes to a ChatBarActivity on the stack
					// only if its handler exists.
					ChatBarActivity chatBarActivity = (ChatBarActivity)ActivityTack.getInstanse().getActivityByClass(ChatBarActivity.class);
					if(chatBarActivity != null && chatBarActivity.handler != null) {
						Message msg = new Message();
						msg.what = 14;
						msg.obj = chatMessage;
						chatBarActivity.handler.sendMessage(msg);
					}
				}
		    }

		}

	};
}
