/*
 * Draws the activity's decor view into a bitmap and writes it as a PNG, returning whether compress
 * succeeded.
 */
package com.mimetra.rtring_c.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Saves what the activity's window shows as a PNG file. */
public class ScreenShot {
	public static boolean shoot(Activity activity, File file) {
		View view = activity.getWindow().getDecorView();
		// Math.max(1, …) because createBitmap rejects a zero size, which a view not yet laid out
		// reports.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The mkdirs result is ignored; if the folder can't be made, the stream throws and the
		// method returns false.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			return false;
		} finally {
			// Frees the bitmap on every path, after compress has finished with it.
			bitmap.recycle();
		}
	}
}
