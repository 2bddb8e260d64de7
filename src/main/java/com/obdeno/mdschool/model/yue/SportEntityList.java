/*
 * Holds one record of the appoint fields: ids, status, type, dates, place, coordinates, user
 * details and counts. Every value is a string as received, including the coordinates, distance and
 * counts, so callers parse whatever they need as numbers. The class also nests itself: sportEntity
 * points to one record of this type and sportEntityList to many, so the same type serves as an
 * item and as its container. Each string field has a getter and a setter. The two nested fields
 * and commentUserList have only getters, so code sets those through their public fields.
 */
package com.obdeno.mdschool.model.yue;

import java.io.Serializable;
import java.util.List;

/** Bean of the yue replies (fields as the callers use them). */
public class SportEntityList implements Serializable {
	public String address;
	public String getAddress() { return address; }
	public void setAddress(String v) { address = v; }
	public String anonyId;
	public String getAnonyId() { return anonyId; }
	public void setAnonyId(String v) { anonyId = v; }
	public String appointDate;
	public String getAppointDate() { return appointDate; }
	public void setAppointDate(String v) { appointDate = v; }
	public String appointId;
	public String getAppointId() { return appointId; }
	public void setAppointId(String v) { appointId = v; }
	public String appointStatus;
	public String getAppointStatus() { return appointStatus; }
	public void setAppointStatus(String v) { appointStatus = v; }
	/**
	 * The type and its Val companion below are stored independently; no method here derives one
	 * from the other.
	 */
	public String appointType;
	public String getAppointType() { return appointType; }
	public void setAppointType(String v) { appointType = v; }
	public String appointTypeVal;
	public String getAppointTypeVal() { return appointTypeVal; }
	public void setAppointTypeVal(String v) { appointTypeVal = v; }
	public String appointUserId;
	public String getAppointUserId() { return appointUserId; }
	public void setAppointUserId(String v) { appointUserId = v; }
	/**
	 * A count held as text; it must be parsed before any arithmetic and is null if never set.
	 */
	public String attNum;
	public String getAttNum() { return attNum; }
	public void setAttNum(String v) { attNum = v; }
	/**
	 * The getter is named getcFlag, keeping the field's lower-case first letter after "get".
	 */
	public String cFlag;
	public String getcFlag() { return cFlag; }
	public void setcFlag(String v) { cFlag = v; }
	public String city;
	public String getCity() { return city; }
	public void setCity(String v) { city = v; }
	/**
	 * Another count as text, null if never set.
	 */
	public String commNum;
	public String getCommNum() { return commNum; }
	public void setCommNum(String v) { commNum = v; }
	/**
	 * Getter only; the list is null until assigned, so callers check it before iterating.
	 */
	public List<CommentUserList> commentUserList;
	public List<CommentUserList> getCommentUserList() { return commentUserList; }
	public String createDate;
	public String getCreateDate() { return createDate; }
	public void setCreateDate(String v) { createDate = v; }
	/**
	 * Text, not a number; no unit is fixed here.
	 */
	public String distance;
	public String getDistance() { return distance; }
	public void setDistance(String v) { distance = v; }
	public String district;
	public String getDistrict() { return district; }
	public void setDistrict(String v) { district = v; }
	public String failDateType;
	public String getFailDateType() { return failDateType; }
	public void setFailDateType(String v) { failDateType = v; }
	public String isAnony;
	public String getIsAnony() { return isAnony; }
	public void setIsAnony(String v) { isAnony = v; }
	public String keywordType;
	public String getKeywordType() { return keywordType; }
	public void setKeywordType(String v) { keywordType = v; }
	public String keywordTypeVal;
	public String getKeywordTypeVal() { return keywordTypeVal; }
	public void setKeywordTypeVal(String v) { keywordTypeVal = v; }
	/**
	 * Latitude and longitude below are strings; whoever needs them as numbers parses them and must
	 * expect null.
	 */
	public String latiTude;
	public String getLatiTude() { return latiTude; }
	public void setLatiTude(String v) { latiTude = v; }
	public String longiTude;
	public String getLongiTude() { return longiTude; }
	public void setLongiTude(String v) { longiTude = v; }
	public String nickName;
	public String getNickName() { return nickName; }
	public void setNickName(String v) { nickName = v; }
	public String payType;
	public String getPayType() { return payType; }
	public void setPayType(String v) { payType = v; }
	public String province;
	public String getProvince() { return province; }
	public void setProvince(String v) { province = v; }
	public String relFlag;
	public String getRelFlag() { return relFlag; }
	public void setRelFlag(String v) { relFlag = v; }
	public String sex;
	public String getSex() { return sex; }
	public void setSex(String v) { sex = v; }
	public String shareUrl;
	public String getShareUrl() { return shareUrl; }
	public void setShareUrl(String v) { shareUrl = v; }
	public String showDate;
	public String getShowDate() { return showDate; }
	public void setShowDate(String v) { showDate = v; }
	/**
	 * A nested record of this same type with only a getter; a chain of sportEntity links ends at
	 * the first null.
	 */
	public SportEntityList sportEntity;
	public SportEntityList getSportEntity() { return sportEntity; }
	/**
	 * Nested records of this type with only a getter; the field is null until set.
	 */
	public List<SportEntityList> sportEntityList;
	public List<SportEntityList> getSportEntityList() { return sportEntityList; }
	public String subject;
	public String getSubject() { return subject; }
	public void setSubject(String v) { subject = v; }
	public String typePicPath;
	public String getTypePicPath() { return typePicPath; }
	public void setTypePicPath(String v) { typePicPath = v; }
	public String userbigPath;
	public String getUserbigPath() { return userbigPath; }
	public void setUserbigPath(String v) { userbigPath = v; }
	public String usersmallPath;
	public String getUsersmallPath() { return usersmallPath; }
	public void setUsersmallPath(String v) { usersmallPath = v; }
	public String visibleRange;
	public String getVisibleRange() { return visibleRange; }
	public void setVisibleRange(String v) { visibleRange = v; }
}
