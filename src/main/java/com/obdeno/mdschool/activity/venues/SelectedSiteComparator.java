/*
 * Orders selected booking entries by site name, and by time period within the same site, using
 * String.compareTo on both fields.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.model.venues.VenuesSelectedList;

import java.util.Comparator;

class SelectedSiteComparator implements Comparator {

	final BookVenuesActivity activity;

	SelectedSiteComparator(BookVenuesActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		VenuesSelectedList userNode1 = (VenuesSelectedList) lhs;
		VenuesSelectedList userNode2 = (VenuesSelectedList) rhs;
		// Both arguments are cast, so a list holding any other type throws ClassCastException.
		return compareBySiteAndTime(userNode1, userNode2);
	}

	public int compareBySiteAndTime(VenuesSelectedList o1, VenuesSelectedList o2) {
		// Example: site "A" sorts before site "B" whatever the times, while two entries on site
		// "A" are ordered by their time strings.
		return o1.getSiteName().compareTo(o2.getSiteName()) != 0 ? o1
				.getSiteName().compareTo(o2.getSiteName()) : o1
				.getTimePeriod().compareTo(o2.getTimePeriod());
	}
}
