package com.obdeno.mdschool.model.my.wallet;

import com.obdeno.mdschool.model.venues.PayType;

import java.io.Serializable;
import java.util.List;

/** Server reply bean of the wallet: public fields, as its screens read them. */
public class PayTypeList implements Serializable {
	public List<PayType> payTypeList;
}
