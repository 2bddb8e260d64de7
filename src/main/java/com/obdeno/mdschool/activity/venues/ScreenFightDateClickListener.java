/*
 * Validates the date picked in the time picker on the screen-fight screen. A valid date is saved
 * on the activity, shown in the given text view, and the dialog is closed; otherwise a toast is
 * shown and the dialog stays open.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class ScreenFightDateClickListener implements View.OnClickListener{
	
	final ScreenFightVenuesActivity activity;
	final TimePickerDialog dialog;
	final TextView textView;
	final SimpleDateFormat format;
	
	ScreenFightDateClickListener(ScreenFightVenuesActivity activity,
			SimpleDateFormat format, TimePickerDialog dialog,
			TextView textView) {
		super();
		this.activity = activity;
		this.format = format;
		this.dialog = dialog;
		this.textView = textView;
	}
	
	@Override
	public void onClick(View view) {
		// The date text is formatted before the check but is stored only if the check passes.
		String selectedDate = format.format(dialog.getSelectedTime().getTime());
        Calendar now = Calendar.getInstance();
        // Calendar fields 2 and 5 are MONTH and DAY_OF_MONTH. Only month and day are compared, so
        // the year plays no part; e.g. a pick of the 10th in the current month is rejected when
        // today is the 12th.
        if (dialog.getSelectedTime().get(2) < now.get(2)) {
            ToastHelper.getInstance(activity).show("不能早于当前时间!");
        } else if (dialog.getSelectedTime().get(2) == now.get(2)
                && dialog.getSelectedTime().get(5) < now.get(5)) {
            ToastHelper.getInstance(activity).show("不能早于当前时间!");
        } else {
            activity.date = selectedDate;
            textView.setText(activity.date);
            activity.dismissDialog(dialog);
        }
	}
}
