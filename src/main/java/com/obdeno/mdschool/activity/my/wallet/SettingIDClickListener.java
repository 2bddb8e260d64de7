/*
 * Send-code button on the ID-setting screen. While the label reads 发送验证码 or 重新发送, a click turns
 * the button dark-on-light and starts a countdown that ticks every 1000 ms, beginning at once.
 * With any other label, such as the running seconds, a click opens the set-password screen.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.obdeno.mdschool.R;

import java.util.Timer;

class SettingIDClickListener implements View.OnClickListener {

    final SettingIDActivity activity;

    SettingIDClickListener(SettingIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.sendButton.getText().equals("发送验证码") || this.activity.sendButton.getText().equals("重新发送")) {
            // 设置获取验证码按钮背景/字体颜色
            this.activity.sendButton.setBackgroundResource(R.drawable.my_button_bg2);
            this.activity.sendButton.setTextColor(Color.parseColor("#000000"));
            // A new Timer is created on each send, because the countdown handler cancels the timer
            // when a countdown ends, and a cancelled java.util.Timer cannot schedule more tasks.
            this.activity.timer = new Timer();
            // Cancelling the previous task keeps it from ticking alongside the new one and
            // decrementing the same count.
            if (this.activity.countdownTask != null) {
                this.activity.countdownTask.cancel();
            }
            this.activity.countdownTask = new SendCodeTimerTask(this);
            // 定时器，1s一变化
            this.activity.timer.schedule(this.activity.countdownTask, 0, 1000);
        } else {
            Intent intent = new Intent(this.activity, SettingPwdActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
