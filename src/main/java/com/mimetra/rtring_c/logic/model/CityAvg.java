/*
 * Serializable holder of a city's name and its average mileage, both kept as the text the server
 * sent.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

/** A city's average mileage in the step ranking. */
public class CityAvg implements Serializable {
	private String cityName;
	private String mileage;

	public String getCityName() { return cityName; }
	public void setCityName(String cityName) { this.cityName = cityName; }
	public String getMileage() { return mileage; }
	public void setMileage(String mileage) { this.mileage = mileage; }
}
