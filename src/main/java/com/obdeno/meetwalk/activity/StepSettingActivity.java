/*
 * Builds the step settings screen: a red title bar, three rows set to height 126, two slide
 * switches and a tappable text row. A stored integer preference decides whether the third row and
 * its divider are visible when the screen is built. The text row's label is refreshed from a
 * stored string on every resume, so it reflects the stored value whenever the screen returns to
 * the foreground. Switch changes and taps on the text go to separate listener objects that hold
 * this activity.
 */
package com.obdeno.meetwalk.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.SlideSwitch;

public class StepSettingActivity extends BaseActivity {
	private View titleBar;
    private TextView sexText;
	private SlideSwitch slideSwitch1;
    private SlideSwitch slideSwitch2;
    private View settingView1;
    private View settingView2;
    View settingView3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_step_setting);
        // initMetrics is called before initViews, so it has already run when initViews makes its
        // MetricsUtil.setViewHeight calls.
        MetricsUtil.initMetrics(this);
		initViews();
	}

	private void initViews() {
		titleBar = findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.parseColor("#DA3434"));
		ViewBinder.bindView(findViewById(R.id.top_title), "设置");

        settingView1 = findViewById(R.id.stepSettingView1);
        settingView2 = findViewById(R.id.stepSettingView2);
        settingView3 = findViewById(R.id.stepSettingView3);
        // All three rows get the same height of 126 through MetricsUtil rather than from the
        // layout.
        MetricsUtil.setViewHeight(settingView1, 126);
        MetricsUtil.setViewHeight(settingView2, 126);
        MetricsUtil.setViewHeight(settingView3, 126);
        slideSwitch1 = (SlideSwitch) findViewById(R.id.step_setting_slide1);
        slideSwitch1.setTextIsShow(false);
        slideSwitch1.setImageBitmap(R.drawable.switch_on2);
		slideSwitch2 = (SlideSwitch) findViewById(R.id.step_setting_slide2);
		slideSwitch2.setTextIsShow(false);
        slideSwitch2.setImageBitmap(R.drawable.switch_on2);
        sexText = (TextView) findViewById(R.id.step_setting_text);
        sexText.setOnClickListener(new OpenVoiceSettingClickListener(this));

        // Only the exact value 1 shows the third row and its divider. Any other stored value hides
        // both, and the choice is made once, when the views are built.
        if(new PreferenceStore(this).getInt("step_setting2") == 1){ //代表开启
            settingView3.setVisibility(View.VISIBLE);
            findViewById(R.id.step_setting_line).setVisibility(View.VISIBLE);
        }else{
            settingView3.setVisibility(View.GONE);
            findViewById(R.id.step_setting_line).setVisibility(View.GONE);
        }

        slideSwitch1.setOnSwitchChangedListener(new StepSettingSwitchListener(this));
		slideSwitch2.setOnSwitchChangedListener(new StepSettingLineSwitchListener(this));
	}

    @Override
    protected void onResume() {
        super.onResume();
        // The stored string is read fresh on each resume. "1" shows one label, any other non-empty
        // value shows the other, and null or empty leaves the text blank. Each check creates its
        // own PreferenceStore.
        if(new PreferenceStore(this).getString("step_setting_sex") != null && !new PreferenceStore(this).getString("step_setting_sex").equals("")){
            if(new PreferenceStore(this).getString("step_setting_sex").equals("1")) {
                sexText.setText("男生");
            }else{
                sexText.setText("女生");
            }
        }else{
            sexText.setText("");
        }
    }
}
