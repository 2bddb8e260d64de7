package com.obdeno.meetwalk.view.camera;

import android.content.Context;

/** The camera screen's watermark: a WatermarkView with the workout's figures, turned with the phone. */
public class WatermarkViewContainer extends BaseWatermarkViewContainner {
	private final WatermarkView watermark;

	public WatermarkViewContainer(Context context, WatermarkClickListener listener) {
		super(context, listener);
		watermark = new WatermarkView(context, null);
		addView(watermark);
	}

	@Override
	public void setWatermarkInfo(String address, String stepStr, String timeStr, String calorie) {
		watermark.setWatermarkData(address, stepStr, timeStr, calorie);
	}

	@Override
	protected void onWatermarkClicked() {}
}
