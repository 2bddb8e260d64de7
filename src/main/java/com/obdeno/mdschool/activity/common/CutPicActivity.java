/*
 * Shows a picture upright in a ClipView and saves its centred square as a JPEG. onCreate adds the
 * view and the confirm button's listener, and posts the load so it runs on the view's queue.
 * readRotation turns the file's EXIF orientation into degrees for ClipView.setBitmap. getClipImage
 * cuts the square that saveBitmap scales and writes.
 */
package com.obdeno.mdschool.activity.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture at the "bitmappath" extra to a centred square and saves it as the head picture
 * /sdcard/myheader/newpic.jpg, which the profile screens then upload.
 */
public class CutPicActivity extends BaseActivity {
	ClipView clipView;
	/**
	 * 300 x 300 pixels.
	 */
	int outputWidth = 300;
	int outputHeight = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cut_pic_activity);
		clipView = new ClipView(this);
		((android.view.ViewGroup) findViewById(R.id.crop_image)).addView(clipView);
		findViewById(R.id.ok).setOnClickListener(new CutPicConfirmListener(this));
		// Posting delays the load until the view has been attached.
		clipView.post(new CutPicLoadRunnable(this));
	}

	void saveBitmap(Bitmap bitmap, int width, int height) {
		File file = new File("/sdcard/myheader/newpic.jpg");
		// Creates the folder on first save; an existing file is overwritten.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Scaling to width x height stretches the picture when the two differ from its aspect;
			// JPEG quality is 90 of 100.
			Bitmap.createScaledBitmap(bitmap, width, height, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			// Errors are only printed, so the caller is not told that the save failed.
			e.printStackTrace();
		}
	}

	static int readRotation(String path) {
		try {
			// Only the three plain rotations map to degrees; mirrored orientations, a missing tag
			// or an unreadable file give 0.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90: return 90;
			case ExifInterface.ORIENTATION_ROTATE_180: return 180;
			case ExifInterface.ORIENTATION_ROTATE_270: return 270;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** Shows the picture upright and hands out its centred square. */
	static class ClipView extends ImageView {
		/**
		 * The upright copy; stays null until setBitmap gets a picture.
		 */
		private Bitmap bitmap;

		ClipView(Context context) {
			super(context);
			setScaleType(ScaleType.CENTER_CROP);
		}

		void setBitmap(Bitmap src, int degree) {
			if (src == null) return;
			Matrix m = new Matrix();
			m.postRotate(degree);
			// Rotates the whole picture with filtering; a 90 or 270 turn swaps width and height.
			bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
			setImageBitmap(bitmap);
		}

		Bitmap getClipImage() {
			if (bitmap == null) return null;
			// For example, 400 x 300 gives side 300, x offset 50, y offset 0.
			int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
			return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
		}
	}
}
