/*
 * Holds one order entry of ten String fields plus a select flag. Every field has a getter, but
 * only bookCount, saleDate and select have setters, so those three are the values callers change
 * after the object is built.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class SellOrderEntity extends BaseModel {
	/**
	 * bookCount is a String, so a caller adjusting it must parse it, change it and write the text
	 * back through setBookCount, handling null first.
	 */
	public String bookCount;
	public String certainVenuName;
	public String endDate;
	public String goodId;
	public String orderPrice;
	public String saleDate;
	public String sellOrderMxId;
	public String startDate;
	public String ticketName;
	public String venType;
	public boolean select;

	public String getBookCount() { return bookCount; }
	public String getCertainVenuName() { return certainVenuName; }
	public String getEndDate() { return endDate; }
	public String getGoodId() { return goodId; }
	public String getOrderPrice() { return orderPrice; }
	public String getSaleDate() { return saleDate; }
	public String getSellOrderMxId() { return sellOrderMxId; }
	public String getStartDate() { return startDate; }
	public String getTicketName() { return ticketName; }
	public String getVenType() { return venType; }
	public boolean isSelect() { return select; }
	public void setBookCount(String bookCount) { this.bookCount = bookCount; }
	public void setSaleDate(String saleDate) { this.saleDate = saleDate; }
	public void setSelect(boolean select) { this.select = select; }
}
