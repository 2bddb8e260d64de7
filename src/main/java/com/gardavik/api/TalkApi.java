/*
 * Runs one audio or video call at a time on top of TalkUtil, with mLock guarding the active-call
 * state. startCall claims the single session, builds a TalkUtil for the given model and mode, and
 * records the peer. startOrig or startTerm must follow to hand over the context, handler, view and
 * callback and to start the media. Until startCall succeeds, or after endCall, the forwarding
 * methods (answer, candidate, pause, resume, camera, view) return false and do nothing. The static
 * fields are process-wide settings: codec choice, audio processing switches, STUN/TURN addresses
 * and video view layout numbers.
 */
package com.gardavik.api;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;

import com.gardavik.e.AudioUtil;
import com.gardavik.talk.TalkUtil;
import com.gardavik.view.VideoStreamsView;

import java.util.Calendar;

public class TalkApi {
	public enum TalkMode {
		MODE_VOICE,
		MODE_VIDEO
	}

	/**
	 * MODEL_TERM is the model used when an incoming offer starts a call (see notifyOffer in
	 * XmppTalk); MODEL_ORIG pairs with startOrig.
	 */
	public enum TalkModel {
		MODEL_ORIG,
		MODEL_TERM
	}

	public enum VideoQuality {
		LOW,
		NORMAL,
		HIGH
	}

	/**
	 * Result codes posted as Handler message "what" values by XmppTalk; sendBye also takes them as
	 * the reason to send.
	 */
	public static final int TALK_HANGUP = 1000;
	public static final int TALK_ANSWERED = 1001;
	public static final int TALK_BUSY = 1002;
	public static final int TALK_ACK = 1003;
	public static final int TALK_REFUSED = 1004;
	public static final int TALK_FAILED = 1005;
	public static final int TALK_PREPARED = 1006;

	public static int LOCAL_X_CONNECTING = 0;
	public static int LOCAL_Y_CONNECTING = 0;
	public static int LOCAL_WIDTH_CONNECTING = 100;
	public static int LOCAL_HEIGHT_CONNECTING = 100;
	public static int LOCAL_X_CONNECTED = 74;
	public static int LOCAL_Y_CONNECTED = 1;
	public static int LOCAL_WIDTH_CONNECTED = 24;
	public static int LOCAL_HEIGHT_CONNECTED = 22;
	public static int REMOTE_X = 0;
	public static int REMOTE_Y = 0;
	public static int REMOTE_WIDTH = 100;
	public static int REMOTE_HEIGHT = 100;

	/**
	 * Each codec string is a name and a clock rate; mAudioCodec picks one of them and starts as
	 * ILBC.
	 */
	public static final String mAudioCodecILBC = "ILBC/8000";
	public static final String mAudioCodecG722 = "G722/16000";
	public static final String mAudioCodecISAC = "ISAC/16000";

	public static boolean mEnableVAD = false;
	public static boolean mEnableEC = true;
	public static boolean mEnableNS = false;
	public static boolean mEnableAGC = true;
	public static boolean mEnableHP = true;

	public static String mAudioCodec = mAudioCodecILBC;

	/**
	 * The STUN and TURN URIs both use port 3478, with the host resolved through
	 * ServerAddress.host; the TURN one asks for TCP transport. mStunServer and mTurnServer start
	 * as these defaults and can be reassigned.
	 */
	public static final String mStunServerDefault = "stun:" + com.obdeno.mdschool.config.ServerAddress.host("203.0.113.10") + ":3478";
	public static final String mTurnServerDefault = "turn:" + com.obdeno.mdschool.config.ServerAddress.host("203.0.113.10") + ":3478?transport=tcp";
	public static String mStunServer = mStunServerDefault;
	public static String mTurnServer = mTurnServerDefault;
	public static String mIceUser = "<ICE_USER>";
	public static String mIcePass = "<ICE_PASSWORD>";

	public static boolean mEnableLogging = false;
	public static boolean mEnableReports = false;

	public static boolean mEnableLocalCameraPreview = true;

