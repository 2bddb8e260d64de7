/*
 * Carries TalkApi call signaling over XMPP through a single XmppTalk instance. Its inner
 * XmppTalkSig sends the offers, answers and ICE candidates produced by TalkUtil to the peer as
 * control messages tagged "webrtc". It also parses incoming messages of the same kind:
 * "offer;mode;sdp", "answer;mode;sdp", "candidate;index;mid;sdp", "bye", "busy", "offer.ack" and
 * "offer.deny". An accepted incoming offer starts a terminating call and queues that peer's later
 * messages until the media connection exists, then replays them. Outcomes reach the UI as TALK_*
 * codes on the handler given to startOrig or startTerm, and setConnection must run before any
 * message can flow.
 */
package com.gardavik.api;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.gardavik.view.VideoStreamsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

public class XmppTalk extends TalkApi {
	/**
	 * Created on the first getInstance call and shared by the signaling code, which always calls
	 * back through getInstance().
	 */
	private static XmppTalk mInstance = null;
	private XmppTalkSig mXmpp = new XmppTalkSig();

	public class XmppTalkSig implements TalkCallback {
		/**
		 * Only control messages whose "type" property starts with "webrtc" and that carry both a
		 * body and a sender are handled. A delay stamp with a send time marks the message as
		 * delayed and supplies its time; otherwise the current time is used.
		 */
		class XmppTalkApiPacketListerner implements PacketListener {
			public void processPacket(Packet packet) {
				Message msg = (Message) packet;
				if (msg.getType() != Message.Type.control) {
					return;
				}
				String type = (String) msg.getProperty("type");
				if (type == null || !type.startsWith("webrtc")) {
					return;
				}
				if (msg.getBody() == null || msg.getFrom() == null) {
					return;
				}

				Calendar when = null;
				boolean delayed = false;
				Message.Delay delay = msg.getDelay();
				if (delay != null) {
					when = delay.getSend_time();
					if (when != null)
						delayed = true;
				}
				if (when == null)
					when = Calendar.getInstance();

				String jidString = msg.getFrom();

				// Strips the resource, so "u1@host/res" becomes "u1@host", and jid2userid then
				// reduces it to "u1".
				int end = jidString.lastIndexOf("/");
				if (end > 0)
					jidString = jidString.substring(0, end);

				processMessage(jid2userid(jidString), msg.getBody(), delayed, when);
			}
		}

		private static final String TAG = "XMPPTALK";

		private XMPPConnection mConnection = null;
		/**
		 * This mTalking is separate from TalkApi's field and is used only as the lock for
		 * mQueuedMessages. The queue is non-null from an accepted offer until drainMessages runs.
		 */
		private Boolean mTalking = false;
		private List<String> mQueuedMessages = null;


		/**
		 * Offers are always handled, even when delayed or during a call. Any other delayed message
		 * is dropped, as is any message from someone other than the current peer.
		 */
		private void processMessage(String userId, String msg, boolean delayed, Calendar when) {
			String text = msg;

			if (text.startsWith("offer;")) {
				// we can receive offer when talking
				processOffer(userId, text, delayed, when);
				return;
			}

			if (delayed) {
				Log.d(TAG, "ignore delayed messages");
				return;
			}

			if (!getInstance().interestedUser(userId)) {
				return;
			}

			synchronized (mTalking) {
				/*
				 * the offered user may answer or reject very quickly, while
				 * resources not ready yet
				 */
				if (mQueuedMessages != null) {
					// Messages that arrive before the connection is ready are kept in order for
					// drainMessages. A "bye" also posts TALK_HANGUP immediately, and its queued
					// copy posts another one if the queue is later drained.
					mQueuedMessages.add(text);
					/* 收到bye时立即挂断 */
					if (text.startsWith("bye") && mHandler != null)
						mHandler.sendEmptyMessage(TalkApi.TALK_HANGUP);
					return;
				}
			}
			processSignaling(text);
		}

		/**
		 * Splitting with a limit of 3 keeps any ';' inside the SDP, so "offer;video;v=0;x" gives
		 * ss[2] = "v=0;x". A delayed offer is only reported as missed, with its send time. A mode
		 * other than voice or video is ignored.
		 */
		private void processOffer(String userId, String text, boolean delayed, Calendar when) {
			String peer = jid2userid(userId);
			String[] ss = text.split(";", 3);
			if (ss.length < 3) {
				return;
			}

			if (text.startsWith("offer;voice")) {
				if (delayed)
					notifyMissedOffer(peer, ss[2], TalkMode.MODE_VOICE, when);
				else
					notifyOffer(peer, ss[2], TalkMode.MODE_VOICE);
			} else if (text.startsWith("offer;video")) {
				if (delayed)
					notifyMissedOffer(peer, ss[2], TalkMode.MODE_VIDEO, when);
				else
					notifyOffer(peer, ss[2], TalkMode.MODE_VIDEO);
			}
		}

