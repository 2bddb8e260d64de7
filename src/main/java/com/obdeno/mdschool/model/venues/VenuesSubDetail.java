/*
 * Carries one venue and seven lists tied to it: activities, album, comments, fight and sell
 * summaries, and its own and other venues' cards. It shares the venue, album and two card lists
 * with VenuesDetail, but adds the activity, comment, fight and sell lists and has no list of other
 * venues. Getters return the fields as stored.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesSubDetail extends BaseModel {
	public List<VenuesSubSport> activityList;
	public List<com.obdeno.mdschool.model.comm.AlbumEntity> albumList;
	public List<com.obdeno.mdschool.model.community.CommentEntity> commentEntityList;
	/**
	 * Each entry holds a count and a lowest price, both as text.
	 */
	public List<VenuesFight> fightList;
	public List<VenuesCard> otherVenueCardsList;
	/**
	 * Each entry holds a count and a price, both as text.
	 */
	public List<VenuesSell> sellList;
	public Venues venue;
	public List<VenuesCard> venueCardsList;

	public List<VenuesSubSport> getActivityList() { return activityList; }
	public List<com.obdeno.mdschool.model.comm.AlbumEntity> getAlbumList() { return albumList; }
	public List<com.obdeno.mdschool.model.community.CommentEntity> getCommentEntityList() { return commentEntityList; }
	public List<VenuesFight> getFightList() { return fightList; }
	public List<VenuesCard> getOtherVenueCardsList() { return otherVenueCardsList; }
	public List<VenuesSell> getSellList() { return sellList; }
	public Venues getVenue() { return venue; }
	public List<VenuesCard> getVenueCardsList() { return venueCardsList; }
}
