/*
 * Serializable record tying a ts string to a local path and a URL path for one photo. Each field
 * is null until set.
 */
package com.obdeno.meetwalk.model;

import java.io.Serializable;

public class RouteLinePhoto implements Serializable{

	private static final long serialVersionUID = 6013344785009040065L;
	private String ts;
	/**
	 * locPath and urlPath are independent, so setting one leaves the other unchanged or null.
	 */
	private String locPath;
	private String urlPath;
	
	
	public String getLocPath() {
		return locPath;
	}
	public void setLocPath(String locPath) {
		this.locPath = locPath;
	}
	public String getTs() {
		return ts;
	}
	public void setTs(String ts) {
		this.ts = ts;
	}
	public String getUrlPath() {
		return urlPath;
	}
	public void setUrlPath(String urlPath) {
		this.urlPath = urlPath;
	}
}
