/*
 * Holds one praise record as String fields, each with a getter and a setter: a user id and that
 * user's profile details. No value is converted, so any field not set reads as null.
 */
package com.obdeno.mdschool.model.comm;

public class Zan extends com.obdeno.mdschool.model.base.BaseModel {

	private String prauserid;
	private String nickName;
	private String sex;
	/**
	 * age is a String, so an empty or non-numeric value passes through unchecked; a caller must
	 * parse it before any arithmetic, for example turning "23" into 23.
	 */
	private String age;
	private String signature;
	private String hobbyProname;
	private String levelIcon;
	private String smallPicPath;

	public String getPrauserid() {
		return prauserid;
	}

	public void setPrauserid(String prauserid) {
		this.prauserid = prauserid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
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

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getHobbyProname() {
		return hobbyProname;
	}

	public void setHobbyProname(String hobbyProname) {
		this.hobbyProname = hobbyProname;
	}

	public String getLevelIcon() {
		return levelIcon;
	}

	public void setLevelIcon(String levelIcon) {
		this.levelIcon = levelIcon;
	}

	public String getSmallPicPath() {
		return smallPicPath;
	}

	public void setSmallPicPath(String smallPicPath) {
		this.smallPicPath = smallPicPath;
	}
}
