/*
 * Writes the minute wheel's final position into the picker's minute field when scrolling ends; the
 * start of scrolling is ignored.
 */
package com.obdeno.mdschool.view.dialog;

import android.util.Log;

import com.obdeno.mdschool.view.kankan.wheel.widget.WheelView;

class MinuteWheelListener implements com.obdeno.mdschool.view.kankan.wheel.widget.OnWheelScrollListener {
    final TimePickerDialog dialog;

    MinuteWheelListener(TimePickerDialog timePickerDialog) {
        dialog = timePickerDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Minutes are listed from 0 to 59, so the index is the minute itself, and index 45 means
        // minute 45.
        int oriDay = wheel.getCurrentItem();
        dialog.minute = oriDay;
        Log.i("currentMinute", dialog.minute + "");
    }
}
