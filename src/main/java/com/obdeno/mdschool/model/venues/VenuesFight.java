package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesFight extends BaseModel {
	public String FIGHTCOUNT;
	public String LOWFIGHTPRICE;

	public String getFIGHTCOUNT() { return FIGHTCOUNT; }
	public String getLOWFIGHTPRICE() { return LOWFIGHTPRICE; }
}
