/*
 * Holds one dynamic entry as public Strings plus a praiseList of Praise records. Every field has a
 * getter, but only praFlag has a setter. Counts such as chanNum and commNum stay text, so callers
 * parse them before any arithmetic.
 */
package com.obdeno.mdschool.model.personal;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PersonalDynamicEntity extends BaseModel {
	public String dynamicId;
	public String dynamicType;
	public String fkId;
	public String nickName;
	public String content;
	public String createDate;
	public String bigpicPath;
	public String otherbigpicPath;
	public String praFlag;
	public String showDate;
	public String showName;
	public String showTime;
	public String showType;
	/**
	 * setPraFlag leaves praiseList and the counts as they were; keeping those values in step with
	 * the flag is up to the caller.
	 */
	public List<Praise> praiseList;
	/**
	 * These seven fields share one declaration and so share type and public access; each still has
	 * its own getter below.
	 */
	public String othersmallpicPath, showDescription, chanNum, commNum, userId, smallpicPath, sex;

	public String getDynamicId() { return dynamicId; }
	public String getDynamicType() { return dynamicType; }
	public String getFkId() { return fkId; }
	public String getNickName() { return nickName; }
	public String getContent() { return content; }
	public String getCreateDate() { return createDate; }
	public String getBigpicPath() { return bigpicPath; }
	public String getOtherbigpicPath() { return otherbigpicPath; }
	public String getPraFlag() { return praFlag; }
	public void setPraFlag(String v) { praFlag = v; }
	public String getShowDate() { return showDate; }
	public String getShowName() { return showName; }
	public String getShowTime() { return showTime; }
	public String getShowType() { return showType; }
	public List<Praise> getPraiseList() { return praiseList; }
	public String getOthersmallpicPath() { return othersmallpicPath; }
	public String getShowDescription() { return showDescription; }
	public String getChanNum() { return chanNum; }
	public String getCommNum() { return commNum; }
	public String getUserId() { return userId; }
	public String getSmallpicPath() { return smallpicPath; }
	public String getSex() { return sex; }
}
