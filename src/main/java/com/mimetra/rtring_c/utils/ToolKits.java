package com.mimetra.rtring_c.utils;

import android.content.Context;

/** Small helpers of the band screens: a string resource by id, dp to pixels. */
public class ToolKits {
	public static String getStringbyId(Context context, int id) {
		return context.getResources().getString(id);
	}

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
