/*
 * Holds one order as public Strings with getters, plus payOrderMxList, a list of PayOrder lines.
 * Amounts and counts such as totalAmount and goodCount stay text. Nothing here checks that
 * totalAmount matches the lines, and summing the PayOrder values means parsing each one.
 */
package com.obdeno.mdschool.model.my;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class MyOrder extends BaseModel {
	public String bookId;
	public String bookNumber;
	public String bookDate;
	public String bookSource;
	public String bookStatus;
	public String createDate;
	public String fkName;
	public String goodCount;
	public String isSubVenue;
	public String orgCode;
	public String smallPicPath;
	public String sourceId;
	public String totalAmount;
	/**
	 * payOrderMxList may be null when a reply carries no lines, so iterate over it only after a
	 * null check.
	 */
	public List<PayOrder> payOrderMxList;

	public String getBookId() { return bookId; }
	public String getBookNumber() { return bookNumber; }
	public String getBookDate() { return bookDate; }
	public String getBookSource() { return bookSource; }
	public String getBookStatus() { return bookStatus; }
	public String getCreateDate() { return createDate; }
	public String getFkName() { return fkName; }
	public String getGoodCount() { return goodCount; }
	public String getIsSubVenue() { return isSubVenue; }
	public String getOrgCode() { return orgCode; }
	public String getSmallPicPath() { return smallPicPath; }
	public String getSourceId() { return sourceId; }
	public String getTotalAmount() { return totalAmount; }
	public List<PayOrder> getPayOrderMxList() { return payOrderMxList; }
}
