/*
 * Settings holder for one broadcast or local recording. The hub reads title, description, type and
 * coordinates into the broadcast request, where a null string is sent as an empty value.
 */
package com.gardavik.stream;

import android.os.Environment;

/** What a broadcast or a local recording sends: kind, quality, who, title, place and rotation. */
public class StreamConfig {
	/**
	 * Type, quality and rotation default to 0 until set; no range is enforced.
	 */
	private int type, quality, rotation;
	/**
	 * Coordinates are kept as strings exactly as set, with no parsing.
	 */
	private String username, title, description, longitude, latitude;
	private boolean keepLocalCopy;

	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getQuality() { return quality; }
	public void setQuality(int quality) { this.quality = quality; }
	public int getRotation() { return rotation; }
	public void setRotation(int rotation) { this.rotation = rotation; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getLongitude() { return longitude; }
	public void setLongitude(String longitude) { this.longitude = longitude; }
	public String getLatitude() { return latitude; }
	public void setLatitude(String latitude) { this.latitude = latitude; }
	public void setKeepLocalCopy(boolean keep) { this.keepLocalCopy = keep; }

	/** The folder of the local copy. */
	public String getSavePath() {
		// Built on the external storage root on each call. For example, a root of
		// /storage/emulated/0 gives "/storage/emulated/0/vtcVideo".
		return Environment.getExternalStorageDirectory().getPath() + "/vtcVideo";
	}
}
