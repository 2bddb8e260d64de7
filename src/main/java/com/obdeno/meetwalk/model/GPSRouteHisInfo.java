/*
 * Serializable record of one finished sport route. It holds a finish timestamp, date and time, a
 * type, mileage, sport duration and kcal, plus two share fields and an id. All of these are stored
 * as strings, and each stays null until its setter runs.
 */
package com.obdeno.meetwalk.model;

import java.io.Serializable;

public class GPSRouteHisInfo implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized copies be read back after compatible field changes.
	 * Changing the number makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7418750549827958954L;
	/**
	 * finishTimestamp, finishDate and finishTime are independent strings. Nothing here keeps them
	 * consistent, so setting one leaves the other two as they were.
	 */
	private String finishTimestamp;
	private String share_1;
	private String share_2;
	private String gps_Id;
	private String type;
	private String finishDate;
	private String finishTime;
	private String mileage;
	private String sportDuration;
	private String kcal;
	
	public String getFinishTimestamp() {
		return finishTimestamp;
	}
	public void setFinishTimestamp(String finishTimestamp) {
		this.finishTimestamp = finishTimestamp;
	}
	public String getShare_1() {
		return share_1;
	}
	public void setShare_1(String share_1) {
		this.share_1 = share_1;
	}
	public String getShare_2() {
		return share_2;
	}
	public void setShare_2(String share_2) {
		this.share_2 = share_2;
	}
	public String getGps_Id() {
		return gps_Id;
	}
	public void setGps_Id(String gps_Id) {
		this.gps_Id = gps_Id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getFinishDate() {
		return finishDate;
	}
	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getSportDuration() {
		return sportDuration;
	}
	public void setSportDuration(String sportDuration) {
		this.sportDuration = sportDuration;
	}
	public String getKcal() {
		return kcal;
	}
	public void setKcal(String kcal) {
		this.kcal = kcal;
	}
	
}
