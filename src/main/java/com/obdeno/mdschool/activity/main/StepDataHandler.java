/*
 * Updates the step display on the main thread. Message 1 carries a sensor step count in arg1.
 * Message 2 signals that a server result is ready: it stores the rank, seeds the day's steps from
 * the server, immediately reposts message 1, and saves pending step records in the background.
 * Both paths share counters with FindActivity and StepCountListener.
 */
package com.obdeno.mdschool.activity.main;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.obdeno.meetwalk.db.PhoneDataServiceBean;
import com.obdeno.meetwalk.util.NumberFormatUtil;
import com.mimetra.rtring_c.PreferencesToolkits;

import java.text.SimpleDateFormat;
import java.util.Date;

class StepDataHandler extends Handler {
    final FindActivity activity;

    StepDataHandler(FindActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// 控件赋值
		    activity.todaySteps = msg.arg1;
			float stepCount = msg.arg1;
			// 千米及权重计算
			activity.calibrationA = stepCount * activity.stepLength / (float) 100 / (float) 1000;
			activity.calibrationB = (float) (1.25 * activity.weightKg * activity.calibrationA);
			
			// The first message after a server value arrives shows that value as it is. It then
			// stores stepDelta = server steps minus the sensor count and resets the text to "0",
			// so later messages show the sensor count plus that offset. E.g. server 5000 and
			// sensor 300 give a delta of 4700, and a next sensor count of 310 shows 5010.
			if (!"0".equals(activity.pendingStepsText)) {
			    activity.stepDelta =  Integer.parseInt(activity.pendingStepsText);
                if (activity.stepDelta < 0) {
                    activity.stepCountView.setText("0");
                    activity.stepKmView.setText("0");
                } else {
                    activity.stepCountView.setText(activity.stepDelta + "");
                    activity.stepKmView.setText(""
                            + NumberFormatUtil.formatTwoDecimals(((activity.stepDelta
                                    * activity.stepLength / (float) 100) / (float) 1000)));
                }
				
				activity.stepDelta -= activity.todaySteps;
				activity.pendingStepsText = "0";
			} else {
			    if (activity.todaySteps < 0) {
			        activity.stepCountView.setText("0");
			        activity.stepKmView.setText("0");
			    } else {
			        activity.stepCountView.setText((activity.todaySteps + activity.stepDelta) + "");
			        activity.stepKmView.setText(""
			                + NumberFormatUtil.formatTwoDecimals((((activity.todaySteps + activity.stepDelta)
			                        * activity.stepLength / (float) 100) / (float) 1000)));
			    }
			}

			break;
		case 2:
			PhoneDataServiceBean afterLoginServiceBean = activity.phoneDataResult.getDataFromServer().getReturnValue();
			// The rank is saved and the steps are reseeded only when a rank number is present.
			if (NumberFormatUtil.isNotEmpty(afterLoginServiceBean.getRank_no())) {
			    final SharedPreferences.Editor editor2 = activity.findPrefs.edit();
				editor2.putString("rankNo",afterLoginServiceBean.getRank_no());
				editor2.commit();
				
				// 当日步数初始值
				activity.pendingStepsText = String.valueOf(Integer.parseInt(afterLoginServiceBean.getSteps()));
				// 当日步数保存
				PreferencesToolkits.setDaySteps(activity, activity.pendingStepsText);
				// 保存更新时间
				SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				PreferencesToolkits.setSaveDayStepsDate(activity, bartDateFormat.format(new Date()));
				// 将预加载数据放入消息队列
				activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(1, activity.todaySteps, activity.todaySteps));
			}

			// The save runs whether or not a rank number was present.
			if (activity.stepRecords != null && activity.stepRecords.size() > 0) {
			    new PhoneDataSaveTask(this).execute();
			}

			break;
		}
	}
}
