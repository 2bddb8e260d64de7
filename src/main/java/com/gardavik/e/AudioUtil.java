/*
 * Static helpers that fetch the AudioManager from the given context on each call and switch
 * between communication and normal mode. They also read and set the voice-call stream volume and
 * turn the speakerphone on or off.
 */
package com.gardavik.e;

import android.content.Context;
import android.media.AudioManager;

/** Audio routing for calls over the device's AudioManager. */
public class AudioUtil {
	private static AudioManager am(Context c) {
		return (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void setCallMode(Context c, boolean on) {
		am(c).setMode(on ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
	}

	public static int getVolume(Context c) {
		return am(c).getStreamVolume(AudioManager.STREAM_VOICE_CALL);
	}

	public static void setVolume(Context c, int volume) {
		// Flags 0 sets the volume with no system volume UI or sound.
		am(c).setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume, 0);
	}

	public static void setSpeakerphoneOn(Context c, boolean on) {
		am(c).setSpeakerphoneOn(on);
	}

	/** Sets the call volume to this share of its maximum. */
	public static void setSpeakerVolume(Context c, float share) {
		AudioManager am = am(c);
		// The level is truncated: with a maximum of 7 and a share of 0.5, the volume becomes 3.
		am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, (int) (am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) * share), 0);
	}
}
