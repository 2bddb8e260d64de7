/*
 * Abstract hub for live streaming, reached through a static instance that a subclass sets. start
 * turns the encoder on, then on a worker thread asks the chat server to open a channel and reports
 * to every registered listener. stop turns the encoder off and closes the channel the same way.
 * The camera preview is created lazily and can be attached to one parent at a time. Incoming live
 * notices update the streams map and go to the abstract hooks.
 */
package com.gardavik.control;

import android.content.Context;

import com.gardavik.media.CallParams;
import com.gardavik.stream.ConnectionInfo;
import com.gardavik.stream.StreamInfo;

import android.view.ViewGroup;
import android.view.ViewManager;

import com.gardavik.api.ConfigureHelper;
import com.gardavik.media.Encoder;
import com.gardavik.stream.BroadcastStream;
import com.gardavik.stream.LiveChannel;
import com.gardavik.stream.PlaybackListener;
import com.gardavik.stream.StreamConfig;
import com.gardavik.util.http.SharedHttpClient;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shared hub of the live SDK: the subclass sets instance; live notices from the chat connection
 * (a stream started, acknowledged or stopped) come in through deal* and go to the subclass hooks.
 * A broadcast runs from here: start asks the chat server (broadcast.do) to open a channel and tell
 * the stream's targets, stop closes it (channelStop.do); listeners hear how it goes.
 */
public abstract class ListenerHub {
	/**
	 * getInstance returns null until a subclass assigns this field.
	 */
	protected static ListenerHub instance;
	protected final Context context;
	/** Streams announced and not stopped, by author. */
	protected final Map<String, StreamInfo> streams = new ConcurrentHashMap<String, StreamInfo>();

	protected ListenerHub(Context context) {
		this.context = context;
	}

	/**
	 * Copy-on-write, so worker threads can iterate while other threads add or remove listeners.
	 */
	private final List<PlaybackListener> listeners = new CopyOnWriteArrayList<PlaybackListener>();
	private CameraPreview cp;
	private ViewManager parent;
	private Encoder encoder;
	private LiveChannel channel;

