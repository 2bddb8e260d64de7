// Stand-in for AMap's PolylineOptions: the points and style of a line (not drawn).
package com.amap.api.maps.model;

public class PolylineOptions {
    public PolylineOptions add(LatLng... ps) { return this; }

    public PolylineOptions color(int color) { return this; }
    public PolylineOptions width(float width) { return this; }
    public PolylineOptions setDottedLine(boolean dotted) { return this; }
    public PolylineOptions zIndex(float z) { return this; }
}
