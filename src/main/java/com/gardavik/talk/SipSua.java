package com.gardavik.talk;

/**
 * Stand-in for the SDK's native SIP user agent (its library is not in this build, and the app signs
 * calls over the chat connection instead): there is no SIP server to register with, so login and
 * invite answer -1 and the other calls do nothing.
 */
public class SipSua {
	/** What the user agent reports: errors, answers, hang-ups and incoming offers. */
	public interface SipSuaCallback {
		void onError();

		void handleAnswer(int id, String sdp);

		void handleBye(int id, int reason);

		void handleOffer(int id, String remoteJid, String offer);
	}

	private final SipSuaCallback callback;

	public SipSua(SipSuaCallback callback) {
		this.callback = callback;
	}

	public int login(String domain, String username, String password) {
		return -1;
	}

	public void logout(int accId) {
	}

	public void reclaim() {
	}

	public void hangup(int callId, int reason) {
	}

	public int invite(String uri, String offer) {
		return -1;
	}

	public void answerIncomingInvite(int callId, String answer) {
		callback.onError();
	}
}
