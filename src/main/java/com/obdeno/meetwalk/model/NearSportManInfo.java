/*
 * A serializable bean for one listed nearby user: id, nickname, picture address, sex and two
 * distances, each with an unchecked getter and setter.
 */
package com.obdeno.meetwalk.model;

/** A nearby user as the server lists it (5308). */
public class NearSportManInfo implements java.io.Serializable {
	/**
	 * Every field, including sex, distance and daySportDistance, is a string, so numeric values
	 * are kept as text without parsing.
	 */
	private String userId; private String nickName; private String imgUrl; private String sex; private String distance; private String daySportDistance;
	public String getUserId() { return userId; }
	public void setUserId(String v) { userId = v; }
	public String getNickName() { return nickName; }
	public void setNickName(String v) { nickName = v; }
	public String getImgUrl() { return imgUrl; }
	public void setImgUrl(String v) { imgUrl = v; }
	public String getSex() { return sex; }
	public void setSex(String v) { sex = v; }
	public String getDistance() { return distance; }
	public void setDistance(String v) { distance = v; }
	public String getDaySportDistance() { return daySportDistance; }
	public void setDaySportDistance(String v) { daySportDistance = v; }
}
