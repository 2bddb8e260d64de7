/*
 * Gathers one venue reply: the Venues object in venue, plus seven lists of sports, cards, photos,
 * Fight dates, service text and tickets. Each is a public field with a getter and no setter.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class NewVenuesList extends BaseModel {
	public List<VenuesSport> activityList;
	/**
	 * otherVenueCardsList and venueCardsList share the VenuesCard type, so both are read with the
	 * same element class.
	 */
	public List<VenuesCard> otherVenueCardsList;
	public List<VenuesPhoto> photoList;
	public List<Fight> saleVenueBookEntityList;
	public List<String> serviceInfoList;
	public Venues venue;
	public List<VenuesCard> venueCardsList;
	public List<VenuesTicket> venueTicketbookList;

	public List<VenuesSport> getActivityList() { return activityList; }
	public List<VenuesCard> getOtherVenueCardsList() { return otherVenueCardsList; }
	public List<VenuesPhoto> getPhotoList() { return photoList; }
	public List<Fight> getSaleVenueBookEntityList() { return saleVenueBookEntityList; }
	public List<String> getServiceInfoList() { return serviceInfoList; }
	public Venues getVenue() { return venue; }
	public List<VenuesCard> getVenueCardsList() { return venueCardsList; }
	public List<VenuesTicket> getVenueTicketbookList() { return venueTicketbookList; }
}
