/*
 * Shows share-platform buttons for a ShareInfo passed in the "shareModel" extra. Each button
 * stores a platform code and calls ShareHelper.showShareDialog with the model and its share type.
 * The title is cut to 12 characters plus "...". When the activity restarts after being stopped,
 * any dialog left in ShareHelper's static field is dismissed and cleared.
 */
package com.obdeno.mdschool.activity.mood;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.share.ShareHelper;
import com.obdeno.mdschool.share.ShareInfo;
import com.obdeno.mdschool.util.MetricsUtil;

/**
 * 移动人居分享
 */
public class MoodShareActivity extends BaseActivity implements View.OnClickListener {

    private TextView  titleView;
    private ImageView rightButton;
    private View      backButton;
    private TextView  sinaButton;
    private TextView  wechatButton;
    private TextView  wechatMomentsButton;
    private TextView  qqButton;
    private TextView  shareText;
    private View      shareView;
    private ShareInfo shareModel;
    private int       platform;       // 分享平台（1、新浪微博，2、QQ，3、微信，4、朋友圈）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_share);
        shareModel = (ShareInfo) getIntent().getSerializableExtra("shareModel");
        MetricsUtil.initMetrics(this);
        initViews();
    }

    @Override
    protected void onRestart() {
        // The dialog is held in a static field on ShareHelper; setting it to null after dismissing
        // stops a later restart from dismissing it again.
        if (ShareHelper.dialog != null) {
            ShareHelper.dialog.dismiss();
            ShareHelper.dialog = null;
        }
        super.onRestart();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setSingleLine();
        // A 15-character title shows its first 12 characters plus "..."; a title of 12 characters
        // or fewer, or a null title, is set as is.
        if (shareModel.getTitle() != null && shareModel.getTitle().length() > 12) {
            titleView.setText(shareModel.getTitle().subSequence(0, 12) + "...");
        } else {
            titleView.setText(shareModel.getTitle());
        }
        rightButton = (ImageView) findViewById(R.id.rightButton);
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        sinaButton = (TextView) findViewById(R.id.mood_share_sina);
        sinaButton.setOnClickListener(this);
        wechatButton = (TextView) findViewById(R.id.mood_share_wechat);
        wechatButton.setOnClickListener(this);
        wechatMomentsButton = (TextView) findViewById(R.id.mood_share_wechat_memonts);
        wechatMomentsButton.setOnClickListener(this);
        qqButton = (TextView) findViewById(R.id.mood_share_qq);
        qqButton.setOnClickListener(this);
        shareText = (TextView) findViewById(R.id.mood_share_txt);
        shareView = findViewById(R.id.mood_share_view);
        MetricsUtil.setViewMargins(shareText, 0, 302, 0, 0);
        MetricsUtil.setViewMargins(shareView, 82, 130, 82, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mood_share_sina: // 新浪微博
                // The codes do not follow the button order: Sina Weibo 1, QQ 2, WeChat 3, Moments
                // 4.
                platform = 1;
                share();
                break;
            case R.id.mood_share_wechat: // 微信
                platform = 3;
                share();
                break;
            case R.id.mood_share_wechat_memonts: // 朋友圈
                platform = 4;
                share();
                break;
            case R.id.mood_share_qq: // QQ
                platform = 2;
                share();
                break;
        }
    }

    private void share() {
        // A missing model or a share type of -1 or lower makes every platform tap do nothing.
        if (shareModel == null || shareModel.getShareType() <= -1) { // 没用正确的模型
            return;
        }
        ShareHelper.showShareDialog(MoodShareActivity.this, platform, shareModel, shareModel.getShareType());
    }
}
