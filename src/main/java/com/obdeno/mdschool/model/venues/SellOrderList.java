package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class SellOrderList extends BaseModel {
	public List<SellOrderEntity> orderSellList;

	public List<SellOrderEntity> getOrderSellList() { return orderSellList; }
}
