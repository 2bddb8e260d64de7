/*
 * When month scrolling ends, stores the position in the picker's month field and rebuilds the day
 * wheel to fit the new month's length.
 */
package com.obdeno.mdschool.view.dialog;

import android.util.Log;

import com.obdeno.mdschool.view.kankan.wheel.widget.WheelView;

class MonthWheelListener implements com.obdeno.mdschool.view.kankan.wheel.widget.OnWheelScrollListener {
    final TimePickerDialog dialog;

    MonthWheelListener(TimePickerDialog timePickerDialog) {
        dialog = timePickerDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // The index is zero-based like Calendar.MONTH: index 0 shows "01月" and means January, and
        // index 1 means February.
        int oriMonth = wheel.getCurrentItem();
        Log.i("wheelscrollfinish", "end:" + oriMonth);
        dialog.month = oriMonth;
        Log.i("currentMonth", dialog.month + "");
        // Months differ in length; without this call, day 31 would stay selectable after switching
        // to April.
        dialog.updateDayWheel(dialog.dayWheel, dialog.year, dialog.month);
    }
}
