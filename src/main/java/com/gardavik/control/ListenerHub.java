package com.gardavik.control;

import android.content.Context;

import com.gardavik.media.CallParams;
import com.gardavik.stream.ConnectionInfo;
import com.gardavik.stream.StreamInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared hub of the live SDK: the subclass sets instance; live notices from the chat connection
 * (a stream started, acknowledged or stopped) come in through deal* and go to the subclass hooks.
 */
public abstract class ListenerHub {
	protected static ListenerHub instance;
	protected final Context context;
	/** Streams announced and not stopped, by author. */
	protected final Map<String, StreamInfo> streams = new ConcurrentHashMap<String, StreamInfo>();

	protected ListenerHub(Context context) {
		this.context = context;
	}

	public static ListenerHub getInstance() {
		return instance;
	}

	public void dealLiveVideo(StreamInfo si, String callType) {
		if (si.getId() != null)
			streams.put(si.getId(), si);
		promptCheck(si);
	}

	public void dealLiveAck(String userName, String response) {
	}

	public void dealChannelStop(String userName) {
		if (userName != null)
			streams.remove(userName);
	}

	protected abstract void promptCheck(StreamInfo si);

	protected abstract void startCall(StreamInfo callInfo, ConnectionInfo ci, CallParams params);

	protected abstract void startPlay(StreamInfo lsi, ConnectionInfo ci);
}
