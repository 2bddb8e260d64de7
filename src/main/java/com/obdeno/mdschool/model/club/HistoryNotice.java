/*
 * Announcement record built on BaseModel that adds content, an id, a club id, day and month
 * release strings and a tempDate string, all through plain accessors.
 */
package com.obdeno.mdschool.model.club;

import com.obdeno.mdschool.model.base.BaseModel;

public class HistoryNotice extends BaseModel {

	/**
	 * Fixed at 1L, so adding fields to this class does not by itself make older serialized
	 * instances unreadable. BaseModel declares no id, so changes to its fields still alter the id
	 * Java derives for it.
	 */
	private static final long serialVersionUID = 1L;

	/** 公告内容 **/
	private String annouContent;
	/** 公告 Id **/
	private String annouId;
	/** 俱乐部 Id **/
	private String clubId;
	/** 公告发布的日 **/
	private String releaDatem;
	/** 公告发布的月份 **/
	private String releaDates;
	private String tempDate;

	public String getAnnouContent() {
		return annouContent;
	}

	public void setAnnouContent(String annouContent) {
		this.annouContent = annouContent;
	}

	public String getAnnouId() {
		return annouId;
	}

	public void setAnnouId(String annouId) {
		this.annouId = annouId;
	}

	public String getClubId() {
		return clubId;
	}

	public void setClubId(String clubId) {
		this.clubId = clubId;
	}

	public String getReleaDatem() {
		return releaDatem;
	}

	public void setReleaDatem(String releaDatem) {
		this.releaDatem = releaDatem;
	}

	public String getReleaDates() {
		return releaDates;
	}

	public void setReleaDates(String releaDates) {
		this.releaDates = releaDates;
	}
	
	public String getTempDate() {
		return tempDate;
	}

	public void setTempDate(String tempDate) {
		this.tempDate = tempDate;
	}

}
