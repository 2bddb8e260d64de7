/*
 * Drives a native media player loaded from vtcff plus a library chosen by API level, and renders
 * into a SurfaceView that it creates itself. The constructor resolves the source path and posts a
 * buffering prompt. play starts a PlayerThread that waits for the surface, then initializes and
 * runs the native player on that thread. Most controls do nothing until playerReady is set by that
 * thread. DurationCalculator can sum an HLS playlist's segment lengths on a background task.
 * Layout and prompt changes are posted as message codes to uiHandler.
 */
package com.gardavik.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.gardavik.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class MediaPlayer {
	private Surface surface;
	
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_SEEKING = 4;
	public static final int STATE_STOPPED = 5;
	
	private boolean buffering = false;
	
	/**
	 * Codes sent here: 0 after the view size changes, 4 to show the buffering prompt, 5 to dismiss
	 * it.
	 */
	Handler uiHandler = new PlayerHandler(this);
	
	private final SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
	
	private static final String TAG = "PLAYER";
	
	/**
	 * Starts true for rtsp sources and false for others; DurationCalculator sets it once a
	 * playlist has been summed.
	 */
	private boolean durationReady = true; 
	
	Context context = null;
	public boolean useScreenSize = true;
	
	private SurfaceView surfaceView = null;
	private SurfaceHolder surfaceHolder = null;
	boolean surfaceReady = false;
	private int viewWidth = 0;
	private int viewHeight = 0;
	/**
	 * Defaults used by setAspectRatio until setSurfaceViewOriginSize supplies a nonzero size.
	 */
	private int videoWidth = 352;
	private int videoHeight = 288;
	private double totalDuration = 0; 
	
	private boolean playerReady = false;
	/**
	 * Starts true, so isPlaying is false until a play or resume thread clears it.
	 */
	private boolean paused = true;
	private boolean isRtsp = false;
	private String sourcePath;
	private int audioFlag = 1;
	private int videoFlag = 1;
	private boolean pushBuffers = false;
	private int layoutId = 0;
		
	public MediaPlayer(Context context, String url, boolean useScreenSize, boolean pushBuffers, int layoutId) {
		this(context,url,1,1,useScreenSize,pushBuffers, layoutId);
	}
	
	public MediaPlayer(Context context, String url, int audioFlag, 
		int videoFlag, boolean useScreenSize, boolean pushBuffers, int layoutId) {
		super();
		this.context = context;
		this.audioFlag = audioFlag;
		this.videoFlag = videoFlag;
		// The case-insensitive rtsp check also selects the native player type in PlayerThread.
		this.isRtsp = url.toLowerCase().startsWith("rtsp://");
		this.useScreenSize = useScreenSize;
		this.pushBuffers = pushBuffers;
		this.layoutId = layoutId;
		if (isRtsp)
			durationReady = true;
		else
			durationReady = false;
		initPlayer(url);
	}
	
	private void initPlayer(String url) {
		sourcePath = url;
		surfaceView = new SurfaceView(context);
		surfaceHolder = surfaceView.getHolder();
        surface = surfaceHolder.getSurface();
        
	    surfaceHolder.addCallback(surfaceCallback);
        
        System.loadLibrary("vtcff");
		// API 21 and up loads lp, 18 to 20 loads jb, 11 to 17 loads ics, and 10 or lower loads gb,
		// where the holder may also be switched to push buffers.
		if (Build.VERSION.SDK_INT >= 21){
			System.loadLibrary("lp");
        } else if (Build.VERSION.SDK_INT >= 18) {
            System.loadLibrary("jb");
        } else if (Build.VERSION.SDK_INT > 10) {
            System.loadLibrary("ics");
        } else {
        	if (pushBuffers)
        		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            System.loadLibrary("gb");
        }
        
        showBufferingPrompt();

        if (url.toLowerCase().endsWith("m3u8")){
        	if (url.toLowerCase().startsWith("http")){
        		String sp = sourcePath.substring(sourcePath.lastIndexOf('/') + 1,sourcePath.lastIndexOf('.'));
	        	File fdir = new File (Environment.getExternalStorageDirectory() + "/MyVTCDownload");
	    		File fpath = new File(Environment.getExternalStorageDirectory() + "/MyVTCDownload/" + sp);
	    		String m3u8file = Environment.getExternalStorageDirectory() + "/MyVTCDownload/" + sp + "/" + sp+ ".m3u8";
	    		// When the folder is first created, no local copy is looked for and the remote URL
	    		// is played.
	    		if (!fdir.exists()){
	    			fdir.mkdirs();
	    		} else {
	    			// play the downloaded copy when there is one
	    			if (fpath.exists() && new File(m3u8file).exists()){
	    				url = m3u8file;
	    				sourcePath = url;
	    			}
	    		}
        	}
        	Logger.info(TAG, "Start to play video : " + url);
		}
        
        // Only plain http mp4 URLs get the "cache:" prefix; the prefix is added to sourcePath,
        // which the native player receives, while url stays unchanged.
        if ((url.toLowerCase().startsWith("http://")) && (url.toLowerCase().endsWith(".mp4"))){
        	Logger.info(TAG, "will play http mp4, try to cache it");
	    	String path = url;
	    	sourcePath = "cache:" + path;
	    }
        
	}
	
	/**
	 * Clears durationReady first, so readers see the duration as pending until the task finishes.
	 */
	private void startDurationCalc(String sourcePath2) {
		durationReady = false;
		new DurationCalculator().execute(sourcePath2);
	}
	
	class DurationCalculator extends AsyncTask<String, Void, Double> {
		@Override
		protected Double doInBackground(String... params) {
			return calculateDuration(params);
		}

        protected Double calculateDuration(String... params) {
        	
    		if (params.length > 0) {
    			String url = params[0];
    			BufferedReader br = null;
		    	
		        try {
		        	if (url.startsWith("http://")) {
			        	URL m3u8url = new URL(url);
	            		URLConnection urlConnection = m3u8url.openConnection();
	            		br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
			        } else
			        	br = new BufferedReader(new InputStreamReader(new FileInputStream(url)));
		        	
		        	String line = null;
		        	int lineno = 0;
		        	double duration = 0;
		        	// sum the segment lengths given by the EXTINF lines
		        	while ((line = br.readLine()) != null){
		        		if (line.contains("EXTINF")){
		        			lineno++;
		        			String segmentTime = line.substring(line.lastIndexOf(':') + 1, line.lastIndexOf(","));
		        			duration += Double.parseDouble(segmentTime);
		        		}
		
		        	}
		        	
		        	// Written on the background thread; getDuration and PlayerThread read the
		        	// field directly.
		        	totalDuration = duration;
		        	durationReady = true;
		        	if (br != null)
		        		br.close();
		        } catch (Exception ioe){
		        	ioe.printStackTrace();
		        	Logger.error(TAG, "Error in calculating duration of m3u8 file");
		        }
    		}
    		
    		return totalDuration;
        }
	}
	
	private native int nativePlayerMain(String url);
	
	private native int nativePlayerInit(int playerType, int audioFlag, int videoFlag, double duration, Surface surface, int pushBuffers);
	private native int nativePlayerPause(int voClean);
	private native int nativePlayerResume();
	private native int nativePlayerForward();
	private native int nativePlayerRewind();
	private native boolean nativePlayerEof();
	private native double nativePlayerTotalDuration();
	private native double nativePlayerCurrentDuration();
	private native int nativePlayerExit();
	private native int nativePlayerPrev();
	private native int nativePlayerNext();
	private native int nativePlayerCapture(byte[] bytes, int[] params);
	private native int nativePlayerSeek(int ts);
	private native int nativePlayerSeek2(Surface s, int ts);
	private native void nativeSetMediaPlayerCallback();
	
	/**
	 * Ignored until PlayerThread has marked the player ready.
	 */
	public void seekTo(int position) {
		if (!playerReady)
			return;
		nativePlayerSeek(position);
	}
	
	public void setBuffering(boolean buffering){
		this.buffering = buffering;
	}
	
	public void capture(byte[] bytes, int[] params)
	{
		if (!playerReady)
			return;
		nativePlayerCapture(bytes, params);
	}
	
	public boolean isBuffering(){
		return buffering;
	}
	
	public SurfaceView getSurfaceView() {
		return surfaceView;
	}
	
	/**
	 * Also needs the surface, which is passed to the native seek.
	 */
	public void seekWithSurface(int timestamp) {
		if (!playerReady || !surfaceReady)
			return;
		nativePlayerSeek2(surface, timestamp);
	}

	/**
	 * true takes the sizes given to setScreenWidth and setScreenHeight, which are 0 until set;
	 * false takes the display metrics.
	 */
	public void applyScreenSize(boolean useScreenSize) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if (useScreenSize) {
			viewWidth = screenWidth;
			viewHeight = screenHeight;
		} else {
			viewWidth = metrics.widthPixels;
			viewHeight = metrics.heightPixels;
		}
		uiHandler.sendEmptyMessage(0);
	}

	/**
	 * Does nothing once playerReady is true; otherwise the thread does all the work.
	 */
	public void play(){
		if (!playerReady) {
			new PlayerThread (PlayerThread.MODE_PLAY).start();	 
		}
	}
	
	/**
	 * Exits the native player only if it was started, then drops the context and view, so size
	 * methods that read context cannot be used afterwards.
	 */
	public void release(){
		if (playerReady) {
			nativePlayerExit();
			playerReady = false;
		}
		context = null;
		surfaceView = null;
	}
	
	public void pause() {
		if (!playerReady || paused)
			return;
		// Passes 0 where the threaded pause passes 1; the paused guard makes repeated calls
		// no-ops.
		nativePlayerPause(0);
		paused = true;
	}
	
	/**
	 * Audio-only players (videoFlag 0) skip this entirely; unlike pause, it does not check paused.
	 */
	public void pauseInThread(){
		if (!playerReady || videoFlag==0)
			return;
		new PlayerThread (PlayerThread.MODE_PAUSE).start();
	}
	
	public void resume(){
		if (!playerReady || !paused)
			return;
		nativePlayerResume();
		paused = false;
	}
	
	public void resumeInThread(){
		if (!playerReady || videoFlag==0)
			return;
		new PlayerThread (PlayerThread.MODE_RESUME).start();
	}
	
	public void fastForward() {
		if (!playerReady)
			return;
		nativePlayerForward();
	}
	
	public void rewind() {
		if (!playerReady)
			return;
		nativePlayerRewind();
	}
	
	public boolean isPlaying() {
		return !paused;
	}
	
	public boolean isEof() {
		return nativePlayerEof();
	}
	
	public double getTotalDuration() {
		return totalDuration;
	}
	
	public double getDuration() {
		return totalDuration;
	}
	/**
	 * Returns 0 before the player is ready.
	 */
	public final double getCurrentPosition() {
		if (playerReady) 
			return nativePlayerCurrentDuration();
		return 0;
	}
	
	public void setAVFlag(int audioFlag,int videoFlag){
		this.audioFlag = audioFlag;
		this.videoFlag = videoFlag;
	}
	
	/**
	 * A zero width or height keeps the previous video size but still recomputes the view size.
	 */
	public void setSurfaceViewOriginSize(int videoWidth, int videoHeight) {
		if (videoWidth!=0 && videoHeight!=0){
			this.videoWidth = videoWidth;
			this.videoHeight = videoHeight;
		}
		// Here true takes display metrics and false takes the stored screen sizes.
		if (useScreenSize) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			viewWidth = metrics.widthPixels;
			viewHeight = metrics.heightPixels;
		} else {
			viewWidth = screenWidth;
			viewHeight = screenHeight;
		}
		uiHandler.sendEmptyMessage(0);
	}
	
	/**
	 * Mode 0 and any unknown mode keep the video's own ratio, 1 forces 4:3, 2 forces 16:9 (both
	 * flipped when the video is taller than wide, and a square counts as landscape), and 3 fills
	 * the view. Example: a 1080x1920 view with mode 2 and 1280x720 video compares 1920*16 = 30720
	 * with 1080*9 = 9720, so w = 1080 and h = 607.
	 */
	public void setAspectRatio(int retio)
	{		
		if (!playerReady || !surfaceReady)
			return;
		ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams)surfaceView.getLayoutParams();
		double factorW = videoWidth;
		double factorH = videoHeight;
		switch(retio) {
			case 0:
				factorW = videoWidth;
				factorH = videoHeight;
				break;
			case 1:
				if (videoWidth < videoHeight) { // portrait
					factorW = 3;
					factorH = 4;
				} else {
					factorW = 4;
					factorH = 3;
				}
				break;
			case 2:
				if ((videoWidth < videoHeight) ) {
					factorW = 9;
					factorH = 16;
				} else {
					factorW = 16;
					factorH = 9;
				}
				break;
			case 3:
				factorW = viewWidth;
				factorH = viewHeight;
				break;
			default:
				break;
		}
				
		int w,h;
		if(viewHeight*factorW >= viewWidth*factorH)
		{
			//video is at least as wide as the view: fill the width
			w = viewWidth;
			h = (int) (viewWidth/factorW*factorH);
		}
		else
		{
			//video is narrower than the view: fill the height
			h = viewHeight;
			w = (int) (viewHeight/factorH*factorW);
		}
		vlp.width = w;
		vlp.height = h;
		// Continuing the example, the top margin is (1920 - 607) / 2 = 656 and the bottom margin
		// is 657, because the remainder goes to the right and bottom.
		int marginLeft = (viewWidth - vlp.width) / 2;
		int marginTop = (viewHeight - vlp.height) / 2;
		vlp.setMargins(marginLeft, marginTop, viewWidth - vlp.width - marginLeft, viewHeight - vlp.height - marginTop);
		surfaceView.setLayoutParams(vlp);
	}
	
	/**
     * Runs play, pause or resume on its own thread once the surface is ready
     */
	private class PlayerThread extends Thread {
		public static final int MODE_PLAY = 0;
		public static final int MODE_PAUSE = 1;
		public static final int MODE_RESUME = 2;
		
		private int mode;

		public PlayerThread(int mode) {
			this.mode = mode;
		}
		
		@Override
		public void run() {
			switch(mode) {
			case MODE_PLAY:
				// wait for the surface when there is video
				while (videoFlag!=0 && (!surfaceReady));
				// Set before the native calls, so seek, pause and position requests reach the
				// native player as soon as this thread passes the wait.
				playerReady = true;
				paused = false;
				int localPlayerType = 0;
				
				// Type 0 for non-rtsp sources, 1 for rtsp, and 2 for rtsp while the buffering flag
				// is set.
				if (isRtsp)
					localPlayerType = (isBuffering())? 2:1;
				
				nativeSetMediaPlayerCallback();
				// The duration passed is whatever totalDuration holds now, which is 0 unless it
				// was set earlier.
				nativePlayerInit(localPlayerType, audioFlag, videoFlag, getDuration(), surface, pushBuffers?1:0);
				// Runs on this thread; sourcePath may be a local playlist or carry the "cache:"
				// prefix.
				nativePlayerMain(sourcePath);
				break;
			case MODE_PAUSE:
				while (videoFlag!=0 && (!surfaceReady));
				nativePlayerPause(1);
				paused = true;
				break;
			case MODE_RESUME:
				while (videoFlag!=0 && (!surfaceReady));
				nativePlayerResume();
				paused = false;
				break;
			}
		}
	}

	public void setTotalDuration(double totalDuration) {
		this.totalDuration = totalDuration;
	}
	
	public void showBufferingPrompt() {
		uiHandler.sendEmptyMessage(4);
	}
	
	public void dismissBufferingPrompt() {
		uiHandler.sendEmptyMessage(5);
	}
	
	ProgressDialog bufferingDialog = null;
	
	
	/**
	 * Used by applyScreenSize and setSurfaceViewOriginSize; both values stay 0 until these setters
	 * are called.
	 */
	public void setScreenWidth(int width) {
		this.screenWidth = width;
	}
	public void setScreenHeight(int height) {
		this.screenHeight = height;
	}
	
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	class BufferingDialog extends ProgressDialog {
		public BufferingDialog(Context context) {
			super(context);
		}
		public BufferingDialog(Context context, int theme) {
			super(context, theme);
		}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Replaces the dialog's content with the layout given to the player's constructor
			// after ProgressDialog builds its own.
			this.setContentView(layoutId);
		}
		
		@Override
		public void setMessage(CharSequence message) {
			super.setMessage(message);
		}
	}
}
