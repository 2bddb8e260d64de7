/*
 * Next button of MyYuyueActivity, whose behaviour depends on the activity's type. Type 0 validates
 * the input and submits a reservation. Type 1 returns the chosen province and city to the caller.
 * Other types do nothing.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.MySettingActivity;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;

class MyYuyueNextClickListener implements View.OnClickListener {
    final MyYuyueActivity activity;
    
    MyYuyueNextClickListener(MyYuyueActivity aty) {
        activity = aty;
    }
    
    @Override
    public void onClick(View v) {
        switch (activity.type){
        case 0:
            if (activity.validateInput()) {
                activity.submitReservation();
            } else {
                // When validateInput returns false, the activity's errorMsg is shown as a toast
                // instead of submitting.
                ToastHelper.getInstance(activity).show(activity.errorMsg);
            }
            break;
            
        case 1:
            // Province and city must both be chosen, while district is not checked. The checks run
            // in order, so the first missing level is the one reported.
            if (StringUtil.isEmpty(activity.provinceCode)) {
                ToastHelper.getInstance(activity).show("请选择省");
            } else if (StringUtil.isEmpty(activity.cityCode)) {
                ToastHelper.getInstance(activity).show("请选择市");
            } else {
                Intent i = new Intent(activity,MySettingActivity.class);
                i.putExtra("shengCode", activity.provinceCode);
                i.putExtra("shengName", activity.provinceView.getText());
                i.putExtra("shiCode", activity.cityCode);
                i.putExtra("shiName", activity.cityView.getText());
                // Result code 996 carries the province and city codes and labels back to the
                // caller before the activity finishes.
                activity.setResult(996, i);
                activity.finish();
            }
            break;
        }
    }
}
