/*
 * A serializable bean of four strings for one route photo, each with an unchecked getter and
 * setter.
 */
package com.obdeno.meetwalk.model;

/** A route photo as sent with the route (5309). */
public class SubRouteLinePhoto implements java.io.Serializable {
	/**
	 * locPath and urlPath are independent fields; setting one does not change the other.
	 */
	private String ts; private String imUrl; private String locPath; private String urlPath;
	public String getTs() { return ts; }
	public void setTs(String v) { ts = v; }
	public String getImUrl() { return imUrl; }
	public void setImUrl(String v) { imUrl = v; }
	public String getLocPath() { return locPath; }
	public void setLocPath(String v) { locPath = v; }
	public String getUrlPath() { return urlPath; }
	public void setUrlPath(String v) { urlPath = v; }
}
