/*
 * Carries one venue with its album, its own cards, other venues' cards and a list of other venues.
 * Each getter returns its public field unchanged, so a field the reply left out reads as null.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesDetail extends BaseModel {
	public List<com.obdeno.mdschool.model.comm.AlbumEntity> albumList;
	/**
	 * Cards under other venues, kept apart from venueCardsList below.
	 */
	public List<VenuesCard> otherVenueCardsList;
	public List<Venues> otherVenueList;
	public Venues venue;
	public List<VenuesCard> venueCardsList;

	public List<com.obdeno.mdschool.model.comm.AlbumEntity> getAlbumList() { return albumList; }
	public List<VenuesCard> getOtherVenueCardsList() { return otherVenueCardsList; }
	public List<Venues> getOtherVenueList() { return otherVenueList; }
	public Venues getVenue() { return venue; }
	public List<VenuesCard> getVenueCardsList() { return venueCardsList; }
}
