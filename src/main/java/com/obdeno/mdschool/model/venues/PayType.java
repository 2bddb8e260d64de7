package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PayType extends BaseModel {
	public String payName;
	public String payType;
	public String paytypeId;
	public String picPath;

	public String getPayName() { return payName; }
	public String getPayType() { return payType; }
	public String getPaytypeId() { return paytypeId; }
	public String getPicPath() { return picPath; }
}
