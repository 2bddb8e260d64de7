/*
 * Merges the fields of ActivityEntity (act id, name, picture, sport type, update date) and
 * FightOrder (good name, picture, sub book id) into one row type with getters and setters. A
 * single list can therefore hold both kinds, and type tells which group of fields is meaningful.
 */
package com.obdeno.mdschool.model.zxing;

/** Bean: one row of the scan result list: an activity (type "0") or a fight order (type "2"). */
public class ActivityAndFightMood implements java.io.Serializable {
	/**
	 * The setters never check this value, so a row can carry fields of both groups; readers should
	 * branch on type before reading the others.
	 */
	private String type;
	private String actId;
	private String actName;
	private String actSmallPicPath;
	private String sportType;
	private String updateDate;
	private String goodName;
	private String smallPicPath;
	private String subBookId;
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getActId() { return actId; }
	public void setActId(String actId) { this.actId = actId; }
	public String getActName() { return actName; }
	public void setActName(String actName) { this.actName = actName; }
	public String getActSmallPicPath() { return actSmallPicPath; }
	public void setActSmallPicPath(String actSmallPicPath) { this.actSmallPicPath = actSmallPicPath; }
	public String getSportType() { return sportType; }
	public void setSportType(String sportType) { this.sportType = sportType; }
	public String getUpdateDate() { return updateDate; }
	public void setUpdateDate(String updateDate) { this.updateDate = updateDate; }
	public String getGoodName() { return goodName; }
	public void setGoodName(String goodName) { this.goodName = goodName; }
	public String getSmallPicPath() { return smallPicPath; }
	public void setSmallPicPath(String smallPicPath) { this.smallPicPath = smallPicPath; }
	public String getSubBookId() { return subBookId; }
	public void setSubBookId(String subBookId) { this.subBookId = subBookId; }
}
