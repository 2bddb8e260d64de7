/*
 * Shows a picker of heights from 110 to 220, starting at the 'height' string extra when it is not
 * empty and at 170 otherwise. HeightValueListener keeps height and the indicator in step, and
 * HeightTouchListener returns the value with result code 13 on a tap.
 */
package com.obdeno.mdschool.activity.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.StringUtil;

/**
 * @描述  个人信息 身高selector 界面
 */

public class SettingHeightActivity extends BaseActivity {


	NumberPicker picker;//数字选择器
	float downX = 0,downY=0; //触摸坐标
	String heightText;//请求的身高
	int height= 170;//默认身高  170cm

	/**
	 * onCreate
	 * @see com.obdeno.mdschool.activity.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dataimprove_item_3);

		heightText = getIntent().getStringExtra("height");
		if(!StringUtil.isEmpty(heightText))height = Integer.parseInt(heightText);
		picker = (NumberPicker) findViewById(R.id.height_setting_select_numberPicker);
		//不允许成为焦点
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		picker.setMinValue(110);//110cm
		picker.setMaxValue(220);//220cm
		ImageView indicator = (ImageView) findViewById(R.id.height_setting_changed_indicator_imageView);
		// Built after the range is set, since its constructor reads the range for its step size.
		NumberPicker.OnValueChangeListener listener =new HeightValueListener(this, indicator);
		picker.setOnValueChangedListener(listener);
		picker.setValue(height);
		// Called by hand so the indicator is placed for the starting height before any scrolling.
		listener.onValueChange(picker, 0, height);

		picker.setOnTouchListener(new HeightTouchListener(this));
	}

	
}
