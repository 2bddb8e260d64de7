/*
 * Holds one person's profile as public Strings, each with a getter. It also nests ClubInfo and
 * CoachInfo, which HomePersonal uses for its club list and coach card. Height, weight, age and
 * visitorNum stay text, so comparing or adding them means parsing first, and any field may be
 * null.
 */
package com.obdeno.mdschool.model.personal;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PersonalVisitorEntity extends BaseModel {
	public String nickName;
	public String sex;
	public String age;
	public String height;
	public String weight;
	public String bigpicPath;
	public String smallpicPath;
	public String cityName;
	public String districtName;
	public String proName;
	public String conStellName;
	public String sexUalityName;
	public String sigNature;
	public String hobbyProname;
	public String movieHobbyName;
	public String musicHobbyName;
	public String storyHobbyName;
	/**
	 * visitorNum is text, so a count of "12" must be parsed before one can be added to it.
	 */
	public String visitorNum;
	public String isCoach;
	public String isCLubMan;
	/**
	 * These four fields share one public String declaration; each has its own getter below, and
	 * none is set through a method.
	 */
	public String createDate, visitorFlag, visitorUserId, visitorDate;

	public String getNickName() { return nickName; }
	public String getSex() { return sex; }
	public String getAge() { return age; }
	public String getHeight() { return height; }
	public String getWeight() { return weight; }
	public String getBigpicPath() { return bigpicPath; }
	public String getSmallpicPath() { return smallpicPath; }
	public String getCityName() { return cityName; }
	public String getDistrictName() { return districtName; }
	public String getProName() { return proName; }
	public String getConStellName() { return conStellName; }
	public String getSexUalityName() { return sexUalityName; }
	public String getSigNature() { return sigNature; }
	public String getHobbyProname() { return hobbyProname; }
	public String getMovieHobbyName() { return movieHobbyName; }
	public String getMusicHobbyName() { return musicHobbyName; }
	public String getStoryHobbyName() { return storyHobbyName; }
	public String getVisitorNum() { return visitorNum; }
	public String getIsCoach() { return isCoach; }
	public String getIsCLubMan() { return isCLubMan; }
	public String getCreateDate() { return createDate; }
	public String getVisitorFlag() { return visitorFlag; }
	public String getVisitorUserId() { return visitorUserId; }
	public String getVisitorDate() { return visitorDate; }

	/** A club the person created. */
	public static class ClubInfo extends BaseModel {
		/**
		 * clubId has no getter, unlike clubName and createYear, so code reads it through the
		 * field.
		 */
		public String clubId, clubName, createYear;
		public String getClubName() { return clubName; }
		public String getCreateYear() { return createYear; }
	}

	/** The person's coach card. */
	public static class CoachInfo extends BaseModel {
		public String introcuction;
		/**
		 * getHonorList returns the held list itself, so changes made through it alter this
		 * CoachInfo.
		 */
		public List<String> honorList;
		public String getIntrocuction() { return introcuction; }
		public List<String> getHonorList() { return honorList; }
	}
}
