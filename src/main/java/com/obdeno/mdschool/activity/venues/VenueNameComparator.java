/*
 * Orders booking entries by their certain venue name using String.compareTo; the raw Comparator
 * casts both arguments, so any other element type throws ClassCastException.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity2;

import java.util.Comparator;

class VenueNameComparator implements Comparator {

	final BookVenuesActivity activity;

	VenueNameComparator(BookVenuesActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		VenueSellOrderMxEntity2 userNode1 = (VenueSellOrderMxEntity2) lhs;
		VenueSellOrderMxEntity2 userNode2 = (VenueSellOrderMxEntity2) rhs;
		return compareByName(userNode1, userNode2);
	}

	public int compareByName(VenueSellOrderMxEntity2 o1, VenueSellOrderMxEntity2 o2) {
		return o1.getCertainVenuName().compareTo(o2.getCertainVenuName());
	}
}
