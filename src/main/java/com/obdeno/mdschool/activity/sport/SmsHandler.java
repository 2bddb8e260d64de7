/*
 * Receives an SMS as a MessageBean in msg.obj. When the body contains a colon, it takes the
 * verification code from the body, puts it in yzmText, and ends the resend countdown by resetting
 * the send button and cancelling the timer.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.login.MessageBean;
import com.pgyersdk.crash.PgyCrashManager;

class SmsHandler extends Handler {

    final SportTelVerificationActivity activity;

    SmsHandler(SportTelVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a MessageBean; this cast sits outside the try block.
        MessageBean mb = (MessageBean) msg.obj;
        String body = mb.getBody();
        Log.d("", "手机短信=" + body);
        if (body != null && body.contains(":")) {
            try {
                // The code is the text between the first and second colon, cut at the first
                // full-width period. For example, "code:1234。ok" yields "1234". Without a period,
                // the whole segment is used.
                activity.yzmText.setText(mb.getBody().split(":")[1]
                        .split("。")[0]);
                activity.send.setText("发送验证");
                activity.send.setTextColor(activity.getResources().getColor(
                        R.color.text1));
                activity.send.setBackgroundResource(R.drawable.button_selector);
                // timer is null when no countdown was started, so it is checked before cancelling.
                if (activity.timer != null)
                    activity.timer.cancel();
            } catch (Exception e) {
                PgyCrashManager.reportCaughtException(activity, e);
            }
        }
    }
}
