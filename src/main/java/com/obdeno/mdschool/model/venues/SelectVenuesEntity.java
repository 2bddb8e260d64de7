/*
 * Holds one selectable venue slot: ten String fields, a checked flag, and fightSellList, a list of
 * this same class, so one type serves as the reply and as its entries.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class SelectVenuesEntity extends BaseModel {
	public String certainVenuName;
	public String endDate;
	public String fightId;
	public List<SelectVenuesEntity> fightSellList;
	public String goodId;
	public String payType;
	public String perCost;
	public String saleDay;
	public String startDate;
	public String venueType;
	/**
	 * checked is the only field with a setter. It starts false and is separate from the strings,
	 * so toggling it changes nothing else in the object.
	 */
	public boolean checked;

	public String getCertainVenuName() { return certainVenuName; }
	public String getEndDate() { return endDate; }
	public String getFightId() { return fightId; }
	public List<SelectVenuesEntity> getFightSellList() { return fightSellList; }
	public String getGoodId() { return goodId; }
	public String getPayType() { return payType; }
	public String getPerCost() { return perCost; }
	public String getSaleDay() { return saleDay; }
	public String getStartDate() { return startDate; }
	public String getVenueType() { return venueType; }
	public boolean isChecked() { return checked; }
	public void setChecked(boolean checked) { this.checked = checked; }
}
