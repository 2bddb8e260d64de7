/*
 * Serializable summary of totals for mileage, time, steps and kcal. Each total is a String that
 * callers must parse, and each is null until set.
 */
package com.obdeno.meetwalk.model;

import java.io.Serializable;

public class HistoryDwBean implements Serializable {

	/**
	 * Fixed version id; changing it breaks deserialization of instances stored earlier.
	 */
	private static final long serialVersionUID = 4199536544761514688L;
	private String totalMileage;
	private String totalTime;
	private String totalSteps;
	private String totalKcal;
	
	public String getTotalKcal() {
		return totalKcal;
	}
	public void setTotalKcal(String totalKcal) {
		this.totalKcal = totalKcal;
	}
	public String getTotalMileage() {
		return totalMileage;
	}
	public void setTotalMileage(String totalMileage) {
		this.totalMileage = totalMileage;
	}
	public String getTotalSteps() {
		return totalSteps;
	}
	public void setTotalSteps(String totalSteps) {
		this.totalSteps = totalSteps;
	}
	public String getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}
	
	
	
}
