/*
 * Holds one order group: its date, sale flag, order time, venue name and venue type as Strings,
 * and sellOrderMxList of VenueSellOrderMxEntity lines.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class SellOrderEntityForCZ extends BaseModel {
	public String date;
	/**
	 * isSale is text, not a boolean. It, date and ordertime have setters, while the list and the
	 * venue fields can only be read through getters.
	 */
	public String isSale;
	public String ordertime;
	public List<VenueSellOrderMxEntity> sellOrderMxList;
	public String venName;
	public String venType;

	public String getDate() { return date; }
	public String getIsSale() { return isSale; }
	public String getOrdertime() { return ordertime; }
	public List<VenueSellOrderMxEntity> getSellOrderMxList() { return sellOrderMxList; }
	public String getVenName() { return venName; }
	public String getVenType() { return venType; }
	public void setDate(String date) { this.date = date; }
	public void setIsSale(String isSale) { this.isSale = isSale; }
	public void setOrdertime(String ordertime) { this.ordertime = ordertime; }
}
