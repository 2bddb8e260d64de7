/*
 * Provides SIP-based calling as a TalkApi: one shared instance holds a SipTalkSig that owns the
 * SipSua stack and serves as both its TalkApi callback and its SipSua callback. For an outgoing
 * call, onOfferCreated sends an INVITE and handleAnswer applies the reply. For an incoming call,
 * handleOffer starts the call and onAnswerCreated answers it. current_cid holds the active SIP
 * call id, with -1 meaning none, and events for any other id are ignored.
 */
package com.gardavik.api;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.gardavik.util.HashUtil;
import com.gardavik.talk.SipSua;
import com.gardavik.view.VideoStreamsView;

public class SipTalk extends TalkApi {

	private static SipTalk mInstance = null;
	private SipTalkSig mSip = new SipTalkSig();

	SipTalk() {
	}

	/**
	 * Created on first use and then reused.
	 */
	public static SipTalk getInstance() {
		if(mInstance == null) {
			mInstance = new SipTalk();
		}
		return mInstance;
	}
	
	public void login(String server, String username, String password) {
		// The password is hashed before it reaches the SIP layer.
		mSip.login(server, username, HashUtil.hash(password.getBytes()));
	}
	
	public void logout() {
		mSip.logout();
	}
	
	public void reclaim() {
		mSip.reclaim();
		mSip = null;
	}
	
	public void sendBye(String peerid, int reason)
    {
		mSip.sendBye(peerid, reason);
    }
	
	public boolean startOrig(Context context, Handler handler, VideoStreamsView epGLView, TalkApi.VideoQuality quality)
	{
		return super.startOrig(context, handler, epGLView, mSip, quality, true);
	}
	
	public boolean startTerm(Context context, Handler handler,
			VideoStreamsView epGLView, TalkApi.VideoQuality quality, String jid) {
		return super.startTerm(context, handler, epGLView, mSip, quality, jid, true);
	}
	
	public class SipTalkSig implements TalkApi.TalkCallback, SipSua.SipSuaCallback 
	{
		private static final String TAG = "SipTalk";
		private String mSipDomain;
		private int mAccid = -1;
		private boolean mOrig = false;
		/**
		 * Id of the call in progress, or -1. It is set by invite or an accepted offer and cleared
		 * by sendBye or handleBye.
		 */
		private int current_cid = -1;
		private SipSua mSipSua = new SipSua(this);
		
		public boolean login(String server, String username, String password) {
			// Logging in again first logs out the previous account. Returns true only when SipSua
			// returns an account id other than -1.
			if(mAccid != -1) {
				mSipSua.logout(mAccid);
				mAccid = -1;
			}
			// A server of "host" gives "host:6050", which is also used as the domain of outgoing
			// INVITE URIs.
			mSipDomain = server + ":6050";
			mAccid = mSipSua.login(mSipDomain, username, password);
			Log.d(TAG, "login as acc id " + mAccid);
			return (mAccid != -1);
		}
		
		public void logout() {
			if(mAccid != -1) {
				mSipSua.logout(mAccid);
				mAccid = -1;
			}
		}
		
		public void reclaim() {
			mSipSua.reclaim();
		}

		public void sendBye(String peerid, int reason) {
			// current_cid is cleared before hangup, so a later handleBye for the same id is
			// ignored. peerid is not used.
			if(current_cid != -1) {
				int cid = current_cid;
				current_cid = -1;
				mSipSua.hangup(cid, reason);
			}
		}

		@Override
		public void onError() {
			if (mHandler != null)
				mHandler.sendEmptyMessage(1005);
		}

		@Override
		public void handleAnswer(int id, String sdp) {
			// An answer counts only for the current call and only when this side sent the offer.
			if(current_cid != id || mOrig == false)
				return;
			handle_Answer(sdp);
			if (mHandler != null) {
				mHandler.sendEmptyMessage(1001);
			}
			updateView(true);
		}

		@Override
		public void handleBye(int id, int reason) {
			if(current_cid != id)
				return;
			if (mHandler != null) {
				// The bye reason is passed on as the handler message code.
				mHandler.sendEmptyMessage(reason);
			}
			current_cid = -1;
		}

		@Override
		public void handleOffer(int id, String remoteJid, String offer) {
			// With no callback, the call is refused with code 1005. When startCall refuses, code
			// 1002 is used and current_cid stays unchanged.
			if(mCallback == null) {
				mSipSua.hangup(id, 1005);
				return;
			}
			TalkApi.TalkMode mode = modeFromSdp(offer);
			String userid = sipuri2uid(remoteJid);
			if (startCall(TalkApi.TalkModel.MODEL_TERM, mode, userid)) {
				mCallback.onIncomingOffer(userid, offer, mode, null);
				current_cid = id;
			} else {
				mSipSua.hangup(id, 1002);
			}
		}

		private TalkApi.TalkMode modeFromSdp(String offer) {
			TalkApi.TalkMode mode = TalkApi.TalkMode.MODE_VOICE;
			// Any "m=video" line makes the call video; otherwise it is voice.
			if(offer.contains("m=video"))
				mode = TalkApi.TalkMode.MODE_VIDEO;
			return mode;
		}

		/**
		 * Takes the text between "sip:" and "@", so ":sip:1234@host" gives "1234".
		 */
		private String sipuri2uid(String remoteJid) {
			// remoteJid ":sip:id@domain"
			return remoteJid.substring(remoteJid.indexOf("sip:") + 4, remoteJid.indexOf("@"));
		}

		@Override
		public void onConnectionCreated() {
			if (mHandler != null) {
				mHandler.sendEmptyMessage(1006);
			}
		}

		@Override
		public void onOfferCreated(String offer, TalkApi.TalkMode mode) {
			mOrig = true;
			// The invite id becomes current_cid. A result of -1 means the INVITE failed and is
			// reported as message 1005.
			current_cid = mSipSua.invite("sip:" + getPeerId() + "@" + mSipDomain, offer);
			if(current_cid == -1) {
				if (mHandler != null)
					mHandler.sendEmptyMessage(1005);
			}
		}

		@Override
		public void onAnswerCreated(String answer, TalkApi.TalkMode mode) {
			mOrig = false;
			mSipSua.answerIncomingInvite(current_cid, answer);
		}

		@Override
		public void onIceCandidate(int id, String media_line,
				String ice_candidate) {
		}
	}
}
