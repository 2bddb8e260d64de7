/*
 * Holds one activity as a flat set of text fields: identity and name, sport types, actual and
 * display time windows, address and coordinates, cost and payment settings, images, page-link
 * options, the launcher, and per-viewer flags such as joined, followed and created. Every value is
 * a String, including flags, counts, money and coordinates, so any parsing or comparison has to
 * happen outside this class. Getters and setters only return or assign their field; none of them
 * validate, trim or copy. Most fields are public and can also be set directly, while a few are
 * private and reachable only through their accessors.
 */
package com.obdeno.mdschool.model.sport;

import com.obdeno.mdschool.model.base.BaseModel;

public class Sport extends BaseModel{
	private static final long	serialVersionUID		= 1L;
	
	/**
     * 活动类型(非0:组织的活动;0自由发起的活动)
     */
	public String				activityNum;
	/**
	 * isAddAudit has no doc; it is kept as raw text, and only its getter and setter touch it here.
	 */
	public String 				isAddAudit;
	/**
	 * 活动审核计划Id
	 */
	public String				actPlan;
	/**
	 * 活动地址
	 */
	public String				actAddress;
	/**
	 * 活动类型(0为免费;1为收费)
	 */
	public String				actlaunchType;
	/**
	 * 活动ID
	 */
	public String				actId;
	/**
	 * 活动名称
	 */
	public String				actName;
	/**
	 * 运动项目(多个）
	 */
	public String				sportType;
	/**
	 * 实际开始时间
	 */
	public String				startDate;
	/**
	 *实际结束时间
	 */
	public String				endDate;
	/**
	 * 展示开始时间
	 */
	public String				showStartDate;
	/**
	 * 展示结束时间
	 */
	public String				showEndDate;
	
	/**
	 * 归属机构类型(0非官方活动1官方活动)
	 */
	public String				isOfficial;
	/**
	 * 是否开启页面跳转 0不开启 1开启
	 */
	public String				isTrigPage;
	/**
	 * 页面跳转链接地址
	 */
	public String				trigPageLink;
	/**
	 * 经度
	 */
	public String  				longiTude;
	/**
	 * 纬度
	 */
	public String				latiTude;
	/**
	 * 区
	 */
	public String 				district;
	/**
	 * 城市
	 */
	public String 				city;
	/**
	 * 活动发起人ID
	 */
	private String 				launchUserId;
	/**
	 * 发起人昵称
	 */
	private String			    nickName;
	
	/**
	 * This pair and getActGroupid/setActGroupid further down both read and write the same
	 * actGroupid field. A value set through either spelling is seen by both getters:
	 * setActGroupId("g1") followed by getActGroupid() returns "g1".
	 */
	public String getActGroupId() {
		return actGroupid;
	}

	public void setActGroupId(String actGroupId) {
		this.actGroupid = actGroupId;
	}

	/**
	 * 国家
	 */
	public String 				country;
	/**
	 * 省
	 */
	public String 				pro;
	
	/**
	 * 活动最大人数
	 */
	public String				maxNum;
	/**
	 * 人均消费
	 */
	public String				perCost;
	
	/**
	 * 是否收费(0为免费,1为收费)
	 */
	public String				isToll;
	/**
	 * 活动描述
	 */
	public String				actDescription;
	/**
	 * 小图片路径
	 */
	public String				actSmallPicPath;
	/**
	 * 大图片路径
	 */
	public String				actBigPicPath	= "http://a.hiphotos.baidu.com/baike/c0%3Dbaike80%2C5%2C5%2C80%2C26/sign=b60bbc0cd209b3deffb2ec3aadd607e4/dbb44aed2e738bd45359a955a28b87d6277ff95e.jpg";
	/**
	 * 活动创建时间
	 */
	public String				createDate;
	/**
	 * 参加活动费用支付方式0:AA;1:统一付款
	 */
	public String				payType;
	
	/**
	 * 是否已参加
	 */
	private String				isJoin;
	
	public String getIsJoin() {
		return isJoin;
	}

	public void setIsJoin(String isJoin) {
		this.isJoin = isJoin;
	}

	/**
	 * isAttention is declared below this getter, which Java allows. Because the field is private,
	 * this getter and its setter are the only way to reach it.
	 */
	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	/**
	 * 是否已关注
	 */
	private String				isAttention;
	
	public String getIsCreate() {
		return isCreate;
	}

	public void setIsCreate(String isCreate) {
		this.isCreate = isCreate;
	}

	/**
	 * 是否已创建
	 */
	private String				isCreate;
	
	/**
	 * 状态0为正常
	 */
	public String				status;
	/**
	 * 距离
	 */
	public String				distance;

	/**
	 * oTypeValue has no doc; its accessors are spelled getoTypeValue and setoTypeValue, with a
	 * lower-case o.
	 */
	public String				oTypeValue;

	/**
	 * This private field backs both accessor pairs, getActGroupId/setActGroupId and
	 * getActGroupid/setActGroupid.
	 */
	private String 				actGroupid;
	
