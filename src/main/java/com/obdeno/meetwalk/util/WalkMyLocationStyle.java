/*
 * Provides two shared MyLocationStyle presets for the AMap location layer. They differ only in
 * icon drawable, and both make the accuracy circle's fill and stroke transparent. They are built
 * during class initialization from the application context, so that context must exist before this
 * class is first used.
 */
package com.obdeno.meetwalk.util;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.obdeno.mdschool.BodyBuildingApplication;
import com.obdeno.mdschool.R;

public class WalkMyLocationStyle extends MyLocationStyle {

	public static final MyLocationStyle WALK_MYLOCATION_STYLE = new MyLocationStyle()
	.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_poi_mylocation))
	.radiusFillColor(
			BodyBuildingApplication.getContext().getResources().getColor(android.R.color.transparent))
			.strokeWidth(10f)
			.strokeColor(
					BodyBuildingApplication.getContext().getResources()
							.getColor(android.R.color.transparent));;
	
	/**
	 * Same transparent circle as above, with the img_kong icon.
	 */
	public static final MyLocationStyle WALK_STARTMYLOCATION_STYLE = new MyLocationStyle()
	.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.img_kong))
	.radiusFillColor(
			BodyBuildingApplication.getContext().getResources().getColor(android.R.color.transparent))
			.strokeWidth(10f)
			.strokeColor(
					BodyBuildingApplication.getContext().getResources()
							.getColor(android.R.color.transparent));;
}
