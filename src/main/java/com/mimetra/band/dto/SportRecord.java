/*
 * Carries one row of the user_device_record table with every column held as a String, so numbers
 * such as step, duration and distance must be parsed by whoever reads them.
 */
package com.mimetra.band.dto;

/** One band record of the user_device_record table (all values as text). */
public class SportRecord {
	/**
	 * All thirteen fields start null; each setter stores the given text as is, with no check or
	 * trimming, and each getter returns it unchanged.
	 */
	private String record_id, user_id, device_id, start_time, is_sleep, state, day_index, step, duration, distance, localDate, stepsPart, distancePart;
	public String getRecord_id() { return record_id; }
	public void setRecord_id(String v) { record_id = v; }
	public String getUser_id() { return user_id; }
	public void setUser_id(String v) { user_id = v; }
	public String getDevice_id() { return device_id; }
	public void setDevice_id(String v) { device_id = v; }
	public String getStart_time() { return start_time; }
	public void setStart_time(String v) { start_time = v; }
	public String getIs_sleep() { return is_sleep; }
	public void setIs_sleep(String v) { is_sleep = v; }
	public String getState() { return state; }
	public void setState(String v) { state = v; }
	public String getDay_index() { return day_index; }
	public void setDay_index(String v) { day_index = v; }
	public String getStep() { return step; }
	public void setStep(String v) { step = v; }
	public String getDuration() { return duration; }
	public void setDuration(String v) { duration = v; }
	public String getDistance() { return distance; }
	public void setDistance(String v) { distance = v; }
	public String getLocalDate() { return localDate; }
	public void setLocalDate(String v) { localDate = v; }
	/**
	 * stepsPart and distancePart are plain text as well; any inner layout they have is left to
	 * their reader.
	 */
	public String getStepsPart() { return stepsPart; }
	public void setStepsPart(String v) { stepsPart = v; }
	public String getDistancePart() { return distancePart; }
	public void setDistancePart(String v) { distancePart = v; }
}
