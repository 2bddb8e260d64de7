/*
 * Handles the start-time wheel: records the start time, rebuilds the end-time wheel from it and
 * preselects the middle end time.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.wheelview.OnWheelChangedListener;
import com.obdeno.mdschool.view.wheelview.WheelView;
import com.obdeno.mdschool.view.wheelview.ArrayWheelAdapter;

class ThirdWheelChangedListener implements OnWheelChangedListener{
	final ScreeningSiteNewActivity activity;

    ThirdWheelChangedListener(ScreeningSiteNewActivity activity) {
        this.activity = activity;
    }

	@Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.selectedStartTime = activity.startTimeItems[newValue];
        // End times are built from the chosen start up to the activity's endTime, then copied from
        // the list to an array for the wheel adapter.
        activity.endTimeItems = activity.listToArray(activity.buildEndTimeList(activity.selectedStartTime, activity.endTime));
        activity.endTimeWheel.setAdapter(new ArrayWheelAdapter<>(activity.endTimeItems, activity.getWindowManager().getDefaultDisplay().getWidth() / 4));
        // The middle index is length/2, e.g. 5 items select index 2, and the same item is stored
        // as selectedEndTime.
        activity.endTimeWheel.setCurrentItem(activity.endTimeItems.length / 2);
        activity.selectedEndTime = activity.endTimeItems[activity.endTimeItems.length / 2];
    }
}
