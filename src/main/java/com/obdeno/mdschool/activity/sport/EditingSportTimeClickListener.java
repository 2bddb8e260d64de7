/*
 * Confirm handler for the start or end time picker in EditingSportActivity. It validates the
 * picked time much as CreateSportTimeClickListener does, stores the full string in startDate or
 * endDate and shows it in timeView. Once both bounds are set, it refreshes the sportTime and
 * sportTime2 summary views, then dismisses the dialog.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.TimePickerDialog;

import java.text.SimpleDateFormat;

/**
 * 编辑的时间选择dialog点击事件
 */
class EditingSportTimeClickListener implements View.OnClickListener {

    final EditingSportActivity activity;

    final SimpleDateFormat dateFormat;

    final TimePickerDialog dialog;

    final boolean isStart;

    final TextView timeView;

    EditingSportTimeClickListener(EditingSportActivity activity, SimpleDateFormat dateFormat,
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
            // This check shows a toast but does not return. Execution falls through to the summary
            // refresh and the dialog closes, while startDate keeps its earlier value.
            if (!DateUtil.isFuture(time)) {
                ToastHelper.getInstance(activity).show("活动开始时间不能早于当前时间!");
            } else {
                if (!StringUtil.isEmpty(activity.endDate)
                        && DateUtil.isAfterMinute(activity.endDate, time)) {
                    ToastHelper.getInstance(activity).show("活动开始时间不得晚于结束时间");
                    return;
                }
                // The full formatted time is shown here, unlike the shortened text used when
                // creating a sport.
                timeView.setText(time);
                activity.startDate = time;
            }
        } else {
            // The remaining failed checks return early, which keeps the dialog open for another
            // pick.
            if (StringUtil.isEmpty(activity.startDate)) {
                ToastHelper.getInstance(activity).show("请先输入活动开始时间");
                return;
            }
            if (!DateUtil.isAfterMinute(activity.startDate, time)) {
                ToastHelper.getInstance(activity).show("活动结束时间不能早于开始时间");
                return;
            }
            timeView.setText(time);
            activity.endDate = time;
        }
        // The summary needs both bounds. Each is passed through DateUtil.formatMonthDayTime, and
        // the end is prefixed with " - " in sportTime2 so the two views read as a range.
        if (!StringUtil.isEmpty(activity.startDate) && !StringUtil.isEmpty(activity.endDate)) {
            ViewBinder.bindView(activity.findViewById(R.id.sportTime),
                    DateUtil.formatMonthDayTime(activity.startDate));
            ViewBinder.bindView(activity.findViewById(R.id.sportTime2),
                    " - " + DateUtil.formatMonthDayTime(activity.endDate));
        }
        activity.dismissIfShowing(dialog);
    }
}
