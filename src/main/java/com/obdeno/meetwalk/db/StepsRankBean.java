/*
 * Holds one user's step-ranking row as a serializable bean. Every value, including the mileage,
 * kcal, steps and rankings figures, is kept as a String, so callers must parse any numbers
 * themselves. Each field stays null until its setter runs.
 */
package com.obdeno.meetwalk.db;

import java.io.Serializable;

public class StepsRankBean implements Serializable{
	private String userId;
	private String mileage;
	private String kcal;
	private String steps;
	/**
	 * rankings is text, so sorting beans by this field compares strings: "10" orders before "9".
	 */
	private String rankings;
	private String dwhsId;
	private String usernum;
	
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getKcal() {
		return kcal;
	}
	public void setKcal(String kcal) {
		this.kcal = kcal;
	}
	public String getSteps() {
		return steps;
	}
	public void setSteps(String steps) {
		this.steps = steps;
	}
	public String getRankings() {
		return rankings;
	}
	public void setRankings(String rankings) {
		this.rankings = rankings;
	}
	public String getDwhsId() {
		return dwhsId;
	}
	public void setDwhsId(String dwhsId) {
		this.dwhsId = dwhsId;
	}
	public String getUsernum() {
		return usernum;
	}
	public void setUsernum(String usernum) {
		this.usernum = usernum;
	}
	
	
	
}
