/*
 * Screen titled "我的动态" with an "编辑" title button made visible and wired to the activity; onClick
 * has only a default branch, so a tap on it has no effect.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

public class FriendsInfoActivity extends BaseActivity implements View.OnClickListener {

    //标题
    private TextView titleView;
    private Button editButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friends_info);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("我的动态");
        editButton = (Button) findViewById(R.id.titleButton);
        editButton.setText("编辑");
        // The shared title button is made visible explicitly here before the listener is attached.
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
}
