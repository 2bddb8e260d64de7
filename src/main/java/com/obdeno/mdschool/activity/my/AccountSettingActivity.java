/*
 * Account settings menu with three rows: recovery, mobile binding and login password. initViews
 * labels the shared row layout in each row and registers the activity as their click listener;
 * onResume writes the binding status into the binding row; onClick opens the matching screen. The
 * binding status lives only in that row's label text, which onClick reads back to pick the mode
 * sent to BindingMobileActivity.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * 账号管理
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each of these rows reuses one item layout with textKey and textValue children, looked up
     * inside the row.
     */
    private View accountRetrieveView;
    private View accountBindingView;
    private View accountPwdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A mobile counts as bound only when it is non-null and non-empty. It is read on every
        // resume, so returning from the binding screen updates the label.
        if (AppContext.UserSession.getLoginEntity().getMobile() != null && !AppContext.UserSession.getLoginEntity().getMobile().equals("")) {
            ((TextView) accountBindingView.findViewById(R.id.textValue)).setText("已绑定");
        } else {
            ((TextView) accountBindingView.findViewById(R.id.textValue)).setText("未绑定");
        }
    }

    private void initViews() {
        //标题
        ViewBinder.bindView(findViewById(R.id.top_title), "账号设置");

        //账号找回
        accountRetrieveView = findViewById(R.id.account_retrieve);
        accountRetrieveView.setOnClickListener(this);
        ((TextView) accountRetrieveView.findViewById(R.id.textKey)).setText("账号找回");
        // The recovery and binding rows get height 126 through MetricsUtil; the password row keeps
        // the height from its layout.
        MetricsUtil.setViewHeight(accountRetrieveView.findViewById(R.id.systemItemView), 126);
        //手机号绑定
        accountBindingView = findViewById(R.id.account_binding);
        accountBindingView.setOnClickListener(this);
        ((TextView) accountBindingView.findViewById(R.id.textKey)).setText("绑定手机号");
        MetricsUtil.setViewHeight(accountBindingView.findViewById(R.id.systemItemView), 126);
        //登录密码设置
        accountPwdView = findViewById(R.id.account_setting_pwd);
        accountPwdView.setOnClickListener(this);
        ((TextView) accountPwdView.findViewById(R.id.textKey)).setText("登录密码设置");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_retrieve:
                Intent i = new Intent(this, AccountRetrieveActivity.class);
                startActivity(i);
                break;
            case R.id.account_binding:
                Intent bi = new Intent(this, BindingMobileActivity.class);
                // type "1" is sent when the label reads "已绑定", otherwise "2"; this compare depends
                // on the exact text set in onResume, so both must change together.
                if (((TextView) accountBindingView.findViewById(R.id.textValue)).getText().toString().equals("已绑定")) {
                    bi.putExtra("type", "1");
                } else {
                    bi.putExtra("type", "2");
                }
                startActivity(bi);
                break;
            case R.id.account_setting_pwd:
                Intent lpi = new Intent(this, LoginPswSettingActivity.class);
                // The password screen always receives type "1" from here.
                lpi.putExtra("type", "1");
                startActivity(lpi);
                break;
            default:
                break;
        }
    }
}
