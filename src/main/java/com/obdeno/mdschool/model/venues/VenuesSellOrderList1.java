package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesSellOrderList1 extends BaseModel {
	public java.util.HashMap<String, java.util.Map<String, java.util.Map<String, java.util.Map<String, VenueSellOrderMxEntity>>>> hourMap;

	public java.util.HashMap<String, java.util.Map<String, java.util.Map<String, java.util.Map<String, VenueSellOrderMxEntity>>>> getHourMap() { return hourMap; }
}
