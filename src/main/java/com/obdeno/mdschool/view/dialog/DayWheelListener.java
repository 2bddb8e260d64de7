/*
 * Copies the day wheel's final position into the picker's day field once scrolling stops; nothing
 * happens when scrolling starts.
 */
package com.obdeno.mdschool.view.dialog;

import android.util.Log;

import com.obdeno.mdschool.view.kankan.wheel.widget.WheelView;

class DayWheelListener implements com.obdeno.mdschool.view.kankan.wheel.widget.OnWheelScrollListener {
    final TimePickerDialog dialog;

    DayWheelListener(TimePickerDialog timePickerDialog) {
        dialog = timePickerDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Day wheel items start at day 1, so index 0 means day 1 and index 30 means day 31.
        int oriDay = wheel.getCurrentItem();
        dialog.day = oriDay + 1;
        Log.i("currentDay", dialog.day + "");
    }
}
