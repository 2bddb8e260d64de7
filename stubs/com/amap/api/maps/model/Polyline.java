// Stand-in for AMap's Polyline: a line drawn on the map, kept with its points until removed.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> owner;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        points = options.points;
        this.owner = owner;
    }

    public List<LatLng> getPoints() { return points; }
    public void remove() { owner.remove(this); }
}
