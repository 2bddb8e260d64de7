/*
 * Stores the hour wheel's final position in the picker's hour field when scrolling ends; the start
 * callback does nothing.
 */
package com.obdeno.mdschool.view.dialog;

import android.util.Log;

import com.obdeno.mdschool.view.kankan.wheel.widget.WheelView;

class HourWheelListener implements com.obdeno.mdschool.view.kankan.wheel.widget.OnWheelScrollListener {
    final TimePickerDialog dialog;

    HourWheelListener(TimePickerDialog timePickerDialog) {
        dialog = timePickerDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The hour adapter runs from 0 to 23, so the item index is the hour itself, and index 13
        // means 13:00.
        int oriDay = wheel.getCurrentItem();
        dialog.hour = oriDay;
        Log.i("currentHour", dialog.hour + "");
    }
}
