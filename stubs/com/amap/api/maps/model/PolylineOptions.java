// Stand-in for AMap's PolylineOptions: the points and style of a line (only the points are kept).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions add(LatLng... ps) {
        points.addAll(Arrays.asList(ps));
        return this;
    }

    public PolylineOptions color(int color) { return this; }
    public PolylineOptions width(float width) { return this; }
    public PolylineOptions setDottedLine(boolean dotted) { return this; }
    public PolylineOptions zIndex(float z) { return this; }
}
