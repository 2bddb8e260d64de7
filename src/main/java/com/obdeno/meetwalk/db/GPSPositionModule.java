/*
 * Serializable holder for one GPS route point, passed between callers and GPSPositionDao.
 * GPSPositionDao persists only ts, lat, lng, pauseP, km, t and sp. strength, recordTimeStamp,
 * pointType, altitude and direction live only in memory or in serialized copies.
 */
package com.obdeno.meetwalk.db;

import java.io.Serializable;

/**
 * All values are kept as text except pauseP and strength. When never set, sp starts at "0.0",
 * strength at 0.5 and pauseP at false, while the other strings start as null.
 */
public class GPSPositionModule implements Serializable {

	/**
	 * 轨迹点的瞬时速度
	 */
	private String sp = "0.0";
	/**
	 * 轨迹点的时间戳
	 */
	private String ts;
	/**
	 * 轨迹点的纬度
	 */
	private String lat;
	/**
	 * 轨迹点的经度
	 */
	private String lng;
	/**
	 * 轨迹点是否为暂停点,默认为false
	 */
	private boolean pauseP = false;

	/**
	 * 轨迹点前分段区域的距离(km)
	 */
	private String km;
	/**
	 * 轨迹点前分段区域的时间(秒)
	 */
	private String t;
	// 每秒有多少个包信号强度
	private Double strength = 0.5;
	// 记录轨迹时的时间戳
	private String recordTimeStamp;
	// 轨迹点的类型
	private String pointType;
	//海拔信息、需要根据实现情况返回
	private String altitude;
	//轨迹点的方向
	private String direction;
	
	/**
	 * Fixed so that serialized points stay readable after fields are added; changing it makes
	 * older serialized copies fail to load.
	 */
	private static final long serialVersionUID = 2872768922032148288L;

	/**
	 * 记录轨迹时的时间戳
	 */
	public String getRecordTimeStamp() {
		return recordTimeStamp;
	}

	/**
	 * 记录轨迹时的时间戳
	 */
	public void setRecordTimeStamp(String recordTimeStamp) {
		this.recordTimeStamp = recordTimeStamp;
	}

	/**
	 * 获取每秒有多少个包信号配置
	 */
	public Double getStrength() {
		return strength;
	}

	/**
	 * 设置每秒有多少个包信号配置
	 */
	public void setStrength(Double strength) {
		this.strength = strength;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getSp() {
		return sp;
	}

	public void setSp(String sp) {
		this.sp = sp;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	/**
	 * GPSPositionDao stores this as "1" for true and as an empty string for false.
	 */
	public boolean isPauseP() {
		return pauseP;
	}

	public void setPauseP(boolean pauseP) {
		this.pauseP = pauseP;
	}

	public String getKm() {
		return km;
	}

	public void setKm(String km) {
		this.km = km;
	}

	/**
	 * When read back from the database this is the stored text; on insert a null or empty value is
	 * replaced by an empty string.
	 */
	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	/**
	 * 轨迹点的类型
	 */
	public String getPointType() {
		return pointType;
	}
	/**
	 * 轨迹点的类型
	 */
	public void setPointType(String pointType) {
		this.pointType = pointType;
	}
	/**
	 * 海拔信息、需要根据实现情况返回
	 */
	public String getAltitude() {
		return altitude;
	}
	/**
	 * 海拔信息、需要根据实现情况返回
	 */
	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}
	/**
	 * 轨迹点的方向
	 */
	public String getDirection() {
		return direction;
	}
	/**
	 * 轨迹点的方向
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}
}
