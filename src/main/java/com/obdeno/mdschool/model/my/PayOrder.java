package com.obdeno.mdschool.model.my;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PayOrder extends BaseModel {
	public String goodName;
	public String goodNameExt;
	public String goodCount;
	public String oldPrice;

	public String getGoodName() { return goodName; }
	public String getGoodNameExt() { return goodNameExt; }
	public String getGoodCount() { return goodCount; }
	public String getOldPrice() { return oldPrice; }
}
