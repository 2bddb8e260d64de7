/*
 * Turns countdown tick messages into label updates on the ID-setting screen's send button. Each
 * message with what 1 shows the remaining seconds. Once the count falls below zero, it stops the
 * timer, resets the count to 60 and restores the button as a white resend button.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.R;

class CountdownHandler extends Handler {

    final SettingIDActivity activity;

    CountdownHandler(SettingIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.sendButton.setText(this.activity.countdownSeconds + "S");
                // Example: starting from 60, the 61st tick brings the count to -1. The "-1S" label
                // is replaced by resend within the same message.
                if (this.activity.countdownSeconds < 0) {
                    this.activity.timer.cancel();
                    this.activity.countdownSeconds = 60;
                    this.activity.sendButton.setText("重新发送");
                    this.activity.sendButton.setTextColor(Color.parseColor("#FFFFFF"));
                    this.activity.sendButton.setBackgroundResource(R.drawable.my_button_bg1);
                }
                break;

            default:
                break;
        }
    }
}
