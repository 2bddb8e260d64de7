/*
 * Opens GPSRouteActivity for the current run with request code 10000 and then closes exitDialog.
 * It passes the recorded positions, city, sport type, formatted distance, timer text, fromSchool
 * flag and validCount.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;

import java.text.DecimalFormat;

class NewStepCountRouteClickListener implements View.OnClickListener {
    final NewStepCountActivity activity;
    
    NewStepCountRouteClickListener(NewStepCountActivity aty) {
        activity = aty;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GPSRouteActivity.class);
        // Positions are copied to an array at click time, so points recorded afterwards are not
        // included.
        intent.putExtra("gpsPositionModules", activity.positions.toArray());// 把位置列表传入
        intent.putExtra("cityCode", activity.cityCode);
        intent.putExtra("sportType", activity.sportType);// 运动项目
        // "#0.00" keeps at least one integer digit and exactly two decimals. For example, totalKm
        // 3.456 becomes "3.46" and 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        intent.putExtra("sportDistance", df.format(activity.totalKm) + "");// 运动距离
        intent.putExtra("sportTime", activity.timer.getText().toString());// 运动时间
        intent.putExtra("isSchool", activity.fromSchool);
        intent.putExtra("validCount", activity.validCount);
        activity.startActivityForResult(intent, 10000);
        // 取消弹出框
        activity.exitDialog.dismiss();
    }
}
