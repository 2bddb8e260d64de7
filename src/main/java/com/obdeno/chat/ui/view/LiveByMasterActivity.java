/*
 * Runs a live-room screen for one chat group. It loads the group from the intent and fetches its
 * members in the background behind a loading dialog. It builds three collapsible panels: members,
 * live applications, and a group chat activity embedded as a view. It places a LiveRoomFragment in
 * the video frame. The adapter and the fragment both receive one shared handler, which takes
 * message codes for member loading, countdown labels, orientation locks and live start results.
 * Clicks toggle the panel selection flags and then refreshUI animates the panels; lifecycle
 * callbacks pass resume, pause and stop on to the fragment.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityGroup;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.ui.adpater.LiveSeeAdapter;
import com.obdeno.chat.ui.anim.ExpandCollapseAnimation;
import com.obdeno.chat.ui.fragment.live.LiveRoomFragment;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.task.ActivityTack;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.LoadingDialog;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatGroupMember;
import com.gardavik.api.ChatMessage;
import com.gardavik.api.LiveBroadcast;

import java.util.List;

/**
 * Extends ActivityGroup so that the chat activity can be hosted through the local activity manager
 * and shown inside a panel.
 */
public class LiveByMasterActivity extends ActivityGroup implements View.OnClickListener {
	private final String TAG=LiveByMasterActivity.class.getSimpleName();
	/**接口实例*/
	private ApiClient apiClient;
	/**群组*/
	private ChatGroup chatGroup;
	/**群组成员*/
	private  List<ChatGroupMember> chatGroupMembers;
	/**判断是否是观看直播*/
	boolean isWatch;
	/*** Fragment管理器*/
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	/** 直播展示界面 */
	LiveRoomFragment liveRoomFragment;

	/** 查询成员适配器 */
	private LiveSeeAdapter applyLiveMembersAdapter;

