package com.obdeno.meetwalk.util;

import android.app.Activity;
import android.view.Surface;

/** Turns sensor orientation degrees into screen rotations (0, 90, 180, 270). */
public class OrientationHelper {
	/** The nearest right angle to the orientation; the old one is kept within 15 degrees past the half-way mark. */
	public static int smoothRotation(int orientation, int oldRotation) {
		int dist = Math.abs(orientation - oldRotation);
		dist = Math.min(dist, 360 - dist);
		if (oldRotation >= 0 && dist <= 45 + 15) return oldRotation;
		return ((orientation + 45) / 90 * 90) % 360;
	}

	public static int getDisplayRotation(Activity activity) {
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90: return 90;
		case Surface.ROTATION_180: return 180;
		case Surface.ROTATION_270: return 270;
		default: return 0;
		}
	}
}
