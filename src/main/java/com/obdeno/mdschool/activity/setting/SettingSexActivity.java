/*
 * Offers two text options and marks the chosen one by colour, starting from the 'isMan' extra,
 * which defaults to true. A click marks the clicked option, sets isMan and plays a 500 ms scale
 * animation on it; SexAnimationListener returns the choice and closes the screen when the
 * animation ends.
 */
package com.obdeno.mdschool.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

/**
 * 描述    　设置性别界面
 */

public class SettingSexActivity extends BaseActivity implements View.OnClickListener{
	private TextView man,woman;
	boolean isMan = true;
	/* (non-Javadoc)
	 * @see com.obdeno.mdschool.activity.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dataimprove_item_1);
		man = (TextView) findViewById(R.id.man);
		man.setOnClickListener(this);
		woman = (TextView) findViewById(R.id.woman);
		woman.setOnClickListener(this);
		isMan = getIntent().getBooleanExtra("isMan", true);
		if(isMan){
			man.setTextColor(Color.parseColor("#005284"));
			woman.setTextColor(Color.parseColor("#BAE3F9"));
		}else{
			man.setTextColor(Color.parseColor("#BAE3F9"));
			woman.setTextColor(Color.parseColor("#005284"));
		}
		
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Grows from half to full size on both axes, pivoting on the view's top-left corner since
		// no pivot is given.
		Animation anim = new ScaleAnimation(0.5f, 1f, 0.5f, 1f);
		anim.setDuration(500);
		anim.setAnimationListener(new SexAnimationListener(this));
		switch(v.getId()){
			case R.id.man:
				man.startAnimation(anim);
				man.setTextColor(Color.parseColor("#005284"));
				woman.setTextColor(Color.parseColor("#BAE3F9"));
				// Set in the same click, before the animation ends, so the listener reads the new
				// choice.
				isMan = true;
				break;
			case R.id.woman:
				woman.startAnimation(anim);
				woman.setTextColor(Color.parseColor("#005284"));
				man.setTextColor(Color.parseColor("#BAE3F9"));
				isMan = false;
				break;
		}
	}

}
