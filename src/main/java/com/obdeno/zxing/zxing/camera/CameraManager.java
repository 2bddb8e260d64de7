package com.obdeno.zxing.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's camera: opened on the preview surface; hands one preview frame at a time (with its
 * width and height) to the handler that asked for it.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {
	private static CameraManager cameraManager;
	private Camera camera;
	private boolean previewing;
	private Handler frameHandler;
	private int frameMessage;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera frameCamera) {
			Camera.Size size = frameCamera.getParameters().getPreviewSize();
			if (frameHandler != null && data != null) {
				frameHandler.obtainMessage(frameMessage, size.width, size.height, data).sendToTarget();
				frameHandler = null;
			}
		}
	};

	private CameraManager() {
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			camera.setPreviewDisplay(holder);
			camera.setDisplayOrientation(90);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
		frameHandler = null;
	}

	/** The next preview frame goes to handler as message (what, width, height, bytes). */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			frameHandler = handler;
			frameMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}
}
