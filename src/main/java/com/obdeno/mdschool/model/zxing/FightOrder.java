package com.obdeno.mdschool.model.zxing;

/** Bean: a fight (shared booking) order of the scanned user. */
public class FightOrder implements java.io.Serializable {
	private String goodName;
	private String smallPicPath;
	private String subBookId;
	public String getGoodName() { return goodName; }
	public String getSmallPicPath() { return smallPicPath; }
	public String getSubBookId() { return subBookId; }
}
