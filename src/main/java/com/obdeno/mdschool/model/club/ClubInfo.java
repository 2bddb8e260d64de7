/*
 * Serializable record of one club whose fields are all public Strings, each with a setter but no
 * getter, so readers use the fields directly. Counts, amounts, coordinates, dates and flags are
 * all text and pass through the setters unchecked, null included. No serialVersionUID is declared,
 * so Java derives one from the class structure. Adding or removing a field therefore changes that
 * id, and instances serialized before the change no longer deserialize.
 */
package com.obdeno.mdschool.model.club;

import java.io.Serializable;

public class ClubInfo implements Serializable{

	public String clubId;
	public String clubName;
	public String address;
	public String clubType;
	public String curLevel;
	public String sportType;
	public String foundDate;
	public String introduce;
	public String slogan;
	public String province;
	public String district;
	/**
	 * Coordinates are strings, and the distance field below is stored as given rather than
	 * computed here from them.
	 */
	public String longiTude;
	public String latiTude;
	public String createUser;
	public String bigPicPath;
	public String smallPicPath;
	public String isAudit;
	public String isToll;
	public String tollForm;
	public String tollAmount;
	public String clubBadge;
	public String distance;// 所在地方距离自己所在地方距离
	public String createDate;
	public String clubMemNum;
	public String clubNum;
	public String orgCode;// 阳光体育标识
	public String trigPageLink;
	public String badgePath;
	/**
	 * Up to three announcement texts are held in separate fields rather than a list, so a fourth
	 * would need a new field and setter.
	 */
	public String announceOne; 
	public String announceTwo;
	public String announceThree;
	public String city;
	public String isOfficial;
	/**
	 * maxNum, clubMemNum, clubNum and commNum hold numeric-looking text; parse them with handling
	 * for null and non-numeric values.
	 */
	public String maxNum;
	public String goodId;
	public String nickName;
	public String htmlUrl;
	public String isUserHtml;
	public String recruCondition;
	public String clubGroupId;
	/**
	 * Flags such as isManager, isAudit, isOfficial and isUserHtml are strings, not booleans, so
	 * their accepted values are decided by whatever fills them, not by this class.
	 */
	public String isManager;
	public String showDate;
	public String commNum;

	/**
	 * setIsToll and setIstoll both write isToll, so whichever runs last decides the value.
	 * Accessor-based mappers see them as two properties, isToll and istoll.
	 */
	public void setIsToll(String isToll) {
		this.isToll = isToll;
	}
	
	public void setIsUserHtml(String isUserHtml) {
		this.isUserHtml = isUserHtml;
	}
	

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}
	
	public void setMaxNum(String maxNum) {
		this.maxNum = maxNum;
	}
	
	public void setIsOfficial(String isOfficial) {
		this.isOfficial = isOfficial;
	}
			
	public void setClubId(String clubId) {
		this.clubId = clubId;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setClubType(String clubType) {
		this.clubType = clubType;
	}

	public void setCurLevel(String curLevel) {
		this.curLevel = curLevel;
	}

	public void setSportType(String sportType) {
		this.sportType = sportType;
	}

	public void setFoundDate(String foundDate) {
		this.foundDate = foundDate;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}
	
	public void setDistrict(String district) {
		this.district = district;
	}

	public void setLongiTude(String longiTude) {
		this.longiTude = longiTude;
	}

	public void setLatiTude(String latiTude) {
		this.latiTude = latiTude;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setBigPicPath(String bigPicPath) {
		this.bigPicPath = bigPicPath;
	}

	public void setSmallPicPath(String smallPicPath) {
		this.smallPicPath = smallPicPath;
	}

	public void setIsAudit(String isAudit) {
		this.isAudit = isAudit;
	}

	/**
	 * This is the second writer of isToll and differs from setIsToll only in letter case; keep the
	 * two in step if either gains logic.
	 */
	public void setIstoll(String isToll) {
		this.isToll = isToll;
	}

	public void setTollForm(String tollForm) {
		this.tollForm = tollForm;
	}

	public void setTollAmount(String tollAmount) {
		this.tollAmount = tollAmount;
	}

	public void setClubBadge(String clubBadge) {
		this.clubBadge = clubBadge;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setClubMemNum(String clubMemNum) {
		this.clubMemNum = clubMemNum;
	}

	public void setClubNum(String clubNum) {
		this.clubNum = clubNum;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setTrigPageLink(String trigPageLink) {
		this.trigPageLink = trigPageLink;
	}

	public void setBadgePath(String badgePath) {
		this.badgePath = badgePath;
	}

	public void setAnnounceOne(String announceOne) {
		this.announceOne = announceOne;
	}

	public void setAnnounceTwo(String announceTwo) {
		this.announceTwo = announceTwo;
	}

	public void setAnnounceThree(String announceThree) {
		this.announceThree = announceThree;
	}
	
	public void setRecruCondition(String recruCondition) {
		this.recruCondition = recruCondition;
	}
	
	public void setClubGroupId(String clubGroupId) {
		this.clubGroupId = clubGroupId;
	}
	
	public void setIsManager(String isManager) {
		this.isManager = isManager;
	}
	
	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}
	
	public void setCommNum(String commNum) {
		this.commNum = commNum;
	}

}
