/*
 * About screen: shows the app version name prefixed with "V " and sets the title bar text.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * 关于Me动
 */
public class AboutMeActivity extends BaseActivity {
    private TextView aboutCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);

        aboutCodeView = (TextView) findViewById(R.id.about_code);
        // The version string comes from AppContext.getVersionName for this context, so it follows
        // the installed build.
        aboutCodeView.setText("V " + AppContext.getVersionName(this));
        ViewBinder.bindView(findViewById(R.id.top_title), "关于Me动");
    }

}
