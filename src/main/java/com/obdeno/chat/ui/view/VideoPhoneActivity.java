/*
 * Runs one video call screen for both the caller and the callee. onCreate wakes the screen and
 * lifts the keyguard, initDate picks the role from the launching intent, and initView builds the
 * video view, starts the ring tone and either places the call or registers the handler to wait for
 * one. Call events from ApiClient arrive on the shared handler, which sets talk_answered and
 * inCalling and calls reflushUI to show or hide the friend info, the answer row and the timer.
 * onDestroy releases the wake lock, re-enables the keyguard, ends the call and stops the ring.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.myview.dialog.SysNotifyDialog;
import com.obdeno.chat.ui.util.SystemUtil;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.task.ActivityTack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.view.VideoStreamsView;

@SuppressLint("Wakelock")
public class VideoPhoneActivity extends BaseActivity implements android.view.View.OnClickListener{

	private final String TAG = VideoPhoneActivity.class.getSimpleName();
	
	private ApiClient apiClient;

	/**
	 * asSender is true when launched from the chat bar as the caller; talk_answered becomes true
	 * once the call is picked up, which makes reflushUI hide every prompt and stop the ring.
	 */
	ChatFriend chatFriend;
	boolean talk_answered;
	boolean asSender;

	Chronometer timer;
	LinearLayout surfaceVideoLY;
	ImageView switchCamera;
	ImageView switchVoice;
	ImageView turnOffSound;
	ImageView turnOffMicrophone;
	ImageView videoPhoneBlocking;
	
	LinearLayout videoPhoneReceiverLY;
	ImageView receiverAnsewer;
	
	LinearLayout friendInfoLY; 	
	ImageView friendInfoHeadIcon;
	TextView friendInfoName;
	TextView video_phone_notice;
	
	private VideoStreamsView videoStreamsView;


	private SysNotifyDialog dialog;

	/**
	 * Confirming the refusal dialog sends 206, which the handler turns into finish(), so a refused
	 * caller's screen closes only after the user acknowledges it.
	 */
	private final SysNotifyDialog.ClickListenerInterface clickListener = new SysNotifyDialog.ClickListenerInterface() {
		@Override
		public void doConfirm() {
			Log.e(TAG, "doConfirm");
			if (handler != null) {
				handler.sendEmptyMessage(206);
			}
		}
	};

	/**
	 * inCalling is set only by startTimePgBar; onClick uses it to choose the speaker routing and
	 * the text of the hang-up chat message.
	 */
	boolean	inCalling =false;
	boolean	isRinging =false;
	
	
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Also sets asSender to true, so reflushUI takes the caller branch, which hides the
			// answer row.
			case ApiClient.TALK_ANSWERED:// 接听后回调
				talk_answered = true;
				asSender = true;
				timer.start();
				startTimePgBar();
				reflushUI();
				
				break;

			case ApiClient.TALK_BUSY:// 对方正忙
				Toast.makeText(getApplicationContext(), "对方正忙", Toast.LENGTH_SHORT).show();
				// Waits 2 s so the toast can be seen before message 18 closes the screen.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(18);
					}
				}, 2000);
				break;

			case ApiClient.TALK_REFUSED:// 对方拒绝接听,或者无应答
				// Only a caller whose call was never answered gets a dialog and stays open until
				// confirm; in every other case the screen closes after 2 s via 206.
				if (asSender && !talk_answered) {// 无应答,或者拒绝了
					// Dismisses any earlier dialog so that only one is showing.
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					dialog = new SysNotifyDialog(VideoPhoneActivity.this, "对方拒接你的电话");
					dialog.setClicklistener(clickListener);
					dialog.show();
				} else {
					handler.sendEmptyMessageDelayed(206, 2000);
				}
				break;

			case ApiClient.TALK_FAILED:// 通话失败
				Toast.makeText(getApplicationContext(), "通话失败", Toast.LENGTH_SHORT).show();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(18);
					}
				}, 2000);
				break;
			case ApiClient.TALK_HANGUP:// 挂断后回调
				Log.e(TAG, "handleMessage:挂断");
				// While a refusal dialog exists, closing is left to its confirm button.
				if (dialog == null) {
					VideoPhoneActivity.this.finish(false);
				}

				break;
			case 18:
			case 206:
				VideoPhoneActivity.this.finish();
				break;
			}
			// Returning false lets the Handler also run its own handleMessage, which is empty
			// here.
			return false;
		}

	});

	private KeyguardManager.KeyguardLock kl;
	private KeyguardManager km;
	private PowerManager powerManager;
	private PowerManager.WakeLock wl;
	private MediaPlayer mp3;

  @Override
  protected void onCreate ( Bundle savedInstanceState )
  {
    super.onCreate ( savedInstanceState );
    setContentView ( R.layout.obdeno_video_phone_activity );   
    powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // ACQUIRE_CAUSES_WAKEUP turns the screen on for an incoming call; the lock is held until
    // onDestroy releases it.
    wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK,
      "bright");
    wl.acquire();
    // 解除屏幕锁定
    km = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
    kl = km.newKeyguardLock("unLock");
    // Lets the call screen show over the lock screen; onDestroy re-enables the keyguard.
    kl.disableKeyguard();
    initDate();
    // initDate may already have called finish() for an unknown friend; returning here skips
    // initView, which dereferences chatFriend.
    if (chatFriend == null) {
      return;
    }
	initView ();
  }

	/**
	 * Order matters: the video view must exist before it is added to the layout and passed to
	 * startOrigTalk, and startRing relies on asSender having been set by initDate.
	 */
	private void initView() {
		//返回
		findViewById (R.id.back).setOnClickListener (this);
		
		
		creatVideoView();
		startRing();
		
		timer = (Chronometer) findViewById(R.id.video_phone_talk_time);
		timer.setVisibility(View.GONE);
		// 显示画面
		surfaceVideoLY  = (LinearLayout) findViewById (R.id.video_phone_surfacevideo);
		surfaceVideoLY.addView (videoStreamsView);

		// The caller places the call now; the callee only registers the handler and waits for a
		// tap on the answer button.
		if(asSender) {
			apiClient.startOrigTalk(chatFriend.getFriendId (), 1, videoStreamsView,handler,this);
		} else {
			apiClient.setTalkHandler (handler);
		}

		// 切换镜头
		switchCamera = (ImageView) findViewById (R.id.video_phone_switch_camera);
		switchCamera.setOnClickListener (this);
		// 屏蔽声音
		turnOffSound = (ImageView) findViewById (R.id.video_phone_shielding_sound);

		turnOffSound.setOnClickListener (this);

		// 关闭麦克风
		turnOffMicrophone = (ImageView) findViewById (R.id.video_phone_turn_off_microphone);
		turnOffMicrophone.setOnClickListener (this);
		
		video_phone_notice = (TextView) findViewById (R.id.video_phone_notice);
		
		videoPhoneBlocking = (ImageView) findViewById(R.id.video_phone_blocking);
		videoPhoneBlocking.setOnClickListener (this);
		
		// 接听电话
		videoPhoneReceiverLY = (LinearLayout) findViewById(R.id.video_phone_receiver_ly);
		receiverAnsewer = (ImageView) findViewById (R.id.video_phone_receiver_ansewer);
		receiverAnsewer.setOnClickListener (this);
		
		
		friendInfoLY = (LinearLayout) findViewById(R.id.video_phone_friendinfo_ly);
		friendInfoHeadIcon = (ImageView) findViewById(R.id.video_phone_friendinfo_userhead);
		friendInfoName = (TextView) findViewById(R.id.video_phone_friendinfo_friendname);
		
		
		// The speaker button starts selected, and onClick treats selected as speaker on, so the
		// first tap turns the speaker off.
		switchCamera.setSelected (true);
		turnOffSound.setSelected (true);
		
		reflushUI();
		
	}

	/**
	 * Resetting the base to elapsedRealtime makes the chronometer count from 00:00 at this moment.
	 */
	private void startTimePgBar() {
		inCalling = true;
		timer.setVisibility(View.VISIBLE);
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
	}

	private void stopTimePgBar() {
		timer.stop();
	}

	/**
	 * Caller not yet connected: info shown with the calling notice. Callee not yet connected:
	 * answer row and info shown with the invitation. In a call: both hidden. talk_answered
	 * overrides all of these and stops the ring.
	 */
	private void reflushUI (){
		
		ImageLoader.getInstance().displayImage(HDCache.getMyPortraitUrl(chatFriend.getHeadIcon()), friendInfoHeadIcon);
		friendInfoName.setText(chatFriend.getNickName());
		
		
			if (asSender) {
				videoPhoneReceiverLY.setVisibility(View.GONE);
				if(inCalling) {
					friendInfoLY.setVisibility(View.GONE);
				}else {
					friendInfoLY.setVisibility(View.VISIBLE);
					video_phone_notice.setText("正在呼叫，请稍等...");
				}
				
			}else {  //被叫
				videoPhoneReceiverLY.setVisibility(View.VISIBLE);
				if(inCalling) {
					videoPhoneReceiverLY.setVisibility(View.GONE);
					friendInfoLY.setVisibility(View.GONE);
				}else {
					friendInfoLY.setVisibility(View.VISIBLE);
					video_phone_notice.setText("邀请你视频通话，别让我等太久哦");
				}
			}
			
			if(talk_answered) {
				friendInfoLY.setVisibility(View.GONE);
				video_phone_notice.setVisibility(View.GONE);
				videoPhoneReceiverLY.setVisibility(View.GONE);
				stopRing();
			}
	}
	
	/**
	 * A "FromChatBar" bundle carrying a ChatFriend means an outgoing call; otherwise the friend id
	 * under "FromINCOMING" is looked up in ApiClient.
	 */
	private void initDate() {
		apiClient = HDCache.getInstance (getApplicationContext());
		Bundle bundle = getIntent ().getBundleExtra ("FromChatBar");
		// 被叫,来电
		if (bundle == null) {
			String id = getIntent ().getStringExtra ("FromINCOMING");
			Log.d(TAG, "id="+id);
			
			chatFriend = apiClient.getFriend(id);
			// For an unknown id the activity finishes and chatFriend stays null, so onCreate stops
			// before initView.
			if (chatFriend == null) {
				finish();
				return;
			}
			Log.d(TAG, "id="+id + "chatFriend="+chatFriend + "chatFriendnam="+chatFriend.getNickName());
			asSender = false;

		} else {
			chatFriend = (ChatFriend) bundle.get("ChatFriend");
			asSender = true;
		}

	}

	private void creatVideoView() {
		// Sized to the full display in pixels.
		videoStreamsView = new VideoStreamsView(this, new Point(getWindowManager().getDefaultDisplay().getWidth() , getWindowManager().getDefaultDisplay().getHeight()));
	}

	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.video_phone_switch_camera) {
			Toast.makeText(getApplicationContext(), "切换镜头", Toast.LENGTH_SHORT).show();
			switchCamera.setSelected (!switchCamera.isSelected());
			// Exceptions from switching the camera are ignored; the button state has already been
			// toggled.
			try {
				apiClient.talkSwitchCamera();
			} catch (Exception e) {
			}

		} else if ( id == R.id.video_phone_shielding_sound ){
			turnOffSound.setSelected (!turnOffSound.isSelected ());
			// Before the call is connected the speaker is switched through SystemUtil; once
			// inCalling is true it goes through ApiClient.
			if(inCalling) {
				apiClient.talkSpeakerOn (turnOffSound.isSelected ());
			}else {
				SystemUtil.switchSpeaker(this, turnOffSound.isSelected());
			}
			
			Toast.makeText(this, turnOffSound.isSelected()?"开启免提":"关闭免提", Toast.LENGTH_SHORT).show();
		} else if ( id == R.id.video_phone_turn_off_microphone ){
			turnOffMicrophone.setSelected (!turnOffMicrophone.isSelected ());
			apiClient.talkMuteMic (turnOffMicrophone.isSelected ());
			Toast.makeText(this, turnOffMicrophone.isSelected()?"开启麦克风":"关闭麦克风", Toast.LENGTH_SHORT).show();
		} else if ( id == R.id.video_phone_turn_off_videophone ){
			Toast.makeText(getApplicationContext(), "挂断", Toast.LENGTH_SHORT).show();
			stopTimePgBar();

			this.finish ();


		}
		else if ( id == R.id.video_phone_blocking ){
			Toast.makeText(getApplicationContext(), "挂断", Toast.LENGTH_SHORT).show();

			// The callee also calls refuseTalk; in both roles a chat message records the outcome,
			// chosen by inCalling.
			if(!asSender) {	//被叫，拒绝或结束通话
				stopTimePgBar();
				apiClient.refuseTalk();
				if(inCalling) {
					apiClient.sendMessage (0, chatFriend.getFriendId (), "结束了当前的通话~", chatFriend.getNickName(), 0, chatFriend.getHeadIcon(), null);
				}else {
					apiClient.sendMessage (0, chatFriend.getFriendId (), "拒绝了当前的通话~", chatFriend.getNickName(), 0, chatFriend.getHeadIcon(), null);
				}
				
			}else {//主叫,
				if(inCalling) {
					//通话完成，或者在通话途中，挂断视频通话
					apiClient.sendMessage (0, chatFriend.getFriendId (), "结束了当前的通话~", chatFriend.getNickName(), 0, chatFriend.getHeadIcon(), null);
				}else {
					//呼叫过程中，挂断视频通话
					apiClient.sendMessage (0, chatFriend.getFriendId (), "拨打了一个视频通话~", chatFriend.getNickName(), 0, chatFriend.getHeadIcon(), null);
				}
			}

			this.finish ();
			
			// 通知聊天列表有新消息
			ChatBarActivity	instanse = (ChatBarActivity) ActivityTack.getInstanse().getActivityByClass(ChatBarActivity.class);
			if(instanse != null && instanse.handler != null) {
				instanse.handler.sendEmptyMessage(14);  //刷新列表, 显示新消息
			}
		}
		

		else if (id == R.id.video_phone_receiver_ansewer) {
			Toast.makeText(getApplicationContext(), "接听", Toast.LENGTH_SHORT).show();
			// Sets inCalling and talk_answered and refreshes the UI, which stops the ring, before
			// handing the video view and handler to answerTalk.
			startTimePgBar();
			talk_answered = true;
			reflushUI();
			video_phone_notice.setText("通话中");
			apiClient.answerTalk(videoStreamsView, handler,this);


		} else if ( id == R.id.video_phone_switch_voice ){
			Toast.makeText(getApplicationContext(), "切换语音", Toast.LENGTH_SHORT).show();
		}
		else if (id == R.id.back) {
			VideoPhoneActivity.this.onBackPressed();
		}
	}

	/**
	 * Also runs after onCreate returned early; endCall is called in every case.
	 */
	@Override
	protected void onDestroy ()
	{
		if ( dialog != null && dialog.isShowing () )
		{
			dialog.dismiss ();
		}
		timer = null;
		if ( kl != null )
		{
			kl.reenableKeyguard ();
		}
		if ( wl != null )
		{
			wl.release ();
		}

		apiClient.endCall ();
		this.stopRing ();
		Log.e (TAG, "onDestroy:endCall");
		super.onDestroy ();
	}

	/**
	 * The callee hears the ring tone and the caller hears the dudu tone, both looping until
	 * stopRing.
	 */
	private void startRing ()
	{
		mp3 = new MediaPlayer ();
		if (!asSender) {  //被叫
			mp3 = MediaPlayer.create (this, R.raw.ring);
		}else {
			mp3 = MediaPlayer.create (this, R.raw.dudu);
		}
		
		
		try {
			mp3.setLooping (true);
			mp3.start ();
			// isRinging guards stopRing, so stop and release happen once even though both
			// reflushUI and onDestroy call it.
			isRinging = true;
			mp3.setOnCompletionListener (new MediaPlayer.OnCompletionListener () {

				@Override
				public void onCompletion (MediaPlayer arg0) {
					mp3.start ();
				}
			});
		} catch ( IllegalStateException e ) {
			e.printStackTrace ();
		}

	}

	private void stopRing ()
	{
		if ( mp3 != null && isRinging )
		{
			mp3.stop ();
			mp3.release ();
			isRinging = false;
		}

	}

}
