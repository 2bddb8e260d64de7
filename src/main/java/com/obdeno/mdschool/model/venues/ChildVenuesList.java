package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class ChildVenuesList extends BaseModel {
	public List<Venues> venueList;

	public List<Venues> getVenueList() { return venueList; }
}
