/*
 * Flat record of one activity entry whose fields are all public Strings, filled through one setter
 * per field. There are no getters, so readers use the fields directly. Setters store values with
 * no check or conversion, so null and empty strings pass through unchanged. It has no base class
 * and does not implement Serializable, unlike ClubInfo.
 */
package com.obdeno.mdschool.model.club;

public class ActCommunityList {

	public String actId;
	public String actName;
	public String sportType;
	public String actlaunchType;
	public String district;
	public String actAddress;
	public String status;
	/**
	 * Dates are plain strings with no format enforced here, so comparing them as text orders them
	 * correctly only if every producer uses the same fixed-width layout.
	 */
	public String startDate;
	public String isToll;
	/**
	 * Counts and amounts such as maxNum, perCost and activityNum are kept as text, so any
	 * arithmetic needs a parse step that copes with null or non-numeric input.
	 */
	public String maxNum;
	public String perCost;
	public String activityNum;
	public String createDate;
	public String endDate;
	public String actDescription;
	public String payType;
	public String city;
	public String pro;
	public String actSmallPicPath;
	public String actBigPicPath;
	public String isAddAudit;
	public String country;
	public String isTrigPage;
	/**
	 * Coordinates are strings too, spelled latiTude and longiTude here but latItude and longItude
	 * in QueryConfigInfo, so mappings between the two must name them separately.
	 */
	public String latiTude;
	public String longiTude;
	public String trigPageLink;
	public String actPlan;
	public String isOfficial;
	public String showStartDate;
	public String showEndDate;
	
	
	/**
	 * Since the fields are public, code can assign them directly and bypass these setters; that
	 * matters if a setter ever gains logic.
	 */
	public void setShowEndDate(String showEndDate) {
		this.showEndDate = showEndDate;
	}
	
	public void setShowStartDate(String showStartDate) {
		this.showStartDate = showStartDate;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public void setSportType(String sportType) {
		this.sportType = sportType;
	}
	public void setActlaunchType(String actlaunchType) {
		this.actlaunchType = actlaunchType;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setActAddress(String actAddress) {
		this.actAddress = actAddress;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setIsToll(String isToll) {
		this.isToll = isToll;
	}
	public void setMaxNum(String maxNum) {
		this.maxNum = maxNum;
	}
	public void setPerCost(String perCost) {
		this.perCost = perCost;
	}
	public void setActivityNum(String activityNum) {
		this.activityNum = activityNum;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setActDescription(String actDescription) {
		this.actDescription = actDescription;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setPro(String pro) {
		this.pro = pro;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setActSmallPicPath(String actSmallPicPath) {
		this.actSmallPicPath = actSmallPicPath;
	}
	public void setActBigPicPath(String actBigPicPath) {
		this.actBigPicPath = actBigPicPath;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setLongiTude(String longiTude) {
		this.longiTude = longiTude;
	}
	public void setLatiTude(String latiTude) {
		this.latiTude = latiTude;
	}
	public void setIsAddAudit(String isAddAudit) {
		this.isAddAudit = isAddAudit;
	}
	public void setActPlan(String actPlan) {
		this.actPlan = actPlan;
	}
	public void setIsTrigPage(String isTrigPage) {
		this.isTrigPage = isTrigPage;
	}
	public void setTrigPageLink(String trigPageLink) {
		this.trigPageLink = trigPageLink;
	}

	public void setIsOfficial(String isOfficial) {
		this.isOfficial = isOfficial;
	}
	
	
}
