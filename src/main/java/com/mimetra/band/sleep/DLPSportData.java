package com.mimetra.band.sleep;

/** One band activity record for the sleep analysis: state, start (epoch seconds), duration (s), steps, distance. */
public class DLPSportData {
	private int state;
	private int begin;
	private int duration;
	private int steps;
	private int distance;

	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
	public int getBegin() { return begin; }
	public void setBegin(int begin) { this.begin = begin; }
	public int getDuration() { return duration; }
	public void setDuration(int duration) { this.duration = duration; }
	public int getSteps() { return steps; }
	public void setSteps(int steps) { this.steps = steps; }
	public int getDistance() { return distance; }
	public void setDistance(int distance) { this.distance = distance; }
	/** Where the record ends: begin + duration. */
	public int getEnd() { return begin + duration; }
}
