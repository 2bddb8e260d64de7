/*
 * Holds member statistics as strings: an activity count, boy and girl counts and their rates,
 * through private fields with getter and setter pairs.
 */
package com.obdeno.mdschool.model.club;

public class ClubMemberEntity {

	private String actNum;
	private String boysNum;
	private String girlsNum;
	/**
	 * Rates are stored as given; nothing here derives them from the counts or checks that the two
	 * rates add up to a whole.
	 */
	private String boysRate;
	private String girlsRate;

	public String getActNum() {
		return actNum;
	}

	public void setActNum(String actNum) {
		this.actNum = actNum;
	}

	public String getBoysNum() {
		return boysNum;
	}

	public void setBoysNum(String boysNum) {
		this.boysNum = boysNum;
	}

	public String getGirlsNum() {
		return girlsNum;
	}

	public void setGirlsNum(String girlsNum) {
		this.girlsNum = girlsNum;
	}

	public String getBoysRate() {
		return boysRate;
	}

	public void setBoysRate(String boysRate) {
		this.boysRate = boysRate;
	}

	public String getGirlsRate() {
		return girlsRate;
	}

	public void setGirlsRate(String girlsRate) {
		this.girlsRate = girlsRate;
	}

}
