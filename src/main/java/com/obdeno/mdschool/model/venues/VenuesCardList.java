package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesCardList extends BaseModel {
	public List<VenuesCard> otherVenueCardList;
	public List<VenuesCard> venueCardList;

	public List<VenuesCard> getOtherVenueCardList() { return otherVenueCardList; }
	public List<VenuesCard> getVenueCardList() { return venueCardList; }
}
