/*
 * Done handler for SportTypeActivity. It returns sportList as a Serializable extra, uses typeCode
 * as the result code and finishes. When typeCode is 101 the list is returned as is. Otherwise at
 * least one entry must be visible, or a toast asks the user to pick one and the screen stays open.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.MySettingActivity;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;

class SportTypeDoneClickListener implements View.OnClickListener {

    final SportTypeActivity activity;

    SportTypeDoneClickListener(SportTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        if (activity.typeCode == 101) {
            Intent intent = new Intent(activity, MySettingActivity.class);
            // The class named in the intent does not route it; setResult delivers the intent to
            // whichever activity started this one.
            intent.putExtra("codemxList", (Serializable) activity.sportList);
            activity.setResult(activity.typeCode, intent);
            activity.finish();
        } else {

            boolean flag = false;
            // A null list stops the loop at once, leaving flag false, so it takes the toast
            // branch. Every entry is scanned, even after a match.
            for (int i = 0; activity.sportList != null && i < activity.sportList.size(); i++) {
                if (activity.sportList.get(i).isVisible() == true) {
                    flag = true;
                }
            }
            if (flag) {
                Intent intent = new Intent(activity, CreateSportActivity.class);
                intent.putExtra("codemxList", (Serializable) activity.sportList);
                activity.setResult(activity.typeCode, intent);
                activity.finish();
            } else {
                ToastHelper.getInstance(activity).show("请选择一项活动");
            }

        }
    }
}
