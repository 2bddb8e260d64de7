/*
 * Runs a voice call screen that either places a call to a friend or receives one. onCreate reads
 * the intent in initDate: a FromChatBar bundle means outgoing and starts the call, while a
 * FromINCOMING ID means incoming and only registers the handler. It then builds the views and
 * starts the ring sound. Call events from ApiClient arrive on handler and set the isCalling and
 * asSender flags, which reflushUI uses to show the waiting or in-call layout. The proximity sensor
 * drives a screen-off wake lock, and onDestroy releases the locks, ends the call and stops the
 * sound.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.obdeno.mdschool.view.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;

public class IpPhoneActivity extends BaseActivity implements OnClickListener, SensorEventListener{
	private final String TAG = IpPhoneActivity.class.getSimpleName();
	private SysNotifyDialog dialog;
	/**
	 * Confirming the refusal or busy dialog posts message 206, which handler turns into closing
	 * the screen.
	 */
	private final SysNotifyDialog.ClickListenerInterface clickListener = new SysNotifyDialog.ClickListenerInterface() {
		
		@Override
		public void doConfirm() {
			Log.e(TAG, "doConfirm");
			if(handler != null){
				handler.sendEmptyMessage(206); 
			}
		}
	};
	
	private ApiClient apiClient;
	private ChatFriend chatFriend;
	/**
	 * asSender is true for outgoing calls and is also set once an incoming call is answered;
	 * isCalling turns true on connection. Together they select the layout in reflushUI.
	 */
	boolean asSender, isCalling;
	ImageView handsFree,turnOffMicrophone,senderAndReceiverBlocking,receiverAnswer; //免提、关闭麦克风、挂断、接听
	TextView nocationTV;
	LinearLayout senderOperationLY,receiverLY;
	Chronometer callTime;
	private MediaPlayer mp3;
	private SensorManager mManager;
	
	/**
	 * Created as a field, so it runs on the thread that builds the activity; messages ApiClient
	 * sends to it are handled there and can touch views.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Log.d(TAG, "handleMessage:what:"+msg.what+"| obj:"+msg.obj);
			switch (msg.what) {
			case 206:// 关闭
				Log.d(TAG, "IpPhoneActivity-->" + "关闭界面");
				finish(false);
				break;
			case ApiClient.TALK_ANSWERED:
				Log.e(TAG, "handleMessage:电话接通了");
				Toast.makeText(getApplicationContext(), "电话接通了", Toast.LENGTH_SHORT).show();
				// On connection both flags go true, so reflushUI shows the timer, starts it from
				// now and stops the ring.
				isCalling = true;
				asSender = true;
				reflushUI();
				break;

			case ApiClient.TALK_FAILED: // 拨打失败
				Log.e(TAG, "handleMessage:接听电话失败");
				Toast.makeText(getApplicationContext(), "接听电话失败", Toast.LENGTH_SHORT).show();
				finish(false);
				break;
			case ApiClient.TALK_REFUSED: // 拒接
				Log.d(TAG, "handleMessage:拒接");
				// A refusal before connection shows a dialog and waits for the user to confirm;
				// after connection the screen closes 2000 ms later.
				if(!isCalling){
					dialog = new SysNotifyDialog(IpPhoneActivity.this,"对方拒接你的电话");
					dialog.setClicklistener(clickListener);
					dialog.show();
				}else{
					handler.sendEmptyMessageDelayed(206, 2000); 
				}
				break;
			case ApiClient.TALK_BUSY: // 忙
				Log.d(TAG, "handleMessage:忙");
				dialog = new SysNotifyDialog(IpPhoneActivity.this,"对方正忙");
				dialog.setClicklistener(clickListener);
				dialog.show();
				break;
				
			case ApiClient.TALK_HANGUP:
				Log.e(TAG, "handleMessage:挂断");
				// Once any dialog has been created, a hangup leaves closing the screen to that
				// dialog's confirm.
				if (dialog == null) {
					finish(false);
				}
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_ip_phone_activity);
		mManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		powerManager = ((PowerManager) getSystemService(Context.POWER_SERVICE));
		proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,"MyPower");
		wl = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK,"bright");
		// wl is acquired once here and released in onDestroy. proximityWakeLock is only taken by the
		// proximity handler.
		wl.acquire();
		// km is used by startRing to lift the keyguard for incoming calls.
		km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		initDate();
		// initDate leaves chatFriend null, after calling finish, when an incoming ID is not a
		// friend, so view setup and ringing are skipped.
		if (chatFriend == null) {
			return;
		}
		initView();
		startRing();
	}

	/** 销毁 */
	@Override
	@SuppressLint("Wakelock")
	protected void onDestroy() {
		// The proximity lock is released before the listener is removed, so a held lock does not
		// leave the screen off.
		if (mManager != null) {
			if (proximityWakeLock.isHeld())
				proximityWakeLock.release();
			mManager.unregisterListener(this);
		}
		// kl is only created for incoming calls in startRing, so the keyguard is re-enabled only
		// in that case.
		if (kl != null) {
			kl.reenableKeyguard();
		}
		if (wl != null) {
			wl.release();
		}
		apiClient.endCall();
		stopRing();
		super.onDestroy();
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is removed in onDestroy, not in a pause callback, so sensor events keep
		// arriving while the screen is paused.
		mManager.registerListener(this, mManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	@SuppressLint("NewApi")
	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		ImageView friendHeadIcon = (ImageView) findViewById(R.id.ip_phone_friend_headicon);
		ImageLoader.getInstance().displayImage(HDCache.getMyPortraitUrl(chatFriend.getHeadIcon()),friendHeadIcon);
		TextView friendName = (TextView) findViewById(R.id.ip_phone_friend_name);
		friendName.setText(chatFriend.getNickName());
		nocationTV = (TextView) findViewById(R.id.ip_phone_nocation_textview);// 提示的语声TV
		senderOperationLY = (LinearLayout) findViewById(R.id.ip_phone_sender_operation);// 免提、关闭麦克风
		callTime = (Chronometer) findViewById(R.id.ip_phone_nocation_timeclock);
		handsFree = (ImageView) findViewById(R.id.ip_phone_hands_free);
		handsFree.setSelected(false);
		turnOffMicrophone = (ImageView) findViewById(R.id.ip_phone_turn_off_microphone);
		turnOffMicrophone.setSelected(false);
		senderAndReceiverBlocking = (ImageView) findViewById(R.id.ip_phone_receiver_blocking);
		// 接者的接听、挂断按钮
		receiverLY = (LinearLayout) findViewById(R.id.ip_phone_sender_linearlayout);
		receiverAnswer = (ImageView) findViewById(R.id.ip_phone_receiver_answer);
		// reflushUI needs every view above assigned; it is also called later from handler and from
		// the answer click.
		reflushUI();
	}
	
	/** 主动打电话我才需要根据sender判断是主动还是被别人打电话，才需要显示提示语的 */
	private void reflushUI() {
		// The chronometer base is reset to now on each in-call refresh, so it counts from the
		// moment of connection or answer.
		if (isCalling) {
			nocationTV.setVisibility(View.GONE);
			callTime.setVisibility(View.VISIBLE);
			senderOperationLY.setVisibility(View.VISIBLE);
			receiverLY.setVisibility(View.GONE);
			callTime.setBase(SystemClock.elapsedRealtime());
			callTime.start();
			stopRing();
		} else {
			nocationTV.setVisibility(View.VISIBLE);
			callTime.setVisibility(View.GONE);
			// While waiting, the caller sees only the waiting text; the callee sees the answer and
			// hangup controls, and the mute and speaker row is hidden.
			if (asSender) {
				receiverLY.setVisibility(View.GONE);
			} else {
				receiverLY.setVisibility(View.VISIBLE);
				receiverAnswer.setOnClickListener(IpPhoneActivity.this);
			}
			if (asSender) {
				nocationTV.setText("正在呼叫请稍等...");
			} else {
				nocationTV.setText("邀请你语音通话，别让我等太久哦");
				senderOperationLY.setVisibility(View.INVISIBLE);
			}
		}
		// These listeners are set on every refresh, in both states.
		turnOffMicrophone.setOnClickListener(IpPhoneActivity.this);
		handsFree.setOnClickListener(IpPhoneActivity.this);
		senderAndReceiverBlocking.setOnClickListener(IpPhoneActivity.this);
	}
	
	private void initDate() {
		apiClient = HDCache.getInstance(getApplicationContext());
		Bundle bundle = getIntent().getBundleExtra("FromChatBar");//ChatBarActivity传过来
		if (bundle == null) {
			String id = getIntent().getStringExtra("FromINCOMING");
			Log.d(TAG, "id="+id);
			chatFriend = apiClient.getFriend(id);
			if (chatFriend == null) {
				Toast.makeText(this, "非好友不能通话", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			asSender = false;
		} else {
			chatFriend = (ChatFriend) bundle.get("ChatFriend");
			asSender = true;
		}
		// An outgoing call starts here with handler, so connection, refusal, busy and hangup
		// events come back to it; an incoming call only routes the call events to handler.
		if (asSender) {
			apiClient.startOrigTalk(chatFriend.getFriendId(), 0, null, handler, IpPhoneActivity.this);
		} else {
			apiClient.setTalkHandler(handler);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 关闭麦克风
		if (id == R.id.ip_phone_turn_off_microphone) {
			String msg;
			// The selected state means muted: selecting the button calls talkMuteMic(true), and
			// unselecting it calls talkMuteMic(false).
			if (turnOffMicrophone.isSelected()) {
				turnOffMicrophone.setSelected(false);
				apiClient.talkMuteMic(false);
				msg = "关闭麦克风";
			} else {
				turnOffMicrophone.setSelected(true);
				apiClient.talkMuteMic(true);
				msg = "开启麦克风";
			}
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		} 
		// 免提模式
		else if (id == R.id.ip_phone_hands_free) {
			handsFree.setSelected(handsFree.isSelected() ? false : true);
			if (isCalling) {// 通话中通过通话接口设置免提，接通前切换系统扬声器
				apiClient.talkSpeakerOn(handsFree.isSelected());
			} else {
				SystemUtil.switchSpeaker(IpPhoneActivity.this,handsFree.isSelected());
			}
			Toast.makeText(IpPhoneActivity.this,handsFree.isSelected() ? "开启免提" : "关闭免提", Toast.LENGTH_SHORT).show();
		} 
		// 挂断
		else if (id == R.id.ip_phone_receiver_blocking) {
			CustomToast.getInstance(IpPhoneActivity.this).showToast("挂断");
			// The message sent to the friend depends on role and state: the callee declines the
			// call and sends an ended or declined note, while the caller sends an ended note or a
			// note that a call was placed.
			if(!asSender){
				apiClient.refuseTalk();
				if (isCalling) {
					apiClient.sendMessage(0, chatFriend.getFriendId(), "结束了当前的通话~",chatFriend.getNickName(), 0, chatFriend.getHeadIcon(), null);
				} else {
					apiClient.sendMessage(0, chatFriend.getFriendId(), "拒绝了当前的通话~",chatFriend.getNickName(), 0, chatFriend.getHeadIcon(), null);	
				}
			}else{
				if (isCalling) {
					apiClient.sendMessage(0, chatFriend.getFriendId(), "结束了当前的通话~",chatFriend.getNickName(), 0, chatFriend.getHeadIcon(), null);
				} else {
					apiClient.sendMessage(0, chatFriend.getFriendId(), "拨打了一个语音通话~",chatFriend.getNickName(), 0, chatFriend.getHeadIcon(), null);
				}
			}
			finish();
			// After closing, any ChatBarActivity found in ActivityTack gets message 14 through its
			// handler.
			ChatBarActivity chatBarActivity = (ChatBarActivity) ActivityTack.getInstanse().getActivityByClass(ChatBarActivity.class);
			if(chatBarActivity!=null&&chatBarActivity.handler!=null){
				chatBarActivity.handler.sendEmptyMessage(14);
			}
		} 
		// 接听
		else if (id == R.id.ip_phone_receiver_answer) {
			apiClient.answerTalk(null, handler, IpPhoneActivity.this);
			// Answering also sets asSender, so later refreshes treat the callee like a caller.
			asSender = true;
			isCalling = true;
			reflushUI();
			CustomToast.getInstance(IpPhoneActivity.this).showToast("接听");
		} else if (id == R.id.back) {
			onBackPressed();
		}
	}
	
	/** 来电提示音 */
	private void startRing() {
		// The callee hears the ring sound and has the keyguard disabled so the call screen is not
		// hidden behind it; the caller hears the dudu tone.
		if (!asSender) {
			mp3 = MediaPlayer.create(this, R.raw.ring);
			Log.d("wt", "铃音--》");
			kl = km.newKeyguardLock("unLock");
			kl.disableKeyguard();
		} else{
			mp3 = MediaPlayer.create(this, R.raw.dudu);
		}
		
		try {
			mp3.setLooping(true);
			mp3.start();
			// isRing guards stopRing, so stop and release run once even though both reflushUI and
			// onDestroy call it.
			isRing = true;
			mp3.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					arg0.start();
				}
			});
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	boolean isRing = false;
	/** 停止提示音 */
	private void stopRing() {
		if (mp3 != null) {
			if (isRing) {
				mp3.stop();
				mp3.release();
				isRing = false;
			}
		}
	}
	
	/**
	 * 监听距离传感器事件：贴近时通过唤醒锁熄屏
	 */
	private PowerManager powerManager = null;
	private PowerManager.WakeLock proximityWakeLock = null;
	private PowerManager.WakeLock wl = null;
	private KeyguardManager km = null;
	private KeyguardManager.KeyguardLock kl = null;
	@Override
	@SuppressLint("Wakelock")
	public void onSensorChanged(SensorEvent event) {
		float[] its = event.values;
		Log.d(TAG, "its array:"+its+"sensor type :"+event.sensor.getType()+" proximity type:"+Sensor.TYPE_PROXIMITY);
		if (its != null&& event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			System.out.println("its[0]:"+its[0]);
			// A reading of 0 means something is close to the sensor, so the proximity lock is
			// taken to turn the screen off; any other reading releases the lock.
			if (its[0] == 0.0) {
				Log.d(TAG, "hands up in calling activity");
				if (!proximityWakeLock.isHeld())
					proximityWakeLock.acquire();
			} else {
				System.out.println("hands moved");
				Log.d(TAG, "hands moved in calling activity");
				if (proximityWakeLock.isHeld()) {
					// With reference counting off, one release drops the lock no matter how many
					// acquires came before.
					proximityWakeLock.setReferenceCounted(false);
					proximityWakeLock.release();
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
