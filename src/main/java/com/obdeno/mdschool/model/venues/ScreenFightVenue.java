package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class ScreenFightVenue extends BaseModel {
	public List<VenueSellOrderMxEntity> sellsList;

	public List<VenueSellOrderMxEntity> getSellsList() { return sellsList; }
}
