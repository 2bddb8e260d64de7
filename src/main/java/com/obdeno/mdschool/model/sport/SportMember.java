/*
 * Holds one sport member entry as nine private String fields, each with a plain getter and setter
 * and no other logic. Nothing is checked or converted, so a field stays null until its setter is
 * called and then returns whatever text was last stored.
 */
package com.obdeno.mdschool.model.sport;

public class SportMember extends com.obdeno.mdschool.model.base.BaseModel {

	private String actMemid;
	private String userId;
	private String userName;
	private String sex;
	private String age;
	private String bigPicPath;
	private String hobbyProname;
	/**
	 * createDate is kept as raw text, so any ordering or formatting by date has to parse it first.
	 */
	private String createDate;
	/**
	 * actNum is also a String, so counting with it or comparing it as a number needs parsing.
	 */
	private String actNum;

	public String getActMemid() {
		return actMemid;
	}

	public void setActMemid(String actMemid) {
		this.actMemid = actMemid;
	}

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

	public String getBigPicPath() {
		return bigPicPath;
	}

	public void setBigPicPath(String bigPicPath) {
		this.bigPicPath = bigPicPath;
	}

	public String getHobbyProname() {
		return hobbyProname;
	}

	public void setHobbyProname(String hobbyProname) {
		this.hobbyProname = hobbyProname;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getActNum() {
		return actNum;
	}

	public void setActNum(String actNum) {
		this.actNum = actNum;
	}
}
