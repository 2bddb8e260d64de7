/*
 * Fixed coordinate constants for several city locations, all built with latitude first and
 * longitude second. Most are map-model LatLng values; the last two use the search-service
 * LatLonPoint type, and the two types are distinct, so one cannot be passed where the other is
 * expected without conversion.
 */
package com.obdeno.meetwalk.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 各城市的坐标
 */
public class CityCoordinates {
	public static final LatLng BEIJING_CENTER = new LatLng(39.90403, 116.407525);

	public static final LatLng BEIJING_EAST = new LatLng(39.989614, 116.481763);

	public static final LatLng BEIJING_WEST = new LatLng(39.983456, 116.315495);

	public static final LatLng CHENGDU_CENTER = new LatLng(30.679879, 104.064855);

	public static final LatLng XIAN_CENTER = new LatLng(34.341568, 108.940174);

	public static final LatLng SHANGHAI_CENTER = new LatLng(31.238068, 121.501654);

	public static final LatLng ZHENGZHOU_CENTER = new LatLng(34.7466, 113.625367);

	/**
	 * The four Nanjing LatLng points share one longitude and differ only in latitude; C to A spans
	 * 0.02 degrees, roughly 2.2 km north to south.
	 */
	public static final LatLng NANJING_A = new LatLng(32.0616, 118.79125);

	public static final LatLng NANJING_B = new LatLng(32.0516, 118.79125);

	public static final LatLng NANJING_C = new LatLng(32.0416, 118.79125);

	public static final LatLng NANJING_D = new LatLng(32.0576, 118.79125);

	/**
	 * LatLonPoint rather than LatLng, for APIs in the services package that take this type.
	 */
	public static final LatLonPoint NANJING_POINT_A = new LatLonPoint(32.06879, 118.772633);

	public static final LatLonPoint NANJING_POINT_B = new LatLonPoint(32.072866, 118.767942);

}
