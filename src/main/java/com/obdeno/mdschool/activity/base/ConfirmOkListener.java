/*
 * Shares the activity's mCfDialog with the cancel listener; OK dismisses it before opening
 * sign-in.
 */
package com.obdeno.mdschool.activity.base;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.login.Login2MainActivity;
import com.obdeno.mdschool.view.dialog.ConfirmationDialogFragment;

/** "Please sign in" dialog, OK: closes it and opens the sign-in screen. */
class ConfirmOkListener implements ConfirmationDialogFragment.PositiveClickListener {
    final BaseActivity activity;

    ConfirmOkListener(BaseActivity a) {
        activity = a;
    }

    @Override
    public void onViewClick(View v) {
        activity.mCfDialog.dismiss();
        // The current screen is not finished, so backing out of sign-in returns here.
        activity.startActivity(new Intent(activity, Login2MainActivity.class));
    }
}
