/*
 * Opens GPSRouteActivity for the tapped sport history record, passing its id, finish date,
 * mileage, both share fields and duration as extras, with isSchool set to false.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.meetwalk.model.GPSRouteHisInfo;

class SportRecordItemClickListener implements AdapterView.OnItemClickListener {

    final SportRecordIndexActivity activity;

    SportRecordItemClickListener(SportRecordIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        Intent in = new Intent(activity, GPSRouteActivity.class);
        // Row positions run one ahead of records indices, so position 1 opens records.get(0);
        // every extra reads the same record.
        in.putExtra("gps_id", activity.records.get(arg2 - 1).getGps_Id());
        in.putExtra("finish_data", activity.records.get(arg2 - 1).getFinishDate());
        in.putExtra("sportDistance", activity.records.get(arg2 - 1).getMileage());
        in.putExtra("share_1", activity.records.get(arg2 - 1).getShare_1());
        in.putExtra("share_2", activity.records.get(arg2 - 1).getShare_2());
        in.putExtra("sportTime", activity.records.get(arg2 - 1).getSportDuration());
        in.putExtra("isSchool", false);
        activity.startActivity(in);
    }
}
