/*
 * Account-recovery screen that only inflates its layout and sets the title; it has no other
 * behaviour.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Bundle;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * 账号找回
 */
public class AccountRetrieveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_retrieve);
        ViewBinder.bindView(findViewById(R.id.top_title), "账号找回");
    }
}
