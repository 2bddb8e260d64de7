package com.obdeno.mdschool.activity.base;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.login.Login2MainActivity;
import com.obdeno.mdschool.view.dialog.ConfirmationDialogFragment;

/** "Please sign in" dialog on fragment screens, OK: closes it and opens the sign-in screen. */
class LoginConfirmListener implements ConfirmationDialogFragment.PositiveClickListener {
    final BaseFragmentActivity activity;

    LoginConfirmListener(BaseFragmentActivity a) {
        activity = a;
    }

    @Override
    public void onViewClick(View v) {
        activity.loginDialog.dismiss();
        activity.startActivity(new Intent(activity, Login2MainActivity.class));
    }
}
