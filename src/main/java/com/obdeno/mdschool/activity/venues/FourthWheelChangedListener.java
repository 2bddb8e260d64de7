/*
 * Records the end time chosen on the end-time wheel of the site screening screen.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.wheelview.OnWheelChangedListener;
import com.obdeno.mdschool.view.wheelview.WheelView;

class FourthWheelChangedListener implements OnWheelChangedListener{
	final ScreeningSiteNewActivity activity;

    FourthWheelChangedListener(ScreeningSiteNewActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue indexes endTimeItems, which ThirdWheelChangedListener rebuilds whenever the
		// start time changes.
		activity.selectedEndTime = activity.endTimeItems[newValue];

	}
}
