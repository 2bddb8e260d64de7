/*
 * A plain bean for one step period, holding an int id and four strings; unlike the other beans
 * here it is not Serializable.
 */
package com.obdeno.meetwalk.db;

/** Steps counted in one five-minute slot, as uploaded to the server. */
public class PhoneData {
	private int id;
	private String startTime;
	private String endTime;
	/**
	 * Steps are held as a string, and StepSubsectionActivity appends it to its row text as it
	 * stands.
	 */
	private String steps;
	private String sportType;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getSteps() { return steps; }
	public void setSteps(String steps) { this.steps = steps; }
	public void setSportType(String sportType) { this.sportType = sportType; }
}