	/**
	 * The contains check keeps a listener from being registered twice, which would notify it
	 * twice.
	 */
	public void addListener(PlaybackListener l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

	public void removeListener(PlaybackListener l) {
		listeners.remove(l);
	}

	public CameraPreview getCp() {
		if (cp == null)
			cp = new CameraPreview(context);
		return cp;
	}

	/** Shows the camera preview in the given view group. */
	public void attach(ViewManager vm, ViewGroup.LayoutParams lp) {
		// Removing from the old parent first keeps the one preview view from being added while it
		// is still attached elsewhere.
		detach();
		parent = vm;
		vm.addView(getCp(), lp != null ? lp : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void detach() {
		if (parent != null && cp != null)
			parent.removeView(cp);
		parent = null;
	}

	/**
	 * The encoder starts and the channel is stored before the server answers, so stop can end the
	 * channel even during the request. Listener callbacks then arrive on the worker thread, not
	 * the caller's thread.
	 */
	public void start(final Encoder enc, final StreamConfig config) {
		encoder = enc;
		encoder.start();
		final LiveChannel ch = new LiveChannel(config);
		channel = ch;
		new Thread(new Runnable() {
			public void run() {
				// Stays NETWORKERROR when the call throws or call returns null because the status
				// was not 200.
				PlaybackListener.PlayState state = PlaybackListener.PlayState.NETWORKERROR;
				try {
					StringBuilder targets = new StringBuilder();
					// Targets are joined with commas, for example a and b give "a,b", which enc
					// sends as "a%2Cb".
					if (config instanceof BroadcastStream)
						for (String t : ((BroadcastStream) config).getTargets())
							targets.append(targets.length() > 0 ? "," : "").append(t);
					JSONObject reply = call(ConfigureHelper.BROADCAST, "title=" + enc(config.getTitle()) + "&description="
							+ enc(config.getDescription()) + "&type=" + config.getType() + "&targets=" + enc(targets.toString())
							+ "&longitude=" + enc(config.getLongitude()) + "&latitude=" + enc(config.getLatitude()));
					// A result of 0 means success and fills videoId and URL. Any other result, or
					// a missing one read as -1, means NOTALLOWED.
					if (reply != null && reply.optInt("result", -1) == 0) {
						ch.videoId = reply.optString("videoId");
						ch.url = reply.optString("URL");
						state = PlaybackListener.PlayState.SUCCEED;
					} else if (reply != null) {
						state = PlaybackListener.PlayState.NOTALLOWED;
					}
				} catch (Exception e) {
					state = PlaybackListener.PlayState.NETWORKERROR;
				}
				for (PlaybackListener l : listeners)
					l.onStart(ch, state);
				// onVidGet follows onStart only on success, with the URL the server returned.
				if (state == PlaybackListener.PlayState.SUCCEED)
					for (PlaybackListener l : listeners)
						l.onVidGet(ch, ch.url);
			}
		}).start();
	}

	/**
	 * The channel field is cleared first, so a second stop finds null and returns after stopping
	 * the encoder again.
	 */
	public void stop() {
		final LiveChannel ch = channel;
		channel = null;
		if (encoder != null)
			encoder.stop();
		if (ch == null)
			return;
		new Thread(new Runnable() {
			public void run() {
				try {
					call(ConfigureHelper.CHANNELSTOP, "videoId=" + enc(ch.videoId));
				} catch (Exception e) {
					// the channel ends on the server when it hears no more from it
				}
				// onStop always reports SUCCEED, even when the channelStop request failed.
				for (PlaybackListener l : listeners)
					l.onStop(ch, PlaybackListener.PlayState.SUCCEED);
			}
		}).start();
	}

	/**
	 * Listeners get the current channel, which is null if no broadcast is running.
	 */
	public void pause(boolean pause) {
		if (encoder != null) {
			if (pause)
				encoder.stop();
			else
				encoder.start();
		}
		for (PlaybackListener l : listeners)
			l.onPause(channel, PlaybackListener.PlayState.SUCCEED);
	}

	/**
	 * A null value becomes an empty parameter, for example "&longitude=".
	 */
	private static String enc(String s) throws java.io.UnsupportedEncodingException {
		return s == null ? "" : URLEncoder.encode(s, "UTF-8");
	}

	/** A request to the chat server's live path of the given configuration key; its JSON answer. */
	private static JSONObject call(int key, String query) throws Exception {
		HttpGet get = new HttpGet(ConfigureHelper.getObjectValue(ConfigureHelper.HTTPHOST) + ""
				+ ConfigureHelper.getObjectValue(key) + "?" + query);
		HttpResponse resp = SharedHttpClient.getInstance().execute(get);
		String body = EntityUtils.toString(resp.getEntity(), "UTF-8");
		// The body is read before the status check so the entity is consumed. Any status other
		// than 200 yields null.
		return resp.getStatusLine().getStatusCode() == 200 ? new JSONObject(body) : null;
	}

	public static ListenerHub getInstance() {
		return instance;
	}

	/**
	 * A stream without an id is not stored, but promptCheck still runs for it.
	 */
	public void dealLiveVideo(StreamInfo si, String callType) {
		if (si.getId() != null)
			streams.put(si.getId(), si);
		promptCheck(si);
	}

	public void dealLiveAck(String userName, String response) {
	}

	/**
	 * Removes the entry whose key equals userName. Entries are stored under StreamInfo ids.
	 */
	public void dealChannelStop(String userName) {
		if (userName != null)
			streams.remove(userName);
	}

	protected abstract void promptCheck(StreamInfo si);

	protected abstract void startCall(StreamInfo callInfo, ConnectionInfo ci, CallParams params);

	protected abstract void startPlay(StreamInfo lsi, ConnectionInfo ci);
}
