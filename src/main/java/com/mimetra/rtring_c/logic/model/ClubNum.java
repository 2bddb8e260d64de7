/*
 * Serializable holder of a club name, numPer and ranking, all text and returned unchanged; its
 * fields match ClubPer's exactly, but the two are distinct types and cannot be used in place of
 * each other.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class ClubNum implements Serializable {
	private static final long serialVersionUID = -6593741697540102852L;

	private String clubName;

	private String numPer;

	private String ranking;

	public String getClubName() {
		return clubName;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	public String getNumPer() {
		return numPer;
	}

	public void setNumPer(String numPer) {
		this.numPer = numPer;
	}

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}
}
