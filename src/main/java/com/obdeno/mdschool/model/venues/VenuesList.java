package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesList extends BaseModel {
	public List<Venues> venueEntityList;

	public List<Venues> getVenueEntityList() { return venueEntityList; }
}
