/*
 * Keeps the activity's height in step with the picker and, for each change, posts a
 * HeightIndicatorRunnable 10 ms later to move the indicator.
 */
package com.obdeno.mdschool.activity.setting;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.NumberPicker;

 class HeightValueListener implements NumberPicker.OnValueChangeListener {

	final SettingHeightActivity activity;
	final ImageView indicator;
	float offset ;
	private final float scale;
	

	 HeightValueListener(SettingHeightActivity view, ImageView imageView) {
		activity = view;
		indicator = imageView;
		//每一个刻度对应的相对位移
		scale =1 / (float) (activity.picker.getMaxValue()-activity.picker.getMinValue());
		offset = 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.NumberPicker.OnValueChangeListener#onValueChange(android.widget.NumberPicker, int, int)
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		activity.height = newVal;//变化中的值复制
		// For example 170 gives (220 − 171) / 110 ≈ 0.445, and 220 gives −1/110.
		float nowRoute = scale * (activity.picker.getMaxValue()-(newVal+1) );//根据高度值计算箭头目标位置,向上是负数 ,加一是为了避免越界时触底
		new Handler().postDelayed(new HeightIndicatorRunnable(this,nowRoute), 10);
		offset = nowRoute;
	}
}
