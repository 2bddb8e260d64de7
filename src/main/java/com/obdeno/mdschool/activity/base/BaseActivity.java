/*
 * Shared base for the app's screens. On creation it registers the screen with the crash reporter
 * and the activity stack, locks portrait, builds the loading dialog and the login-required
 * confirmation dialog, and starts a location client that requests a fix every ten seconds. Each
 * successful fix is saved to preferences and to the baseLat, baseLng and baseCityCode fields,
 * passed to any map listener set through activate, compared with the saved city code, and sent for
 * reverse geocoding. onPause and onDestroy both call deactivate, which stops and discards the
 * client, so updates restart only through activate or a new onCreate. Other helpers cover chat
 * login and logout, camera capture from a popup, blocking the back key, clickable spans,
 * transition animations and bottom-tab navigation.
 */
package com.obdeno.mdschool.activity.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.baidu.mobstat.StatService;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.HomeActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.callback.AsyncTaskCallback;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.fragment.MyFragment2;
import com.obdeno.mdschool.activity2.ActivityStack;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StorageUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ChoiceDialog;
import com.obdeno.mdschool.view.dialog.ConfirmationDialogFragment;
import com.obdeno.mdschool.view.menu.ArcMenu;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.db.DemoDBManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;
import java.util.Map;
import java.util.Random;

/**
 * @Description:所有Activity的父类
 */
