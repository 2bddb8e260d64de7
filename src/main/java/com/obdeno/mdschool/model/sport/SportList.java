/*
 * Wraps a list of Sport in a public field; the accessors return and store that same list without
 * copying.
 */
package com.obdeno.mdschool.model.sport;

import java.util.List;

public class SportList{
	
	public List<Sport> activityEntityList;

	public List<Sport> getActivityEntityList() {
		return activityEntityList;
	}

	public void setActivityEntityList(List<Sport> activityEntityList) {
		this.activityEntityList = activityEntityList;
	}

	
}
