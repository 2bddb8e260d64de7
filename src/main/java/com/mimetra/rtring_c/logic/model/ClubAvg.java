/*
 * Serializable holder of a club's name, ranking and mileage, each kept as a String exactly as set,
 * with no numeric parsing or validation in the accessors.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class ClubAvg implements Serializable {
	private static final long serialVersionUID = -2524252445211711685L;

	private String clubName;

	private String ranking;

	private String mileage;

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

}
