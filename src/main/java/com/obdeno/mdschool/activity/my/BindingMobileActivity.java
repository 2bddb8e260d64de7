/*
 * Shows the current mobile binding state and offers to bind a number. onCreate stores the "type"
 * extra, finds the views and attaches BindingMobileClickListener to the button; onResume refreshes
 * the icon, number, message and button text from the session, so coming back from the binding flow
 * shows the new state.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * 绑定手机号
 */
public class BindingMobileActivity extends BaseActivity {

    /**
     * Holds the "type" extra: AccountSettingActivity sends "1" when its row reads bound and "2"
     * otherwise.
     */
    private String mobileType;//绑定状态

    private ImageView iconView;
    private TextView contentView;
    private TextView numView;
    /**
     * Not private, so other classes in this package can reach the button.
     */
    Button bindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_mobile);
        mobileType = getIntent().getStringExtra("type");
        initViews();
    }

    private void initViews() {
        //标题
        ViewBinder.bindView(findViewById(R.id.top_title), "绑定手机号");
        iconView = (ImageView) findViewById(R.id.bind_mobile_icon);
        contentView = (TextView) findViewById(R.id.bind_mobile_content);
        numView = (TextView) findViewById(R.id.bind_mobile_num);
        bindButton = (Button) findViewById(R.id.bind_mobile_bind);
        bindButton.setOnClickListener(new BindingMobileClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty session mobile shows the bound icon, the number and rebind text; an empty
        // one hides the number with GONE so it takes no space.
        if (!AppContext.UserSession.getLoginEntity().getMobile().equals("")) {
            iconView.setImageResource(R.drawable.binding_mobile);
            numView.setVisibility(View.VISIBLE);
            numView.setText(AppContext.UserSession.getLoginEntity().getMobile());
            contentView.setText("手机号绑定成功");
            bindButton.setText("解绑并绑定新的手机号");
        } else {
            iconView.setImageResource(R.drawable.bind_mobile);
            numView.setVisibility(View.GONE);
            contentView.setText("当前未绑定手机号");
            bindButton.setText("绑定新的手机号");
        }
    }
}
