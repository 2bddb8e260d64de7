/*
 * Serializable record of one user's activity at a given datetime, with walking and running figures
 * kept apart: steps, kcal and mileage each have a walk field and a run field, all stored as
 * Strings.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class StepHistoryPhoneBean implements Serializable {
	/**
	 * Fixed serialization version; changing it stops earlier serialized instances from loading.
	 */
	private static final long serialVersionUID = 6557989566910494230L;
	private String datetime;
	private String userId;
	/**
	 * The class holds no combined total, so a total across walking and running has to be computed
	 * from the paired Strings after parsing them.
	 */
	private String walk_steps;
	private String run_steps;
	private String walk_kcal;
	private String run_kcal;
	private String walk_mileage;//行走的距离
	private String run_mileage;//跑步的距离
	public String getWalk_mileage() {
		return walk_mileage;
	}
	public void setWalk_mileage(String walk_mileage) {
		this.walk_mileage = walk_mileage;
	}
	public String getRun_mileage() {
		return run_mileage;
	}
	public void setRun_mileage(String run_mileage) {
		this.run_mileage = run_mileage;
	}
	public String getWalk_steps() {
		return walk_steps;
	}
	public void setWalk_steps(String walk_steps) {
		this.walk_steps = walk_steps;
	}
	public String getRun_steps() {
		return run_steps;
	}
	public void setRun_steps(String run_steps) {
		this.run_steps = run_steps;
	}
	public String getWalk_kcal() {
		return walk_kcal;
	}
	public void setWalk_kcal(String walk_kcal) {
		this.walk_kcal = walk_kcal;
	}
	public String getRun_kcal() {
		return run_kcal;
	}
	public void setRun_kcal(String run_kcal) {
		this.run_kcal = run_kcal;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	
}
