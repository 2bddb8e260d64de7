/*
 * A serializable bean for the save-route reply, each field with an unchecked getter and setter.
 */
package com.obdeno.meetwalk.model;

/** The reply to saving a route (5307). */
public class SaveRouteResult implements java.io.Serializable {
	/**
	 * result is the only boolean; gps_Id, holdDay and the two share strings are kept as text
	 * exactly as set.
	 */
	private boolean result; private String gps_Id; private String holdDay; private String share_1; private String share_2;
	public boolean isResult() { return result; }
	public void setResult(boolean v) { result = v; }
	public String getGps_Id() { return gps_Id; }
	public void setGps_Id(String v) { gps_Id = v; }
	public String getHoldDay() { return holdDay; }
	public void setHoldDay(String v) { holdDay = v; }
	public String getShare_1() { return share_1; }
	public void setShare_1(String v) { share_1 = v; }
	public String getShare_2() { return share_2; }
	public void setShare_2(String v) { share_2 = v; }
}
