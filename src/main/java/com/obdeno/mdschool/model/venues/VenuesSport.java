package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesSport extends BaseModel {
	public String actBigPicPath;
	public String actId;
	public String actName;

	public String getActBigPicPath() { return actBigPicPath; }
	public String getActId() { return actId; }
	public String getActName() { return actName; }
}
