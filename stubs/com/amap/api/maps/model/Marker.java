// Stand-in for AMap's Marker: a point on the map with a title and an info window.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private LatLng position;
    private final String title;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        position = options.position;
        title = options.title;
        this.owner = owner;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng p) { position = p; }
    public String getTitle() { return title; }
    public void showInfoWindow() {}
    public void hideInfoWindow() {}
    public void remove() { owner.remove(this); }
    public void destroy() { remove(); }
}
