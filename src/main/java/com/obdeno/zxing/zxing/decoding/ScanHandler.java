/*
 * Runs on the main looper and owns the decode thread: the constructor starts that thread, attaches
 * a FrameDecoder handler, starts the preview and asks CameraManager for one frame. Each
 * DECODE_FAILED asks for the next frame. DECODE_SUCCEEDED clears scanning and hands the result and
 * thumbnail to the activity. After a success or quit, the scanning flag makes later messages be
 * ignored.
 */
package com.obdeno.zxing.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obdeno.zxing.zxing.CaptureActivity;
import com.obdeno.zxing.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Runs the scan of CaptureActivity: preview frames go to a decode thread; a decoded code goes to
 * handleDecode, a frame without one asks for the next frame.
 */
public final class ScanHandler extends Handler {
	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;

	private final CaptureActivity activity;
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private boolean scanning = true;

	public ScanHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper(), new FrameDecoder(this, decodeFormats, characterSet));
		// CameraManager must be initialised first; with no open camera, no frame is requested and
		// the scan never starts.
		CameraManager.get().startPreview();
		requestFrame();
	}

	private void requestFrame() {
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (!scanning) {
			return;
		}
		if (message.what == DECODE_SUCCEEDED) {
			scanning = false;
			activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable("barcode_bitmap"));
		} else if (message.what == DECODE_FAILED) {
			requestFrame();
		}
	}

	public void quit() {
		scanning = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		// Results the decode thread has already queued are removed here; any that arrive later are
		// dropped by the scanning check.
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
