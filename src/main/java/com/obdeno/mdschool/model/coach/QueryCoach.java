/*
 * One coach entry of the coach replies. It carries identity, profile, certification, venue,
 * distance, rating and schedule values. All of them are public String fields with getters, and
 * only isAttention also has a setter.
 */
package com.obdeno.mdschool.model.coach;

import java.io.Serializable;
import java.util.List;

/** Bean of the coach replies (fields as the callers use them). */
public class QueryCoach implements Serializable {
	/**
	 * Numeric-looking values such as age, coaYear, star and distance are text. A caller must parse
	 * them and handle null or non-numeric values itself.
	 */
	public String age;
	public String getAge() { return age; }
	public String appraisalInfo;
	public String getAppraisalInfo() { return appraisalInfo; }
	public String certifiLevel;
	public String getCertifiLevel() { return certifiLevel; }
	public String coaYear;
	public String getCoaYear() { return coaYear; }
	public String coachId;
	public String getCoachId() { return coachId; }
	public String coachName;
	public String getCoachName() { return coachName; }
	public String createDate;
	public String getCreateDate() { return createDate; }
	public String distance;
	public String getDistance() { return distance; }
	public String endDate;
	public String getEndDate() { return endDate; }
	public String isAttention;
	public String getIsAttention() { return isAttention; }
	/**
	 * The only setter in the class. It stores whatever text it is given, with no check of its
	 * value.
	 */
	public void setIsAttention(String v) { isAttention = v; }
	public String prosetname;
	public String getProsetname() { return prosetname; }
	public String publiPathOne;
	public String getPubliPathOne() { return publiPathOne; }
	public String publiPathTwo;
	public String getPubliPathTwo() { return publiPathTwo; }
	public String sex;
	public String getSex() { return sex; }
	public String smallPicPath;
	public String getSmallPicPath() { return smallPicPath; }
	public String sportType;
	public String getSportType() { return sportType; }
	public String star;
	public String getStar() { return star; }
	/**
	 * startDate and endDate are plain text, and no date format is enforced here.
	 */
	public String startDate;
	public String getStartDate() { return startDate; }
	public String timeValue;
	public String getTimeValue() { return timeValue; }
	public String userId;
	public String getUserId() { return userId; }
	public String venueName;
	public String getVenueName() { return venueName; }
}
