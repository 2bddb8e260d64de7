/*
 * Reacts to Bluetooth discovery broadcasts on behalf of a NewStepCountActivity. When a found,
 * unpaired device's address is listed on a task point that is not yet complete, that point is
 * marked complete, the task is saved, and the point is turned into a GPSPositionModule record and
 * drawn on the map. Distance, speed and kilometre-milestone fields on the activity are updated
 * from the straight-line gap between the previous matched point and the new one. When a scan
 * finishes, a new scan is started while any task point is still incomplete, so scanning repeats
 * until every point has been reached. Any exception is reported to the crash manager rather than
 * escaping the broadcast.
 */
package com.obdeno.meetwalk.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.meetwalk.db.GPSPositionModule;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Broadcast receiver for bluetooth discovery events.
 */
class BluetoothDiscoveryReceiver extends BroadcastReceiver {

    /**
     * The activity whose task, point lists, running totals, timers and map this receiver reads and
     * changes directly.
     */
    final NewStepCountActivity activity;

    BluetoothDiscoveryReceiver(NewStepCountActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Paired devices never complete a point.
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED && activity.task != null && activity.task.getTaskPointList() != null) {
                    // taskPoints is walked by index and the same index is used in
                    // task.getTaskPointList(), so both lists must hold the same points in the same
                    // order.
                    for (int i = 0; i < activity.taskPoints.size(); i++) {
                        // getBlueMac holds comma-separated addresses, so "A,B" gives two
                        // candidates; each is compared with the device address by exact,
                        // case-sensitive equality.
                        String blues[] = activity.taskPoints.get(i).getBlueMac().split(",");
                        if (blues != null && blues.length > 0) {
                            for (int m = 0; m < blues.length; m++) {
                                // Points that are already complete are skipped, so a device seen
                                // again in a later scan adds no second record.
                                if (blues[m].equals(device.getAddress()) && !activity.taskPoints.get(i).isComplete()) {
                                    // Coordinates are stored as strings and parsed here; a
                                    // non-numeric value throws, and the catch block reports it.
                                    activity.currentPoint = new LatLonPoint(Double.parseDouble(activity.taskPoints.get(i).getLatItude()), Double.parseDouble(activity.taskPoints.get(i).getLongItude()));
                                    activity.trackPoints.add(activity.currentPoint);
                                    activity.task.getTaskPointList().get(i).setComplete(true);
                                    activity.taskPoints.get(i).setComplete(true);
                                    activity.taskAdapter.notifyDataSetChanged();
                                    // The whole task is stored with its updated completion flags,
                                    // so progress survives when the activity is recreated.
                                    PreferencesToolkits.setQueryMornRunTaskBean(activity.getApplicationContext(), activity.task);
                                    GPSPositionModule pos = new GPSPositionModule();
                                    // The first matched point starts the session: distance is
                                    // zero, both timers are set to now, and the record gets "0"
                                    // seconds and "0.0" km.
                                    if (activity.lastPoint == null) {
                                        activity.totalKm = 0;
                                        activity.lastMoveTime = System.currentTimeMillis();
                                        activity.lastMilestoneTime = System.currentTimeMillis();
                                        pos.setT("0");
                                        pos.setKm("0.0");
                                    } else {
                                        // distanceBetween writes the result in metres into dis[0],
                                        // which is then divided by 1000 to give kilometres.
                                        float dis[] = new float[]{0};
                                        Location.distanceBetween(activity.lastPoint.getLatitude(), activity.lastPoint.getLongitude(),
                                                activity.currentPoint.getLatitude(), activity.currentPoint.getLongitude(), dis);
                                        if (dis != null && dis.length > 0) {
                                            double distanceMoved = dis[0] / 1000f;
                                            // While paused, the leg is not added to totalKm and
                                            // the time and km fields are not set, but speed and
                                            // lastMoveTime are still updated below.
                                            if (!activity.paused) {
                                                activity.totalKm += distanceMoved;
                                                // kmMilestone is the next whole kilometre to record.
                                                // For example, with a milestone of 1 and a total of
                                                // 1.3 km, the record gets the seconds since the last
                                                // milestone and "1.3", and the milestone becomes 2.
                                                if (activity.totalKm / activity.kmMilestone >= 1) {
                                                    pos.setPauseP(true);
                                                    activity.kmMilestone = (int) activity.totalKm + 1;
                                                    pos.setT((System.currentTimeMillis() - activity.lastMilestoneTime) / 1000 + "");
                                                    pos.setKm(activity.totalKm + "");
                                                    activity.lastMilestoneTime = System.currentTimeMillis();
                                                } else {
                                                    pos.setT("");
                                                    pos.setKm("");
                                                }
                                            }
                                            // Speed is only computed when at least one whole
                                            // second has passed. The unit is metres per second:
                                            // 0.5 km over 250000 ms gives 1e6 × 0.5 / 250000 =
                                            // 2.0.
                                            if ((System.currentTimeMillis() - activity.lastMoveTime) / 1000 > 0)
                                                activity.currentSpeed = 1e6 * distanceMoved / (double) (System.currentTimeMillis() - activity.lastMoveTime);
                                            else
                                                activity.currentSpeed = 0;
                                            // The move timer is reset after each matched point, so
                                            // the next speed covers only the next leg.
                                            activity.lastMoveTime = System.currentTimeMillis();
                                            activity.onDistanceUpdated();
                                        } else {
                                            activity.totalKm = 0;
                                        }
                                    }
                                    pos.setLat(activity.task.getTaskPointList().get(i).getLatItude());
                                    pos.setLng(activity.task.getTaskPointList().get(i).getLongItude());
                                    // The speed passes through the activity's oneDecimalFormat and
                                    // is parsed back, so the stored string follows that format.
                                    pos.setSp(Double.parseDouble(activity.oneDecimalFormat.format(activity.currentSpeed)) + "");
                                    // The record's pause flag mirrors the paused state when the
                                    // point is reached. paused is then cleared so that the next
                                    // leg counts its distance again.
                                    pos.setPauseP(activity.paused);
                                    if (activity.paused) {
                                        activity.paused = false;
                                    }
                                    pos.setTs(System.currentTimeMillis() + "");
                                    pos.setRecordTimeStamp((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
                                    pos.setPointType("2");
                                    activity.positions.add(pos);
                                    // The record is also written to the local database only when
                                    // fromSchool is set; otherwise it lives only in positions.
                                    if (activity.fromSchool) {
                                        LocalDataStore localDataStore = new LocalDataStore(activity.getApplicationContext());
                                        localDataStore.saveGpsPoint(pos);
                                    }
                                    // lastPoint advances only after the record is built, so the
                                    // next distance is measured from this point.
                                    activity.lastPoint = activity.currentPoint;
                                    // Drawing is skipped until the map is ready, but the record
                                    // has already been kept in positions.
                                    if (activity.mapReady) {
                                        activity.drawTaskMarkers();
                                        // The first record gets a start marker and a fresh
                                        // polyline list, and the camera is moved to that point.
                                        if (activity.positions.size() == 1) {
                                            activity.addStartMarker();
                                            activity.polylines = new ArrayList<PolylineOptions>();
                                            activity.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(activity.task.getTaskPointList().get(i).getLatItude()), Double
                                                    .parseDouble(activity.task.getTaskPointList().get(i).getLongItude()))));
                                        } else {
                                            LatLng ll = new LatLng(Double.parseDouble(activity.positions.get(activity.positions.size() - 1).getLat()),
                                                    Double.parseDouble(activity.positions.get(activity.positions.size() - 1).getLng()));
                                            // If a polyline exists and the previous record is not
                                            // a pause point, the newest polyline is extended to
                                            // this point, and addPolyline is called again with the
                                            // grown options.
                                            if (activity.polylines.size() > 0 && !activity.positions.get(activity.positions.size() - 2).isPauseP()) {
                                                activity.polylines.get(activity.polylines.size() - 1).add(ll);
                                                activity.aMap.addPolyline(activity.polylines.get(activity.polylines.size() - 1));
                                            } else if (!activity.positions.get(activity.positions.size() - 1).isPauseP()) {
                                                // Otherwise, when this record is not paused, a new
                                                // solid segment is started from the previous record
                                                // to this one and kept so that later points extend
                                                // it.
                                                PolylineOptions plo = new PolylineOptions().color(activity.getResources().getColor(R.color.gps_line_col)).width(13f)
                                                        .add(new LatLng(Double.parseDouble(activity.positions.get(activity.positions.size() - 2).getLat()),
                                                                Double.parseDouble(activity.positions.get(activity.positions.size() - 2).getLng()))).add(ll).zIndex(Integer.MAX_VALUE);
                                                activity.aMap.addPolyline(plo);
                                                activity.polylines.add(plo);
                                            } else {
                                                // A paused record gets a dotted segment in the
                                                // dotted colour instead, so pauses show on the map
                                                // as a broken line.
                                                PolylineOptions plo = new PolylineOptions().color(activity.getResources().getColor(R.color.gps_line_dot_col))
                                                        .width(13f).add(new LatLng(Double.parseDouble(activity.positions.get(activity.positions.size() - 2).getLat()),
                                                                Double.parseDouble(activity.positions.get(activity.positions.size() - 2).getLng()))).add(ll).setDottedLine(true).
                                                                zIndex(Integer.MAX_VALUE);
                                                activity.aMap.addPolyline(plo);
                                                activity.polylines.add(plo);
                                            }
                                            activity.aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(Double.parseDouble(activity.task.getTaskPointList().get(i).getLatItude()),
                                                    Double.parseDouble(activity.task.getTaskPointList().get(i).getLongItude()))));
                                        }
                                    }
                                    // The break leaves only the address loop. The outer loop still
                                    // checks the remaining task points, so a device listed on two
                                    // points can complete both in one broadcast.
                                    break;
                                }
                            }
                        }
                    }

                }
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                // Counts the completed points and scans again only if some remain. For example, 3
                // of 5 complete restarts discovery, while 5 of 5 stops it; an empty list also
                // stops it.
                if (activity.task != null && activity.task.getTaskPointList() != null) {
                    List<QueryMornRunTaskBean> list = activity.task.getTaskPointList();
                    int j = 0;
                    for (int k = 0; k < list.size(); k++) {
                        if (activity.task.getTaskPointList().get(k).isComplete()) {
                            j++;
                        }
                    }
                    if (j < list.size()) {
                        activity.bluetoothAdapter.startDiscovery();
                    }
                }
            }

        } catch (Exception e) {
            // Failures, such as parse errors, end the broadcast here; any steps already done for a
            // point are kept.
            PgyCrashManager.reportCaughtException(activity, e);
        }
    }

}