	/** 加载数据等待框 */
	private LoadingDialog loadingDialog;
	/*** 被观看人的ID */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any tracked LaunchLiveActivity is finished before this activity registers itself with
		// ActivityTack.
		Activity activity = ActivityTack.getInstanse().getActivityByClass(LaunchLiveActivity.class);
		if (activity != null) {
			activity.finish();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_live_by_master_activity);
		ActivityTack.getInstanse().addActivity(LiveByMasterActivity.this);
		// This must be set before initView, because initGroupChat calls activityToView, which uses
		// it.
		mLocalActivityManager = getLocalActivityManager();
		// initDate must run first, because it fills chatGroup and isWatch, which the panels and
		// the fragment read.
		initDate();
		initTitle();
		initView();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();
		// Clears any orientation lock set by messages 207 or 208, so that on return the user's
		// rotation applies again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		// The fragment is resumed one second later through the handler; onDestroy removes this
		// runnable if it is still pending.
		handler.postDelayed(new Runnable() {
			public void run() {
				if(liveRoomFragment!=null){
					liveRoomFragment.resume();
				}
			}
		},1000);
	}

	@Override
	protected void onDestroy() {
		ActivityTack.getInstanse().removeActivity(LiveByMasterActivity.this);
		// Drops pending runnables and messages, such as the delayed orientation reset and the
		// self-reposting 205 countdown, so none run after destruction.
		handler.removeCallbacksAndMessages(null);
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Log.d(TAG,"onPause");
		if(liveRoomFragment!=null)
			liveRoomFragment.pause();
		super.onPause();
	}

	@Override
	protected void onStart() {
		Log.d(TAG,"onStart");
		super.onStart();		
	}

	@Override
	protected void onStop(){
		Log.d(TAG, "onStop");
		super.onStop();
		if(liveRoomFragment!=null){
			liveRoomFragment.stop();
		}
	}
	/**
	 * 初始化Title
	 */
	private void initTitle() {
		((TextView) findViewById(R.id.generic_title_name)).setText("直播间");
		ImageView imageView = (ImageView) findViewById(R.id.back);
		imageView.setOnClickListener(this);
		}

	View title;
	View include;
	private void initView() {
		include = findViewById(R.id.watch_live_frame);
		// Records the frame's initial layout size so that a return to portrait can restore it.
		portraitW=include.getLayoutParams().width;
		portraitH=include.getLayoutParams().height;
		title = findViewById(R.id.watch_live_title);
		initSeeMenbers();
		initLaunchLive();
		initGroupChat();
		// The panels are built before refreshUI because it reads their image views; with nothing
		// selected it takes the last branch, which shows the two header rows and collapses the
		// lists.
		initFragment();
		refreshUI();
	}

	View groupChatRY;
	ImageView gcIMG;
	LinearLayout gcLL;
	TextView gcTV;
	TextView unread;
	private void initGroupChat() {
		groupChatRY=findViewById(R.id.watch_live_gourpchat);
		groupChatRY.setOnClickListener(this);
		gcTV=(TextView) groupChatRY.findViewById(R.id.liveroom_title);
		gcTV.setText("群聊消息");
		gcIMG=(ImageView) groupChatRY.findViewById(R.id.liveroom_pulldown_img);
		gcLL=(LinearLayout) groupChatRY.findViewById(R.id.liveroom_gl_list);
		unread=(TextView) groupChatRY.findViewById(R.id.liveroom_unread);
		
		Intent temp = new Intent(LiveByMasterActivity.this, TempChatBarActivity.class);
		// chatGroup is non-null here, because initDate creates one when the bundle lacks it, but
		// its id comes from "FromID" in that case.
		temp.putExtra("ID", chatGroup.getGroupId()); // 如果 ChatGroup为 NULL 清确认 id 不为null
		temp.putExtra("isLive", true); 
		// Starts the chat activity under the fixed id "ViewActivity" and embeds its decor view;
		// the container is emptied first so it holds only this view.
		View activityview=activityToView(getApplicationContext(), temp);
		gcLL.removeAllViews();
		gcLL.addView(activityview);
	}

	View seeMenbersRY;
	TextView smTV;
	ImageView smIMG;
	ListView smLV;
	TextView smUD;
	private void initSeeMenbers() {
		seeMenbersRY=findViewById(R.id.watch_live_seemenbers);
		seeMenbersRY.setOnClickListener(this);
		smTV=(TextView) seeMenbersRY.findViewById(R.id.liveroom_title);
		smTV.setText("查看成员");
		smIMG=(ImageView) seeMenbersRY.findViewById(R.id.liveroom_pulldown_img);
		smLV=(ListView) seeMenbersRY.findViewById(R.id.liveroom_gl_list);
		smUD=(TextView) seeMenbersRY.findViewById(R.id.liveroom_unread);
		// The adapter shares this activity's handler, and chatGroupMembers may still be unset
		// here; message 16 sets the loaded list later.
		applyLiveMembersAdapter = new LiveSeeAdapter(this,handler);
		applyLiveMembersAdapter.setWatch(isWatch);
		applyLiveMembersAdapter.setGroupMembers(chatGroupMembers);
		smLV.setAdapter(applyLiveMembersAdapter);
	}

	View launchLiveRY;
	TextView llTV;
	ImageView llIMG;
	ListView llLV;
	private void initLaunchLive() {
		launchLiveRY=findViewById(R.id.watch_live_aply);
		launchLiveRY.setOnClickListener(this);
		llTV=(TextView) launchLiveRY.findViewById(R.id.liveroom_title);
		llTV.setText("直播申请");
		llIMG=(ImageView) launchLiveRY.findViewById(R.id.liveroom_pulldown_img);
		llLV=(ListView) launchLiveRY.findViewById(R.id.liveroom_gl_list);
	}

	/**
	 * The fragment is given its live id and the handler before the transaction is committed.
	 */
	@SuppressLint("CommitTransaction")
	private void initFragment() {
		fragmentManager = getFragmentManager();
		liveRoomFragment = new LiveRoomFragment();
		liveRoomFragment.setLiveId(chatGroup.getGroupId());
		liveRoomFragment.setHandler(handler);	
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.watch_live_frame, liveRoomFragment);
		fragmentTransaction.commit();
	}

	/**
	 * At most one of the three images is selected (onClick enforces this). Each branch expands the
	 * chosen list and collapses any other visible list. The chat branch also hides both header
	 * rows and refreshes the unread badge. For example, a second tap on group chat clears gcIMG,
	 * so the last branch collapses gcLL and brings the headers back.
	 */
	private void refreshUI() { 
		if(smIMG.isSelected()){
			if(llLV.getVisibility()==View.VISIBLE)
				animateView(llLV, 1);
			if(gcLL.getVisibility()==View.VISIBLE)
				animateView(gcLL, 1);
			animateView(smLV, 0); 
		}
		else if(llIMG.isSelected()){
			if(smLV.getVisibility()==View.VISIBLE)
				animateView(smLV, 1);
			if(gcLL.getVisibility()==View.VISIBLE)
				animateView(gcLL, 1);
			animateView(llLV, 0);
		}
		else if(gcIMG.isSelected()){
			if(gcLL.getVisibility()==View.GONE)
				animateView(gcLL,0);	
			if(llLV.getVisibility()==View.VISIBLE)
				animateView(llLV, 1);
			if(smLV.getVisibility()==View.VISIBLE)
				animateView(smLV, 1);
			if(launchLiveRY.getVisibility()==View.VISIBLE)
				animateView(launchLiveRY, 1); 
			if(seeMenbersRY.getVisibility()==View.VISIBLE)
				animateView(seeMenbersRY, 1);
			setUnReadMSG();
		}
		else{
			if(seeMenbersRY.getVisibility()==View.GONE)
				animateView(seeMenbersRY, 0); 
			if(launchLiveRY.getVisibility()==View.GONE)
				animateView(launchLiveRY, 0); 
			if(gcLL.getVisibility()==View.VISIBLE)
				animateView(gcLL, 1);	
			if(smLV.getVisibility()==View.VISIBLE)
				animateView(smLV, 1);				
			if(llLV.getVisibility()==View.VISIBLE)
				animateView(llLV, 1);
		}	
	}

	private void animateView(View v,int type){
		/**
		 * type 0是展开，type 1 是合并
		 */
		Animation animeDown = new ExpandCollapseAnimation(v, type);
		// A new 300 ms animation is created on each call; refreshUI's VISIBLE and GONE checks
		// depend on this animation changing the view's visibility.
		animeDown.setDuration(300);
		v.startAnimation(animeDown);
	}

	public String getLiveTag(){
		return chatGroup!=null?chatGroup.getGroupId():"";
	}

	private void initDate() {
		apiClient=HDCache.getInstance(getApplicationContext());
		// The intent must carry a "FromGroup" bundle, or this line throws; a bundle without
		// "ChatGroup" falls back to the "FromID" string.
		chatGroup = (ChatGroup) getIntent().getBundleExtra("FromGroup").get("ChatGroup");
		if (chatGroup == null) {
			id = getIntent().getStringExtra("FromID");
			chatGroup = new ChatGroup();
			chatGroup.setGroupId(id);
		}
		isWatch=getIntent().getBooleanExtra("isWatch", false);
		loadingDialog = new LoadingDialog(this);
		// The dialog stays up until message 16 or the failure callback dismisses it.
		loadingDialog.show(); 
		apiClient.refreshGroupMembers(chatGroup.getGroupId(), new ApiClient.OperateCallback() {
			@Override
			public void onSuccess() {
				// Members are read from the client's cache after the refresh, and message 16 then
				// applies them on the handler's main-thread looper.
				chatGroupMembers=apiClient.getGroupMembers(chatGroup.getGroupId());
				handler.sendEmptyMessage(16);
				System.out.println("查询群组成功");
			}
			@Override
			public void onFailure(String arg0) {
				System.out.println("查询群组失败");
				// Only the dismissal goes through the handler; the failure toast is shown directly
				// from the callback.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
					}
				});
				Toast.makeText(getApplicationContext(),  "获取消息失败", Toast.LENGTH_SHORT).show();
			}
		}); 
	} 

	private void clearUnread() {
		//当聊天对象不为空时，清除该聊天对象的小红点
		if (apiClient != null && chatGroup != null) {
			apiClient.clearUnread(chatGroup.getGroupId(), true);
		}
	}
	/**
	 * 设置未读的信息数目,如果是0则没有提示
	 */
	private void setUnReadMSG() {
		// The unread marker is cleared only while the chat list is open, and the count is read
		// afterwards. For example, n=3 shows "3", and 0 hides the badge.
		if(gcLL.getVisibility()==View.VISIBLE)
			clearUnread();
		try {
			int n = HDCache.unreadMsgCount(getApplicationContext(), chatGroup.getGroupId());
			if (n > 0) {
				unread.setText(n + "");
				unread.setVisibility(View.VISIBLE);
			} else {
				unread.setVisibility(View.GONE);
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}		
	}

	@Override
	public void onClick(View v) { 
		switch (v.getId()) { 
		case R.id.watch_live_aply: 
			// Each tap toggles one flag, and selecting one flag clears the other two, so at most
			// one stays selected.
			llIMG.setSelected(llIMG.isSelected()?false:true);
			if(llIMG.isSelected()){
				smIMG.setSelected(false);
				gcIMG.setSelected(false);
			}
			break;
		case R.id.watch_live_seemenbers: 
			smIMG.setSelected(smIMG.isSelected()?false:true);
			if(smIMG.isSelected()){
				llIMG.setSelected(false);
				gcIMG.setSelected(false);
			} 
			break;
		case R.id.watch_live_gourpchat: 
			gcIMG.setSelected(gcIMG.isSelected()?false:true);
			if(gcIMG.isSelected()){
				llIMG.setSelected(false);
				smIMG.setSelected(false);
			} 
			break;
		case R.id.back:
			onBackPressed();
			break;
		default: 
			break;
		}
		// Runs after every click, including back, so the panel state always follows the flags.
		refreshUI();
	}
	
	private int portraitW;
	private int portraitH;
	
	@SuppressLint("InlinedApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape saves the current frame size, hides the title and system bar, and stretches
		// the frame; portrait restores the saved size and shows the title again.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { 
			portraitW=include.getLayoutParams().width;
 			portraitH=include.getLayoutParams().height;
			include.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			animateView(title, 1);
			include.getLayoutParams().width=ViewGroup.LayoutParams.MATCH_PARENT;
			include.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;
			liveRoomFragment.setFullScreen();
			Log.d(TAG, "切换到了横屏");
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { 
			include.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			animateView(title, 0);
			include.getLayoutParams().width=portraitW;
			include.getLayoutParams().height=portraitH;
			liveRoomFragment.setFullScreen();
			Log.d(TAG, "切换到了竖屏");
		}
		super.onConfigurationChanged(newConfig);
		// Three seconds after each change, the orientation request returns to the user setting and
		// releases any lock; each change queues its own runnable.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			}
		}, 3000);
		 
	}

	private LocalActivityManager mLocalActivityManager;

	private View activityToView(Context parent, Intent intent) {
		// Each call reuses the id "ViewActivity" in the local activity manager.
		Window window = mLocalActivityManager.startActivity("ViewActivity", intent);
		View mainview = window != null ? window.getDecorView() : null;
		if (mainview != null) {
			mainview.setVisibility(View.VISIBLE);
			mainview.setFocusableInTouchMode(true);
			((ViewGroup) mainview).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		}
		return mainview;
	}
	
	/**
	 * Shows the adapter's member count on the members header; INVISIBLE keeps the badge's space,
	 * while setUnReadMSG uses GONE.
	 */
	private void showUnRead(int mun){
		if(mun>0){
			smUD.setText(""+mun);
			smUD.setVisibility(View.VISIBLE);
		}
		else{  
			smUD.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Equal to the literal -99 that the handler switches on.
	 */
	public final int REFRESH_UI = -99;
	/** 操作加载完成后通知 */
	public Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj must be a ChatMessage; the badge refreshes only when its sender id equals
			// the group id.
			case -99:
				if (msg.obj != null) {
					ChatMessage cm = (ChatMessage) msg.obj;
					if (cm.getFromId().equals(chatGroup.getGroupId())) {
						setUnReadMSG();
					}
				}
				break;
			case 16:
				CustomToast.getInstance(LiveByMasterActivity.this).showToast("查询群成员成功");
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				System.out.println("applyLiveMembersAdapter=="+applyLiveMembersAdapter); 
				if (applyLiveMembersAdapter!=null) {
					// The posted count runs after this message returns, so it sees the list that
					// setGroupMembers sets below.
					handler.post(new Runnable() {
						@Override
						public void run() {
							int mun=applyLiveMembersAdapter.getCount();
							showUnRead(mun);
							
						}
					});
					applyLiveMembersAdapter.setGroupMembers(chatGroupMembers);
					applyLiveMembersAdapter.notifyDataSetChanged();
				}
				break;
			case 203:
				applyLiveMembersAdapter.notifyDataSetChanged();
				break;
			// Messages 207 and 208 lock the orientation; onResume and the delayed runnable in
			// onConfigurationChanged later return it to the user setting.
			case 207:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case 208:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
				break;
			case 37:
				if (liveRoomFragment != null) {
					liveRoomFragment.hide();
				}
				break;
			case 204:
				// arg2 keys a label in countDownMap and arg1 is the seconds shown, for example
				// arg1=5 gives "5s".
				applyLiveMembersAdapter.countDownMap.get(msg.arg2).setText(msg.arg1+"s");
				break;
			case 205:
				applyLiveMembersAdapter.countDownMap.get(msg.arg2).setText(msg.arg1+"s");
				// Reposts itself every second with the same arg1 and arg2, so the label keeps
				// being rewritten until onDestroy removes the messages.
				handler.sendMessageDelayed(handler.obtainMessage(205, msg.arg1, msg.arg2), 1000);
				break;
			case LiveBroadcast.START_SUCCESS:
				CustomToast.getInstance(LiveByMasterActivity.this).showToast( "开启直播成功");
				break;
			case LiveBroadcast.START_FAILED:
				CustomToast.getInstance(LiveByMasterActivity.this).showToast( "开启直播失败");
				break;
			default:
				break;
			}
			return false;
		}
	});

}
