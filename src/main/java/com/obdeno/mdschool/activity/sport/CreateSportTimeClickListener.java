/*
 * Confirm handler for the time picker in CreateSportActivity, used for the start or the end time
 * depending on isStart. It formats the picked time with dateFormat and validates it against the
 * current time and against the other bound stored on the activity. On success it stores the time
 * in startDate or endDate, shows it in timeView and dismisses the dialog. On any failed check it
 * shows a toast and returns, leaving the dialog open.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.TimePickerDialog;

import java.text.SimpleDateFormat;

/**
 * 创建活动的时间选择dialog点击事件
 */
class CreateSportTimeClickListener implements View.OnClickListener {

    final CreateSportActivity activity;

    final SimpleDateFormat dateFormat;

    final TimePickerDialog dialog;

    final boolean isStart;

    final TextView timeView;

    CreateSportTimeClickListener(CreateSportActivity activity, SimpleDateFormat dateFormat,
            TimePickerDialog dialog, boolean isStart, TextView timeView) {
        this.activity = activity;
        this.dateFormat = dateFormat;
        this.dialog = dialog;
        this.isStart = isStart;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View arg0) {
        String time = dateFormat.format(dialog.getSelectedTime().getTime());
        if (isStart) {
            if (!DateUtil.isFuture(time)) {
                ToastHelper.getInstance(activity).show("活动开始时间不能早于当前时间!");
                return;
            }
            // The end time is checked only when one was already chosen, so the start time may be
            // picked first.
            if (!StringUtil.isEmpty(activity.endDate)
                    && DateUtil.isAfterMinute(activity.endDate, time)) {
                ToastHelper.getInstance(activity).show("活动开始时间不得晚于结束时间");
                return;
            }
            activity.startDate = time;
            // Only the display drops the first five characters; startDate keeps the full formatted
            // string that the later comparisons use.
            timeView.setText(time.substring(5, time.length()));
        } else {
            // An end time requires a start time first, because the order check below compares
            // against startDate.
            if (StringUtil.isEmpty(activity.startDate)) {
                ToastHelper.getInstance(activity).show("请先输入活动开始时间");
                return;
            }
            if (!DateUtil.isAfterMinute(activity.startDate, time)) {
                ToastHelper.getInstance(activity).show("活动结束时间不能早于开始时间");
                return;
            }
            activity.endDate = time;
            timeView.setText(time.substring(5, time.length()));
        }
        // Reached only after validation passes; every failed check returns earlier so the user can
        // pick again.
        activity.dismissDialog(dialog);
    }
}
