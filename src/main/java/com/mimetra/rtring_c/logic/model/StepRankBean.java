/*
 * Serializable holder of one ranked user: id, nickname, picture link, ranks, steps and mileage,
 * plus totals.
 */
package com.mimetra.rtring_c.logic.model;

/** One row of a step ranking, as the server sends it. */
public class StepRankBean implements java.io.Serializable {
	/**
	 * All nine fields start null and stay the server's text, numbers included; convert before
	 * arithmetic or numeric ordering, since as strings "10" sorts before "9".
	 */
	private String userId; private String nickname; private String imgUrl; private String ranking; private String steps; private String mileage; private String cityRanking; private String totalSteps; private String totalMileage;
	public String getUserId() { return userId; }
	public void setUserId(String v) { userId = v; }
	public String getNickname() { return nickname; }
	public void setNickname(String v) { nickname = v; }
	public String getImgUrl() { return imgUrl; }
	public void setImgUrl(String v) { imgUrl = v; }
	public String getRanking() { return ranking; }
	public void setRanking(String v) { ranking = v; }
	public String getSteps() { return steps; }
	public void setSteps(String v) { steps = v; }
	public String getMileage() { return mileage; }
	public void setMileage(String v) { mileage = v; }
	public String getCityRanking() { return cityRanking; }
	public void setCityRanking(String v) { cityRanking = v; }
	public String getTotalSteps() { return totalSteps; }
	public void setTotalSteps(String v) { totalSteps = v; }
	public String getTotalMileage() { return totalMileage; }
	public void setTotalMileage(String v) { totalMileage = v; }
}
