/*
 * Serializable wrapper holding a list of NearSportManInfo entries. It is null until setList is
 * called, and getList returns the stored list rather than a copy.
 */
package com.obdeno.meetwalk.model;

import java.io.Serializable;
import java.util.List;

public class NearSportManServiceReturn implements Serializable{

	NearSportManServiceReturn dataFromServer;
	private List<NearSportManInfo> list;

	public List<NearSportManInfo> getList() {
		return list;
	}

	public void setList(List<NearSportManInfo> list) {
		this.list = list;
	}
	
	
}
