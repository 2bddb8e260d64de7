/*
 * Carries a sign-in result as three strings, a flag, a description and a date, each stored as
 * given by its setter.
 */
package com.obdeno.mdschool.model.school;

/**
 * 描述:晨跑签到结果实体类
 */
public class MorSignResult {
	public String signFlag; //0:未签到  1:已签到
	
	public String content; //签到描述
	
	public String signDate; //签到日期
 
	public void setSignFlag(String signFlag) {
		this.signFlag = signFlag;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSignDate(String signDate) {
		this.signDate = signDate;
	}
	
	
 
 
 
}
