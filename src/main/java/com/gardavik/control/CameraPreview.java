package com.gardavik.control;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

/**
 * The live camera's preview surface: which camera, its orientation and flash (the picture itself is
 * the device's part; on this host no camera frames arrive, so there is no preview size).
 */
public class CameraPreview extends SurfaceView {
	private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
	private int displayOrientation;
	private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

	public CameraPreview(Context context) {
		super(context);
	}

	public int getCameraId() { return cameraId; }
	public String getFlashMode() { return flashMode; }
	public void setDisplayOrientation(int degrees) { displayOrientation = degrees; }
	public void setFlashMode(String mode) { flashMode = mode; }

	public void refreshPreview() {
		requestLayout();
	}

	public Camera.Size getPreviewSize() {
		return null;
	}

	/** Changes between the back and the front camera. */
	public boolean switchCamera(boolean streaming) {
		cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT
				: Camera.CameraInfo.CAMERA_FACING_BACK;
		return true;
	}
}
