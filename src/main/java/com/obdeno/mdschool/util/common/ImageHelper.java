package com.obdeno.mdschool.util.common;

import android.content.Context;

/** The one picture helper of the album grid; it keeps the application context it is given. */
public class ImageHelper {
	private static ImageHelper instance;
	public Context context;

	public static ImageHelper getInstance() {
		if (instance == null) instance = new ImageHelper();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
	}
}
