// Stand-in for AMap search's route path: the straight-line distance (metres) and a walking-pace duration (seconds).
package com.amap.api.services.route;

import android.location.Location;
import com.amap.api.services.core.LatLonPoint;
import java.util.Arrays;
import java.util.List;

public class RoutePath {
    private final float distance;
    final RouteSearch.FromAndTo fromAndTo;

    RoutePath(RouteSearch.FromAndTo ft) {
        fromAndTo = ft;
        float[] d = new float[1];
        Location.distanceBetween(ft.from.getLatitude(), ft.from.getLongitude(), ft.to.getLatitude(),
                ft.to.getLongitude(), d);
        distance = d[0];
    }

    public float getDistance() { return distance; }
    public long getDuration() { return (long) (distance / 1.2f); }

    /** The straight line the stand-in's steps follow. */
    List<LatLonPoint> line() { return Arrays.asList(fromAndTo.from, fromAndTo.to); }
}
