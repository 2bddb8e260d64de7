/*
 * Holds one sale line of nine String fields, a selected flag and a bookCount string, all public.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenueSellOrderMxEntity extends BaseModel {
	public String certainVenuName;
	public String endDate;
	public String goodId;
	public String goodsDesc;
	public String orderPrice;
	public String sellOrderMxId;
	public String startDate;
	public String venType;
	public String venuSaleId;
	/**
	 * selected starts false and changes only through setSelected or direct assignment; no other
	 * field depends on it.
	 */
	public boolean selected;
	/**
	 * bookCount has a setter but no getter, so it is read through the public field; like the other
	 * strings, it starts as null.
	 */
	public String bookCount;

	public String getCertainVenuName() { return certainVenuName; }
	public String getEndDate() { return endDate; }
	public String getGoodId() { return goodId; }
	public String getGoodsDesc() { return goodsDesc; }
	public String getOrderPrice() { return orderPrice; }
	public String getSellOrderMxId() { return sellOrderMxId; }
	public String getStartDate() { return startDate; }
	public String getVenType() { return venType; }
	public String getVenuSaleId() { return venuSaleId; }
	public boolean isSelected() { return selected; }
	public void setBookCount(String bookCount) { this.bookCount = bookCount; }
	public void setSelected(boolean selected) { this.selected = selected; }
}
