/*
 * Groups a detail title and link with a nested MorSignResult and MorRunResult, each assigned
 * through its own setter.
 */
package com.obdeno.mdschool.model.school;

/**
 * 描述:阳光跑实体类-点击阳光运动界面调用
 */
public class SunningRun {

	public String detailTitle;
	
	public String linkUrl;
	
	/**
	 *嵌套实体类--晨跑签到结果
	 */
	public MorSignResult signResult; 
	
	/**
	 *嵌套实体类--晨跑结果 
	 */
	public MorRunResult runResult;
 

	/**
	 * Either nested result stays null if its setter is never called, so readers should check
	 * before use.
	 */
	public void setSignResult(MorSignResult signResult) {
		this.signResult = signResult;
	}

	public void setRunResult(MorRunResult runResult) {
		this.runResult = runResult;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setDetailTitle(String detailTitle) {
		this.detailTitle = detailTitle;
	}
	
	
	
}