	public interface SignalingCallback {
		void onIncomingOffer(String uid, String offer, TalkMode mode, Calendar when);
	}

	public interface TalkCallback {
		void onOfferCreated(String offer, TalkMode mode);
		void onAnswerCreated(String answer, TalkMode mode);
		void onIceCandidate(int mlineIndex, String sdpMid, String candidate);
		void onConnectionCreated();
		void onError();
	}

	protected SignalingCallback mCallback = null;
	protected Handler mHandler = null;
	protected Context mContext = null;
	/**
	 * mVolumeSaved is the volume captured when call audio mode is entered; mVolumeValid makes sure
	 * it is restored at most once per capture.
	 */
	private int mVolumeSaved = 0;
	private boolean mVolumeValid = false;

	/**
	 * mLock guards mTalking, mUtil and mUserId together; mTalking is true from a successful
	 * startCall until endCall.
	 */
	private final Object mLock = new Object();
	private Boolean mTalking = false;
	private TalkUtil mUtil = null;
	private String mUserId = null;

	/**
	 * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
	 * for null.
	 */
	public static TalkMode getMode(String name) {
		return TalkMode.valueOf(TalkMode.class, name);
	}

	public static TalkModel getModel(String name) {
		return TalkModel.valueOf(TalkModel.class, name);
	}

	public boolean canSwitchCamera() {
		return Camera.getNumberOfCameras() >= 2 ? true : false;
	}

	/**
	 * The TalkUtil is disconnected only when a call is active, but call audio is left on every
	 * call. A repeated endCall skips the volume restore because mVolumeValid was already cleared.
	 */
	public void endCall() {
		synchronized (mLock) {
			if (mTalking) {
				mUtil.disconnect();
				mUtil = null;
				mTalking = false;
				mUserId = null;
			}
			setCallAudioMode(false, TalkMode.MODE_VOICE);
		}
	}

	public String getCurrentCamera() {
		synchronized (mLock) {
			String cam = null;
			if (mTalking) {
				cam = mUtil.currentCamera();
			}
			return cam;
		}
	}

	public String getPeerId() {
		synchronized (mLock) {
			String uid = null;
			if (mTalking) {
				uid = mUserId;
			}
			return uid;
		}
	}

	/**
	 * On the calling side, call audio mode is entered only here, once the remote answer arrives;
	 * the speaker choice comes from whether TalkUtil reports voice only.
	 */
	public boolean handle_Answer(String sdpString) {
		synchronized (mLock) {
			boolean result = true;
			if (!mTalking)
				result = false;
			else {
				mUtil.handleAnswer(sdpString);
				setCallAudioMode(true, mUtil.isVoiceOnly() ? TalkMode.MODE_VOICE : TalkMode.MODE_VIDEO);
			}
			return result;
		}
	}

	public boolean handle_IceCandidate(int mlineIndex, String sdpMid, String sdp) {
		synchronized (mLock) {
			boolean result = true;
			if (!mTalking)
				result = false;
			else
				mUtil.handleCandidate(mlineIndex, sdpMid, sdp);
			return result;
		}
	}

	/**
	 * False while idle; otherwise uid must exactly equal the stored peer id, and XmppTalk drops
	 * signaling from anyone else.
	 */
	public boolean interestedUser(String uid) {
		synchronized (mLock) {
			boolean result = false;
			if (mTalking) {
				result = mUserId.equals(uid);
			}
			return result;
		}
	}

	/**
	 * enabled=true unmutes the microphone. This uses the passed context rather than mContext and
	 * works whether or not a call is active.
	 */
	public void muteMic(Context context, boolean enabled) {
		AudioManager sm;
		sm = (AudioManager) (context.getSystemService(context.AUDIO_SERVICE));
		sm.setMicrophoneMute(!enabled);
	}

	public boolean pause() {
		synchronized (mLock) {
			boolean result = true;
			if (!mTalking)
				result = false;
			else
				mUtil.pause();
			return result;
		}
	}

	public void register(SignalingCallback callback) {
		mCallback = callback;
	}

