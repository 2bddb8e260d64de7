/*
 * Turns each wheel change into a value on the activity and an angle for the indicator, then posts
 * a WidthIndicatorRunnable 10 ms later to rotate it.
 */
package com.obdeno.mdschool.activity.setting;

import android.os.Handler;
import android.widget.ImageView;

import com.obdeno.mdschool.view.antistatic.spinnerwheellib.AbstractWheel;
import com.obdeno.mdschool.view.antistatic.spinnerwheellib.OnWheelChangedListener;
import com.obdeno.mdschool.view.antistatic.spinnerwheellib.adapters.NumericWheelAdapter;

 class WidthWheelListener implements OnWheelChangedListener{

	 final SettingWidthActivity activity;
	final NumericWheelAdapter adapter;
	final ImageView indicator;
	float offset ;
	private final float scale;
	

	WidthWheelListener(SettingWidthActivity view, NumericWheelAdapter mAdapter, ImageView imageView) {
		activity = view;
		adapter = mAdapter;
		indicator = imageView;
		//每一个刻度对应的旋转角度
		scale =138f / (adapter.getMaxValue()-adapter.getMinValue());
		offset = 0;
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		activity.width = adapter.getMinValue()+newValue;//变化中的值复制
		// Integer division puts zero at item 50 (value 79); item 0 gives about −68.3 and item 101
		// about 69.7 degrees.
		float nowRoute = scale * (newValue - (adapter.getMaxValue()-adapter.getMinValue())/2);//根据体重值计算指针目标角度,以中间值为零点
		new Handler().postDelayed(new WidthIndicatorRunnable(this,nowRoute), 10);
		offset = nowRoute;
	}
}
