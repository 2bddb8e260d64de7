/*
 * Push-to-talk voice recording: pressing the image starts a looping background animation, a
 * MediaRecorder writing AAC audio into an MPEG-4 temp file, and a chronometer, and releasing stops
 * them. A hold longer than 1000 ms is sent: sendVoiceTo appends a ChatMessage to the host
 * activity's message list, notifies the injected handler and uploads the file to the group or
 * friend through apiClient. VoiceFileCallBack then forwards upload progress and success to the
 * same handler. Shorter holds are stopped after a one-second delay and never sent. setHandler and
 * setChatGroup or setChatFriend must be called before a release can send, since sendVoiceTo uses
 * them directly.
 */
package com.obdeno.chat.ui.fragment.chat;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.chat.ui.view.ChatBarActivity;
import com.obdeno.chat.ui.view.TempChatBarActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.LimitLRForLTUtil;
import com.obdeno.chat.utils.TimeCorrelation;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatMessage;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 录音视图
 */
public class VoiceViewFragment extends Fragment {
	private final String TAG = VoiceViewFragment.class.getSimpleName();
	private View rootView;
	private ApiClient apiClient;
	private ChatFriend chatFriend;
	private ChatGroup chatGroup;
	RelativeLayout voiceEnterRL;
	MediaRecorder mediaRecorder;
	File audioFile = null;

