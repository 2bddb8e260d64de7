package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class OrderForm extends BaseModel {
	public String bookNumber;
	public List<PayType> payTypeList;
	public String totalAmount;

	public String getBookNumber() { return bookNumber; }
	public List<PayType> getPayTypeList() { return payTypeList; }
	public String getTotalAmount() { return totalAmount; }
}
