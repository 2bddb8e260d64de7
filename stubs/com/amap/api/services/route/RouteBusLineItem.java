// Stand-in for AMap search's bus line ridden in a bus step, as points (the stand-in's bus steps ride none).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.List;

public class RouteBusLineItem {
    public List<LatLonPoint> getPolyline() { return null; }
}
