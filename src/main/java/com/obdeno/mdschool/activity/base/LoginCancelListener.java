package com.obdeno.mdschool.activity.base;

import android.view.View;

import com.obdeno.mdschool.view.dialog.ConfirmationDialogFragment;

/** "Please sign in" dialog on fragment screens, cancel: closes it. */
class LoginCancelListener implements ConfirmationDialogFragment.NegativeClickListener {
    final BaseFragmentActivity activity;

    LoginCancelListener(BaseFragmentActivity a) {
        activity = a;
    }

    @Override
    public void onViewClick(View v) {
        activity.loginDialog.dismiss();
    }
}
