/*
 * Holds one card offer of seven public String fields with getters only. cardPrice and
 * cardSellPrice are separate strings, so a caller must parse both before computing any difference,
 * and validateDate is likewise left unparsed.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class VenuesCard extends BaseModel {
	public String cardName;
	public String cardPicpath;
	public String cardPrice;
	public String cardSellPrice;
	public String goodId;
	public String validateDate;
	public String venueCardId;

	public String getCardName() { return cardName; }
	public String getCardPicpath() { return cardPicpath; }
	public String getCardPrice() { return cardPrice; }
	public String getCardSellPrice() { return cardSellPrice; }
	public String getGoodId() { return goodId; }
	public String getValidateDate() { return validateDate; }
	public String getVenueCardId() { return venueCardId; }
}
