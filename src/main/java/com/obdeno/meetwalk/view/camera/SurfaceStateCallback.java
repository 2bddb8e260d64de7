/*
 * Ties the camera's lifetime to CameraView's surface. When the surface is created, it opens the
 * camera if needed, configures it and attaches the preview display, then starts the preview and
 * autofocus. When the surface is destroyed, it stops the preview and releases the camera, and a
 * change of size recomputes the display orientation.
 */
package com.obdeno.meetwalk.view.camera;

import android.view.SurfaceHolder;
import android.widget.Toast;

import com.pgyersdk.crash.PgyCrashManager;

class SurfaceStateCallback implements SurfaceHolder.Callback {
	final CameraView view;

	SurfaceStateCallback(CameraView view) {
		this.view = view;
	}

	public void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		this.view.updateDisplayOrientation();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			if (this.view.camera == null)
				this.view.openCamera();
			this.view.configureCamera();
			this.view.camera.setPreviewDisplay(this.view.getHolder());
		} catch (Exception e) {
			// The failure is reported to the crash service and shown as a toast instead of being
			// rethrown.
			PgyCrashManager.reportCaughtException(view.getContext(), e);
			Toast.makeText(this.view.getContext(), "打开相机失败",
					Toast.LENGTH_SHORT).show();
		}
		// 相机打开失败时不再启动预览
		if (this.view.camera != null) {
			this.view.camera.startPreview();
			this.view.camera.autoFocus(this.view.autoFocusCallback);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (this.view.camera != null) {
			this.view.camera.stopPreview();
			this.view.camera.release();
			// With camera set to null, the next surfaceCreated opens a new camera.
			this.view.camera = null;
		}
	}
}
