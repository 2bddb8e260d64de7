/*
 * A serializable bean of four strings (start time, end time, sport type and step count), each with
 * an unchecked getter and setter.
 */
package com.obdeno.meetwalk.model;

/** A wristband step period for upload. */
public class HandLoopData implements java.io.Serializable {
	/**
	 * Unlike StepsBean's int steps, the step count here is text.
	 */
	private String startTime; private String endTime; private String sportType; private String steps;
	public String getStartTime() { return startTime; }
	public void setStartTime(String v) { startTime = v; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String v) { endTime = v; }
	public String getSportType() { return sportType; }
	public void setSportType(String v) { sportType = v; }
	public String getSteps() { return steps; }
	public void setSteps(String v) { steps = v; }
}
