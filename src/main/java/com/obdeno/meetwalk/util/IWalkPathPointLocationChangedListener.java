/*
 * A callback that receives a new walk-path point together with a distance and a speed, both named
 * as kilometre values.
 */
package com.obdeno.meetwalk.util;

import com.amap.api.services.core.LatLonPoint;

public interface IWalkPathPointLocationChangedListener
{
	public void onLocationChanged(LatLonPoint pLatLonPoint, double kmDistance, double kmSpeed);
}
