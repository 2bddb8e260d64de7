package com.obdeno.mdschool.model.my.wallet;

import java.io.Serializable;
import java.util.List;

/** Server reply bean of the wallet: public fields, as its screens read them. */
public class Consumption implements Serializable {
	public List<Consumption> myMoneyTransDetailList;
	public String transRemark;
	public String transDate;
	public String transTotalAmt;
	public String transTypeName;
	public String createDate;
}
