package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PayOrderEntity extends BaseModel {
	public String bigPicPath;
	public String fkName;
	public List<PayOrderVenueEntity> payOrderVenueList;

	public String getBigPicPath() { return bigPicPath; }
	public String getFkName() { return fkName; }
	public List<PayOrderVenueEntity> getPayOrderVenueList() { return payOrderVenueList; }
}
