/*
 * Serializable carrier for one recorded session: total mileage, a sport type code, the duration, a
 * success flag and the list of GPSPositionModule points, all passed through plain accessors.
 */
package com.mimetra.rtring_c.logic.model;

import com.obdeno.meetwalk.db.GPSPositionModule;

import java.io.Serializable;
import java.util.List;

public class PositionServiceReturnValue implements Serializable{
	private String mileage;//总里程
	private String sportType; //2代表跑步、3代表步行
	private String sportDuration; //单位:毫秒 获取后要转换成例如:00:35:50
	/**
	 * Defaults to false, so an instance whose flag was never set reports false from isResult.
	 */
	private boolean result;
	/**
	 * Holds whatever list reference was set, or null otherwise; the getter hands back that same
	 * list.
	 */
	private List<GPSPositionModule> positions;
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public String getSportType() {
		return sportType;
	}
	public void setSportType(String sportType) {
		this.sportType = sportType;
	}
	public String getSportDuration() {
		return sportDuration;
	}
	public void setSportDuration(String sportDuration) {
		this.sportDuration = sportDuration;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public List<GPSPositionModule> getPositions() {
		return positions;
	}
	public void setPositions(List<GPSPositionModule> positions) {
		this.positions = positions;
	}
	
}
