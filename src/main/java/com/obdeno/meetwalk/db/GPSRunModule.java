/*
 * A serializable bean with one plain getter and setter per field; nothing is validated, converted
 * or derived, so each value reads back exactly as it was set, including a null string or a zero
 * int.
 */
package com.obdeno.meetwalk.db;

/** One 5-minute row of a GPS workout in the GPSRunInfo table. */
public class GPSRunModule implements java.io.Serializable {
	/**
	 * state, step, duration, distance and sync_to_server are ints, while start_time, currenttime
	 * and calorie are strings, so calorie is text even though the other workout figures are
	 * numbers.
	 */
	private String _user_id; private String start_time; private int state; private int step; private int duration; private int distance; private int sync_to_server; private String currenttime; private String calorie;
	public String get_user_id() { return _user_id; }
	public void set_user_id(String v) { _user_id = v; }
	public String getStart_time() { return start_time; }
	public void setStart_time(String v) { start_time = v; }
	public int getState() { return state; }
	public void setState(int v) { state = v; }
	public int getStep() { return step; }
	public void setStep(int v) { step = v; }
	public int getDuration() { return duration; }
	public void setDuration(int v) { duration = v; }
	public int getDistance() { return distance; }
	public void setDistance(int v) { distance = v; }
	public int getSync_to_server() { return sync_to_server; }
	public void setSync_to_server(int v) { sync_to_server = v; }
	public String getCurrenttime() { return currenttime; }
	public void setCurrenttime(String v) { currenttime = v; }
	public String getCalorie() { return calorie; }
	public void setCalorie(String v) { calorie = v; }
}
