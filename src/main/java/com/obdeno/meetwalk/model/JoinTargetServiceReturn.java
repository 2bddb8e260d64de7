/*
 * Serializable wrapper for TargetModel entries in runTargetList. The list is null until
 * setRunTargetList is called, and the getter hands back that same list.
 */
package com.obdeno.meetwalk.model;

import java.io.Serializable;
import java.util.List;

public class JoinTargetServiceReturn implements Serializable{

	JoinTargetServiceReturn dataFromServer;
	private List<TargetModel> runTargetList;
	
	public List<TargetModel> getRunTargetList() {
		return runTargetList;
	}

	public void setRunTargetList(List<TargetModel> runTargetList) {
		this.runTargetList = runTargetList;
	}

	
	
}
