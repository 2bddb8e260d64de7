/*
 * Keeps the fight count on the add-venue screen between 1 and 10.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.MyAddSubView;

class VenuesAddCountChangeListener implements MyAddSubView.OnAddSubListener{

	final VenuesAddActivity activity;

    VenuesAddCountChangeListener(VenuesAddActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onValueChanged(int value) {
		// Zero resets the input and the count to 1, and values above 10 are cut to 10, e.g. 12
		// becomes 10; other values are stored as they are.
		if (value == 0){
            activity.fightNumView.setEDTtext("1");
            activity.fightNum = 1;
        } else if (value > 10) {
            activity.fightNumView.setEDTtext("10");
            activity.fightNum = 10;
        } else {
            activity.fightNum = value;
        }
	}
}
