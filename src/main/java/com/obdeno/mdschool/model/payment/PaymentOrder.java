package com.obdeno.mdschool.model.payment;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PaymentOrder extends BaseModel {
	public String payTn;
	public String appid;
	public String partnerid;
	public String prepayid;
	public String noncestr;
	public String timestamp;

	public String getPayTn() { return payTn; }
}
