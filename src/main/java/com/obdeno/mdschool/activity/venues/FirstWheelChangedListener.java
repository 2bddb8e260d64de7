/*
 * Handles the month wheel: records the chosen month, rebuilds the day wheel for it and preselects
 * its middle day.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.wheelview.OnWheelChangedListener;
import com.obdeno.mdschool.view.wheelview.WheelView;
import com.obdeno.mdschool.view.wheelview.ArrayWheelAdapter;

class FirstWheelChangedListener implements OnWheelChangedListener {
	
	final ScreeningSiteNewActivity activity;

    FirstWheelChangedListener(ScreeningSiteNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.selectedMonth = activity.monthItems[newValue];
        // Days are rebuilt from the month index, and the wheel adapter width is a quarter of the
        // screen width.
        activity.dayItems = activity.buildDayItems(newValue);
        activity.dayWheel.setAdapter(new ArrayWheelAdapter<>(activity.dayItems, activity.getWindowManager().getDefaultDisplay().getWidth() / 4));
        // The middle day is both shown and stored, e.g. 31 items select index 15, so selectedDay
        // stays in step with the wheel.
        activity.dayWheel.setCurrentItem(activity.dayItems.length / 2);
        activity.selectedDay = activity.dayItems[activity.dayItems.length / 2];
    }
}
