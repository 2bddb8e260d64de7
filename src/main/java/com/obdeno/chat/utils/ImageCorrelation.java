package com.obdeno.chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

/** Thumbnails of chat pictures and videos: scaled copies kept under the chat's picture folder. */
public class ImageCorrelation {
	public static final String THUMB_DIR = "/sport/temp/pic";

	public static Bitmap reduceImage(String path) {
		return reduceImage(path, 400.0);
	}

	/** The picture at path, scaled down so that its longer side is at most maxSide; null if unreadable. */
	public static Bitmap reduceImage(String path, double maxSide) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		if (o.outWidth <= 0 || o.outHeight <= 0)
			return null;
		int sample = 1;
		while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= maxSide)
			sample *= 2;
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, o);
	}

	public static Bitmap createVideoThumbnail(String path) {
		return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
	}

	/** Where the thumbnail of the file at path is kept. */
	public static String findVideoThumbnailPath(String path) {
		String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
		return HDCache.getDir(THUMB_DIR) + "/th_" + name + ".jpg";
	}

	/** Saves bitmap as the thumbnail of the file at path and returns the thumbnail's path. */
	public static String saveThumbnail(Bitmap bitmap, String path) {
		String thumb = findVideoThumbnailPath(path);
		if (bitmap == null)
			return thumb;
		new File(thumb).getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(thumb);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thumb;
	}
}
