/*
 * Holds one located address (province, city, district and building) with its latitude and
 * longitude, through plain getters and setters and with no checks.
 */
package com.obdeno.mdschool.model;

public class MapBean extends com.obdeno.mdschool.model.base.BaseModel {

	private String province;
	private String city;
	private String district;
	private String building;
	/**
	 * The coordinates are kept as unparsed strings. No range check is made, so empty, null or
	 * non-numeric text is stored as given.
	 */
	private String latitude;
	private String longitude;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getBuilding() {
		return building;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
