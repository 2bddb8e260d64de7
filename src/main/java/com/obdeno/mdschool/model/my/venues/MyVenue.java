/*
 * Holds one venue booking as public Strings with getters, plus venueList, a list of the same type.
 * A MyVenue can therefore act both as a single entry and as a holder of entries. Dates, prices and
 * statuses all stay unparsed text.
 */
package com.obdeno.mdschool.model.my.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class MyVenue extends BaseModel {
	public String bookSource;
	public String certainvenuname;
	public String createUser;
	public String enddate;
	public String fightId;
	public String fightstatus;
	public String orderVenId;
	public String orderprice;
	public String saleForm;
	public String saledate;
	public String sellOrderMxId;
	public String smallpicpath;
	public String startdate;
	public String subBookId;
	public String subSource;
	/**
	 * Each MyVenue in venueList may carry its own venueList, so code walking the list should stop
	 * at null rather than assume only one level.
	 */
	public List<MyVenue> venueList;

	public String getBookSource() { return bookSource; }
	public String getCertainvenuname() { return certainvenuname; }
	public String getCreateUser() { return createUser; }
	public String getEnddate() { return enddate; }
	public String getFightId() { return fightId; }
	public String getFightstatus() { return fightstatus; }
	public String getOrderVenId() { return orderVenId; }
	public String getOrderprice() { return orderprice; }
	public String getSaleForm() { return saleForm; }
	public String getSaledate() { return saledate; }
	public String getSellOrderMxId() { return sellOrderMxId; }
	public String getSmallpicpath() { return smallpicpath; }
	public String getStartdate() { return startdate; }
	public String getSubBookId() { return subBookId; }
	public String getSubSource() { return subSource; }
	public List<MyVenue> getVenueList() { return venueList; }
}
