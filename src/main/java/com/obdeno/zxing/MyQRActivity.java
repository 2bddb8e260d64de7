/*
 * onCreate sets the layout and initialises MetricsUtil for this activity, and only then looks up
 * and binds the views.
 */
package com.obdeno.zxing;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * Shows the logged-in user's QR picture and nickname. AppContext.UserSession must already hold a
 * login entity when this screen opens.
 */
public class MyQRActivity extends BaseActivity {
    private TextView titleText;
    private View backView;
    private ImageView qrImage;
    private TextView nameText;
    private View whiteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_qr);
        // This runs before initViews, which calls the MetricsUtil sizing helpers.
        MetricsUtil.initMetrics(this);
        initViews();
    }

    private void initViews() {
        this.titleText = (TextView) this.findViewById(R.id.top_title);
        titleText.setText("我的二维码");
        this.backView = findViewById(R.id.back);
        this.whiteView = findViewById(R.id.whiteView);
        this.qrImage = (ImageView) findViewById(R.id.my_qr_img);
        this.nameText = (TextView) findViewById(R.id.my_qr_name);
        // Both bindings read the session's login entity, so a user must be logged in before this
        // screen is created.
        ViewBinder.bindView(qrImage, AppContext.UserSession.getLoginEntity().getQrbigpicPath());
        ViewBinder.bindView(nameText, AppContext.UserSession.getLoginEntity().getNickname());
        // The QR image is sized 644 by 644 and the white view gets width 904, in whatever units
        // MetricsUtil works with.
        MetricsUtil.setViewSize(qrImage, 644, 644);
        MetricsUtil.setViewWidth(whiteView, 904);
        this.backView.setOnClickListener(new BackClickListener(this));
    }
}
