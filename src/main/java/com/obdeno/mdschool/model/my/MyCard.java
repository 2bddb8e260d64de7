/*
 * Holds one card's name, picture path, sell price, validity date and venue id as public Strings
 * with getters only. The price stays text, so callers parse it before any arithmetic and must
 * allow for null.
 */
package com.obdeno.mdschool.model.my;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class MyCard extends BaseModel {
	public String cardname;
	public String cardpicpath;
	public String cardsellprice;
	public String validatedate;
	public String venueid;

	public String getCardname() { return cardname; }
	public String getCardpicpath() { return cardpicpath; }
	public String getCardsellprice() { return cardsellprice; }
	public String getValidatedate() { return validatedate; }
	public String getVenueid() { return venueid; }
}
