package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesSubSport extends BaseModel {
	public String actBigPicPath;
	public String actName;
	public String showStartDate;

	public String getActBigPicPath() { return actBigPicPath; }
	public String getActName() { return actName; }
	public String getShowStartDate() { return showStartDate; }
}
