/*
 * Close handler for a time picker in EditingSportActivity. It asks the activity to dismiss the
 * dialog if it is showing, which discards the picked time without touching startDate or endDate.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.obdeno.mdschool.view.dialog.TimePickerDialog;

/**
 * 编辑的时间选择dialog关闭点击事件
 */
class EditingSportDialogClickListener implements View.OnClickListener {

    final EditingSportActivity activity;

    final TimePickerDialog dialog;

    EditingSportDialogClickListener(EditingSportActivity activity, TimePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.dismissIfShowing(dialog);
    }
}
