/*
 * Logs the year wheel position when scrolling starts. When scrolling ends, it stores the chosen
 * year and rebuilds the day wheel so that February follows leap years.
 */
package com.obdeno.mdschool.view.dialog;

import android.util.Log;

import com.obdeno.mdschool.view.kankan.wheel.widget.WheelView;

class YearWheelListener implements com.obdeno.mdschool.view.kankan.wheel.widget.OnWheelScrollListener {
    final TimePickerDialog dialog;

    YearWheelListener(TimePickerDialog timePickerDialog) {
        dialog = timePickerDialog;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        Log.i("wheelscrollstart", "start:" + wheel.getCurrentItem());
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        int oriYear = wheel.getCurrentItem();
        Log.i("wheelscrollfinish", "end:" + oriYear);
        //年份从1970开始的，所以+1970
        dialog.year = oriYear + 1970;
        Log.i("currentYear", dialog.year - 1970 + "");
        // This matters for February: switching from 2024 to 2023 shrinks it from 29 to 28 days.
        dialog.updateDayWheel(dialog.dayWheel, dialog.year, dialog.month);
    }
}
