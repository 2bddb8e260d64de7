/*
 * Builds a date picker with year, month and day wheels, plus optional hour and minute wheels,
 * starting at today's date. setShowHourMinute and setUseCurrentTime are read only in onCreate, so
 * they must be called before show(); setYearVisible, getCancelView and getSureView need onCreate
 * to have run first. Each wheel's scroll listener writes its value back into the package-visible
 * date fields. The year and month listeners also call updateDayWheel so the day range follows the
 * month length. getSelectedTime builds a Calendar from those fields, and the caller wires up the
 * cancel and sure buttons.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.kankan.wheel.widget.WheelView;
import com.obdeno.mdschool.view.kankan.wheel.widget.adapters.NumericWheelAdapter;

import java.util.Calendar;

public class TimePickerDialog extends Dialog {
    private TextView cancelView, sureView;
    private WheelView yearWheel, monthWheel, hourWheel, minuteWheel;
    WheelView dayWheel;
    private Calendar calendar;
    /**
     * month is zero-based as in Calendar.MONTH, while day is 1-based; each maps to its wheel index
     * by a fixed offset set in initViews.
     */
    int year, month, day, hour, minute;
    /**
     * Defaults to true. When it is false, the hour and minute fields start at 0 and their wheels
     * are not positioned.
     */
    private boolean showHourMinute, useCurrentTime = true;

    public void setUseCurrentTime(boolean useCurrentTime) {
        this.useCurrentTime = useCurrentTime;
    }

    public TimePickerDialog(Context context) {
        super(context);
    }

    public void setShowHourMinute(boolean showHourMinute) {
        this.showHourMinute = showHourMinute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sf_timepicker_dialog);
        initViews();
    }

    private void initViews() {
        cancelView = (TextView) findViewById(R.id.sf_timepicker_cancle);
        sureView = (TextView) findViewById(R.id.sf_timepicker_sure);
        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.month);
        dayWheel = (WheelView) findViewById(R.id.day);
        hourWheel = (WheelView) findViewById(R.id.hour);
        minuteWheel = (WheelView) findViewById(R.id.minute);
        if (!showHourMinute) {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
            findViewById(R.id.tv_sign).setVisibility(View.GONE);
        }
        // calendar is assigned only here, so it holds the time of the first onCreate.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (useCurrentTime) {
            hour = calendar.get(calendar.HOUR_OF_DAY);
            minute = calendar.get(calendar.MINUTE);
        } else {
            hour = 0;
            minute = 0;
        }

        // The year item index is the year minus 1970, so 2024 sits at index 54; YearWheelListener
        // adds 1970 back.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), 1970, Integer.MAX_VALUE);
        yearAdapter.setItemResource(R.layout.date_item);
        yearAdapter.setItemTextResource(R.id.tv_item_text);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(year - 1970);
        yearWheel.addScrollingListener(new YearWheelListener(this));

        // The wheel lists 1 to 12, but its index is the zero-based month, so index 0 shows "01月".
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d月");
        monthAdapter.setItemResource(R.layout.date_item);
        monthAdapter.setItemTextResource(R.id.tv_item_text);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(month);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(new MonthWheelListener(this));

        //初始化dayWheel
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(getContext(), 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d");
        dayAdapter.setItemResource(R.layout.date_item);
        dayAdapter.setItemTextResource(R.id.tv_item_text);
        dayWheel.setViewAdapter(dayAdapter);
        // The day count comes from the current month, such as 30 in April. The index is the day
        // minus 1, so the 15th is index 14.
        dayWheel.setCurrentItem(day - 1);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(new DayWheelListener(this));

        if (showHourMinute) {
            NumericWheelAdapter hourAdapter = new NumericWheelAdapter(getContext(), 0, 23, "%02d");
            hourAdapter.setItemResource(R.layout.date_item);
            hourAdapter.setItemTextResource(R.id.tv_item_text);
            hourWheel.setViewAdapter(hourAdapter);
            if (useCurrentTime) {
                hourWheel.setCurrentItem(hour);
            }
            hourWheel.setCyclic(true);
            hourWheel.addScrollingListener(new HourWheelListener(this));

            NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(getContext(), 0, 59, "%02d");
            minuteAdapter.setItemResource(R.layout.date_item);
            minuteAdapter.setItemTextResource(R.id.tv_item_text);
            minuteWheel.setViewAdapter(minuteAdapter);
            if (useCurrentTime) {
                minuteWheel.setCurrentItem(minute);
            }
            minuteWheel.setCyclic(true);
            minuteWheel.addScrollingListener(new MinuteWheelListener(this));
        }
    }

    /**
     * This method uses yearWheel, which is assigned in onCreate, so call it after show().
     */
    public void setYearVisible(boolean visible) {
        if (visible) {
            yearWheel.setVisibility(View.VISIBLE);
        } else {
            yearWheel.setVisibility(View.GONE);
        }
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getSureView() {
        return sureView;
    }

    // Rebuilds the day wheel when the selected month has a different number of days
    final void updateDayWheel(WheelView dayWheel, int year, int month) {
        // Converts the wheel index back to a day number. The adapter's item count is the length of
        // the month currently shown.
        int oriDay = dayWheel.getCurrentItem() + 1;
        int oriMonDays = dayWheel.getViewAdapter().getItemsCount();
        Calendar ca = Calendar.getInstance();
        // The day is set to 1 before the year and month. Otherwise a current date of the 31st
        // would roll into the next month when the month is set to a shorter one, giving the wrong
        // maximum.
        ca.set(Calendar.DAY_OF_MONTH, 1);
        ca.set(Calendar.YEAR, year);
        ca.set(Calendar.MONTH, month);
        int day = ca.getActualMaximum(Calendar.DAY_OF_MONTH);
        int curDay = oriDay;
        int curMonDays = day;
        Log.i("dayInfo", "oriDay:" + oriDay + " oriMonDays:" + oriMonDays + "curDay:" + curDay + " curMonDays:" + curMonDays);
        // The adapter is rebuilt only when the length changes, for example when moving from
        // January (31 days) to February 2023 (28 days).
        if (curMonDays != oriMonDays) {
            Log.i("changeDay:", "changeDay");
            NumericWheelAdapter dayAdapter = new NumericWheelAdapter(
                    getContext(), 1, curMonDays, "%02d");
            dayAdapter.setItemResource(R.layout.date_item);
            dayAdapter.setItemTextResource(R.id.tv_item_text);
            dayWheel.setViewAdapter(dayAdapter);
            // Clamps a day past the new month's end: day 31 in a 28-day month sets day to 28 and
            // selects index 27. Otherwise day is unchanged and the same index is selected again.
            if (curDay > curMonDays) {
                this.day = curMonDays;
                dayWheel.setCurrentItem(curMonDays - 1);
            } else {
                dayWheel.setCurrentItem(curDay - 1);
            }
        }
    }

    /**
     * The calendar starts from the current instant, so seconds and milliseconds come from the time
     * of this call, not from the wheels.
     */
    public Calendar getSelectedTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }
}
