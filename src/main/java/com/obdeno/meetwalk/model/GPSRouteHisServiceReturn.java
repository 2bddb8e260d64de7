/*
 * Serializable wrapper for a list of GPSRouteHisInfo records held in hisSport, which is null until
 * it is set.
 */
package com.obdeno.meetwalk.model;

import java.io.Serializable;
import java.util.List;

public class GPSRouteHisServiceReturn implements Serializable{

	GPSRouteHisServiceReturn dataFromServer;
	private List<GPSRouteHisInfo> hisSport;

	/**
	 * Returns the stored list itself, so a caller's changes to it show up here.
	 */
	public List<GPSRouteHisInfo> getHisSport() {
		return hisSport;
	}

	public void setHisSport(List<GPSRouteHisInfo> hisSport) {
		this.hisSport = hisSport;
	}

}
