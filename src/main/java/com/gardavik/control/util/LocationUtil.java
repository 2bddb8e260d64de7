package com.gardavik.control.util;

import android.location.Location;

import java.text.DecimalFormat;

/** The last known place of this device for live streams, and the format of its coordinates. */
public class LocationUtil {
	public static final DecimalFormat coordinateFormat = new DecimalFormat("0.000000");
	private static Location location;

	public static Location getLocation() {
		return location;
	}
}
