package com.obdeno.mdschool.model.my;

import com.obdeno.mdschool.model.base.BaseModel;

import com.obdeno.mdschool.model.sport.Sport;
import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class MyActivityList extends BaseModel {
	public List<Sport> activityEntityList;

	public List<Sport> getActivityEntityList() { return activityEntityList; }
}
