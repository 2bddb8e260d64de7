// Stand-in for AMap's PolylineOptions: the points of a line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions add(LatLng... ps) {
        for (LatLng p : ps) points.add(p);
        return this;
    }

    public PolylineOptions color(int color) { return this; }
    public PolylineOptions width(float width) { return this; }
    public PolylineOptions setDottedLine(boolean dotted) { return this; }
    public PolylineOptions zIndex(float z) { return this; }
    public List<LatLng> getPoints() { return points; }
}
