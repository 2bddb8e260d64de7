/*
 * A serializable bean of an int id and four strings (start time, end time, sport type and
 * mileage), each with an unchecked getter and setter.
 */
package com.obdeno.meetwalk.db;

/** A GPSRunInfo row mapped for upload and the day's sport list. */
public class GpsData implements java.io.Serializable {
	/**
	 * Mileage is kept as text, not as a number.
	 */
	private int id; private String startTime; private String endTime; private String sportType; private String mileage;
	public int getId() { return id; }
	public void setId(int v) { id = v; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String v) { startTime = v; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String v) { endTime = v; }
	public String getSportType() { return sportType; }
	public void setSportType(String v) { sportType = v; }
	public String getMileage() { return mileage; }
	public void setMileage(String v) { mileage = v; }
}
