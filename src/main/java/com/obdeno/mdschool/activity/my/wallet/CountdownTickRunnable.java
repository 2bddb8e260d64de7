/*
 * Performs one countdown tick for a screen whose confirm button also sends codes. While step is 1,
 * the button shows the remaining seconds and stays gray and unclickable. When the count drops
 * below zero, it cancels the timer and offers resend. In any other step, the button is re-enabled
 * as a confirm button.
 */
package com.obdeno.mdschool.activity.my.wallet;

import com.obdeno.mdschool.R;

class CountdownTickRunnable implements Runnable {

    final CountdownTask holder;

    CountdownTickRunnable(CountdownTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        // The decrement runs before the step check, so the count also drops on ticks outside step
        // 1.
        holder.activity.countdownSeconds--;
        if (holder.activity.step == 1) {
            if (holder.activity.countdownSeconds < 0) {
                holder.activity.countdownTimer.cancel();
                holder.activity.confirmAddButton.setClickable(true);
                holder.activity.confirmAddButton.setText("重新发送");
                holder.activity.confirmAddButton.setBackgroundResource(R.drawable.my_button_bg_13);
                holder.activity.step = 1;
            } else {
                holder.activity.confirmAddButton.setText(holder.activity.countdownSeconds + "s");
                holder.activity.confirmAddButton.setClickable(false);
                holder.activity.confirmAddButton.setBackgroundResource(R.color.chat_gray);
            }
        } else {
            holder.activity.confirmAddButton.setClickable(true);
            holder.activity.confirmAddButton.setText("确定");
            holder.activity.confirmAddButton.setBackgroundResource(R.drawable.my_button_bg_13);
        }
    }
}
