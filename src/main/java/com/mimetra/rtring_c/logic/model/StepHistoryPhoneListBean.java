/*
 * Serializable result for a step history request. It holds walk and run step and kcal values, one
 * mileage value, a success flag, a display date label and the per-entry StepHistoryPhoneBean list.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;
import java.util.List;

public class StepHistoryPhoneListBean implements Serializable {
	private String mileage;
	/**
	 * Defaults to false until set, so isResult reports false for an unset instance.
	 */
	private boolean result;
	private String walk_steps;
	private String run_steps;
	private String walk_kcal;
	private String run_kcal;
	/**
	 * Package-private, unlike the other fields, so classes in this package can read or assign it
	 * without going through getList and setList.
	 */
	List<StepHistoryPhoneBean> list;
	private String showDate;//今天 昨天  12月22日 

	public String getMileage() {
		return mileage;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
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

	public List<StepHistoryPhoneBean> getList() {
		return list;
	}

	public void setList(List<StepHistoryPhoneBean> list) {
		this.list = list;
	}

	public String getRun_kcal() {
		return run_kcal;
	}

	public void setRun_kcal(String run_kcal) {
		this.run_kcal = run_kcal;
	}

	public String getWalk_kcal() {
		return walk_kcal;
	}

	public void setWalk_kcal(String walk_kcal) {
		this.walk_kcal = walk_kcal;
	}
}
