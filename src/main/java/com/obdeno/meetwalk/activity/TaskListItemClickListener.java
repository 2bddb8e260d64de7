/*
 * When a task point row is tapped, swaps the step view for the map view, pans the camera to that
 * point, stores currentTaskIndex, and opens the info window of each on-screen marker whose title
 * equals the point's task name.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Marker;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;

import java.util.List;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {

    final NewStepCountActivity activity;

    TaskListItemClickListener(NewStepCountActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {
        activity.mapLineLayout.setVisibility(View.VISIBLE);
        activity.stepHostLayout.setVisibility(View.GONE);
        // The list position is used directly as the taskPoints index, so the list must show
        // taskPoints in the same order.
        activity.aMap.animateCamera(CameraUpdateFactory
                .changeLatLng(new com.amap.api.maps.model.LatLng(Double.parseDouble(activity.taskPoints.get(arg2).getLatItude()),
                        Double.parseDouble(activity.taskPoints.get(arg2).getLongItude()))));
        activity.currentTaskIndex = arg2;
        if (activity.mapReady && activity.aMap != null) {
            // Only markers currently on screen are searched; every marker whose title matches
            // exactly gets showInfoWindow.
            List<Marker> list = activity.aMap.getMapScreenMarkers();
            for (int i = 0; i < list.size(); i++) {
                if (activity.taskPoints.get(arg2).getTaskName().equals(list.get(i).getTitle())) {
                    list.get(i).showInfoWindow();
                }

            }
        }
    }
}
