// Stand-in for AMap's Polyline: a line drawn on the map (nothing reads it back).
package com.amap.api.maps.model;

public class Polyline {
}