	public boolean resume() {
		synchronized (mLock) {
			boolean result = true;
			if (!mTalking)
				result = false;
			else
				mUtil.resume();
			return result;
		}
	}

	/**
	 * Does nothing while mContext is null, which holds until startOrig or startTerm has run.
	 * Entering saves the current volume (say 5), then routes voice calls to the earpiece and video
	 * calls to the speaker. Leaving drops call mode and restores 5 once. Entering twice overwrites
	 * the saved value with whatever the volume is at the second call.
	 */
	public void setCallAudioMode(boolean inMode, TalkMode mode) {
		if (mContext == null)
			return;
		if (inMode) {
			AudioUtil.setCallMode(mContext, true);
			mVolumeSaved = AudioUtil.getVolume(mContext);
			mVolumeValid = true;
			if (mode == TalkMode.MODE_VOICE)
				setSpeakerOn(mContext, false);
			else
				setSpeakerOn(mContext, true);
		} else {
			AudioUtil.setCallMode(mContext, false);
			if (mVolumeValid) {
				AudioUtil.setVolume(mContext, mVolumeSaved);
				mVolumeValid = false;
			}
		}
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	/* on for video, off for voice */
	public void setSpeakerOn(Context context, boolean on) {
		if (on) {
			AudioUtil.setSpeakerphoneOn(context, true);
			AudioUtil.setSpeakerVolume(context, 0.6f);
		} else {
			AudioUtil.setSpeakerphoneOn(context, false);
			AudioUtil.setSpeakerVolume(context, (float) (1.0));
		}
	}

	/**
	 * Only claims the session and creates the TalkUtil; no media starts until startOrig or
	 * startTerm. Returns false when a call already holds the session, leaving it untouched.
	 */
	public boolean startCall(TalkModel model, TalkMode mode, String uid) {
		synchronized (mLock) {
			boolean result = true;
			if (mTalking) {
				result = false;
			} else {
				mTalking = true;
				mUtil = new TalkUtil(model, mode);
				mUserId = uid;
			}
			return result;
		}
	}

	/**
	 * Stores the handler and context so later setCallAudioMode calls take effect. Audio mode
	 * itself is switched in handle_Answer, not here.
	 */
	public boolean startOrig(Context context, Handler handler, VideoStreamsView vss, TalkCallback callback,
			VideoQuality videoLevel, boolean offerOnly) {
		synchronized (mLock) {
			boolean result = true;
			if (!mTalking)
				result = false;
			else {
				mHandler = handler;
				mContext = context;
				mUtil.startOrig(handler, vss, context, callback, videoLevel, offerOnly);
			}
			return result;
		}
	}

	/**
	 * The remote offer has to be given to TalkUtil before startTerm runs. The view is then put
	 * straight into its connected layout, and call audio is entered at once because the answering
	 * side already knows the mode.
	 */
	public boolean startTerm(Context context, Handler handler, VideoStreamsView vss, TalkCallback callback,
			VideoQuality videoLevel, String offerString, boolean offerOnly) {
		synchronized (mLock) {
			boolean result = true;
			if (!mTalking)
				result = false;
			else {
				mHandler = handler;
				mContext = context;
				mUtil.setOffer(offerString);
				mUtil.startTerm(handler, vss, context, callback, videoLevel, offerOnly);
				mUtil.updateVideoView(true);
				setCallAudioMode(true, mUtil.isVoiceOnly() ? TalkMode.MODE_VOICE : TalkMode.MODE_VIDEO);
			}
			return result;
		}
	}


	public boolean switchCamera() {
		synchronized (mLock) {
			boolean result = true;
			if (!mTalking)
				result = false;
			else
				mUtil.switchCamera();
			return result;
		}
	}

	/**
	 * connected=true switches TalkUtil's video view to its connected layout; XmppTalk calls this
	 * after an answer is handled.
	 */
	public boolean updateView(boolean connected) {
		synchronized (mLock) {
			boolean result = true;
			if (!mTalking)
				result = false;
			else
				mUtil.updateVideoView(connected);
			return result;
		}
	}
}
