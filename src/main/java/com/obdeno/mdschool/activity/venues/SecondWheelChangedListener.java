/*
 * Records the day chosen on the day wheel of the site screening screen.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.wheelview.OnWheelChangedListener;
import com.obdeno.mdschool.view.wheelview.WheelView;

class SecondWheelChangedListener implements OnWheelChangedListener{
	final ScreeningSiteNewActivity activity;

    SecondWheelChangedListener(ScreeningSiteNewActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// dayItems is replaced on each month change, so the index refers to the current month's
		// days.
		activity.selectedDay = activity.dayItems[newValue];
	}
}
