/*
 * Shows a picker of years from 1900 to the current year, starting at the 'age' extra when it is
 * zero or more and at 1989 otherwise. AgeValueListener copies each change into age, and
 * AgeTouchListener returns it with result code 12 when the picker is tapped.
 */
package com.obdeno.mdschool.activity.setting;

import android.os.Bundle;
import android.widget.NumberPicker;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.view.SSNumberPicker;

/**
 * @描述  个人信息  年龄 界面
 */

public class SettingAgeActivity extends BaseActivity {

	private SSNumberPicker picker;
	int age = 1989;
	float downX = 0,downY=0;
	int requestedAge=-1;//请求的年龄
	
	/* (non-Javadoc)
	 * @see com.obdeno.mdschool.activity.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dataimprove_item_2);
		//如果请求的年龄有效那么赋予
		requestedAge = getIntent().getIntExtra("age", -1);
		if(requestedAge > -1)age = requestedAge;
		picker = (SSNumberPicker) findViewById(R.id.NumberPicker);
		//不允许成为焦点
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		//设置最小值
		picker.setMinValue(1900);
		//设置最大值  为 当前年份
		String now = DateUtil.formatNow("yyyy");
		// The range is set before the value so the start year is placed within 1900 to now.
		picker.setMaxValue(Integer.parseInt(now));
		picker.setValue(age);
		picker.setOnValueChangedListener(new AgeValueListener(this));
		picker.setOnTouchListener(new AgeTouchListener(this));
	}

	
}
