/*
 * Bound Android service that plays a list of MP3 files through one MediaPlayer. onBind fills
 * playList from the intent's serialized array and sets the start index. Clients then drive
 * playback through PlayerBinder, whose calls move playPosition and pass a status to play. play
 * with status 0 reloads the track at playPosition and rewrites the shared playInfo, while any
 * other status only restarts the paused player. When a track ends, CompletionListener calls
 * playNext, which picks the next index by playMode and broadcasts playInfo, and CallStateListener
 * pauses playback during calls and resumes it afterward.
 */
package com.obdeno.meetwalk.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.obdeno.meetwalk.model.Mp3Info;
import com.obdeno.meetwalk.model.PlayInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class Mp3PlayerService extends Service {

	ArrayList<Queue> queues = null;

	private MediaPlayer mediaPlayer;// 媒体播放器对象

	private String currentUrl;// 当前播放的MP3路径

	private boolean playing = false;// 记录是否正在播放音乐

	List<Mp3Info> playList = new ArrayList<Mp3Info>();// 播放列表

	private int playPosition = 0;// 存放当前播放的位置

	/**
	 * Stays -1 until the first change of track.
	 */
	private int oldPlayPosition = -1;// 存放前一首播放的位置

	/**
	 * 0 means reload the track from its start. callPlay stores its position here, so a resume
	 * after a call passes a non-zero value and play then only restarts the player.
	 */
	private int lastStatus = 0;// 上次的播放状态

	/**
	 * Read by playNext: 0 steps forward and wraps, 1 keeps playPosition, 2 picks a random index.
	 */
	private int playMode = 0;// 音乐播放的模式

	boolean resumeAfterCall = false;// 来电暂停后需恢复播放

	/**
	 * One instance for all tracks: play overwrites its fields, and binder calls and broadcasts
	 * hand out this same object.
	 */
	private PlayInfo playInfo = new PlayInfo();// 存放播放中的信息

	private CallStateListener callStateListener;

	@Override
	public IBinder onBind(Intent intent) {
		// Tracks are appended to playList and earlier entries are kept, so binding again with the
		// same array lists those tracks twice.
		playPosition = intent.getIntExtra("playPosition", 0);// 获取播放位置

		// The extra must be an Object array of Mp3Info; if it is missing, the result is null and
		// playList is left as it is.
		Object mp3array[] = (Object[]) intent.getSerializableExtra("mp3infos");
		if (mp3array != null) {
			for (int i = 0; i < mp3array.length; i++) {
				Mp3Info mp3Info = (Mp3Info) mp3array[i];
				playList.add(mp3Info);// 加入播放列表
			}
		}
		return new PlayerBinder();
	}

	private class PlayerBinder extends Binder implements Mp3Iservice {
		/**
		 * A different track index discards the requested offset and plays from the start. On the
		 * same track, a non-zero position only resumes. Example: callPlay(5000, 3) while on track
		 * 2 sets playPosition to 3 and calls play(0).
		 */
		public PlayInfo callPlay(int position, int pos) {
			if (pos != playPosition) { oldPlayPosition = playPosition; playPosition = pos; position = 0; }
			lastStatus = position;
			return play(position);
		}
		public int callPause() { return pause(); }
		/**
		 * Setting lastStatus to 0 makes a later play(lastStatus) reload the track instead of
		 * starting the stopped player.
		 */
		public void callStop() { if (playing) mediaPlayer.stop(); playing = false; lastStatus = 0; }
		public PlayInfo callNextsong() { return playNext(); }
		public PlayInfo callPresong() {
			oldPlayPosition = playPosition;
			// Wraps from the first track to the last: with 4 tracks, index 0 becomes 3.
			playPosition = playPosition == 0 ? playList.size() - 1 : playPosition - 1;
			lastStatus = 0;
			return play(0);
		}
		public int getPosition() { return playPosition; }
	}

	// 实现下一首的方法
	public PlayInfo playNext() {
		// 如果已经到了播放列表的最后一首,重置position,否则position++
		if (playMode == 0)// 顺序播放
		{
			if (playList.size() - 1 == 0) {
			}
			// With 5 tracks, index 4 wraps to 0; any other index goes up by one.
			if (playPosition == playList.size() - 1) {
				oldPlayPosition = playPosition;
				playPosition = 0;
			} else {
				oldPlayPosition = playPosition;
				playPosition++;
			}
		} else if (playMode == 1)// 单曲循环
		{

		} else if (playMode == 2)// 随机播放
		{
			oldPlayPosition = playPosition;
			// Math.random is below 1, so the index falls in 0..size-1 and can repeat the current
			// track: with 3 tracks, 0.9 gives 2.
			playPosition = (int) (Math.random() * playList.size());
		}

		// Each mode then reloads from the start; in mode 1, playPosition is unchanged, so the same
		// track restarts.
		lastStatus = 0;
		play(lastStatus);
		Intent intent = new Intent("obdeno.action.UPDATE_ACTION");
		intent.putExtra("playInfo", playInfo);
		sendBroadcast(intent);// 通知界面更新
		return playInfo;
	}

	/**
	 * 播放MP3
	 */
	public PlayInfo play(int status) {

		if (status == 0) {

			if (playing) {
				mediaPlayer.pause();
			}
			playing = true;
			try {
				// reset puts the player back into the idle state that setDataSource requires.
				// prepare then loads the file synchronously before start.
				mediaPlayer.reset();
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置播放的流媒体类型
				mediaPlayer.setDataSource("file://" + getCurrentUrl());// 设置数据源
				mediaPlayer.prepare();
				mediaPlayer.setOnPreparedListener(new PreparedListener(this));// 绑定准备播放事件,到了此处后开始播放
				mediaPlayer.start();

				// getDuration is in milliseconds and becomes the seek bar maximum.
				playInfo.setSbMax(mediaPlayer.getDuration());
				playInfo.setMp3Name(playList.get(playPosition).getMp3Name());
				playInfo.setSingerName(playList.get(playPosition)
						.getSingerName());
				playInfo.setMusicAlbumName(playList.get(playPosition)
						.getMusicAlbumName());
				playInfo.setIntplaystatue(playMode);
				playInfo.setPlayposition(playPosition);
				playInfo.setOldPlayposition(oldPlayPosition);
				mediaPlayer.setOnCompletionListener(new CompletionListener(
						this));// 绑定播放完成事件
			} catch (Exception e) {
				// Failures such as a missing file or an index outside playList are logged and
				// playback is marked stopped, and playInfo keeps the previous track's values.
				e.printStackTrace();
				playing = false;
			}
		}
		// A non-zero status resumes where the player paused; it does not seek to that value.
		if (status != 0) {
			playing = true;
			mediaPlayer.start();
		}
		return playInfo;

	}

	/**
	 * 暂停音乐
	 */
	public int pause() {
		// Returns 0 when nothing is playing; otherwise it returns the position in milliseconds at
		// which playback paused.
		int musicTime = 0;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			// 当音乐是播放的状态时
			playing = false;
			musicTime = mediaPlayer.getCurrentPosition();
		}
		return musicTime;
	}

	private String getCurrentUrl() {// 获取当前播放的MP3的路径
		// Throws IndexOutOfBoundsException on an empty list or an out-of-range index; play catches
		// it.
		currentUrl = playList.get(playPosition).getMusicUrl();
		return currentUrl;

	}

	@Override
	public void onCreate() {
		mediaPlayer = new MediaPlayer();
		TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
		// 调用listen监听电话状态,参数是监听器对象和事件标志
		callStateListener = new CallStateListener();
		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);// 电话状态发生改变
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
		// LISTEN_NONE unregisters the listener object stored in onCreate.
		tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		playing = false;
		mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	@Deprecated
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * 监听电话状态
	 * 
	 */
	private class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// 无通话:来电前暂停过则恢复播放
				if (resumeAfterCall) {
					// A lastStatus of 0 reloads the current track; a non-zero value only restarts
					// the paused player.
					play(lastStatus);
					resumeAfterCall = false;
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:// 通话中
			case TelephonyManager.CALL_STATE_RINGING:// 响铃
				// Pauses only if music is playing, so a call during a user pause does not start
				// music afterward. When ringing turns into off-hook, the second event sees playing
				// false and keeps the flag set.
				if (playing) {
					pause();
					resumeAfterCall = true;
				}
				break;
			default:
				break;
			}
		}
	};

}
