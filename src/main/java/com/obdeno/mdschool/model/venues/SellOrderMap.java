package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class SellOrderMap extends BaseModel {
	public java.util.Map<String, List<VenueSellOrderMxEntity2>> sellOrderMap;

	public java.util.Map<String, List<VenueSellOrderMxEntity2>> getSellOrderMap() { return sellOrderMap; }
}