		private void processSignaling(String text) {
			// Candidates split with a limit of 4: "candidate;0;audio;a;b" gives index "0", mid
			// "audio" and sdp "a;b". A non-numeric index is logged and the message dropped.
			String[] ss = text.split(";", text.startsWith("candidate;") ? 4 : 3);

			if (text.startsWith("candidate;")) {
				Log.d(TAG, "remote ICE candidate: " + text);
				if (ss.length >= 4) {
					int mlineIndex;
					try {
						mlineIndex = Integer.parseInt(ss[1]);
					} catch (NumberFormatException e) {
						Log.e(TAG, "invalid candidate line index: " + ss[1]);
						return;
					}
					getInstance().handle_IceCandidate(mlineIndex, ss[2], ss[3]);
				}
			} else if (text.startsWith("answer;")) {
				Log.d(TAG, "remote answered with sdp: " + text);
				if (ss.length >= 3) {
					getInstance().handle_Answer(ss[2]);
					// The answer is applied before TALK_ANSWERED is posted, and the view is
					// switched to connected after that.
					mHandler.sendEmptyMessage(TalkApi.TALK_ANSWERED);
					getInstance().updateView(true);
				}
			} else if (text.startsWith("bye")) {
				mHandler.sendEmptyMessage(TalkApi.TALK_HANGUP);
			} else if (text.startsWith("busy"))
				mHandler.sendEmptyMessage(TalkApi.TALK_BUSY);
			else if (text.startsWith("offer.ack"))
				mHandler.sendEmptyMessage(TalkApi.TALK_ACK);
			else if (text.startsWith("offer.deny"))
				mHandler.sendEmptyMessage(TalkApi.TALK_REFUSED);
			else
				Log.e(TAG, "unexpected message: " + text);
		}

		/**
		 * A bare user id gets "@" plus the connection's service name appended. Without a live
		 * connection, the message is logged and dropped.
		 */
		private void sendMessage(String peer, String message) {
			if (mConnection == null || !mConnection.isConnected()) {
				Log.e(TAG, "no xmpp connection");
				return;
			}

			String dest = peer;
			if (!dest.contains("@"))
				dest = peer + "@" + mConnection.getServiceName();

			Message msg = new Message(dest, Message.Type.control);
			msg.setBody(message);
			msg.setProperty("type", "webrtc");
			msg.setFrom(mConnection.getUser());
			mConnection.sendPacket(msg);
		}

		/**
		 * Replays queued messages in arrival order, then nulls the queue so later messages go
		 * straight to processSignaling.
		 */
		public void drainMessages() {
			synchronized (mTalking) {
				if (mQueuedMessages != null) {
					for (String text : mQueuedMessages)
						processSignaling(text);
					mQueuedMessages.clear();
					mQueuedMessages = null;
				}
			}
		}

		/**
		 * Removes the resource and then the domain: "u1@host/res" becomes "u1". A '/' or '@' at
		 * index 0 is left in place.
		 */
		public String jid2userid(String jid) {
			String userid = jid;

			int end = userid.lastIndexOf("/");
			if (end > 0)
				userid = userid.substring(0, end);

			end = userid.lastIndexOf("@");
			if (end > 0)
				userid = userid.substring(0, end);

			return userid;
		}

		/**
		 * Reports the offer with its original send time but starts no call and sends no reply.
		 */
		void notifyMissedOffer(String peer, String offerString, TalkMode mode, Calendar when) {
			if (mCallback != null)
				mCallback.onIncomingOffer(peer, offerString, mode, when);
		}

		/**
		 * With no callback registered, the peer gets "bye". If startCall succeeds, the app is
		 * notified with a null time, queuing begins and "offer.ack" is sent; if a call is already
		 * active, the peer gets "busy".
		 */
		void notifyOffer(String peer, String offerString, TalkMode mode) {
			if (mCallback == null) {
				sendBye(peer, TalkApi.TALK_FAILED);
			} else {
				synchronized (mTalking) {
					if (getInstance().startCall(TalkModel.MODEL_TERM, mode, peer)) {
						mCallback.onIncomingOffer(peer, offerString, mode, null);
						mQueuedMessages = new ArrayList<String>();
						sendOfferAck(peer);
					} else {
						sendBye(peer, TalkApi.TALK_BUSY);
					}
				}
			}
		}

