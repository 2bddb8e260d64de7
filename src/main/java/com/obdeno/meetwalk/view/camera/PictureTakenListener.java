/*
 * Handles the bytes of a taken picture. It saves them through the container's PhotoSaver, created
 * on first use, with a 200 KB cap. It then shows the returned bitmap in tempImageView with an
 * animation, restarts the preview and passes the bitmap to pictureListener if one is set.
 */
package com.obdeno.meetwalk.view.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.obdeno.mdschool.R;

class PictureTakenListener implements Camera.PictureCallback {
	final CameraContainer container;

	PictureTakenListener(CameraContainer container) {
		this.container = container;
	}

	public void onPictureTaken(byte[] data, Camera camera) {
		if (this.container.photoSaver == null)
			this.container.photoSaver = this.container.new PhotoSaver();
		this.container.photoSaver.setMaxSizeKb(200);

		Bitmap bitmap = this.container.photoSaver.save(data);

		this.container.tempImageView.setListener(this.container.pictureListener);
		this.container.tempImageView.setMirrored(false);
		this.container.tempImageView.setImageBitmap(bitmap);
		this.container.tempImageView.setAnimationResId(R.anim.tempview_show);

		// The camera stops its preview after taking a picture, so the preview restarts here before
		// the listener is told.
		camera.startPreview();
		if (this.container.pictureListener != null)
			this.container.pictureListener.onPictureTaken(bitmap);
	}
}
