package com.obdeno.chat.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Screen size of the chat screens, read once per screen; widths are scaled from a 720 px wide design. */
public class MetricUtil {
	public static final int DESIGN_WIDTH = 720;
	public static int WIDTH = DESIGN_WIDTH;
	public static int HEIGHT = 1280;
	public static float DENSITY = 2f;

	public static void getCurrentWindowMetrics(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		WIDTH = dm.widthPixels;
		HEIGHT = dm.heightPixels;
		DENSITY = dm.density;
	}

	public static int getWidth(int designWidth) {
		return designWidth * WIDTH / DESIGN_WIDTH;
	}
}
