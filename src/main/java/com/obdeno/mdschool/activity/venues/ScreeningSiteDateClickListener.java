/*
 * Accepts a time picked on the site screening screen. A time before now is rejected; otherwise its
 * date part is shown, the full text is stored and the dialog is closed.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;

import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

class ScreeningSiteDateClickListener implements View.OnClickListener {
    final ScreeningSiteActivity activity;
    final TimePickerDialog dialog;
    final SimpleDateFormat format;

    ScreeningSiteDateClickListener(ScreeningSiteActivity activity,
                                   SimpleDateFormat format,
                                   TimePickerDialog dialog) {
        this.activity = activity;
        this.format = format;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String selectedTime = format.format(dialog.getSelectedTime().getTime());
        Date curDate = new Date(System.currentTimeMillis());
        // Now and the pick are formatted with the same pattern before DateUtil.isAfterDay compares
        // them; on rejection the dialog stays open and nothing is stored.
        if (DateUtil.isAfterDay(format.format(curDate), selectedTime)) {
            ToastHelper.getInstance(activity).show("开始时间不能早于当前时间!");
            return;
        }

        if (!StringUtil.isEmpty(selectedTime)) {
            // Only the text before the first space is shown in dateView, while resultTime keeps
            // the full formatted string.
            String[] arr = selectedTime.split(" ");
            activity.dateView.setText(arr[0]);
        }

        activity.resultTime = selectedTime;
        activity.dismissDialog(dialog);
    }
}
