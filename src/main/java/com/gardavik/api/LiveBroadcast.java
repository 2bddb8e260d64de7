/*
 * Drives camera capture for either a live broadcast or a local-only recording, all through the
 * ListenerHub singleton. The constructor registers this object as a hub listener and loads the
 * stored resolution choice. attach() then binds the preview surface, after which start(), pause(),
 * resume() and stop() run the session, with the running and paused flags turning away calls made
 * out of order. Mode and stored resolution can only change while not running. The stream's start
 * result arrives in onStart and is passed to the caller's Handler as a START_SUCCESS or
 * START_FAILED message.
 */
package com.gardavik.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.ViewManager;

import com.gardavik.stream.BroadcastStream;
import com.gardavik.stream.MessageStream;
import com.gardavik.stream.StreamConfig;
import com.gardavik.stream.LiveListener;
import com.gardavik.stream.LiveChannel;
import com.gardavik.stream.PlaybackListener;
import com.gardavik.stream.PlaybackListener.PlayState;
import com.gardavik.media.Encoder;
import com.gardavik.control.util.LocationUtil;
import com.gardavik.control.ListenerHub;
import com.gardavik.stream.StreamInfo;
import com.gardavik.bean.ConfigClient;

import java.util.Vector;

public class LiveBroadcast implements SurfaceHolder.Callback, LiveListener,
		PlaybackListener {
	private static final String TAG = "LB";
	/**
	 * Values for mode: start() uses a BroadcastStream sent to targets only for LIVING, and records
	 * locally for any other value.
	 */
	public static final int LIVING = 0;
	public static final int LOCAL = 1;
	private int mode;

	/**
	 * The what codes of the messages onStart sends to handler; a START_FAILED message carries a
	 * short label in obj.
	 */
	public static final int START_SUCCESS = 1000;
	public static final int START_FAILED = 1001;

	private Context ctx;
	private ApiClient api;
	private Vector<String> targets;
	private StreamConfig stream;
	private Handler handler;

	/**
	 * Remembered so switchCamera can restore the torch state after moving back to a non-front
	 * camera.
	 */
	private boolean flashLightOn = false;
	private boolean running = false;
	private boolean paused = false;
	private String mp4Path;
	private boolean keepLocalCopy = true;
	private String title = "";
	private String desc = "";
	private boolean setHiRes = false;
	/**
	 * Makes refreshPreview run only on the first surfaceChanged after a surface appears;
	 * surfaceDestroyed resets it.
	 */
	private boolean surfaceChanged = false;

	public LiveBroadcast(Context ctx, ApiClient api, Handler handler,
			int mode, Vector<String> targets) {
		this.ctx = ctx;
		this.api = api;
		this.targets = targets;
		this.handler = handler;
		this.mode = mode;
		// Registering here lets the hub call onStart, onVidGet and the other callbacks below;
		// detach() removes it again.
		ListenerHub hub = ListenerHub.getInstance();
		hub.addListener(this);

		DefaultConfigureHelper.setBroadCastMode(mode);
		// With refresh false this only reads the stored quality into setHiRes and writes nothing.
		this.updateResolution(false, false);
	}

	

	/**
	 * Rotation handed to the stream: 90 for the back camera, 270 for any other camera id.
	 */
	private int getRotation() {
		if (ListenerHub.getInstance().getCp().getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
			return 90;
		} else {
			return 270;
		}
	}

	private void startLiving() {
		if (running) {
			Log.e(TAG, "already running");
		} else {
			String username = ConfigureHelper.getPerfValue(
					"username_title", "");
			BroadcastStream bs = new BroadcastStream();
			bs.setType(3);
			bs.setTargets(targets);
			// Kept in the field so stop() can read its save path and onVidGet, setRotation and
			// switchCamera can reach it.
			stream = bs;
			stream.setQuality(5);
			stream.setUsername(username);
			stream.setTitle(title);
			stream.setDescription(desc);
			Location loc = LocationUtil.getLocation();
			// Coordinates are added only when a location is available; otherwise the stream has
			// none.
			if (loc != null) {
				String longitude = LocationUtil.coordinateFormat
						.format(loc.getLongitude());
				String latitude = LocationUtil.coordinateFormat.format(loc
						.getLatitude());
				stream.setLongitude(longitude);
				stream.setLatitude(latitude);
			}
			stream.setRotation(getRotation());
			stream.setKeepLocalCopy(keepLocalCopy);

			ListenerHub.getInstance().start(new Encoder(), stream);
			// Set after the hub starts, so a second start() only logs until stop() clears it.
			running = true;
		}
	}

	private void startLocal() {
		if (running) {
			Log.e(TAG, "already running when startLocal");
		} else {
			String username = ConfigureHelper.getPerfValue(
					"username_title", "");
			// 本地录制也作为一个流处理
			stream = new StreamConfig();
			stream.setType(3);
			// Unlike the live path, no targets, location or keep-local flag are set here.
			stream.setQuality(0);
			stream.setUsername(username);
			stream.setTitle(title);
			stream.setDescription(desc);
			stream.setRotation(getRotation());

			ListenerHub.getInstance().start(new Encoder(), stream);
			running = true;
		}
	}

	
	/**
	 * refresh为false时从配置读取分辨率，为true时将hires保存到配置
	 */
	private void updateResolution(boolean hires, boolean refresh) {
		// While recording, both reading and saving are skipped, so setHiRes keeps its current
		// value.
		if (running) {
			Log.e(TAG, "cannot change resolution during recording");
		} else {
			ConfigClient client = (ConfigClient) ConfigureHelper
					.getObjectValue(15);
			SharedPreferences store = (SharedPreferences) ConfigureHelper
					.getObjectValue(6);
			final String pref = (mode == LOCAL ? "local_video_quality"
					: "broadcast_video_quality");
			// The preference holds a string; a missing key or a null store gives 1. Example:
			// stored "2" makes value 2, which is greater than 1, so setHiRes becomes true; "1"
			// makes it false.
			int value = store != null ? Integer.parseInt(store.getString(pref,
					"1")) : 1;
			if (!refresh) {
				if (value > 1) {
					setHiRes = true;
				} else {
					setHiRes = false;
				}
			} else {
				// Saving happens only when the ConfigClient lookup returned non-null; it writes
				// "2" for hires and "1" otherwise, under the key of the current mode.
				if (client != null) {
					SharedPreferences.Editor editor = store.edit();
					if (hires) {
						editor.putString(pref, "2");
					} else {
						editor.putString(pref, "1");
					}
					// commit() writes synchronously, so the next updateResolution read sees the
					// new value.
					editor.commit();
				}
			}
		}
	}

	/**
	 * 连接
	 */
	public void attach(ViewManager vm) {
		ListenerHub hub = ListenerHub.getInstance();
		hub.attach(vm, null);
		// Adding this as a holder callback makes the surfaceCreated, surfaceChanged and
		// surfaceDestroyed methods below fire for the preview.
		hub.getCp().getHolder().addCallback(this);
		hub.getCp().setZOrderOnTop(false);
	}

	public void changeMode(int key) {
		// Rejected while running; otherwise it reloads the resolution stored under the new mode's
		// key and redraws the preview.
		if (running) {
			Log.e(TAG, "cannot change mode during recoridng");
		} else {
			this.mode = key;
			DefaultConfigureHelper.setBroadCastMode(key);
			this.updateResolution(false, false);
			ListenerHub.getInstance().getCp().refreshPreview();
		}
	}

	/**
	 * @param hires  是否使用高分辨率
	 */
	public void changeResolution(boolean hires) {
		// The flag changes at once, while the stored preference is written only when not running.
		this.setHiRes = hires;
		this.updateResolution(hires, true);
		ListenerHub.getInstance().getCp().refreshPreview();
	}

	/**
	 * 断开连接
	 */
	public void detach() {
		// Undoes both attach() and the listener registration made in the constructor, so no more
		// hub callbacks reach this object.
		ListenerHub hub = ListenerHub.getInstance();
		hub.detach();
		hub.removeListener(this);
		hub.getCp().getHolder().removeCallback(this);
	}

	public String getMp4() {
		// Stays null until the first stop().
		return mp4Path;
	}

	public Camera.Size getVideoSize() {
		return ListenerHub.getInstance().getCp().getPreviewSize();
	}

	public boolean isHiRes() {
		return setHiRes;
	}

	@Override
	public void onLiveAck(LiveChannel lc, String ack, String value) {
		Log.d(TAG, "onLiveAck");
	}

	@Override
	public void onPause(LiveChannel lc, PlayState ps) {
		Log.d(TAG, "onPause");
	}

	@Override
	public void onPictureReady(LiveChannel lc, PlayState ps) {
		Log.d(TAG, "onPictureReady");
	}

	@Override
	public void onPlay(StreamInfo si) {
		Log.d(TAG, "onPlay()");
	}

	@Override
	public void onStart(LiveChannel lc, PlayState ps) {
		// Any state not listed falls back to the same network label as NETWORKERROR.
		if (ps != PlayState.SUCCEED) {
			String label = null;
			switch (ps) {
			case NETWORKERROR:
				label = "网络";
				break;
			case NOTALLOWED:
				label = "已经在直播";
				break;
			case MEMORYLOW:
				label = "内存";
				break;
			default:
				label = "网络";
				break;
			}
			Message msg = new Message();
			msg.what = START_FAILED;
			msg.obj = label;
			handler.sendMessage(msg);
		} else {
			handler.sendEmptyMessage(START_SUCCESS);
		}
		Log.d(TAG, "onStart=" + ps);
	}

	@Override
	public void onStop(LiveChannel lc, PlayState ps) {
		Log.d(TAG, "onStop");
	}

	@Override
	public void onVidGet(LiveChannel lc, String value) {
		Log.d(TAG, "onVidGet=" + value);
		// The start message is sent only when the current stream is a MessageStream; otherwise the
		// value is just logged.
		if (stream instanceof MessageStream) {
			((MessageStream) stream).sendStartMessage();
			Log.d(TAG, "startMessageSended()");
		}
	}

	public void pause() {
		// Needs running and not paused; resume() below checks the mirror conditions.
		if (!running) {
			Log.e(TAG, "not running, ignore pause");
		} else if (paused) {
			Log.e(TAG, "already paused");
		} else {
			ListenerHub.getInstance().pause(true);
			paused = true;
		}
	}

	public void resume() {
		if (!running) {
			Log.e(TAG, "not running, ignore resume");
		} else if (!paused) {
			Log.e(TAG, "not paused");
		} else {
			ListenerHub.getInstance().pause(false);
			paused = false;
		}
	}

	public void setDescription(String description) {
		// Title, description and keep-local are read only inside startLiving/startLocal, so later
		// changes apply to the next start.
		this.desc = description;
	}

	public void setKeepLocalCopy(boolean keep) {
		this.keepLocalCopy = keep;
	}
	
	public void setRotation() {
		// Does nothing until a stream has been built by start().
		if (stream != null) {
			stream.setRotation(getRotation());
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void start() {
		// LIVING starts a broadcast; every other mode value starts a local recording.
		if (mode == LIVING) {
			startLiving();
		} else {
			startLocal();
		}
	}

	public void stop() {
		if (!running) {
			Log.e(TAG, "not running, ignore stop");
		} else {
			// Computed from the stream before the hub stops. Example: a save path of dir gives
			// dir/0.mp4.
			this.mp4Path = stream.getSavePath() + "/0.mp4";
			ListenerHub.getInstance().stop();
			running = false;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder sh, int arg1, int arg2, int arg3) {
		Log.d(TAG, "surfaceChanged");
		if (!surfaceChanged) {
			surfaceChanged = true;
			ListenerHub.getInstance().getCp().refreshPreview();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		Log.d(TAG, "surfaceCreated");
		// In portrait the preview is turned 90 degrees; in landscape the orientation is left
		// unchanged.
		if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			ListenerHub.getInstance().getCp().setDisplayOrientation(90);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		surfaceChanged = false;
		Log.d(TAG, "surface destroyed");
	}

	public boolean switchCamera() {
		// The camera layer is told whether a stream exists; the stream's rotation comes from
		// CameraInfo.orientation here rather than from getRotation().
		boolean success = ListenerHub.getInstance().getCp().switchCamera(stream != null);
		if (success) {
			if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				ListenerHub.getInstance().getCp().setDisplayOrientation(90);
			}
			int id = ListenerHub.getInstance().getCp().getCameraId();
			if (stream != null) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(id, info);
				stream.setRotation(info.orientation);
			}
			// Torch state is reapplied only when the new camera is not the front one, following
			// the last swithFlash call.
			if (id != Camera.CameraInfo.CAMERA_FACING_FRONT) {
				if (flashLightOn) {
					ListenerHub.getInstance().getCp()
							.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				} else {
					ListenerHub.getInstance().getCp()
							.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}
			}
		}
		return success;
	}

	public void swithFlash(boolean on) {
		int id = ListenerHub.getInstance().getCp().getCameraId();
		// For the front camera the call returns early, leaving flashLightOn unchanged.
		if (id == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return;
		}
		if (on) {
			ListenerHub.getInstance().getCp()
					.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		} else {
			ListenerHub.getInstance().getCp()
					.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		}
		this.flashLightOn = on;
	}
	
	

}
