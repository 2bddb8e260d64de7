/*
 * Serializable holder for one club entry: id, name, ranking, steps, mileage, a URL and a join
 * flag, all as Strings passed through plain accessors without parsing.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class ClubRank implements Serializable {
	private static final long serialVersionUID = -321353104512457539L;

	private String clubId;

	private String clubName;

	private String ranking;

	private String steps;

	private String mileage;

	private String clubUrl;

	/**
	 * Starts as "0" instead of null, so getIfJoin returns "0" for any instance whose flag was
	 * never set, and a caller comparing it with "1" sees it as not joined.
	 */
	private String ifJoin = "0";// 为1时是已经加入圈子

	public String getClubUrl() {
		return clubUrl;
	}

	public void setClubUrl(String clubUrl) {
		this.clubUrl = clubUrl;
	}

	public String getIfJoin() {
		return ifJoin;
	}

	public void setIfJoin(String ifJoin) {
		this.ifJoin = ifJoin;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getClubId() {
		return clubId;
	}

	public void setClubId(String clubId) {
		this.clubId = clubId;
	}

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getSteps() {
		return steps;
	}

	public void setSteps(String steps) {
		this.steps = steps;
	}

}
