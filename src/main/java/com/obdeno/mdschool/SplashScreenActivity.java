/*
 * Splash screen that shows an ongoing notification, fetches ad data when the network is up, and
 * then routes the user onward. The ad reply stores an SMS server address and a set of URLs in
 * preferences. If an ad picture exists, it is shown after a 2000 ms delay. A null reply, an empty
 * ad list or a failed request goes straight to navigateNext, which picks the next screen from the
 * saved user id and the cached login user's authentication and password flags.
 */
package com.obdeno.mdschool;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.base.StatusBarTinter;
import com.obdeno.mdschool.activity.login.AuthenticationSuccessActivity;
import com.obdeno.mdschool.activity.login.Login2MainActivity;
import com.obdeno.mdschool.activity.login.SelectSchoolActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.meetwalk.model.QueryAdsList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎界面
 *
 */
public class SplashScreenActivity extends BaseActivity {

    private HttpRequester requester;

    private TextView timeText;

    ImageView adImage;

    SplashCountDownTimer countDownTimer;

    View timeContainer;

    public NotificationManager notificationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a 32-bit RGBA window format with dithering for the splash image.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);

        // Disk cache capped at 500 * 1024 * 1024 = 524,288,000 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this.getApplicationContext()).discCacheSize(500 * 1024 * 1024).build();
        showNotification();
        ImageLoader.getInstance().init(config);
        setContentView(R.layout.splashscreen);
        adImage = (ImageView) findViewById(R.id.imageView);
        getPackageManager();
        timeContainer = findViewById(R.id.time);
        timeText = (TextView) findViewById(R.id.timeTV);
        // Replies to requests sent through this requester are handled in onPostHandle, keyed by
        // task id.
        requester = new HttpRequester(this, bHandler, this);
        // When offline, the ad request is skipped and StartMainRunnable is posted to run after
        // 2000 ms.
        if (isNetworkAvailable(this)) {
            requestAds();
        } else {
            new Handler().postDelayed(new StartMainRunnable(this), 2000);
        }

        // tint the status bar
        try {
            // Any exception from tinting is swallowed, so the splash continues without a tinted
            // bar.
            StatusBarTinter tintManager = new StatusBarTinter(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white_90);
        } catch (Exception e) {

        }
    }

    /**
     * 调转到登陆
     */
    final void navigateNext() {

        // A null or empty saved userId counts as no logged-in user, so the login screen opens.
        String userId = new PreferenceStore(this).getString("userId");
        if (userId == null || userId.equals("")) {
           startActivity(new Intent(this, Login2MainActivity.class));
            this.finish();

            return;
        } else {
            try {
                // An IllegalStateException while loading the stored login user also falls back to
                // the login screen.
                AppContext.UserSession = new LocalDataStore(this).getLoginUser();
            } catch (IllegalStateException e) {
                startActivity(new Intent(this, Login2MainActivity.class));
                this.finish();
                return;
            }
            loginIm();
            // Routing by auth status: "0" with password flag null or "1" opens
            // AuthenticationSuccessActivity with the org name, org code and login id. "0" with
            // flag "0" opens FindActivity. "1" opens SelectSchoolActivity, and any other auth,
            // including null, opens login. If auth is "0" and the flag has any other value, no
            // screen is started and this activity stays open.
            final String auth = AppContext.UserSession.getAuthenStatus();
            if ("0".equals(auth)) {
                final String passwordSeted = AppContext.UserSession.getIsSetPw();
                if (passwordSeted == null || "1".equals(passwordSeted)) {
                    Intent intent = new Intent(this, AuthenticationSuccessActivity.class);
                    intent.putExtra("orgName", AppContext.UserSession.getOrgName());
                    intent.putExtra("orgCode", AppContext.UserSession.getOrgCode());
                    intent.putExtra("loginId", AppContext.UserSession.getStuLoginId());
                    startActivity(intent);
                    this.finish();
                } else if ("0".equals(passwordSeted)) {
                    startActivity(new Intent(this, FindActivity.class));
                    this.finish();
                }
            } else if ("1".equals(auth)) {
                startActivity(new Intent(this, SelectSchoolActivity.class));
                this.finish();
            } else {
               startActivity(new Intent(this, Login2MainActivity.class));
               this.finish();

            }
        }
    }

    public void showNotification() {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // 获取NotificationManager实例
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this); // 实例化NotificationCompat.Builde并设置相关属性
        // Tapping the notification launches with this activity's own starting intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, this.getIntent(), 0);
        builder.setSmallIcon(R.drawable.icon_app).setTicker(getResources().getString(R.string.app_name)).setContentTitle("计步器") // 设置通知栏标题
                .setContentIntent(contentIntent);
        Notification notification = builder.build(); // 获取Notification实例
        notification.icon = R.drawable.icon_app;
        notification.when = 0;
        // FLAG_ONGOING_EVENT keeps the user from clearing the notification, and a later notify
        // call with id 100 replaces it.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        String charSequence = getResources().getString(R.string.app_name);
        String charSequence2 = "计步器";
        notificationManager.notify(100, notification);

    }

    public void requestAds() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("moudleCode", "1");
        // Task id 1026 ties this request to its branch in onPostHandle; the reply is parsed into
        // QueryAdsList.
        requester.sendRequest(1026, params, false, QueryAdsList.class, false, false);

    }

    @Override
    protected void onPostHandle(int taskId, Object obj, boolean isSuccess, int status, Object ret, Object srcRequest) {
        super.onPostHandle(taskId, obj, isSuccess, status, ret, srcRequest);
        if (isSuccess) {
            switch (taskId) {
                case 1026:
                    final QueryAdsList ads = (QueryAdsList) obj;
                    if (ads != null) {
                        ads.getSmsIp();
                        // The SMS server address from the reply is stored in global config.
                        ApiConfig.smsIp = ads.getSmsIp();
                        Map<String, String> hm = ads.getMaps();
                        if (hm != null) {
                            for (Map.Entry<String, String> m : hm.entrySet()) {
                                String key = m.getKey();
                                String value = m.getValue().toString();
                                // Each map entry is saved under its key prefixed with url_; for
                                // example, key home is stored as url_home.
                                new PreferenceStore(this).putString("url_" + key, value);

                            }
                        }
                        // Only the first picture is displayed, and navigateNext is not called from
                        // this branch.
                        if (ads.getPicManagerList() != null && ads.getPicManagerList().size() > 0) {
                            // The ad is loaded after 2000 ms, without blocking the UI thread meanwhile.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    ImageLoader.getInstance().displayImage(ads.getPicManagerList().get(0).getPicUrl(),
                                            adImage, null, new AdImageListener(SplashScreenActivity.this));
                                    // The ad is clickable only when its link URL is non-empty.
                                    if (!StringUtil.isEmpty(ads.getPicManagerList().get(0).getPicLinkUrl())) {
                                        adImage.setOnClickListener(new AdClickListener(SplashScreenActivity.this, ads));
                                    }
                                }
                            }, 2000);
                        } else {
                            navigateNext();
                        }

                    } else {
                        navigateNext();
                    }
                    break;

            }
        } else {
            // On failure, the request's text form is shown as a toast when present, and navigation
            // still proceeds.
            if (srcRequest != null) {
                ToastHelper.getInstance(this).show(srcRequest.toString());
            }
            navigateNext();
        }
    }

    class SplashCountDownTimer extends CountDownTimer {

        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            timeText.setText("0");
            timeContainer.setVisibility(View.GONE);
            navigateNext();
        }

        @Override
        public void onTick(long arg0) {
            // Shows whole seconds left, truncated: 2999 ms remaining displays 2.
            timeText.setText("" + arg0 / 1000);
        }

    }

}
