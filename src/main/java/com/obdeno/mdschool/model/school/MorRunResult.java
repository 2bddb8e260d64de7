/*
 * Carries one run result as strings: a flag, a description, a finish time, a mileage and a
 * duration, each stored unchanged by its setter.
 */
package com.obdeno.mdschool.model.school;

/**
 * 描述:晨跑结果实体类
 */
public class MorRunResult {
	public String morRunFlag;   //0:未签到  1:已签到
	
	public String content;   //签到描述
	
	public String finishDate;   //完成时间
	 
	/**
	 * Kept as text, so the three-decimal format is not enforced here, and arithmetic on it needs a
	 * parse first.
	 */
	public String mileage;   //跑步里程  3位小数
	
	public String sportDuration;   //运动时长
 

	public void setMorRunFlag(String morRunFlag) {
		this.morRunFlag = morRunFlag;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public void setSportDuration(String sportDuration) {
		this.sportDuration = sportDuration;
	}
	
	
 
}
