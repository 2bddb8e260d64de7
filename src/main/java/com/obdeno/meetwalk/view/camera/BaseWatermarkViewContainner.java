/*
 * Abstract RelativeLayout base for watermark views. It holds the context, a style number taken
 * from CounterHolder and a listener that receives each click on the view. setStyle stores a new
 * style and asks for layout again; updateOrientation turns the view against the device rotation.
 */
package com.obdeno.meetwalk.view.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdeno.meetwalk.util.CounterHolder;

public abstract class BaseWatermarkViewContainner extends RelativeLayout
		implements View.OnClickListener {

	public static interface WatermarkClickListener {
		public void onClicked();
	}

	protected Context context;
	protected int style = 0;

	private WatermarkClickListener clickListener;

	/**
	 * This constructor leaves context and clickListener null and style 0, and sets no click
	 * handler.
	 */
	public BaseWatermarkViewContainner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseWatermarkViewContainner(Context context,
			WatermarkClickListener watermarkClickListener) {
		super(context);
		this.context = context;
		this.clickListener = watermarkClickListener;
		setOnClickListener(this);
		style = CounterHolder.getCounter();
	}

	/**
	 * Only the style number is stored; setByClick does not change the result.
	 */
	public void setStyle(int style, boolean setByClick) {
		this.style = style;
		requestLayout();
	}

	@Override
	public void onClick(View v) {
		// Forwards the click to the listener given in the constructor; onWatermarkClicked is not
		// called from here.
		clickListener.onClicked();
	}

	protected abstract void onWatermarkClicked();

	/** Turns the watermark against the phone's rotation so that it stays upright. */
	public void updateOrientation(int rotation, boolean setByClick) { setRotation(-rotation); }
	
	public void setWatermarkInfo(String address, String stepStr, String timeStr,
			String calorie){
		
	}
}
