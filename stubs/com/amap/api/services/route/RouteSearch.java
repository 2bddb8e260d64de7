// Stand-in for AMap's route search: every query answers (code 1000), on the main thread, with one
// straight path from start to end.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import java.util.List;

public class RouteSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener l) { listener = l; }

    public void calculateBusRouteAsyn(final BusRouteQuery q) {
        final OnRouteSearchListener l = listener;
        if (l != null) handler.post(new Runnable() {
            public void run() { l.onBusRouteSearched(new BusRouteResult(new BusPath(q.fromAndTo)), 1000); }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery q) {
        final OnRouteSearchListener l = listener;
        if (l != null) handler.post(new Runnable() {
            public void run() { l.onDriveRouteSearched(new DriveRouteResult(new DrivePath(q.fromAndTo)), 1000); }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery q) {
        final OnRouteSearchListener l = listener;
        if (l != null) handler.post(new Runnable() {
            public void run() { l.onWalkRouteSearched(new WalkRouteResult(new WalkPath(q.fromAndTo)), 1000); }
        });
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The mode, city and night flag are ignored, while AMap's bus query uses them to choose
         * the transit route.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Mode, waypoints, avoid areas and avoided road are ignored here; AMap's drive query plans
         * around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * Mode is ignored too.
         */
        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }
}
