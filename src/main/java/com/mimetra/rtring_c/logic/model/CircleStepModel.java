/*
 * Plain serializable holder for one person's step comparison figures: distance, sex and calories
 * are kept as text, while step count and goal are integers, each read and written through a
 * matching getter and setter with no checks or conversion.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

/**
 * 圈子-对比请求返回模型
 */
public class CircleStepModel implements Serializable {
	private static final long serialVersionUID = -2468609472863884872L;
	private String currentKm;
	private String sex;
	private String calories;
	/**
	 * Both int fields default to 0 when never set, while the String fields stay null.
	 */
	private int currentStep;
	private int currentgoal;
	
	
	public String getCurrentKm() {
		return currentKm;
	}
	public void setCurrentKm(String currentKm) {
		this.currentKm = currentKm;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getCalories() {
		return calories;
	}
	public void setCalories(String calories) {
		this.calories = calories;
	}
	public int getCurrentStep() {
		return currentStep;
	}
	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}
	public int getCurrentgoal() {
		return currentgoal;
	}
	public void setCurrentgoal(int currentgoal) {
		this.currentgoal = currentgoal;
	}
}
