/*
 * Holds one comment record as plain String fields, each with a getter and a setter, on top of what
 * it inherits from BaseModel. Nothing is parsed or checked: ids, dates and the sex value stay
 * exactly the text they were set to. Every field stays null until its setter runs, so a reply that
 * leaves a field out leaves it null. Callers that compare or sort by date must parse commDate or
 * pagecommDate themselves.
 */
package com.obdeno.mdschool.model.comm;

public class Comment extends com.obdeno.mdschool.model.base.BaseModel {

	/**
	 * Getters hand back whatever was last set, so a caller must handle null for any field that was
	 * never filled.
	 */
	private String commId;
	private String createUser;
	private String commUserId;
	private String nickName;
	private String sex;
	private String bigPicpath;
	private String content;
	/**
	 * commDate and pagecommDate are two separate strings; setting one never changes the other.
	 */
	private String commDate;
	private String pagecommDate;
	private String pubType;
	private String bynickName;
	private String highLevelContent;

	public String getCommId() {
		return commId;
	}

	public void setCommId(String commId) {
		this.commId = commId;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getCommUserId() {
		return commUserId;
	}

	public void setCommUserId(String commUserId) {
		this.commUserId = commUserId;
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

	public String getBigPicpath() {
		return bigPicpath;
	}

	public void setBigPicpath(String bigPicpath) {
		this.bigPicpath = bigPicpath;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCommDate() {
		return commDate;
	}

	public void setCommDate(String commDate) {
		this.commDate = commDate;
	}

	public String getPagecommDate() {
		return pagecommDate;
	}

	public void setPagecommDate(String pagecommDate) {
		this.pagecommDate = pagecommDate;
	}

	public String getPubType() {
		return pubType;
	}

	public void setPubType(String pubType) {
		this.pubType = pubType;
	}

	public String getBynickName() {
		return bynickName;
	}

	public void setBynickName(String bynickName) {
		this.bynickName = bynickName;
	}

	public String getHighLevelContent() {
		return highLevelContent;
	}

	public void setHighLevelContent(String highLevelContent) {
		this.highLevelContent = highLevelContent;
	}
}
