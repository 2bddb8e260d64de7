/*
 * Gates the next step on the recharge detail screen on two static wallet flags. With the pay
 * password flag "0", it shows a centered dialog asking the user to set a password, and the
 * dialog's answer goes to the password dialog listener. Otherwise, a gesture lock flag of "1"
 * returns to the wallet screen. Any other value opens the gesture lock screen with type "2" and
 * finishes this screen.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.gesturelock.GestureLockActivity;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class RechargeDetailClickListener implements View.OnClickListener {

    final RechargeDetailActivity activity;

    RechargeDetailClickListener(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Both flags are static fields on MyWalletActivity, so their values come from whatever
        // last set them there.
        if (MyWalletActivity.payPasswordEnabled.equals("0")) {
            JoinClubDialog dialog = new JoinClubDialog(this.activity, R.style.dialog_exit, "成功设置支付密码后才能正常使用哦！", "1", "算了吧", "好的", new PasswordDialogListener(this));
            // Reading the window attributes and setting them back with center gravity places the
            // dialog in the middle of the screen.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            dialog.show();
        } else {
            if (MyWalletActivity.gestureLockEnabled.equals("1")) {
                Intent intent = new Intent(this.activity, MyWalletActivity.class);
                this.activity.startActivity(intent);
                this.activity.Gc();
            } else {
                Intent intent = new Intent(this.activity, GestureLockActivity.class);
                intent.putExtra("type", "2");
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }
    }
}
