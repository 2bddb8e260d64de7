package com.obdeno.mdschool.model.zxing;

/** Bean: a pay order at the scanned venue. */
public class PayOrder implements java.io.Serializable {
	private String goodName;
	private String goodId;
	public String getGoodName() { return goodName; }
	public String getGoodId() { return goodId; }
}