	/**
	 * 0：非网页  1：为网页
	 */
	private String				isUserHtml;
	/**
	 * 网页地址
	 */
	private String				htmlUrl;
	
	/**
	 * isUserHtml and htmlUrl are separate fields: setting one neither changes nor checks the
	 * other.
	 */
	public String getIsUserHtml() {
		return isUserHtml;
	}

	public void setIsUserHtml(String isUserHtml) {
		this.isUserHtml = isUserHtml;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	public String getShowStartDate() {
		return showStartDate;
	}

	public void setShowStartDate(String showStartDate) {
		this.showStartDate = showStartDate;
	}

	public String getShowEndDate() {
		return showEndDate;
	}

	public void setShowEndDate(String showEndDate) {
		this.showEndDate = showEndDate;
	}

	public String getIsOfficial() {
		return isOfficial;
	}

	public void setIsOfficial(String isOfficial) {
		this.isOfficial = isOfficial;
	}

	/**
	 * Static, so it returns the class constant 1 without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getIsAddAudit() {
		return isAddAudit;
	}

	public void setIsAddAudit(String isAddAudit) {
		this.isAddAudit = isAddAudit;
	}

	public String getActPlan() {
		return actPlan;
	}

	public void setActPlan(String actPlan) {
		this.actPlan = actPlan;
	}

	/**
	 * isTrigPage and trigPageLink are set separately; nothing here ties the link to the flag or
	 * clears the link when the flag is turned off.
	 */
	public String getIsTrigPage() {
		return isTrigPage;
	}

	public void setIsTrigPage(String isTrigPage) {
		this.isTrigPage = isTrigPage;
	}

	public String getTrigPageLink() {
		return trigPageLink;
	}

	public void setTrigPageLink(String trigPageLink) {
		this.trigPageLink = trigPageLink;
	}

	/**
	 * Coordinates are stored exactly as given, with no parsing, range check or rounding, so a
	 * value such as "120.5" stays a string.
	 */
	public String getLongiTude() {
		return longiTude;
	}

	public void setLongiTude(String longiTude) {
		this.longiTude = longiTude;
	}

	public String getLatiTude() {
		return latiTude;
	}

	public void setLatiTude(String latiTude) {
		this.latiTude = latiTude;
	}

	public String getActId() {
		return actId;
	}

	public void setActId(String actId) {
		this.actId = actId;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getSportType() {
		return sportType;
	}

	public void setSportType(String sportType) {
		this.sportType = sportType;
	}

	public String getActlaunchType() {
		return actlaunchType;
	}

	public void setActlaunchType(String actlaunchType) {
		this.actlaunchType = actlaunchType;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getActAddress() {
		return actAddress;
	}

	public void setActAddress(String actAddress) {
		this.actAddress = actAddress;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * isToll and actlaunchType each carry a 0/1 free-or-paid code according to their field
	 * comments. The class keeps them independently and never compares or syncs them.
	 */
	public String getIsToll() {
		return isToll;
	}

	public void setIsToll(String isToll) {
		this.isToll = isToll;
	}

	/**
	 * maxNum and perCost are text; nothing checks that they are numeric or positive, so any
	 * arithmetic or comparison must parse them first.
	 */
	public String getMaxNum() {
		return maxNum;
	}

	public void setMaxNum(String maxNum) {
		this.maxNum = maxNum;
	}

	public String getPerCost() {
		return perCost;
	}

	public void setPerCost(String perCost) {
		this.perCost = perCost;
	}

	public String getActivityNum() {
		return activityNum;
	}

	public void setActivityNum(String activityNum) {
		this.activityNum = activityNum;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getoTypeValue() {
		return oTypeValue;
	}

	public void setoTypeValue(String oTypeValue) {
		this.oTypeValue = oTypeValue;
	}

	/**
	 * distance is only stored here; the class does not compute it from longiTude and latiTude.
	 */
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getActDescription() {
		return actDescription;
	}

	public void setActDescription(String actDescription) {
		this.actDescription = actDescription;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPro() {
		return pro;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getActSmallPicPath() {
		return actSmallPicPath;
	}

	public void setActSmallPicPath(String actSmallPicPath) {
		this.actSmallPicPath = actSmallPicPath;
	}

	/**
	 * Until setActBigPicPath is called, this returns the preset default image address from the
	 * field initializer, whereas getActSmallPicPath starts out returning null. Passing null to the
	 * setter replaces that default with null.
	 */
	public String getActBigPicPath() {
		return actBigPicPath;
	}

	public void setActBigPicPath(String actBigPicPath) {
		this.actBigPicPath = actBigPicPath;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * This is the second accessor pair over actGroupid and behaves the same as getActGroupId and
	 * setActGroupId above.
	 */
	public String getActGroupid() {
		return actGroupid;
	}

	public void setActGroupid(String actGroupid) {
		this.actGroupid = actGroupid;
	}

	/**
	 * nickName and launchUserId are private, so they can only be read and written through these
	 * accessors.
	 */
	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLaunchUserId() {
		return launchUserId;
	}

	public void setLaunchUserId(String launchUserId) {
		this.launchUserId = launchUserId;
	}

}
