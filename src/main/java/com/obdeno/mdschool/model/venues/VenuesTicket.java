/*
 * Describes one ticket offer with a title, good and book ids, two prices, an expiry date and a
 * show address, all kept as strings as they arrive.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesTicket extends BaseModel {
	public String expireDate;
	public String goodId;
	/**
	 * Spelled as the field arrives; the getter keeps the same spelling.
	 */
	public String perperPrice;
	public String showUrl;
	public String ticketPrice;
	public String title;
	public String ventBookId;

	public String getExpireDate() { return expireDate; }
	public String getGoodId() { return goodId; }
	public String getPerperPrice() { return perperPrice; }
	public String getShowUrl() { return showUrl; }
	public String getTicketPrice() { return ticketPrice; }
	public String getTitle() { return title; }
	public String getVentBookId() { return ventBookId; }
}
