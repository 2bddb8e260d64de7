/*
 * Read-only venue name and picture path; with no setters, only deserialization or reflection fills
 * them.
 */
package com.obdeno.mdschool.model.zxing;

/** Bean: the scanned venue. */
public class VenueEntity implements java.io.Serializable {
	private String venName;
	private String venueBigPicPath;
	public String getVenName() { return venName; }
	public String getVenueBigPicPath() { return venueBigPicPath; }
}
