/*
 * Starts the chat side of the app when the process begins: it sets up the notification manager,
 * takes the API client from HDCache, starts HDChatSRV and registers one notice callback for calls,
 * system messages, friend notices and live-video events. Events that need a screen are posted to
 * handler as Message codes 17 (call), 22 (friend request) and 35 (live), and handler opens
 * activities with FLAG_ACTIVITY_NEW_TASK. System messages are stored through DataBaseManager, and
 * the static listener is told. Live sessions are kept in LiveSRV by group id, and stop notices
 * remove them and can close LiveByMasterActivity.
 */
package com.obdeno.chat;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.obdeno.chat.database.setting.ShieldDBManger;
import com.obdeno.chat.database.shield.SettingDBMgr;
import com.obdeno.chat.myview.dialog.AddFriendNotifyDialog;
import com.obdeno.chat.myview.dialog.NotifActivity;
import com.obdeno.chat.myview.emoji.FaceConversionUtil;
import com.obdeno.chat.notify.ChatNOTEMGR;
import com.obdeno.chat.service.HDChatSRV;
import com.obdeno.chat.service.LiveSRV;
import com.obdeno.chat.service.ServiceFactory;
import com.obdeno.chat.ui.view.IpPhoneActivity;
import com.obdeno.chat.ui.view.LiveByMasterActivity;
import com.obdeno.chat.ui.view.VideoPhoneActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.LiveUtil;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.notification.MyNotificationManager;
import com.obdeno.mdschool.activity.sysmsg.SysMessageActivity;
import com.obdeno.mdschool.database.DataBaseManager;
import com.obdeno.mdschool.model.SystemMessageBaen;
import com.obdeno.mdschool.task.ActivityTack;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.LiveSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * application 类
 */

