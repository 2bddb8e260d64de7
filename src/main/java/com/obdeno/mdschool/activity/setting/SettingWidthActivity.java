/*
 * Shows a wheel of values from 29 to 130, starting at the 'width' string extra when it is not
 * empty and at 60 otherwise. WidthWheelListener keeps width and the rotating indicator in step
 * with the wheel, and WidthTouchListener returns width with result code 14 on a tap.
 */
package com.obdeno.mdschool.activity.setting;

import android.os.Bundle;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.antistatic.spinnerwheellib.AbstractWheel;
import com.obdeno.mdschool.view.antistatic.spinnerwheellib.adapters.NumericWheelAdapter;

/**
 * @描述  个人信息 体重selector 界面
 */

public class SettingWidthActivity extends BaseActivity {

	private AbstractWheel wheel;
	float downX=0,downY=0;
	String widthText;//请求的体重
	int width=60;

	/* (non-Javadoc)
	 * @see com.obdeno.mdschool.activity.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dataimprove_item_4);
		

		widthText = getIntent().getStringExtra("width");
		if(!StringUtil.isEmpty(widthText))width = Integer.parseInt(widthText);

		wheel = (AbstractWheel) findViewById(R.id.weight_setting_select_numberPicker);
		NumericWheelAdapter adapter = new NumericWheelAdapter(this,
				R.layout.weight_pickerview_item_layout, R.id.weight_pickerItem_textView);
		adapter.setMinValue(29);//最小值
		adapter.setMaxValue(130);//最大值
		wheel.setViewAdapter(adapter);
		wheel.setOnTouchListener(new WidthTouchListener(this));
		ImageView indicator = (ImageView) findViewById(R.id.weight_setting_indicator_imageView);

		wheel.addChangingListener(new WidthWheelListener(this, adapter,indicator));
		// Items count from zero, so the default 60 becomes item 31, and the listener turns item 31
		// back into 29 + 31 = 60.
		wheel.setCurrentItem(width - adapter.getMinValue());//设置显示体重  (因为包头  所以需要用体重-最小值 等于的值就是滚动的数值)

	}
}
