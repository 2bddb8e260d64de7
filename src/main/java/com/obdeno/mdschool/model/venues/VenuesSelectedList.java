/*
 * Holds one selected entry: a site name, a time period and a fight flag. Each has a plain getter
 * and setter, so screens can fill it as well as read it.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesSelectedList extends BaseModel {
	public boolean isFight;
	public String siteName;
	public String timePeriod;

	/**
	 * The getter keeps the field's "is" prefix after "get".
	 */
	public boolean getIsFight() { return isFight; }
	public String getSiteName() { return siteName; }
	public String getTimePeriod() { return timePeriod; }
	public void setIsFight(boolean isFight) { this.isFight = isFight; }
	public void setSiteName(String siteName) { this.siteName = siteName; }
	public void setTimePeriod(String timePeriod) { this.timePeriod = timePeriod; }
}
