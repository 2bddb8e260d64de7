/*
 * Validates and forwards the leaving reason when OK is tapped. With no radio button checked and an
 * empty text field, it only shows a toast prompt. Otherwise it records the chosen radio text and
 * the typed text on the dialog and passes both to onSubmit. The dialog is not dismissed here.
 */
package com.obdeno.mdschool.view.dialog;

import android.view.View;

import com.obdeno.mdschool.view.ToastHelper;

class SubmitClickListener implements android.view.View.OnClickListener {
    final ExitReasonDialog.OnReasonSubmitListener listener;
    final ExitReasonDialog dialog;

    SubmitClickListener(ExitReasonDialog exitReasonDialog, ExitReasonDialog.OnReasonSubmitListener onReasonSubmitListener) {
        dialog = exitReasonDialog;
        listener = onReasonSubmitListener;
    }

    @Override
    public void onClick(View v) {
        if (dialog.reasonGroup.getCheckedRadioButtonId() == -1 && dialog.otherReasonInput.getText().toString().equals("")) {
            ToastHelper.getInstance(dialog.activity).show("请选择或输入退出原因");
        } else {
            // If the text field has input but no radio button is checked, none of these branches
            // runs. selectedReason then keeps its earlier value, which is "" on the first submit.
            if (dialog.reasonGroup.getCheckedRadioButtonId() == dialog.radioOne.getId()) {
                dialog.selectedReason = dialog.radioOne.getText().toString();
            } else if (dialog.reasonGroup.getCheckedRadioButtonId() == dialog.radioTwo.getId()) {
                dialog.selectedReason = dialog.radioTwo.getText().toString();
            } else if (dialog.reasonGroup.getCheckedRadioButtonId() == dialog.radioThree.getId()) {
                dialog.selectedReason = dialog.radioThree.getText().toString();
            }
            dialog.otherReason = dialog.otherReasonInput.getText().toString();
            listener.onSubmit(dialog.selectedReason, dialog.otherReason);
        }
    }
}
