package com.obdeno.mdschool.model.payment;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PaymentRemainTime extends BaseModel {
	public String count;

	public String getCount() { return count; }
}
