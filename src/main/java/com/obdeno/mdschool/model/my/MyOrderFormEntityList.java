package com.obdeno.mdschool.model.my;

import com.obdeno.mdschool.model.base.BaseModel;

import com.obdeno.mdschool.model.venues.PayType;
import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class MyOrderFormEntityList extends BaseModel {
	public List<MyOrder> myOrderList;
	public List<PayType> payTypeList;

	public List<MyOrder> getMyOrderList() { return myOrderList; }
	public List<PayType> getPayTypeList() { return payTypeList; }
}
