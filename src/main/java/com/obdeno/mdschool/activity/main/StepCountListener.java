/*
 * Receives step counts from StepService. While no server data has arrived, or there is no network,
 * it shows the total locally; otherwise it forwards the count to messageHandler as a message with
 * what 1.
 */
package com.obdeno.mdschool.activity.main;

import com.obdeno.meetwalk.gsensor.StepService;
import com.obdeno.meetwalk.util.NumberFormatUtil;

class StepCountListener implements StepService.StepCallback {
    final FindActivity activity;

    StepCountListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStepChanged(int val) {
	    // 判断消息队列是否存在
	    if (activity.messageHandler != null) {
	        // 未取得服务器数据或无网络时直接在本地显示步数
	        if (!activity.dataReceived || !activity.isNetworkAvailable(activity)) {
	            // The first callback after a restart keeps the previous todaySteps and only clears
	            // the flag.
	            if (activity.restarted) {
	                activity.restarted = false;
	            } else {
	                activity.todaySteps = val;
	            }
	            // oldStepsText must parse as an integer. E.g. 1200 sensor steps plus "800" gives
	            // 2000, and with stepLength 70 the distance is 2000*70/100/1000 = 1.4 before
	            // formatting.
	            int totalSteps = activity.todaySteps + Integer.parseInt(activity.oldStepsText);
	            if (totalSteps < 0) {
	                activity.stepCountView.setText("0");
	                activity.stepKmView.setText("0");
	            } else {
	                activity.stepCountView.setText(totalSteps + "");
	                activity.stepKmView.setText(NumberFormatUtil.formatTwoDecimals(((totalSteps * activity.stepLength / (float) 100) / (float) 1000))
	                        + "");
	            }
	        } else {
	            activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(1, val, 0));
	        }
	    }
	}
}
