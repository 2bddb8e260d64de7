/*
 * Serializable holder of three text values for a city entry: numPer, a ranking and the city name,
 * each set and read through plain accessors without parsing or validation.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class CityPer implements Serializable {
	private static final long serialVersionUID = -6225919006836972926L;

	private String numPer;

	private String ranking;

	private String cityName;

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

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

}
