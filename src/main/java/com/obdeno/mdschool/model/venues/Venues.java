/*
 * Holds one venue as thirty public String fields, each read through a getter with no setter, so
 * values are filled by assigning the fields directly. Nothing is parsed or validated: coordinates,
 * prices, counts, ratings and dates all stay as the text that was stored, and an absent value
 * stays null.
 */
package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class Venues extends BaseModel {
	public String busRoute;
	public String city;
	public String commNum;
	public String createDate;
	public String distance;
	public String endDate;
	public String explainTitle;
	public String introduce;
	/**
	 * isCrossBuy and isSubVenue are Strings, not booleans, so any test on them is a text
	 * comparison.
	 */
	public String isCrossBuy;
	public String isSubVenue;
	/**
	 * latiTude and longiTude are Strings, so a caller that places the venue on a map must parse
	 * both and handle null or malformed text before using them.
	 */
	public String latiTude;
	public String longiTude;
	public String lowPriceKz;
	public String metroRoute;
	public String mobile;
	public String orgCode;
	public String perPrice;
	public String saleForm;
	public String shareUrl;
	public String sportType;
	public String star;
	public String startDate;
	public String timeInterval;
	public String venName;
	/**
	 * venSelCount and venSelMinCount are text, and nothing here checks that one is not below the
	 * other; compare them only after parsing.
	 */
	public String venSelCount;
	public String venSelMinCount;
	public String venuAddress;
	public String venueActNums;
	public String venueBigPicPath;
	public String venueId;

	public String getBusRoute() { return busRoute; }
	public String getCity() { return city; }
	public String getCommNum() { return commNum; }
	public String getCreateDate() { return createDate; }
	public String getDistance() { return distance; }
	public String getEndDate() { return endDate; }
	public String getExplainTitle() { return explainTitle; }
	public String getIntroduce() { return introduce; }
	public String getIsCrossBuy() { return isCrossBuy; }
	public String getIsSubVenue() { return isSubVenue; }
	public String getLatiTude() { return latiTude; }
	public String getLongiTude() { return longiTude; }
	public String getLowPriceKz() { return lowPriceKz; }
	public String getMetroRoute() { return metroRoute; }
	public String getMobile() { return mobile; }
	public String getOrgCode() { return orgCode; }
	public String getPerPrice() { return perPrice; }
	public String getSaleForm() { return saleForm; }
	public String getShareUrl() { return shareUrl; }
	public String getSportType() { return sportType; }
	public String getStar() { return star; }
	public String getStartDate() { return startDate; }
	public String getTimeInterval() { return timeInterval; }
	public String getVenName() { return venName; }
	public String getVenSelCount() { return venSelCount; }
	public String getVenSelMinCount() { return venSelMinCount; }
	public String getVenuAddress() { return venuAddress; }
	public String getVenueActNums() { return venueActNums; }
	public String getVenueBigPicPath() { return venueBigPicPath; }
	public String getVenueId() { return venueId; }
}