@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class HDApplication extends Application {
	private final String TAG = HDApplication.class.getSimpleName();
	private ApiClient apiClient; // API接口
	// Holds the last friend id that a type-1 notice removed; it is set on both success and
	// failure, so a second notice for that same friend sends no second removal request.
	private String deleteID;	//最新删除监听的好友ID
	// Used only by the friend-request branch to turn System.currentTimeMillis() into the shown
	// date.
	private final SimpleDateFormat sdf   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
	@Override
	public void onCreate() {
		super.onCreate();
		//消息通知管理初始化
		ChatNOTEMGR.getInstance().init(getApplicationContext());
		
		//初始聊天服务
		apiClient = HDCache.getInstance(getApplicationContext());
		Intent intent = new Intent(getApplicationContext(), HDChatSRV.class);
		startService(intent);

		/**
		 * 接收API服务的消息
		 */
		Log.e(TAG, "setMessageCallback");
		apiClient.setNoticeCallback(new ApiClient.NoticeCallback() {

			/**
			 * 视频语音呼叫来电通知
			 * 
			 * @param String friendId 来电id
			 * @param int
			 *            arg1 为1是视频
			 * @param Calendar
			 *            c 默认为空, 离线期间的消息时才不为空
			 */
			@Override
			public void onIncomingCall(String friendId, int arg1, Calendar c) {
				// Calls from a shielded friend are dropped without logging or UI.
				if (SettingDBMgr.isShieldChat(friendId)) {
				} else {
					// A non-null Calendar marks a call received while offline; it is only logged
					// and no call screen opens.
					if (c != null) {
						Log.d(TAG, c.getTime()+"");
					} else {
						// Only friends get a call screen: code 17 carries the call kind in arg1
						// and the friend id in obj.
						if (apiClient.isMyFrined(apiClient.getJid(friendId))) { // 是否是我的好友

							Message msg = new Message();
							msg.what = 17;
							msg.arg1 = arg1;
							msg.obj = friendId;
							handler.sendMessage(msg);
						}
					}
					Log.e(TAG, "friendId:" + friendId + "|arg1=" + arg1+"| isMyFriend:"+apiClient.isMyFrined(apiClient.getJid(friendId)));
				}
			}

			/**
			 * 系统消息通知
			 * 
			 * @param fromId
			 *            消息的来源
			 * @param msg
			 *            消息内容
			 * @param flag
			 *            消息编码
			 */
			@Override
			public void onSystemMessage(String fromId, String msg, int flag) {
				Log.e(TAG, "onSystemMessage:fromId"+fromId+"|msg:"+msg+"|flag:"+flag+"|isMyFriend:"+apiClient.isMyFrined(apiClient.getJid(fromId)));
				// Drops a friend request (flag 0) from someone who is already a friend.
				if(apiClient.isMyFrined(apiClient.getJid(fromId))&&flag == 0){//防止和好友重复添加
					System.out.println("系统消息---屏蔽重复添加");
					return;
				}
				SystemMessageBaen mSystemMessageBaen = new SystemMessageBaen();
				if (flag == 0) {// 添加好友请求
					if(HDCache.getInstance(getApplicationContext()).isMyFrined(apiClient.getJid(fromId))){//防止和好友重复添加
							return;
					}
					mSystemMessageBaen.setFromUserId(fromId);
					mSystemMessageBaen.setShowdate("");
					mSystemMessageBaen.setFlag(flag + "");
					mSystemMessageBaen.setUserId(fromId);
					if (msg == null) {
						return;
					}
					// Expects text such as "...name:abc,img:p/x.png": nameParts[1] is
					// "abc,img:p/x.png", splitting on "img:" gives "abc,", and dropping the last
					// character leaves "abc".
					String[] nameParts = msg.split("name:");
					if (nameParts.length < 2) {
						return;
					}
					String userName = nameParts[1].split("img:")[0];
					if (userName.length() == 0) {
						return;
					}
					userName = userName.substring(0, userName.length() - 1);
					mSystemMessageBaen.setUserName(userName);
					// With the same example, imgParts[1] is "p/x.png", which is appended to
					// Constants.BASEURL as the avatar address.
					String[] imgParts = msg.split("img:");
					if (imgParts.length < 2) {
						return;
					}
					String userHead = imgParts[1];
					mSystemMessageBaen.setUserHead(com.obdeno.mdschool.config.Constants.BASEURL + userHead);
					mSystemMessageBaen.setMessage(userName + "想要添加您为好友");

					long time = System.currentTimeMillis();
					// Date keeps raw milliseconds as text, while Showdate keeps the formatted
					// form.
					mSystemMessageBaen.setDate(time+"");
					mSystemMessageBaen.setShowdate(sdf.format(time));
					
					String textStr = userName+"想要添加您为好友,请速前往APP查看";
					MyNotificationManager notifManager = new MyNotificationManager(HDApplication.this);
					notifManager.ShowSysMessageNotification(textStr);
					DataBaseManager dbm = new DataBaseManager(HDApplication.this);
					dbm.insertSystemMessage(mSystemMessageBaen);
					// The listener is checked for null because no screen may have registered one.
					if (listener != null) {
						listener.onReceiveMessage();
					}
				}else if(flag == 250){
				   //视频直播
					if(msg!=null){
						// Flag 250 carries "groupId,status", for example "g1,1", which becomes a
						// LiveSession with group g1 and status 1; it is stored in LiveSRV and then
						// posted as code 35.
						String[] msgs = msg.split(",");
						if(msgs.length>=2){// 群ID,状态
							Log.d(TAG, "onSystemMessage:"+msgs[0]+"|"+msgs[1]);
							LiveSession data = new LiveSession();
							data.setGroupId(msgs[0]);
							data.setStatus(msgs[1]);
							
							LiveSRV.getInstance().putLiveSession(msgs[0], data);
							
							Message liveMsg = new Message();
							liveMsg.what = 35;
							liveMsg.obj = data;
							handler.sendMessage(liveMsg);
							
						}

					}
					
				}else if(flag==251){//直播过程中，群被删除
					if(msg!=null){
						String[] msgs = msg.split(",");
						if(msgs.length>=1){// 群ID
							Log.d(TAG, "onLiveVideoStop:groupId:"+msgs[0]);
							LiveByMasterActivity activity = (LiveByMasterActivity)
									ActivityTack.getInstanse().getActivityByClass(LiveByMasterActivity.class);//取得直播界面
							
							// 此群是否在直播列表里
							LiveSession ls = LiveSRV.getInstance().getLiveByGroupId(msgs[0]);
							
							// A session without a group id falls back to the id derived from its
							// title, the same rule handler uses for code 35.
							if(ls !=null&&msgs[0].equals(ls.getGroupId()==null?LiveUtil.getGidByLive(ls.getTitle()):ls.getGroupId())){//在直播列表里
								
								LiveSRV.getInstance().deleteLiveByGroupId(msgs[0]);//删除直播列表
								
								//直播中的群ID和收到的直播删除指令群ID是否一致
								if(activity!=null&&msgs[0].equals(activity.getLiveTag())){// 是否在直播中
									Log.d(TAG, "onLiveVideoStop:关闭直播界面"+activity.getLocalClassName());
									//直播被关闭
									ActivityTack.getInstanse().popActivity(activity);
								}
						
							}
							
						}

					}
				}else if(flag==253){//监控消息
					// The notification is shown before parsing. If msg has fewer than five
					// comma-separated fields, the index error is caught and nothing is stored.
					// This branch never calls the listener.
					ChatNOTEMGR.getInstance().ShowSysMessageByURL(msg);
					try{
					String[] strText = msg.split(",");
					mSystemMessageBaen.setFlag("253");
					mSystemMessageBaen.setMessage(strText[0]);
					mSystemMessageBaen.setUserName(strText[1]);
					mSystemMessageBaen.setUserHead(strText[2]);
					mSystemMessageBaen.setUserId(strText[3]);
					mSystemMessageBaen.setShowdate(strText[4]);
					mSystemMessageBaen.setDate(new Date().toString());
					DataBaseManager dbm = new DataBaseManager(HDApplication.this);
					dbm.insertSystemMessage(mSystemMessageBaen);
					}catch(Exception e){
					}
					
				}else{	//通讯录分享、通讯录添加通知、群聊天、商品分享/宝贝分享同步、评论消息等
					if (msg == null) {
						return;
					}
					// Six fields are needed because index 5, the sender id, is read below; shorter
					// messages are logged and dropped.
					String[] message = msg.split(",");           //消息 , 好友名称 , 好友头像    , 好友ID           , 时间           , 好友id
					if (message.length < 6) {
						Log.e(TAG, "onSystemMessage: incomplete message, flag:" + flag);
						return;
					}
					mSystemMessageBaen.setMessage(message[0]);
					mSystemMessageBaen.setFlag(flag + "");
					mSystemMessageBaen.setUserName(message[1]);
					mSystemMessageBaen.setUserHead(message[2]);
					try{
					mSystemMessageBaen.setUserId(message[3]);
					}catch(Exception e){
						
					}
					mSystemMessageBaen.setFromUserId(message[5]);//好友id
					mSystemMessageBaen.setShowdate(message[4]);
					mSystemMessageBaen.setDate(new Date().toString());
					// The first field, the message text, is reused as the notification text.
					String textStr = message[0]+",请速前往APP查看";
					MyNotificationManager notifManager = new MyNotificationManager(HDApplication.this);
					notifManager.ShowSysMessageNotification(textStr);
					DataBaseManager dbm = new DataBaseManager(HDApplication.this);
					dbm.insertSystemMessage(mSystemMessageBaen);
					
					if (listener != null) {
						listener.onReceiveMessage();
					}
				}
			}

			/**
			 * 添加好友通知
			 * 
			 * @param friendID
			 *            发送人ID
			 * @param type
			 *            消息通知类型 1对方删除好友
			 */
			@Override
			public void onFriendRequest(final String friendID, int type, int flag) {
				Log.d(TAG, "APP-->onFriendRequest-->friendID="+friendID+"|type="+type);
				if (type == ApiClient.ADD_FRIEND_REQUEST) {
					// Friend requests reach the UI through handler code 22, which opens
					// AddFriendNotifyDialog with this ChatFriend.
					handler.obtainMessage(22, new ChatFriend(friendID, friendID, null, null)).sendToTarget();
				}
				if(type == 1){
					// The check compares against only one remembered id, so notices for A, then B,
					// then A again send a removal for A twice.
					if(!friendID.equals(deleteID)){
						Log.d("wt", "删除成功="+friendID);
						apiClient.requestRemoveFriend(friendID, new ApiClient.OperateCallback() {
							
							@Override
							public void onSuccess() {
								Log.d("wt", "删除成功2");
								deleteID = friendID;
							}
							
							@Override
							public void onFailure(String arg0) {
								Log.d("wt", "删除失败2=="+arg0);
								deleteID = friendID;
							}
						});
					}
				}
			}

			/**
			 * 加群请求 (群主同意请求) 加群提问
			 * 
			 * @param groupId
			 *            群ID
			 * @param requestMsg
			 *            请求描述
			 * @param flag
			 *            消息通知类型
			 */
			@Override
			public void onGroupRequest(final String groupId, final String requestMsg, int flag) {

			}

			/**
			 * 收到视频直播通知
			 * 
			 * @param userId
			 *            用户ID
			 * @param data
			 *            直播信息
			 * @param status
			 *            直播状态
			 * @param Calendar
			 *            离线时间
			 */
			@Override
			public void onLiveVideo(String userId, LiveSession data, boolean status, Calendar c) {
				// The group id is derived from the title here and not taken from getGroupId; this
				// derived id is the LiveSRV key and the id checked for shielding.
				String groupId = LiveUtil.getGidByLive(data.getTitle());
				System.out.println("视频直播=="+userId+"|"+apiClient.getMyId()+"|"+data.getVideoValue()+"|"+data.getGroupId()+"|"+data.getUserId()+"|"+data.getDate()
				+"|"+data.getDescription());
				System.out.println("视频直播1=="+data.getTitle());
				// A Calendar means the notice arrived while offline; it is logged and not stored.
				if(c!=null){//离线
					Log.d(TAG, "onLiveVideo:离线："+c.getTime());
				}else{
					// Only other users' live sessions are recorded and announced; the user's own
					// are ignored.
					if(userId!=null && !userId.equals(HDCache.getInstance(getApplicationContext()).getMyId())){//他人直播
						System.out.println("视频直播-->"+groupId);
						//判断是否屏蔽直播
						if(!ShieldDBManger.getShieldingLive(groupId)){
							System.out.println("视频直播屏蔽-->"+groupId);
							return;
						}
						
						LiveSRV.getInstance().putLiveSession(groupId, data);//记录直播
						
						Message msg = new Message();
						msg.what = 35;
						msg.obj = data;
						handler.sendMessage(msg);
					}else{
						Log.d(TAG, "onLiveVideo:自己的直播");
					}
				}
				
			}
			/**
			 * 关闭直播
			 * 
			 * @param userid
			 *            直播用户ID
			 */
			@Override
			public void onLiveVideoStop(String userid) {
				Log.d(TAG, "onLiveVideoStop:userId:"+userid);

				  //收到关闭直播
					// 此用户是否在直播列表里
				LiveSession ls = LiveSRV.getInstance().getLiveByUserId(userid);
					
				if(ls !=null){//在直播列表里
					LiveByMasterActivity activity = (LiveByMasterActivity)
							ActivityTack.getInstanse().getActivityByClass(LiveByMasterActivity.class);//取得直播界面
					
					if(activity!=null&&activity.getLiveTag().equals(LiveUtil.getGidByLive(ls.getTitle()))){// 是否在直播中
						Log.d(TAG, "onLiveVideoStop:关闭直播界面"+activity.getLocalClassName());
						//直播被关闭
						ActivityTack.getInstanse().popActivity(activity);
						
					}
					// The entry is removed whether or not a live screen was closed.
					LiveSRV.getInstance().deleteLiveByUserId(userid);//删除直播列表
				}
			}
			@Override
			public void onLiveAck(String groupid, String ackString) {
				
			}

		});
		/**
		 * 初始化表情組件
		 */
		new Thread(new Runnable() {
			// Emoji data is loaded on a separate thread so onCreate does not wait for it.
			public void run() {
				FaceConversionUtil.getInstace().getFileText(getApplicationContext());
			}
		}).start();
		//初始消息通知服务
		ServiceFactory.getInstance().init(getApplicationContext());
	}

	// A single static slot that is replaced by each call to setSystemMessageListener; passing null
	// turns off the notices, because every use checks for null first.
	private static SysMessageActivity.SysMessageListener listener;

	public static void setSystemMessageListener(SysMessageActivity.SysMessageListener l) {
		listener = l;
	}

	/**
	 * handler 处理请求
	 */
	public Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 17:// 电话接听

				Intent intent;
				// arg1 equal to 1 opens the video call screen; any other value opens the voice
				// screen. Both get the caller id as "FromINCOMING".
				if (msg.arg1 != 1) {
					intent = new Intent(getApplicationContext(), IpPhoneActivity.class);
				} else {
					intent = new Intent(getApplicationContext(), VideoPhoneActivity.class);
				}
				intent.putExtra("FromINCOMING", (String) msg.obj);
				// NEW_TASK is required because these activities are started from the application
				// context and not from an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			case 22:// 添加好友
				ChatFriend cf = (ChatFriend) msg.obj;
				Intent i = new Intent(getApplicationContext(), AddFriendNotifyDialog.class);
				i.putExtra("ChatFriend", cf);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				break;
			case 35:// 直播
				LiveSession liveSession =(LiveSession) msg.obj;
				// Uses getGroupId when it is set and otherwise derives the id from the title, so
				// the 250 path and the onLiveVideo path both give an id that LiveSRV knows.
				String groupId = liveSession.getGroupId()==null?LiveUtil.getGidByLive(liveSession.getTitle()):liveSession.getGroupId();
				Intent intentLive = new Intent(getApplicationContext(), NotifActivity.class);
				intentLive.putExtra("MSG", "你有一个直播是否现在观看？");
				intentLive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The listener is static and replaced for each notice, so the confirm button acts
				// on the most recently announced live group.
				NotifActivity.onClickListener = new android.view.View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.confirm:
							// The session may have been removed by a stop or delete notice after
							// the prompt appeared; in that case a toast is shown and the prompt is
							// closed.
							if( !LiveSRV.getInstance().hasLiveSession(groupId)){//该直播消息已经关闭或者已查看删除
								CustomToast.getInstance(getApplicationContext()).showToast("直播已经结束");
								ActivityTack.getInstanse().finishActivityByClass(NotifActivity.class);
								break;
							}
							
							Intent intent = new Intent(getApplicationContext(), LiveByMasterActivity.class);
							Bundle bundle = new Bundle();
							// An empty ChatGroup together with isWatch true tells
							// LiveByMasterActivity to join as a viewer of groupId.
							bundle.putSerializable("ChatGroup", null);
							intent.putExtra("FromGroup", bundle);
							intent.putExtra("FromID", groupId);
							intent.putExtra("isWatch", true);			//区分主动、被动直播
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							// 启动直播后继续关闭通知界面
						case R.id.cancel:
							ActivityTack.getInstanse().finishActivityByClass(NotifActivity.class);
							break;

						default:
							break;
						}
					}
				};
				startActivity(intentLive);
				break;
			default:
				break;

			}
			// Returning false lets Handler's own handleMessage run afterwards as well.
			return false;
		}
	});

	// Each lifecycle and registration override below only logs its name and then calls the
	// superclass method.
	@Override
	public void onTerminate() {
		Log.d(TAG, "onTerminate");
		super.onTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(TAG, "onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		Log.d(TAG, "onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		Log.d(TAG, "onTrimMemory");
		super.onTrimMemory(level);
	}

	@Override
	public void registerComponentCallbacks(ComponentCallbacks callback) {
		Log.d(TAG, "registerComponentCallbacks");
		super.registerComponentCallbacks(callback);
	}

	@Override
	public void unregisterComponentCallbacks(ComponentCallbacks callback) {
		Log.d(TAG, "unregisterComponentCallbacks");
		super.unregisterComponentCallbacks(callback);
	}

	@Override
	public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
		Log.d(TAG, "registerActivityLifecycleCallbacks");
		super.registerActivityLifecycleCallbacks(callback);
	}

	@Override
	public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
		Log.d(TAG, "unregisterActivityLifecycleCallbacks");
		super.unregisterActivityLifecycleCallbacks(callback);
	}

}
