/*
 * Wraps the player's MediaPlayer for either on-demand playback from a path or live playback from a
 * StreamInfo. attach places the player's surface in a parent view and starts playback; detach
 * releases the player and removes the surface. onPause and onResume work as a pair around the
 * host's lifecycle: the first records whether playback was running, and the second resumes only in
 * that case. A phone-state listener pauses playback on ringing and resumes it when the call state
 * returns to idle or off-hook. Only the live constructor registers the object with ListenerHub,
 * and every PlaybackListener callback is empty.
 */
package com.gardavik.api;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.gardavik.control.ListenerHub;
import com.gardavik.stream.LiveChannel;
import com.gardavik.stream.PlaybackListener;
import com.gardavik.stream.StreamInfo;
import com.gardavik.player.MediaPlayer;

public class VtcPlayer implements PlaybackListener {
    MediaPlayer mp;
    /**
     * actiPaused marks that onPause ran without a matching onResume; isPlayWhenActiPause is
     * whether playback was running at that moment.
     */
    boolean actiPaused = false;
    boolean isPlayWhenActiPause;
    private String url;
    boolean isLive;
    private ViewManager parent;
    /**
     * Ringing pauses a playing stream. Idle or off-hook resumes whenever the player is not
     * playing, including when it was paused through tooglePause.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener(){
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if(state==TelephonyManager.CALL_STATE_RINGING){
                if (mp != null && mp.isPlaying())
                    mp.pause();
            } else if(state==TelephonyManager.CALL_STATE_IDLE){
                if (mp != null && !mp.isPlaying())
                    mp.resume();
            } else if(state==TelephonyManager.CALL_STATE_OFFHOOK){
                if (mp != null && !mp.isPlaying())
                    mp.resume();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * 点播
     *
     * @param context
     * @param videoPath
     * @param forceTCP
     */
    public VtcPlayer(Context context, String videoPath, int forceTCP) {
        super();

        this.url = videoPath;
        this.isLive = false;
        // On-demand mode: isLive stays false and the object is not added to ListenerHub.
        mp = new MediaPlayer(context, url, false, false, forceTCP);
    }

    public VtcPlayer(Context context, StreamInfo streamInfo, int forceTCP) {
        super();

        /*
         * 更新一下Stream Info 以确保URL信息是最新的
         * */
        streamInfo.refresh();

        /*
         * 源类型与目标类型不同时, 需要转换为m3u8地址
         * */
        if (streamInfo.hasStreamUrl()) {
            // When the source type code is 3 and the target differs, the URL is rebuilt as an m3u8
            // address. With url "...?s=abc", base "live/ch1/index" and prefix P from
            // ConfigureHelper, the result is P + "live/ch1/" + "abc.m3u8". With no "=" in the URL,
            // the whole URL is kept; with no "/" in the base, the directory part is empty.
            if (streamInfo.getSourceType() == 3 && streamInfo.getTargetType() != 3) {
                String url = streamInfo.getUrl();
                url = url.substring(url.lastIndexOf("=") + 1);

                String base = streamInfo.getBasePath();
                String m3u8 = (String) ConfigureHelper.getObjectValue(21);
                streamInfo.setUrl(m3u8 + base.substring(0, base.lastIndexOf("/") + 1) + url + ".m3u8");
            }
        } else
            streamInfo.refresh();

        this.url = streamInfo.getUrl();
        this.isLive = true;
        mp = new MediaPlayer(context, url, false, false, forceTCP);
        // Only live players join ListenerHub, so the PlaybackListener callbacks below reach live
        // instances only.
        ListenerHub.getInstance().addListener(this);
    }


    /**
     * The surface fills the parent, and playback starts right away; the parent is kept so that
     * detach can remove the surface.
     */
    public void attach(ViewManager vg) {
        parent = vg;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        vg.addView(mp.getSurfaceView(), lp);
        mp.play();
    }

    /**
     * The player is released before its surface is removed. Without an earlier attach, only the
     * release runs.
     */
    public void detach() {
        mp.release();
        if (parent != null) {
            parent.removeView(mp.getSurfaceView());
            parent = null;
        }
    }

    public double duartion() {
        return (double) mp.getTotalDuration();
    }

    public boolean isPaused() {
        return !(mp.isPlaying());
    }

    @Override
    public void onLiveAck(LiveChannel live, String newUrl, String orig) {

    }

    /**
     * The pause runs on a background thread; the playing flag is captured first so that onResume
     * can decide whether to restart playback.
     */
    public void onPause() {
        isPlayWhenActiPause = mp.isPlaying();
        actiPaused = true;
        mp.pauseInThread();
    }

    @Override
    public void onPause(LiveChannel live, PlayState dest) {

    }

    @Override
    public void onPictureReady(LiveChannel live, PlayState dest) {

    }

    /**
     * Returns true only when a resume was actually issued. A second call returns false because
     * actiPaused is cleared.
     */
    public boolean onResume() {
        boolean ret = false;
        if (actiPaused) {
            if (isPlayWhenActiPause) {
                mp.resumeInThread();
                ret = true;
            }
            actiPaused = false;
        }
        return ret;
    }

    @Override
    public void onStart(LiveChannel live, PlayState dest) {

    }

    @Override
    public void onStop(LiveChannel live, PlayState dest) {

    }

    @Override
    public void onVidGet(LiveChannel live, String url) {

    }

    public double position() {
        return (double) mp.getCurrentPosition();
    }

    public void seek(int msec) {
        mp.seekTo(msec);
    }

    public void setAEC(boolean flag) {
        mp.setBuffering(flag);
    }


    /**
     * Sets the screen size, then sets the aspect ratio to 0 and the surface origin size to 0,0 on
     * the player.
     */
    public void setViewSize(int width, int height) {
        mp.setScreenWidth(width);
        mp.setScreenHeight(height);
        mp.setAspectRatio(0);
        mp.setSurfaceViewOriginSize(0, 0);
    }

    /**
     * Returns the playing state after the toggle, so true means playback is now running.
     */
    public boolean tooglePause() {
        if (isPaused())
            mp.resume();
        else
            mp.pause();

        return mp.isPlaying();
    }
}
