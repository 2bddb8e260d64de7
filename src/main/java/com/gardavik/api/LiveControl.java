/*
 * A ListenerHub subclass that keeps the ApiClient and, in its constructor, stores itself in the
 * inherited instance field; its prompt-check, call and play hooks do nothing.
 */
package com.gardavik.api;

import com.gardavik.media.CallParams;
import com.gardavik.stream.ConnectionInfo;
import com.gardavik.control.ListenerHub;
import com.gardavik.stream.StreamInfo;

public class LiveControl extends ListenerHub {
	private ApiClient api;

	public LiveControl(ApiClient api) {
		super(api.app);
		this.api = api;
		instance = this;
	}

	@Override
	protected void promptCheck(StreamInfo si) {

	}

	@Override
	protected void startCall(StreamInfo callInfo, ConnectionInfo ci,
			CallParams params) {

	}

	@Override
	protected void startPlay(StreamInfo lsi, ConnectionInfo ci) {

	}
}
