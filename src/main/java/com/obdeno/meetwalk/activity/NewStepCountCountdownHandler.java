/*
 * Drives the pre-start countdown on NewStepCountActivity. Each message with arg1 0 decrements
 * countdownSeconds and reschedules itself one second later, showing each number and then "GO" with
 * the exit animation. The message after "GO" hides the countdown, resets it to 3, starts the
 * timer, marks the activity running and creates a new GPSRunModule record. Messages with arg1 1
 * are ignored.
 */
package com.obdeno.meetwalk.activity;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.obdeno.meetwalk.db.GPSRunModule;

import java.util.Date;

/**
 * 倒数计时
 * 
 *
 */
class NewStepCountCountdownHandler extends Handler {
    final NewStepCountActivity activity;
    
    NewStepCountCountdownHandler(NewStepCountActivity aty) {
        activity = aty;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // 刷新显示的倒数秒数
        if (msg.arg1 == 0) {
            // From the reset value 3, messages take it to 2 and 1, which are shown, then to 0,
            // which shows "GO", then to -1, which starts the run.
            activity.countdownSeconds--;
            
            // 显示"GO"
            if (activity.countdownSeconds == 0) {
                activity.countdownText.setText("GO");
                // An empty message has arg1 0, so the delayed tick comes back into this branch.
                activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
                activity.countdownText.startAnimation(activity.exitAnimation);
            }
            // 开始
            else if (activity.countdownSeconds == -1) {
                activity.countdownText.setVisibility(View.GONE);
                // Resetting to 3 and "3" lets a later countdown start over from the same point.
                activity.countdownSeconds = 3;
                activity.countdownText.setText("3");
                // The base is set to now so elapsed time counts from the start of the run.
                activity.timer.setBase(SystemClock.elapsedRealtime());

                activity.running = true;
                activity.timer.start();

                activity.startLayout.setVisibility(View.VISIBLE);
                // Clears any queued what-0 messages so that no stray tick continues the countdown
                // after the start.
                activity.countdownHandler.removeMessages(0);

                // 运动开始时，创建运动记录
                activity.runModule = new GPSRunModule();
                String time = activity.timeFormat.format(new Date(System
                        .currentTimeMillis()));
                // 设置开始时间
                activity.runModule.setStart_time(time);// 开始时间
                activity.runModule.setDistance(0);
                activity.runModule.setDuration(300);
                // 设置运动类型
                activity.runModule.setState(Integer.parseInt(activity.sportType));
                activity.runModule.setStep(0);
                activity.runModule.setSync_to_server(0);

                // 设置当时时间
                activity.runModule.setCurrenttime(activity.timeFormat
                        .format(new Date(System.currentTimeMillis()
                                - System.currentTimeMillis() % 300000L / 1000
                                * 1000L)));// 当前时间
            }
            else {
                activity.countdownText.setText(activity.countdownSeconds + "");
                activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
                activity.countdownText.startAnimation(activity.exitAnimation);
            }
        }
        else if (msg.arg1 == 1) {
            
        }
    };
}
