// Stand-in for AMap's MarkerOptions.
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    public MarkerOptions title(String t) { title = t; return this; }
    public MarkerOptions icon(BitmapDescriptor i) { icon = i; return this; }
    /**
     * Perspective and anchor are not kept here.
     */
    public MarkerOptions perspective(boolean p) { return this; }
    public MarkerOptions anchor(float u, float v) { return this; }
}
