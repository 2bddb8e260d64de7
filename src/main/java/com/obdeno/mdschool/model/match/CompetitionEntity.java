/*
 * Holds one competition as public String fields, most with a getter. It implements Serializable so
 * it can be written out with Java serialization, as when it sits inside CzMatchDetail. Counts,
 * costs, dates and coordinates all stay text, so joinNum or perCost must be parsed by the caller,
 * and an empty or malformed value fails only at that point.
 */
package com.obdeno.mdschool.model.match;

import java.io.Serializable;
import java.util.List;

/** Bean of the match replies (fields as the callers use them). */
public class CompetitionEntity implements Serializable {
	public String age;
	public String getAge() { return age; }
	public String bigPicPath;
	public String getBigPicPath() { return bigPicPath; }
	public String competName;
	public String getCompetName() { return competName; }
	public String competType;
	public String getCompetType() { return competType; }
	public String copetAddress;
	public String getCopetAddress() { return copetAddress; }
	/**
	 * latiTude and longiTude have no getters, so code reads these public fields directly; both are
	 * text and need parsing before any distance math.
	 */
	public String latiTude;
	public String longiTude;
	public String createUser;
	public String getCreateUser() { return createUser; }
	public String enddate;
	public String getEnddate() { return enddate; }
	/**
	 * isJoin and status are raw Strings; nothing here gives their values any meaning.
	 */
	public String isJoin;
	public String getIsJoin() { return isJoin; }
	public String joinNum;
	public String getJoinNum() { return joinNum; }
	public String mobile;
	public String getMobile() { return mobile; }
	public String nickName;
	public String getNickName() { return nickName; }
	public String perCost;
	public String getPerCost() { return perCost; }
	public String sex;
	public String getSex() { return sex; }
	public String shareLink;
	public String getShareLink() { return shareLink; }
	public String smallPicPath;
	public String getSmallPicPath() { return smallPicPath; }
	public String sportType;
	public String getSportType() { return sportType; }
	public String startdate;
	public String getStartdate() { return startdate; }
	public String status;
	public String getStatus() { return status; }
	public String userBigPicPath;
	public String getUserBigPicPath() { return userBigPicPath; }
	public String competId;
	public String getCompetId() { return competId; }
}
