/*
 * Lets the user pick a voice sex (two rows) and a voice (four rows), showing a mark image only on
 * the chosen row of each group. Choices are held as 1-based strings in sexValue and voiceValue.
 * They are written to preferences only when the user leaves through the back button or the back
 * key. A group left untouched during this visit stays empty, and its stored preference is not
 * overwritten.
 */
package com.obdeno.meetwalk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

public class StepVoiceSettingActivity extends BaseActivity implements View.OnClickListener{
	
	private View titleBar;
	
	private View voiceView1;
	private View voiceView2;
	private ImageView sexImg1;
	private ImageView sexImg2;
	private View voiceView3;
	private View voiceView4;
	private View voiceView5;
	private View voiceView6;
	private ImageView voiceImg1;
	private ImageView voiceImg2;
	private ImageView voiceImg3;
	private ImageView voiceImg4;
	/**
	 * An empty string means no choice was made in this group during this visit, and back() checks
	 * for it.
	 */
	private String sexValue = "";
	private String voiceValue = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_step_voice_setting);
		// initMetrics runs before initViews, which sizes every row through
		// MetricsUtil.setViewHeight.
		MetricsUtil.initMetrics(this);
		initViews();
	}

	private void initViews() {
		titleBar = findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.parseColor("#DA3434"));
		ViewBinder.bindView(findViewById(R.id.top_title), "播报语音");
		voiceView1 = findViewById(R.id.stepVoiceView1);
		voiceView2 = findViewById(R.id.stepVoiceView2);
		voiceView3 = findViewById(R.id.stepVoiceView3);
		voiceView4 = findViewById(R.id.stepVoiceView4);
		voiceView5 = findViewById(R.id.stepVoiceView5);
		voiceView6 = findViewById(R.id.stepVoiceView6);
		voiceView1.setOnClickListener(this);
		voiceView2.setOnClickListener(this);
		voiceView3.setOnClickListener(this);
		voiceView4.setOnClickListener(this);
		voiceView5.setOnClickListener(this);
		voiceView6.setOnClickListener(this);

		MetricsUtil.setViewHeight(voiceView1, 126);
		MetricsUtil.setViewHeight(voiceView2, 126);
		MetricsUtil.setViewHeight(voiceView3, 126);
		MetricsUtil.setViewHeight(voiceView4, 126);
		MetricsUtil.setViewHeight(voiceView5, 126);
		MetricsUtil.setViewHeight(voiceView6, 126);
		
		
		sexImg1 = (ImageView) findViewById(R.id.step_Voice_img1);
		sexImg2 = (ImageView) findViewById(R.id.step_Voice_img2);
		voiceImg1 = (ImageView) findViewById(R.id.step_Voice_img3);
		voiceImg2 = (ImageView) findViewById(R.id.step_Voice_img4);
		voiceImg3 = (ImageView) findViewById(R.id.step_Voice_img5);
		voiceImg4 = (ImageView) findViewById(R.id.step_Voice_img6);
		
		findViewById(R.id.back).setOnClickListener(this);
	}
	
	/**
	 * All sex marks are hidden first, so at most one is visible. An index other than 1 or 2 hides
	 * both but is still recorded.
	 */
	private void selectSex(int index){
		sexImg1.setVisibility(View.GONE);
		sexImg2.setVisibility(View.GONE);
		switch (index) {
		case 1:
			sexImg1.setVisibility(View.VISIBLE);
			break;
		case 2:
			sexImg2.setVisibility(View.VISIBLE);
			break;
		}
		sexValue = index+"";
	}
	/**
	 * Same pattern as selectSex across four voice marks; for example, index 3 shows only voiceImg3
	 * and stores "3".
	 */
	private void selectVoice(int index){
		voiceImg1.setVisibility(View.GONE);
		voiceImg2.setVisibility(View.GONE);
		voiceImg3.setVisibility(View.GONE);
		voiceImg4.setVisibility(View.GONE);
		switch (index) {
		case 1:
			voiceImg1.setVisibility(View.VISIBLE);
			break;
		case 2:
			voiceImg2.setVisibility(View.VISIBLE);
			break;
		case 3:
			voiceImg3.setVisibility(View.VISIBLE);
			break;
		case 4:
			voiceImg4.setVisibility(View.VISIBLE);
			break;
		}
		voiceValue = index +"";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			back();
			break;
		case R.id.stepVoiceView1:
			selectSex(1);
			break;
		case R.id.stepVoiceView2:
			selectSex(2);
			break;
		case R.id.stepVoiceView3:
			selectVoice(1);
			break;
		case R.id.stepVoiceView4:
			selectVoice(2);
			break;
		case R.id.stepVoiceView5:
			selectVoice(3);
			break;
		case R.id.stepVoiceView6:
			selectVoice(4);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key saves and closes through back(); all other keys go to the superclass.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Writes each non-empty choice under step_setting_sex or step_setting_voice, then finishes the
	 * screen.
	 */
	private void back(){
		if(sexValue != null && !sexValue.equals("")){
			new PreferenceStore(this).putString("step_setting_sex", sexValue);
		}
		if(voiceValue != null && !voiceValue.equals("")){
			new PreferenceStore(this).putString("step_setting_voice", voiceValue);
		}
		finish();
	}

}
