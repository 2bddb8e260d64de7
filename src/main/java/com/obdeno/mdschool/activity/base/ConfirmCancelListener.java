package com.obdeno.mdschool.activity.base;

import android.view.View;

import com.obdeno.mdschool.view.dialog.ConfirmationDialogFragment;

/** "Please sign in" dialog, cancel: closes it; the user stays here. */
class ConfirmCancelListener implements ConfirmationDialogFragment.NegativeClickListener {
    final BaseActivity activity;

    ConfirmCancelListener(BaseActivity a) {
        activity = a;
    }

    @Override
    public void onViewClick(View v) {
        activity.mCfDialog.dismiss();
    }
}
