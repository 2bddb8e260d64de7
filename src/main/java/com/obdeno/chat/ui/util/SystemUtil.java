/*
 * Static helpers that route audio between the speaker and the earpiece and put plain text on the
 * system clipboard.
 */
package com.obdeno.chat.ui.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.AudioManager;

public class SystemUtil {
    private static final String MIMETYPE_TEXT_PLAIN = "simple text";

    private SystemUtil() {
    }

    /**
     * Voice-call volume read at the start of each switchSpeaker call; only that same call uses it.
     */
    private static int currVolume;

    /**
     * 手机外放和听筒切换
     *
     * @param context
     * @param isOut   是否外放
     */
    public static void switchSpeaker(Context context, boolean isOut) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // MODE_IN_CALL routes playback through the voice-call stream, whose volume is then
            // read and set.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            // Each branch runs only when a change is needed. Switching to the earpiece keeps the
            // volume just read, while switching to the speaker raises the voice-call stream to its
            // maximum. Any exception is printed and swallowed.
            if (audioManager.isSpeakerphoneOn() && !isOut) {
                // 切换到听筒播放
                audioManager.setSpeakerphoneOn(false);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
            }
            // 免提
            if (!audioManager.isSpeakerphoneOn() && isOut) {
                // 切到扬声器播放
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文字到系统剪切板
     *
     * @param context
     * @param msg
     */
    public static void copyText(Context context, String msg) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "simple text" and holds msg as plain text, replacing the current
        // primary clip.
        ClipData clip = ClipData.newPlainText(MIMETYPE_TEXT_PLAIN, msg);
        cm.setPrimaryClip(clip);
    }

}