	private Handler handler;
	AnimationDrawable voiceAnimation;
	/**
	 * Guards against starting a second recording while one runs; set after a start on press and
	 * cleared only once a stop finishes, either at once or after the delay.
	 */
	private boolean isRuning = false;
	/**
	 * Time of the latest ACTION_DOWN, read on ACTION_UP to measure how long the button was held.
	 */
	Long date;
	ImageView voiceEnterIMG;
	TextView infoText;
	Chronometer timer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.obdeno_chatbar_voiceview, container, false);
		apiClient = HDCache.getInstance(getActivity());
		initView();
		return rootView;
	}

	public void setChatFriend(ChatFriend chatFriend) {
		this.chatFriend = chatFriend;
	}

	public void setChatGroup(ChatGroup chatGroup) {
		this.chatGroup = chatGroup;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private void initView() {
		voiceEnterRL = (RelativeLayout) rootView
				.findViewById(R.id.chatbar_voiceview_enter_rl);

		// The background comes from an animation resource, so getBackground() returns the
		// AnimationDrawable that the next line casts.
		voiceEnterRL.setBackgroundResource(R.anim.obdeno_voice_enter_bg_anim);
		voiceAnimation = (AnimationDrawable) voiceEnterRL.getBackground();
		timer = (Chronometer) rootView.findViewById(R.id.chatbar_voiceview_time);
		infoText = (TextView) rootView.findViewById(R.id.chatbar_voiceview_textinfo);

		voiceEnterIMG = (ImageView) rootView.findViewById(R.id.chatbar_voiceview_enter_img);

		voiceEnterIMG.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.d(TAG, "按下语音" + event.getAction());
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Reset on every press, even while already recording, so the hold is measured
					// from the most recent press.
					date = System.currentTimeMillis();
					if (!isRuning) {
						// 开启动画
						voiceEnterRL.setVisibility(View.VISIBLE);
						voiceAnimation.start();
						startRecording();
						showTimer();
						isRuning = true;
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.performClick();
					// 停止动画
					if (isRuning) {
						Long time = System.currentTimeMillis() - date;
						Log.d(TAG, "time=" + time);
						// For example, a 1500 ms hold is stopped and sent, while an 800 ms hold
						// takes the branch below and is discarded.
						if (time > 1000) {
							voiceAnimation.stop();
							voiceEnterRL.setVisibility(View.GONE);
							stopRecording();
							sendVoiceTo();
							showTextInfo();
							isRuning = false;
						} else {
							// 防止连续提交
							if (LimitLRForLTUtil.isNormalOperation()) {
								// The short-hold stop runs 1000 ms later and skips sendVoiceTo. It
								// is scheduled only when LimitLRForLTUtil.isNormalOperation()
								// returns true; otherwise nothing is scheduled here and isRuning
								// stays true.
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										voiceAnimation.stop();
										voiceEnterRL.setVisibility(View.GONE);
										stopRecording();
										showTextInfo();
										isRuning = false;
									}
								}, 1000);
							}

						}

					}
				}

				// Returning true consumes the press, so the later ACTION_UP of the same gesture is
				// delivered to this listener.
				return true;
			}
		});

	}

	public void startRecording() {
		try {
			Log.d(TAG,
					"Voice--mediaRecorder" + (mediaRecorder == null));
			// stopRecording releases the recorder and nulls this field, so a new recorder is
			// usually created here; reset() only applies when an earlier one is still held.
			if (mediaRecorder == null) {
				mediaRecorder = new MediaRecorder();
			} else {
				mediaRecorder.reset();
			}

			// MediaRecorder requires source, format and encoder before the output file, then
			// prepare() before start(); the wrong order throws IllegalStateException, which is
			// caught below and only printed.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

			audioFile = null;
			// With no directory given, createTempFile places the file in the directory named by
			// the java.io.tmpdir property.
			audioFile = File.createTempFile("record_",  ".m4a");
			Log.d("wt", "audioFile.getAbsolutePath()="+audioFile.getAbsolutePath());
			mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void stopRecording() {

		if (mediaRecorder != null) {
			// stop() throws a RuntimeException when no valid audio was captured; it is caught and
			// logged so release() still runs and the field is cleared for the next start.
			mediaRecorder.setOnErrorListener(null);
			mediaRecorder.setPreviewDisplay(null);
			try {
				mediaRecorder.stop();
			} catch (IllegalStateException e) {
				Log.w(TAG, "stopRecord", e);
			} catch (Exception e) {
				Log.w(TAG, "stopRecord", e);
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
	}

	private void sendVoiceTo() {
		String permName = Manifest.permission.RECORD_AUDIO;
		String pkgName = getActivity().getPackageName();
		// Permission is checked only at send time; when it is denied, a toast is shown and no
		// message is added or uploaded.
		int reslut = getActivity().getPackageManager()
				.checkPermission(permName, pkgName);
		Log.d(TAG, "sendVoiceTo:" + pkgName + "|" + reslut);

		if (reslut != PackageManager.PERMISSION_GRANTED) {// 没有得到权限，
			CustomToast.getInstance(getActivity()).showToast("请获取录音权限");
			System.out.println("请获取录音权限");

		} else {
			if (audioFile != null) {
				String voicePath = audioFile.getAbsolutePath();
				List<ChatMessage> mChatMsglList = null;

				// The list is taken from whichever of the two host activities this fragment sits
				// in.
				if (getActivity() instanceof ChatBarActivity) {
					mChatMsglList = ((ChatBarActivity) getActivity()).mChatMsglList;

				}
				if (getActivity() instanceof TempChatBarActivity) {
					mChatMsglList = ((TempChatBarActivity) getActivity()).mChatMsglList;

				}

				// Computed before the add below, so it is the index of the last message already in
				// the list, not of the new one.
				int postion = mChatMsglList.size() - 1;
				System.out.println("sendVoiceTo:" + timer.getText().toString());

				// The duration comes from the chronometer text, which has counted from zero since
				// showTimer.
				int time = TimeCorrelation.parseClock(timer.getText().toString());

				ApiClient.OperateFileCallback client = new VoiceFileCallBack(
						postion);

				ChatMessage chatMessage = new ChatMessage();
				// The body joins the duration and the file path with semicolons, e.g. ";5;"
				// followed by the absolute path.
				chatMessage.setBody(";" + time + ";" + voicePath);
				chatMessage.setType(2);
				chatMessage.setTimestamp(System.currentTimeMillis());
				chatMessage.setFromId(apiClient.getMyId());

				mChatMsglList.add(chatMessage);

				Log.d("wt", "voicePath-->voicePath="+voicePath+"|time="+time);

				// what 13 with arg1 11 is posted to the host handler before the upload starts.
				Message msg = new Message();
				msg.what = 13;
				msg.arg1 = 11;
				handler.sendMessage(msg);
				// A set chat group takes precedence; otherwise chatFriend is used.
				if (chatGroup != null) {
					apiClient.sendGroupMessage(2,
							chatGroup.getGroupId(), voicePath,
							chatGroup.getGroupName(), time,
							chatGroup.getHeadIcon(), client);
				} else {
					apiClient.sendMessage(2,
							chatFriend.getFriendId(), voicePath,
							chatFriend.getNickName(), time,
							chatFriend.getHeadIcon(), client);
				}

			}

		}
		
	}

	class VoiceFileCallBack implements ApiClient.OperateFileCallback {
		private int postion;

		public VoiceFileCallBack(int postion) {
			this.postion = postion;
		}

		@Override
		public void onFailure(String message) {

		}

		@Override
		public void onProgress(int progress, int size) {

			// Progress reaches the handler as what 26, with arg1 progress, arg2 size and obj the
			// list position captured at construction, boxed as an Integer.
			Message msg = new Message();
			msg.what = 26;
			msg.arg1 = progress;
			msg.arg2 = size;
			msg.obj = postion;
			Log.d("wt", "onProgress-->progress="+progress+"|size="+size);
			handler.sendMessage(msg);
		}

		@Override
		public void onSuccess(Map<String, String> result) {
			// Success posts an empty what 13; onFailure posts nothing.
			handler.sendEmptyMessage(13);
		}

	}

	protected void showTextInfo() {
		timer.stop();
		timer.setVisibility(View.GONE);
		infoText.setVisibility(View.VISIBLE);
		
	}

	protected void showTimer() {
		// Setting the base to the current elapsed time makes the chronometer count from zero.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
		timer.setVisibility(View.VISIBLE);
		infoText.setVisibility(View.GONE);
	}

}
