package com.obdeno.mdschool.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows a picture given as a drawable id or as an address. */
public class ImageDisplayUtil {
	public static void display(ImageView view, Object image) {
		if (image instanceof Integer) view.setImageResource((Integer) image);
		else if (image != null) ImageLoader.getInstance().displayImage(image.toString(), view);
	}
}