public class BaseActivity extends Activity implements
        AMapLocationListener, LocationSource, AsyncTaskCallback {
    public static int widthP = -100;
    public static int heightP = -100;
    /**
     * Accuracy of the latest successful fix; it is static, so every screen sees it, and it stays
     * -1 until the first fix arrives.
     */
    public static float jingdu = -1;
    public static String mFloor;
    public LoadingDialog loadingDialog;// 加载对话框
    /**
     * Only the most recent task passed to getControlcurrentThread is held; an earlier one is
     * simply replaced.
     */
    public AsyncTask currentTask = null;// 异步任务
    /**
     * onCreate adds each screen to this stack and both finish variants remove it, so the stack
     * holds only screens that have not finished.
     */
    public ActivityStack tack = ActivityStack.getInstance(); // 增加activityStack,用于统一控制activity
    /**
     * Replaced with a new PreferenceStore on every successful location fix.
     */
    PreferenceStore mConfiguration;
    protected ConfirmationDialogFragment mCfDialog;// 需要登录提示对话框
    protected TranslateAnimation taLeft;
    protected TranslateAnimation taRight;
    protected TranslateAnimation taTop;
    protected TranslateAnimation taBlow;
    RadioGroup groupRadio;
    protected WindowManager windowManager = null;
    private WindowManager.LayoutParams windowManagerParams = null;
    /**
     * Set to true only by setTab.
     */
    boolean isneedstartactivity = false;
    /**
     * Defaults used until the first successful fix overwrites them in onLocationChanged.
     */
    public double baseLat = 32.0616, baseLng = 118.79125;
    public String baseCityCode = "320102";
    protected String baseCityName = "南京市";
    protected String areaCode = "320102";
    protected File mCurrentPhotoFile;
    /**
     * When false, onBackPressed ignores the back key.
     */
    boolean isCan = true;
    public Handler bHandler = new BaseHandler(this);

    /**
     * Request code for the camera capture started in doTakePhoto.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int CAMERA_CROP_DATA = 3002;
    private static final int PHOTO_PICKED_WITH_DATA = 3001;
    private String mFileName;
    /**
     * Set in doTakePhoto from the image directory reported by StorageUtil; stays null until a
     * capture is started.
     */
    private File PHOTO_DIR = null;
    int btnOffset = 0;
    //高德地图的回调
    private OnLocationChangedListener mListener;
    /**
     * Null means no client is running: startLocation builds one only when this is null, and
     * deactivate sets it back to null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private int mScreenHeight;
    private int mScreenWidth;
    private Display mDisp;

    /**
     * 隐藏系统软键盘
     */
    public void hideSoftInputFromWindow() {
        // When no view has focus, getCurrentFocus returns null; the resulting exception is caught
        // and reported instead of reaching the caller.
        try {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            0);// 隐藏软键盘
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
        }
    }

    /**
     * 显示系统软键盘
     *
     * @param edit
     */
    public void showSoftInputFromWindow(View edit) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, InputMethodManager.RESULT_SHOWN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PgyCrashManager.register(this);// 添加崩溃日志信息收集
        // Pairs with removeActivity in both finish methods.
        tack.addActivity(this); // 增加activity
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MetricsUtil.initMetrics(this);
        loadingDialog = new LoadingDialog(BaseActivity.this);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog, for example with the back key, goes to this listener, which is
        // given this activity.
        loadingDialog.setOnCancelListener(new TaskCancelListener(this));
        String str = this.getResources().getString(R.string.need_login);
        mCfDialog = new ConfirmationDialogFragment(0, str, 2);
        mCfDialog.setPositiveButton(null, new ConfirmOkListener(this));
        mCfDialog.setNegativeButton(null, new ConfirmCancelListener(this));
        // Runs on every screen's creation; startLocation builds a client only if none exists.
        startLocation();
    }

    /**
     * @Description: 登录环信聊天系统
     */
    public void loginIm() {
        try {
            // With no connection a toast is shown and no login is tried.
            if (!EaseCommonUtils.isNetWorkConnected(this)) {
                Toast.makeText(this, R.string.network_isnot_available,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            final String currentUsername = AppContext.UserSession.getLoginEntity().getUserId().toString().trim();
            final String currentPassword = "YOUR_IM_PASSWORD".trim();
            // 调用sdk登陆方法登陆聊天服务器
            DemoDBManager.getInstance().closeDB();
            // reset current user name before login
            DemoHelper.getInstance().setCurrentUserName(currentUsername);
            final long start = System.currentTimeMillis();
            // The local chat database is closed and the user name set before this call, so both
            // have already happened even if the login fails.
            EMClient.getInstance().login(currentUsername, currentPassword,
                    new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            try {
                                // Runs in the SDK's success callback; a failure while loading
                                // groups or conversations is reported and the login still stands.
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                            } catch (Exception e) {
                                PgyCrashManager.reportCaughtException(BaseActivity.this, e);
                            }
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            // A failed login is only logged; the user sees no message.
                            Log.d("ImMainActivity", "登陆聊天服务器失败！");
                        }
                    });
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
        }

    }

    /**
     * @Description: 退出环信聊天系统
     */
    public void logoutIm() {
        try {
            // Every callback is empty, so the caller gets no signal of success or failure.
            DemoHelper.getInstance().logout(false, new EMCallBack() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {

                }
            });
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
        }
    }

    /**
     * @Description: 判断是否为自己的好友
     * @param Uid
     * @return
     */
    public boolean isMyFriend(String Uid) {
        // Starts as true and only becomes false when the uid is missing from the contact list, so
        // the user's own id gives true, and so does any exception, such as a null current user.
        boolean result = true;
        try {
            if (EMClient.getInstance().getCurrentUser().equals(Uid))// 自己不能跟自己加好友
            {
                result = true;
            } else {
                Map<String, EaseUser> localUsers = DemoHelper.getInstance()
                        .getContactList();
                if (!localUsers.containsKey(Uid)) {
                    result = false;
                }
            }
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
        }
        return result;
    }

    /**
     * @param on
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Only the translucent-status bit is set or cleared; all other window flags keep their
            // values.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 检查手机网络是否为连接状态
     */
    public boolean isNetworkAvailable(Activity activity) {
        // Returns true on the first network in the CONNECTED state; it returns false when the
        // manager is null, the array is null or empty, or no entry is connected.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    public int setNotReadedMsgCount() {
        // A new LocalDataStore is opened on each call and only its unread-message count is
        // returned; nothing is stored.
        LocalDataStore messageHelper = new LocalDataStore(this);
        return messageHelper.getUnreadMessageCount();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            // Dismissed before super.onDestroy so the dialog is not left showing once the
            // activity's window is gone.
            loadingDialog.dismiss();
        }
        // onPause has usually run deactivate already; the repeat is harmless because it checks for
        // a null client.
        deactivate();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume does not restart location, so updates stay stopped after a pause until activate
        // runs.
        deactivate();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void getControlcurrentThread(AsyncTask currentThread) {
        this.currentTask = currentThread;

    }

    /**
     * @Description:是否可以返回
     * @param flag
     */
    public void setBackClick(boolean flag) {
        isCan = flag;
    }

    @Override
    public void onBackPressed() {
        // When isCan is false the back key does nothing at all.
        if (isCan) {
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any layout with a view whose id is back gets the back listener automatically; layouts
        // without one are left as they are. Only this int overload does this.
        View view = this.findViewById(R.id.back);
        if (view != null) {
            view.setOnClickListener(new BackClickListener(this));
        }
    }

    protected void setTitle(String titleName) {
        // Needs a layout with R.id.top_title already set through setContentView; if the view is
        // missing, findViewById returns null and setText throws.
        TextView titleTv = (TextView) this.findViewById(R.id.top_title);
        titleTv.setText(titleName);
    }

    public void onBottomtabCheckResult(int checkedId) {
        switch (checkedId) {
            case R.id.bottom_find:
                // The target is started before Gc, which finishes every stacked activity,
                // including this one. Ids other than these two do nothing.
                startActivity(new Intent(getApplicationContext(),
                        FindActivity.class));
                this.Gc();
                break;
            case R.id.bottom_my:
                startActivity(new Intent(getApplicationContext(),
                        MyFragment2.class));

                this.Gc();
                break;

        }
    }

    /**
     * @Description: 释放内存
     */
    public void Gc() {
        // Finishes every activity in the stack before asking the VM to collect garbage, which is
        // only a hint.
        ActivityStack.getInstance().finishAll(getApplicationContext());
        System.gc();
    }

    /**
     * @Description: 跳转到个人主页
     * @param uid
     */
    public void ToHisDynamicActivity(String uid) {
        Intent intent = new Intent(getApplicationContext(),
                PersonalActivity.class);
        // The target reads the user id under the key userId.
        intent.putExtra("userId", uid);
        startActivity(intent);
    }


    /**
     * 改变底部TAB图标
     */
    public void setTab(RadioGroup groupRadio) {
        this.isneedstartactivity = true;
        RadioButton bu;
        // HomeActivity.currentTab picks the tab (0 find, 1 chat, 2 my) whose top icon is swapped
        // for its focused drawable; any other value changes no icon, but the flag above is still
        // set.
        switch (HomeActivity.currentTab) {
            case 0:
                bu = (RadioButton) groupRadio.findViewById(R.id.bottom_find);
                bu.setCompoundDrawablesWithIntrinsicBounds(null, this
                        .getResources().getDrawable(R.drawable.find_f), null,
                        null);
                break;
            case 1:
                bu = (RadioButton) groupRadio.findViewById(R.id.bottom_chat);
                bu.setCompoundDrawablesWithIntrinsicBounds(null, this
                        .getResources().getDrawable(R.drawable.chat_f), null,
                        null);
                break;
            case 2:
                bu = (RadioButton) groupRadio.findViewById(R.id.bottom_my);
                bu.setCompoundDrawablesWithIntrinsicBounds(null, this
                        .getResources().getDrawable(R.drawable.my_f), null,
                        null);
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish so it applies to this closing transition.
        tack.removeActivity(this); // 栈内删除activity
        popOutAnim();
    }

    /**
     * @Description: finish带动画
     * @param back
     */
    public void finish(boolean back) {
        // Calls super.finish directly rather than the overridden finish, so the stack removal and
        // the animation happen once; passing false skips the animation.
        super.finish();
        tack.removeActivity(this); // 栈内删除activity
        if (back)
            popOutAnim();
    }

    @Override
    public void startActivity(Intent intent) {
        // Passes straight through; no enter animation is added here, so callers use popInAnim when
        // they want one.
        super.startActivity(intent);
    }

    /**
     * @Description: 下一页面动画切换效果(既activity切换进入动画);
     */
    public void popInAnim() {
        overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * @Description: 下一页面退出动画效果(既activity切换退出动画);
     */
    public void popOutAnim() {
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_right_out);
    }

    protected void onPostHandle(int requestCode, Object data, boolean succ,
                                int statusCode, Object response, Object arg) {
        // 配置信息请求返回
        if (1037 == requestCode
                && succ == true) {
            PreferenceStore ps = new PreferenceStore(
                    this);
            ps.putString("configurationVersion", ((QueryConfigInfo) data).getConfVersion());
            final QueryConfigInfo result = (QueryConfigInfo) data;
            try {
                // The list is cleared before saving so it holds only the entries from this
                // response; an exception in either step is reported and not rethrown.
                new LocalDataStore(this).clearConfigInfo();
                new LocalDataStore(this).saveConfigInfoList(result.getConfigList());

            }

            catch (Exception e) {
                PgyCrashManager.reportCaughtException(this, e);
            }
        }

    }

    /**
     * @Description: 获取数据失败toast
     */
    protected void showGetFailToast() {
        Toast toast = Toast.makeText(this, this.getResources().getString(
                R.string.get_fail), Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * The parameter is only the anchor view; the popup is shown at the bottom of that view's
     * window with no offset.
     */
    public void showPop(View activity) {
        View popView = LayoutInflater.from(this).inflate(
                R.layout.get_photo_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popView,

                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        Button takePhotographButton = (Button) popView
                .findViewById(R.id.photographButton);
        final Button getPhototImageButton = (Button) popView
                .findViewById(R.id.getPhototImageButton);
        Button cancleButton = (Button) popView.findViewById(R.id.cancleButton);
        // Setting a background lets the outside-touch setting below take effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 加上的话使得点击Popupwindow范围意外（区别于PopupWindow之内） 的地方时可以消失
        // 屏幕失去焦点如点击其他地方就会自动消失了
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        takePhotographButton.setOnClickListener(new TakePhotoListener(this,popupWindow));
        getPhototImageButton.setOnClickListener(new PickPhotoListener(this,popupWindow));
        cancleButton.setOnClickListener(new PopupCancelListener(this,popupWindow));
        popupWindow.showAtLocation(activity, Gravity.BOTTOM, 0, 0);
    }

    public void doPickPhotoAction() {
        String status = Environment.getExternalStorageState();
        // With mounted external storage this goes straight to doTakePhoto, the camera capture;
        // otherwise it shows a no-storage toast.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            ToastHelper.getInstance(this).show("没有可用的存储卡");
        }
    }

    protected void doTakePhoto() {
        try {
            String cacheDir = StorageUtil.getImageDir();

            // An empty image directory shows the no-storage toast and ends here without launching
            // the camera.
            if(StringUtil.isEmpty(cacheDir)) {
                ToastHelper.getInstance(this).show("没有可用的存储卡");
                return;
            }else {
                PHOTO_DIR = new File(cacheDir);
            }

            // The name is the current time in milliseconds plus .jpg, so each capture gets its own
            // file in PHOTO_DIR.
            mFileName = System.currentTimeMillis() + ".jpg";
            // The camera writes its output to this file, so code that handles the CAMERA_WITH_DATA
            // result reads the photo from here.
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);

            final Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE, null);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(mCurrentPhotoFile));
            // Any exception, such as no activity to handle the capture intent, is caught below,
            // shown as a toast and reported.
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            ToastHelper.getInstance(this).show("未找到系统相机程序");
            PgyCrashManager.reportCaughtException(this, e);
        }
    }

    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // A URI with no authority, such as a plain file URI, returns null without querying.
        if(StringUtil.isEmpty(uri.getAuthority())){
            return null;
        }
        // managedQuery ties the cursor to this activity's lifecycle; only the first row's DATA
        // column is read.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location or one with a non-zero error code is ignored entirely, so the fields and
        // preferences keep their last values.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                }

                Double geoLat = aMapLocation.getLatitude();

                Double geoLng = aMapLocation.getLongitude();
                mConfiguration = new PreferenceStore(
                        this);
                // Coordinates are saved as strings under geoLat and geoLng, so other code can read
                // them after this screen is gone.
                mConfiguration.putString("geoLat", String.valueOf(geoLat));
                mConfiguration.putString("geoLng", String.valueOf(geoLng));
                baseLat = aMapLocation.getLatitude();
                baseLng = aMapLocation.getLongitude();
                baseCityCode = aMapLocation.getAdCode();
                baseCityName = aMapLocation.getCity();
                String cityCode = aMapLocation.getAdCode();
                if (!StringUtil.isEmpty(cityCode)) {
                    // The last two digits are replaced with 00, so an ad code of 320102 becomes
                    // 320100 before it is compared with the saved city code.
                    cityCode = cityCode.substring(0, cityCode.length() - 2)
                            + "00";
                    String savedCityCode = new PreferenceStore(this)
                            .getCityCode();
                    // When the codes differ, the user is asked whether to switch, and the new code
                    // is stored under cityCode1 at once, whatever the answer; the listener is
                    // given the trimmed code.
                    if (!savedCityCode.equals(cityCode)) {
                        ChoiceDialog d = new ChoiceDialog(this, R.style.dialog_exit, "您当前的位置产生变化，是否切换为"+baseCityName+"？",
                                "1","不切换","好的", new CityChangeListener(this,cityCode));
                        Window window = d.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        window.setGravity(Gravity.CENTER);
                        window.setAttributes(lp);
                        d.show();
                        new PreferenceStore(
                                this).putString("cityCode1", cityCode);
                    }
                }
                // Unlike the compared code, areaCode keeps the full ad code, for example 320102.
                areaCode = aMapLocation.getAdCode();
                jingdu = aMapLocation.getAccuracy();
                // 逆地理编码获取定位城市的地址信息
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);

                geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
                LatLonPoint latLonPoint = new LatLonPoint(geoLat, geoLng);
                // Reverse geocoding uses a search radius of 200 with AMAP coordinates;
                // GeocodeListener receives the result asynchronously.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);

            }
        }
    }

    /**
     * 初始化弧形菜单
     */
    public void initArcMenu(ArcMenu mArcMenu) {
        // 获得屏幕的分辨率
        mDisp = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        // Raw display size in pixels, so the branches below test physical resolution.
        mScreenWidth = mDisp.getWidth();
        mScreenHeight = mDisp.getHeight();
        // The tests use OR, so a single matching side is enough: for example, a 1080 x 2340
        // display takes this branch because its width is 1080, giving a -80 bottom margin.
        if(mScreenWidth == 1080 || mScreenHeight == 1920){//1920*1080
            MetricsUtil.setViewMargins(mArcMenu, 0, 0, 0, -80);
        }else if(mScreenWidth == 720 || mScreenHeight == 1280){//1280*720
            MetricsUtil.setViewMargins(mArcMenu, 0, 0, 0, -180);

        }else if(mScreenWidth == 1440 || mScreenHeight == 2560){//2560 * 1440
            MetricsUtil.setViewMargins(mArcMenu, 0, 0, 0, -40);

        }else {//其它
            MetricsUtil.setViewMargins(mArcMenu, 0, 0, 0, -80);

        }
        mArcMenu.setOnClickListener(new ArcMenuClickListener(this));
    }

    protected void InitAnima() {
        // Each animation slides a view into place from one parent size away: taLeft from the right
        // (x 1 to 0), taRight from the left (x -1 to 0), taTop from below (y 1 to 0) and taBlow
        // from above (y -1 to 0), each over 800 ms. setItemAnim uses these fields, so InitAnima
        // must run first.
        taLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        taRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                -1f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        taTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        taBlow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f);
        taLeft.setDuration(800);
        taRight.setDuration(800);
        taTop.setDuration(800);
        taBlow.setDuration(800);
    }

    protected void setItemAnim(View v) {
        // nextInt(4) gives 0 to 3, and each value has its own case, so each call plays one of the
        // four slides at random.
        int index = new Random().nextInt(4);
        switch (index) {
            case 0:
                v.startAnimation(taLeft);
                break;
            case 1:
                v.startAnimation(taRight);
                break;
            case 2:
                v.startAnimation(taTop);
                break;
            case 3:
                v.startAnimation(taBlow);
                break;


        }

    }

    /**
     * @Description:设置文本内容的点击事件
     * @param ss 整段字符的字符串
     * @param name 需要单独添加点击事件的字符串
     * @return
     */
    public SpannableString getClickableSpan(String ss, String name) {
        String str = ss + name;
        SpannableString spanableInfo = new SpannableString(str);
        int start = ss.length();
        // Only name is clickable: with ss "ab" and name "cd" the text is "abcd" and the span
        // covers 2 to 4. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        int end = spanableInfo.length();
        spanableInfo.setSpan(new ClickableSpanListener(this), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * @Description: 仅name部分可点击，其后追加otherStr
     */
    public SpannableString getClickableSpan(String ss, String name,
                                            String otherStr) {
        String str = ss + name;
        SpannableString spanableInfo = new SpannableString(str);
        int start = ss.length();
        // The range comes from ss plus name and is applied to the longer result, so otherStr stays
        // plain: with "ab", "cd" and "ef" the text is "abcdef" and the span is 2 to 4.
        int end = spanableInfo.length();
        SpannableString result = new SpannableString(ss + name + otherStr);
        result.setSpan(new ClickableSpanListener2(this), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public void controlKeyboardLayout(View root, View scrollToView) {
        // Each call adds another listener to the root, so repeated calls on the same root stack
        // up.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this, root, scrollToView));
    }

    public void toUpOrDown(final View view, final boolean isShow,float off) {
    }

    public void topToUpOrDown(final View view, final boolean toUp,
                              float offStart) {
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored here; onLocationChanged() passes each successful fix to it.
        mListener = onLocationChangedListener;
        // If deactivate has run, this builds a new client; if one is already running, only the
        // listener changes.
        startLocation();
    }
    private void startLocation() {
        // The null check stops a second client from being created while one is active.
        if(mlocationClient == null){
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One request every 10 000 ms, that is every ten seconds, until deactivate stops the
            // client.
            mLocationOption.setInterval(1000 * 10);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 每隔固定时间发起一次定位请求
            mlocationClient.startLocation();
        }
    }


    @Override
    public void deactivate() {
        // The listener is cleared first so no further fixes reach it; the client is then stopped,
        // destroyed and set to null, so repeated calls are harmless and startLocation can build a
        // new one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

}