		@Override
		public void onAnswerCreated(String answerString, TalkMode mode) {
			String peer = getInstance().getPeerId();
			if (peer != null) {
				sendAnswer(peer, answerString, mode);
				Log.d(TAG, "send answer to " + peer + " mode " + mode);
				Log.d(TAG, "answer=" + answerString);
			}
		}

		@Override
		public void onConnectionCreated() {
			mHandler.sendEmptyMessage(TalkApi.TALK_PREPARED);
			drainMessages();
		}

		@Override
		public void onError() {
			mHandler.sendEmptyMessage(TalkApi.TALK_FAILED);
		}

		@Override
		public void onIceCandidate(int mlineIndex, String sdpMid, String sdp) {
			String peer = getInstance().getPeerId();
			if (peer != null) {
				sendCandidate(peer, mlineIndex, sdpMid, sdp);
				Log.d(TAG, "send candidate to " + peer);
			}
		}

		@Override
		public void onOfferCreated(String offerString, TalkMode mode) {
			String peer = getInstance().getPeerId();
			if (peer != null) {
				sendOffer(peer, offerString, mode);
				Log.d(TAG, "send offer to " + peer + " mode " + mode);
				Log.d(TAG, "offer=" + offerString);
			}
		}

		void sendAnswer(String peer, String sdpString, TalkMode mode) {
			String text = "answer;";
			if (mode == TalkMode.MODE_VOICE)
				text += "voice;";
			else
				text += "video;";
			text += sdpString;
			sendMessage(peer, text);
		}

		/**
		 * HANGUP and FAILED both send "bye"; any other reason, such as TALK_ACK, sends nothing,
		 * and so does a null peer.
		 */
		public void sendBye(String peer, int reason) {
			if (peer == null)
				return;

			switch (reason) {
				case TalkApi.TALK_HANGUP:
				case TalkApi.TALK_FAILED:
					sendMessage(peer, "bye");
					break;
				case TalkApi.TALK_BUSY:
					sendMessage(peer, "busy");
					break;
				case TalkApi.TALK_REFUSED:
					sendMessage(peer, "offer.deny");
					break;
			}
		}

		void sendCandidate(String peer, int mlineIndex, String sdpMid, String sdp) {
			String text = "candidate;";
			text += mlineIndex + ";" + sdpMid + ";" + sdp;
			sendMessage(peer, text);
		}

		void sendOffer(String peer, String sdpString, TalkMode mode) {
			String text = "offer;";
			if (mode == TalkMode.MODE_VOICE)
				text += "voice;";
			else
				text += "video;";
			text += sdpString;
			sendMessage(peer, text);
		}

		void sendOfferAck(String peer) {
			sendMessage(peer, "offer.ack");
		}

		/**
		 * Each call adds another listener for every Message packet, so calling it twice makes each
		 * message be handled twice.
		 */
		public void setConnection(XMPPConnection conn) {
			mConnection = conn;

			PacketTypeFilter filter = new PacketTypeFilter(Message.class);
			conn.addPacketListener(new XmppTalkApiPacketListerner(), filter);
		}
	}

	public static XmppTalk getInstance() {
		if (mInstance == null) {
			mInstance = new XmppTalk();
		}
		return mInstance;
	}

	XmppTalk() {
	}

	public void drainMessages() {
		mXmpp.drainMessages();
	}

	public void sendBye(String peer, int reason) {
		mXmpp.sendBye(peer, reason);
	}

	public void setConnection(XMPPConnection conn) {
		mXmpp.setConnection(conn);
	}

	/**
	 * Passes the inner signaling object as the TalkCallback with offerOnly false; startCall must
	 * already have succeeded or this returns false.
	 */
	public boolean startOrig(Context context, Handler handler, VideoStreamsView vss, VideoQuality videoLevel) {
		return startOrig(context, handler, vss, mXmpp, videoLevel, false);
	}

	public boolean startTerm(Context context, Handler handler, VideoStreamsView vss, VideoQuality videoLevel,
			String offerString) {
		return startTerm(context, handler, vss, mXmpp, videoLevel, offerString, false);
	}
}
