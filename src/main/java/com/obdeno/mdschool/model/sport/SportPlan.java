/*
 * Holds one activity plan as five public text fields: its own ID, the ID of the activity it refers
 * to, its content, its agreement text and a description. The fields can be read or written
 * directly as well as through the accessors, which only assign or return a value.
 */
package com.obdeno.mdschool.model.sport;

public class SportPlan{
	/**
	 * 活动计划Id
	 */
	public String actPlanId;

	/**
	 * 活动Id
	 */
	public String actId;
	/**
	 * 计划内容
	 */
	public String planContent;

	/**
	 * 协议
	 */
	public String planAgreement;

	/**
	 * 活动描述
	 */
	public String actDescription;

	public String getActPlanId() {
		return actPlanId;
	}

	public void setActPlanId(String actPlanId) {
		this.actPlanId = actPlanId;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getPlanContent() {
		return planContent;
	}

	public void setPlanContent(String planContent) {
		this.planContent = planContent;
	}

	public String getPlanAgreement() {
		return planAgreement;
	}

	public void setPlanAgreement(String planAgreement) {
		this.planAgreement = planAgreement;
	}

	public String getActDescription() {
		return actDescription;
	}

	public void setActDescription(String actDescription) {
		this.actDescription = actDescription;
	}

	
	
	
}
