/*
 * Read-only holder: five private strings with getters and no setters, so only deserialization or
 * reflection can fill them.
 */
package com.obdeno.mdschool.model.zxing;

/** Bean: an activity of the scanned user. */
public class ActivityEntity implements java.io.Serializable {
	private String actId;
	private String actName;
	private String actSmallPicPath;
	private String sportType;
	private String updateDate;
	public String getActId() { return actId; }
	public String getActName() { return actName; }
	public String getActSmallPicPath() { return actSmallPicPath; }
	public String getSportType() { return sportType; }
	public String getUpdateDate() { return updateDate; }
}
