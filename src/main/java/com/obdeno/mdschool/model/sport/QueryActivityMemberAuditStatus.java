/*
 * Describes one activity member as text fields: id, name, sex, age, mobile, picture path and
 * attend flag. Through activityMemberList it also holds a list of this same class, so one type
 * carries both a reply's list and each entry in it. Every field is private with a plain getter and
 * setter.
 */
package com.obdeno.mdschool.model.sport;

import java.util.List;

public class QueryActivityMemberAuditStatus extends com.obdeno.mdschool.model.base.BaseModel {

	private String userId;
	private String userName;
	private String sex;
	/**
	 * age is kept as text, so any numeric use must parse it and handle null first.
	 */
	private String age;
	private String mobile;
	private String bigPicPath;
	/**
	 * isAttend is a String, not a boolean, so callers compare its text; it is null until set.
	 */
	private String isAttend;
	private List<QueryActivityMemberAuditStatus> activityMemberList;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBigPicPath() {
		return bigPicPath;
	}

	public void setBigPicPath(String bigPicPath) {
		this.bigPicPath = bigPicPath;
	}

	public String getIsAttend() {
		return isAttend;
	}

	public void setIsAttend(String isAttend) {
		this.isAttend = isAttend;
	}

	public List<QueryActivityMemberAuditStatus> getActivityMemberList() {
		return activityMemberList;
	}

	public void setActivityMemberList(List<QueryActivityMemberAuditStatus> activityMemberList) {
		this.activityMemberList = activityMemberList;
	}
}
