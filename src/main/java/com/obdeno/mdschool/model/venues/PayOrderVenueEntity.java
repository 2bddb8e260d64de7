/*
 * Holds one paid venue entry as seven public String fields with getters only. Dates, price and ids
 * arrive as text and are not checked, so a caller parsing perPrice or the dates must handle null
 * or malformed values.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class PayOrderVenueEntity extends BaseModel {
	public String bookDate;
	public String certainVenuName;
	public String endDate;
	public String orderVenId;
	public String perPrice;
	public String sellOrderMxId;
	public String startDate;

	public String getBookDate() { return bookDate; }
	public String getCertainVenuName() { return certainVenuName; }
	public String getEndDate() { return endDate; }
	public String getOrderVenId() { return orderVenId; }
	public String getPerPrice() { return perPrice; }
	public String getSellOrderMxId() { return sellOrderMxId; }
	public String getStartDate() { return startDate; }
}
