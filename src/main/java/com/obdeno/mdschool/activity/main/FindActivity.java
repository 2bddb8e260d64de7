/*
 * Home screen after login: it shows a cached school home page in a pull-to-refresh list, refreshes
 * it from the server, checks for app updates and shows today's step count and distance. onCreate
 * fills the list from local stores first and then sends requests. Their answers arrive in
 * onPostHandle, which writes them back to the same stores. Step data goes from the local DBManager
 * either to the server when online (CREATE_HEALTH_SPORT) or straight into the two step views when
 * offline. The step-counting service is started or bound in onResume and unbound in onPause, and
 * its running state is kept in the default shared preferences.
 */
package com.obdeno.mdschool.activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.SplashScreenActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.base.StatusBarTinter;
import com.obdeno.mdschool.activity.search.AuthSuccessActivity;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.fragment.MyFragment2;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.model.find.QueryHomeFocusList;
import com.obdeno.mdschool.model.login.UpdateApp;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.DeviceInfo;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.SplitTransition;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.UpdateAppDialog;
import com.obdeno.mdschool.view.xlistview.NewXListView;
import com.obdeno.meetwalk.db.DBManager;
import com.obdeno.meetwalk.db.PhoneData;
import com.obdeno.meetwalk.db.PhoneDataServiceReturn;
import com.obdeno.meetwalk.db.TimeHelp;
import com.obdeno.meetwalk.gsensor.ServiceStateStore;
import com.obdeno.meetwalk.gsensor.StepService;
import com.obdeno.meetwalk.util.NumberFormatUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.zxing.QRResultSuccessActivity;
import com.obdeno.zxing.zxing.CaptureActivity;
import com.obdeno.chat.ui.view.ChatViewActivity;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.mimetra.rtring_c.logic.main.WristStrapTabActivity;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FindActivity extends BaseActivity
  implements View.OnClickListener, NewXListView.NewXListViewListener
{
  /**
   * Holds the instance between onCreate and onDestroy; it stays null when onCreate redirects to
   * the splash screen.
   */
  public static Activity currentActivity = null;
  /**
   * Static and replaced by every onCreate; it sends this screen's requests, and their results come
   * back through onPostHandle.
   */
  private static HttpRequester requestSender;
  private static double strideFactor = 1.02784823D;
  private static double weightFactor = 0.708D;
  private RadioButton tabMain;
  private RadioButton tabFind;
  private RadioButton tabChat;
  private RadioButton tabRunning;
  private RadioButton tabRank;
  private SharedPreferences settingsPrefs;
  int todaySteps;
  int stepDelta;
  private boolean sensorReady;
  DBManager dbManager;
  PhoneDataServiceReturn phoneDataResult;
  private View titleBar;
  private SharedPreferences statePrefs;
  private SharedPreferences.Editor stateEditor;
  private ImageButton backToTopButton;
  private ImageView indicatorImage;
  private TextView schoolNameView;
  private QueryHomeFocusList homeFocusData;
  private FindHomeAdapter homeFocusAdapter;
  List<PhoneData> stepRecords;
  StepService stepService;
  TextView stepKmView;
  TextView stepCountView;
  ServiceStateStore stepSensor;
  float stepLength;
  float calibrationA;
  float calibrationB;
  SharedPreferences findPrefs;
  Dialog updateDialog;
  private ImageView sysScanButton;
  private int headerHeight;
  private int barBgHeight;
  private int scrollOffset;
  private NewXListView listView;
  private ImageView headImage;
  private ImageView redPointView;
  private View headerView;
  private View headerPlaceholder;
  private String cachedText = "";
  private int pageIndex = 0;
  private boolean quitting = false;
  /**
   * Defaults used when the login entity has no height or weight; onCreate overwrites them before
   * initViews derives the step length.
   */
  float heightCm = 170.0F;
  float weightKg = 65.0F;
  private int retryCount = 0;
  boolean restarted = false;
  private boolean indicatorShown = false;
  private int pageNumber = 1;
  private boolean refreshing = false;
  boolean firstRun = true;
  int pendingCount = 0;
  boolean dataReceived = false;
  /**
   * The same instance must be passed to bindService and unbindService so that the unbind matches
   * the binding.
   */
  private ServiceConnection stepServiceConnection = new StepServiceConnection(this);
  private boolean active = true;
  public String pendingStepsText = "0";
  /**
   * Today's stored step count as text; refreshStepStats resets it to "0" when the stored date is
   * not today.
   */
  public String oldStepsText = "0";
  public Handler messageHandler = new StepDataHandler(this);
  StepService.StepCallback stepCountListener = new StepCountListener(this);

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_noboringactionbar2);
    MetricsUtil.initMetrics(this);
    requestSender = new HttpRequester(this, this.bHandler, this);
    this.dbManager = new DBManager(this);
    // Without a session or a user id the activity hands over to the splash screen and finishes;
    // the status-bar tint below still runs in that case.
    if (AppContext.UserSession != null)
    {
      // Height and weight must be set before initViews, because initBodyMetrics computes the step
      // length from heightCm.
      if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getHeight()))
        this.heightCm = Float.parseFloat(AppContext.UserSession.getLoginEntity().getHeight());
      if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getWeight()))
        this.weightKg = Float.parseFloat(AppContext.UserSession.getLoginEntity().getWeight());
      if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getUserId()))
      {
        saveUserId(AppContext.UserSession.getLoginEntity().getUserId());
        initViews();
        currentActivity = this;
        if (tack != null)
          tack.addActivity(this);
        initHeaderPlaceholder();
        // The list is first filled from what the last successful QUERY_SCHOOL_HOME_PAGE response
        // cached, so content shows before, or without, a network answer.
        this.homeFocusData = new QueryHomeFocusList();
        LocalDataStore localDataStore = new LocalDataStore(this);
        this.homeFocusData.setHomeFocusEntityList(localDataStore.getHomeFocusList());
        this.homeFocusData.setFeatureList(PreferencesToolkits.getFeatureList(getApplicationContext()));
        this.homeFocusData.setHotContentList(PreferencesToolkits.getHotContentList(getApplicationContext()));
        this.homeFocusData.setHotCategoryList(PreferencesToolkits.getHotCategoryList(getApplicationContext()));
        this.homeFocusAdapter = new FindHomeAdapter(this, this.homeFocusData);
        this.listView.setAdapter(this.homeFocusAdapter);
        // The home page, update check and configuration are requested only when a network is
        // available.
        if (isNetworkAvailable(this))
        {
          this.refreshing = true;
          requestHomeFocus();
          checkAppUpdate();
          // The school's sign-in configuration; BaseActivity.onPostHandle stores it (request 1037).
          requestSender.sendRequest(1037, new HashMap(), false, QueryConfigInfo.class, false, false);
        }
        // Runs with or without a network: online it uploads recent step records, offline it shows
        // the locally counted total.
        refreshStepStats();
      }
      else
      {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivity(intent);
        finish();
        Gc();
      }
    }
    else
    {
      Intent intent = new Intent(this, SplashScreenActivity.class);
      startActivity(intent);
      finish();
      Gc();
    }
    // A failure while tinting is reported to the crash manager instead of stopping the activity.
    try
    {
      StatusBarTinter tinter = new StatusBarTinter(this);
      tinter.setStatusBarTintEnabled(true);
      tinter.setStatusBarTintResource(R.color.statusbar_bg2);
    }
    catch (Exception e)
    {
      PgyCrashManager.reportCaughtException(this, e);
    }
  }

  /**
   * The answer is handled in the UPDATE_APP branch of onPostHandle.
   */
  public void checkAppUpdate()
  {
    requestSender.sendRequest(Constants.UPDATE_APP, new HashMap(), false, UpdateApp.class, false, false);
  }

  private void saveUserId(String userId)
  {
    // Written to the private "state" preferences; commit writes synchronously before onCreate
    // continues.
    this.statePrefs = getSharedPreferences("state", MODE_PRIVATE);
    this.stateEditor = this.statePrefs.edit();
    this.stateEditor.putString("userId", userId);
    this.stateEditor.commit();
  }

  void initViews()
  {
    this.schoolNameView = ((TextView)findViewById(R.id.school_name));
    if ((AppContext.UserSession.getOrgName() != null) && (!AppContext.UserSession.getOrgName().isEmpty()))
      this.schoolNameView.setText(AppContext.UserSession.getOrgName());
    this.schoolNameView.setFocusable(true);
    this.schoolNameView.requestFocus();
    this.headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
    this.barBgHeight = getResources().getDimensionPixelSize(R.dimen.bar_bg_height);
    // Negative when the header is taller than the bar background; for example, a 200 px header and
    // a 60 px bar give -140.
    this.scrollOffset = (-this.headerHeight + this.barBgHeight);
    this.titleBar = findViewById(R.id.titlebar);
    this.backToTopButton = ((ImageButton)findViewById(R.id.btn_back_to_top));
    this.backToTopButton.setOnClickListener(this);
    this.listView = ((NewXListView)findViewById(R.id.listview));
    this.listView.setXListViewListener(this);
    this.listView.setPullRefreshEnable(true);
    // Only pull-to-refresh, which calls onRefresh, is switched on.
    this.listView.setPullLoadEnable(false);
    this.sysScanButton = ((ImageView)findViewById(R.id.sys));
    this.sysScanButton.setOnClickListener(this);
    this.headerView = findViewById(R.id.header);
    this.headImage = ((ImageView)findViewById(R.id.find3_top_head2));
    this.headImage.setOnClickListener(this);
    this.redPointView = ((ImageView)findViewById(R.id.head_red_point));
    this.stepKmView = ((TextView)findViewById(R.id.main_find_stop_step_km_text));
    this.stepCountView = ((TextView)findViewById(R.id.main_find_stop_step_count_text));
    // Computes stepLength, which refreshStepStats uses to turn steps into kilometres.
    initBodyMetrics();
    ViewBinder.bindView(this.headImage, AppContext.UserSession.getLoginEntity().getSmallpicPath());
    this.tabMain = ((RadioButton)findViewById(R.id.bottom).findViewById(R.id.new_bottom_main));
    Drawable mainCheckDrawable = getResources().getDrawable(R.drawable.main_check);
    this.tabMain.setCompoundDrawablesWithIntrinsicBounds(null, mainCheckDrawable, null, null);
    // The home tab gets the checked icon and ignores clicks, while the other four tabs are routed
    // through onClick.
    this.tabMain.setClickable(false);
    this.tabFind = ((RadioButton)findViewById(R.id.bottom).findViewById(R.id.new_bottom_find));
    this.tabFind.setOnClickListener(this);
    this.tabChat = ((RadioButton)findViewById(R.id.bottom).findViewById(R.id.new_bottom_chat));
    this.tabChat.setOnClickListener(this);
    this.tabRunning = ((RadioButton)findViewById(R.id.bottom).findViewById(R.id.new_bottom_running));
    this.tabRunning.setOnClickListener(this);
    this.tabRank = ((RadioButton)findViewById(R.id.bottom).findViewById(R.id.new_bottom_rank));
    this.tabRank.setOnClickListener(this);
    this.findPrefs = getSharedPreferences("findActivity", MODE_PRIVATE);
  }

  private void initBodyMetrics()
  {
    // Step length in centimetres from height: the 170 cm default gives (170 - 132) / 0.54 ≈ 70.37.
    // Heights of 132 or less give zero or a negative length.
    this.stepLength = (float)((this.heightCm - 132.0F) / 0.54D);
    if (NumberFormatUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getWeight()))
      this.weightKg = Float.parseFloat(AppContext.UserSession.getLoginEntity().getWeight());
  }

  public void requestHomeFocus()
  {
    new PreferenceStore(this);
    HashMap params = new HashMap();
    // The answer goes to the QUERY_SCHOOL_HOME_PAGE branch of onPostHandle; no page number is
    // sent.
    requestSender.sendRequest(Constants.QUERY_SCHOOL_HOME_PAGE, params, false, QueryHomeFocusList.class, true, false);
  }

  // Sends the app to the home screen instead of closing this activity.
  public void onBackPressed()
  {
    Intent intent = new Intent("android.intent.action.MAIN");
    // This activity is not finished; it is only moved behind the home screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addCategory("android.intent.category.HOME");
    startActivity(intent);
  }

  /**
   * On failure, arg is shown as a toast if it is present.
   */
  protected void onPostHandle(int requestCode, Object data, boolean succ, int statusCode, Object response, Object arg)
  {
    // Called first so that BaseActivity sees every response before the cases below.
    super.onPostHandle(requestCode, data, succ, statusCode, response, arg);
    if (succ)
    {
      switch (requestCode)
      {
        case Constants.UPDATE_APP:
          UpdateApp updateApp = (UpdateApp)data;
          updateApp.getDownloadpath();
          double curVersion = updateApp.getCurVersion();
          updateApp.getUpgradeFlag();
          updateApp.getRemark();
          int versionCode;
          try
          {
            // If the package cannot be found, versionCode falls back to 1, so any server version
            // above 1 prompts an update.
            versionCode = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
          }
          catch (PackageManager.NameNotFoundException e)
          {
            PgyCrashManager.reportCaughtException(this, e);
            e.printStackTrace();
            versionCode = 1;
          }
          // An int is compared with a double: installed 12 against server 13.0 shows the dialog,
          // while 12 against 12.0 does not. The null check keeps a later response from opening a
          // second dialog, and the dialog cannot be cancelled.
          if ((versionCode < curVersion) && (this.updateDialog == null))
          {
            this.updateDialog = new UpdateAppDialog(this, 1, null, updateApp);
            this.updateDialog.setCancelable(false);
            this.updateDialog.show();
          }
          break;
        case Constants.CREATE_HEALTH_SPORT:
          // dataReceived is set even when the parsed result is null; only a non-null result posts
          // message 2 to messageHandler.
          this.dataReceived = true;
          this.phoneDataResult = ((PhoneDataServiceReturn)data);
          if (this.phoneDataResult != null)
          {
            Message msg = this.messageHandler.obtainMessage();
            msg.what = 2;
            this.messageHandler.sendMessage(msg);
          }
          break;
        case Constants.QUERY_SCHOOL_HOME_PAGE:
          this.homeFocusData = ((QueryHomeFocusList)data);
          if (this.homeFocusData != null)
          {
            LocalDataStore localDataStore = new LocalDataStore(this);
            // Writes the same four stores that onCreate reads, so the next start shows this
            // response.
            localDataStore.saveHomeFocusList(this.homeFocusData.getHomeFocusEntityList());
            PreferencesToolkits.setFeatureList(getApplicationContext(), this.homeFocusData.getFeatureList());
            PreferencesToolkits.setHotContentList(getApplicationContext(), this.homeFocusData.getHotContentList());
            PreferencesToolkits.setHotCategoryList(getApplicationContext(), this.homeFocusData.getHotCategoryList());
            this.homeFocusAdapter.updateData(this.homeFocusData);
          }
          // Runs even when the parsed data is null, so the refresh indicator always ends.
          this.listView.stopRefresh();
          break;
        default:
          break;
      }
    }
    else
    {
      // Any failed request, not only the home page request, ends the refresh indicator.
      this.listView.stopRefresh();
      if (arg != null)
      {
        ToastHelper.getInstance(this).show(arg.toString());
      }
    }
  }

  /**
   * 1 opens DisCoveryActivity, 2 ChatViewActivity, 3 WristStrapTabActivity and 4
   * AllRankingActivity. Only 2 finishes this activity, the others leave it in the back stack, and
   * any other number does nothing.
   */
  private void openBottomTab(int tab)
  {
    Intent intent;
    if (tab == 1)
    {
      intent = new Intent(this, DisCoveryActivity.class);
      startActivity(intent);
      Gc();
    }
    else if (tab == 2)
    {
      intent = new Intent(this, ChatViewActivity.class);
      startActivity(intent);
      finish();
      Gc();
    }
    else if (tab == 3)
    {
      intent = new Intent(this, WristStrapTabActivity.class);
      intent.putExtra("gpsLineFLg", "1");
      startActivity(intent);
      // The zoom animation replaces the default transition only for tab 3.
      overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
      Gc();
    }
    else if (tab == 4)
    {
      intent = new Intent(this, AllRankingActivity.class);
      startActivity(intent);
      Gc();
    }
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Both switches run on every result. Request 3 with result 333 reloads the page, and any
    // RESULT_OK result is read as a scan result from the "result" extra.
    String result;
    Intent intent;
    switch (requestCode)
    {
      case 3:
        if (resultCode == 333)
        {
          this.refreshing = true;
          this.pageNumber = 1;
          requestHomeFocus();
          checkAppUpdate();
        }
        break;
    }
    switch (resultCode)
    {
      case RESULT_OK:
        result = data.getExtras().getString("result");
        intent = new Intent(this, QRResultSuccessActivity.class);
        intent.putExtra("result", result);
        startActivity(intent);
        break;
    }
  }

  public void onClick(View v)
  {
    // The four tab buttons pass their tab number to openBottomTab.
    switch (v.getId())
    {
      case R.id.find3_top_head2:
        startActivity(new Intent(this, MyFragment2.class));
        break;
      case R.id.sys:
        // CaptureActivity is started with a title and type 88 through SplitTransition rather than
        // startActivity.
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("title", "二维码");
        intent.putExtra("type", 88);
        SplitTransition.startSplitActivityDefault(this, intent);
        break;
      case R.id.btn_back_to_top:
        this.listView.smoothScrollToPosition(0);
        break;
      case R.id.main_indicator_page:
        this.indicatorImage.setVisibility(View.GONE);
        break;
      case R.id.new_bottom_find:
        openBottomTab(1);
        break;
      case R.id.new_bottom_chat:
        openBottomTab(2);
        break;
      case R.id.new_bottom_running:
        openBottomTab(3);
        break;
      case R.id.new_bottom_rank:
        openBottomTab(4);
    }
  }

  private void initHeaderPlaceholder()
  {
    ArrayList<String> entries = new ArrayList<String>();
    int len = 3;
    int i = 0;
    while (i < len)
    {
      entries.add("entry " + i);
      i+=1;
    }
    // Inflated with listView as parent only to get matching layout params; attachToRoot false
    // keeps it out of the list. onRefresh rebuilds it.
    this.headerPlaceholder = getLayoutInflater().inflate(R.layout.view_header_placeholder, this.listView, false);
  }

  private void refreshStepStats()
  {
    // When online, nothing is shown here and the response goes to onPostHandle; when offline, the
    // views are set directly.
    if (isNetworkAvailable(this))//有网联网获取
    {
      this.dbManager = new DBManager(this);
      String currentTime = TimeHelp.getCurrent();
      this.stepRecords = this.dbManager.query5MinuteStepService(currentTime);
      // No request is sent when there are no recent records.
      if ((this.stepRecords != null) && (this.stepRecords.size() > 0))
      {
        HashMap params = new HashMap();
        params.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
        params.put("cityCode", this.baseCityCode);
        params.put("longitude", "" + this.baseLng);
        params.put("latitude", "" + this.baseLat);
        params.put("phoneData", new Gson().toJson(this.stepRecords));
        // oldSteps carries the day count last stored in PreferencesToolkits.
        params.put("oldSteps", PreferencesToolkits.getDaySteps(this));
        requestSender.sendRequest(Constants.CREATE_HEALTH_SPORT, params, false, PhoneDataServiceReturn.class, false, false);
      }
    }
    else//not network get local data
    {
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      // A stored date other than today's yyyy-MM-dd means a new day, so the stored count is reset
      // to "0" before it is added.
      if (PreferencesToolkits.getSaveDayStepsDate(this).equals(dateFormat.format(new Date())))
      {
        this.oldStepsText = PreferencesToolkits.getDaySteps(this);
      }
      else
      {
        PreferencesToolkits.setDaySteps(this, "0");
        this.oldStepsText = "0";
      }
      this.dbManager = new DBManager(this);
      String currentTime = TimeHelp.getCurrent();
      this.todaySteps = this.dbManager.queryDayStep(currentTime, true);
      // Example: 4000 steps from the database plus a stored "2500" gives 6500 steps, and 6500 *
      // 70.37 / 100 / 1000 ≈ 4.57 km. A negative sum shows 0 in both views.
      int totalSteps = this.todaySteps + Integer.parseInt(this.oldStepsText);
      if (totalSteps < 0)
      {
        this.stepCountView.setText("0");
        this.stepKmView.setText("0");
      }
      else
      {
        this.stepCountView.setText(totalSteps + "");
        this.stepKmView.setText(NumberFormatUtil.formatTwoDecimals(totalSteps * this.stepLength / 100.0F / 1000.0F) + "");
      }
    }
  }

  protected void onPause()
  {
    // sensorReady is true exactly when initStepSensor bound the service, so only a bound service
    // is unbound.
    if (this.sensorReady)
      unbindStepService();
    // The running flag is written back for the next initStepSensor; stepSensor is created in
    // onResume, so this relies on onResume having run.
    if (this.quitting)
      this.stepSensor.setRunningWithoutTime(this.sensorReady);
    else
      this.stepSensor.setServiceRunning(this.sensorReady);
    deactivate();
    super.onPause();
  }

  @SuppressLint({"NewApi"})
  protected void onResume()
  {
    super.onResume();
    PreferenceStore prefs = new PreferenceStore(this);

    // Restores the base URL saved for the selected organisation; curOrgCode "12", for example,
    // reads "url_12". Nothing changes when either value is empty.
    String curOrgCode = prefs.getString("curOrgCode");
    if (!StringUtil.isEmpty(curOrgCode))
    {
      String url = prefs.getString("url_" + curOrgCode);
      if (!StringUtil.isEmpty(url))
      {
        ApiConfig.baseUrl = url;
      }
    }
    ServerTimeThread serverTimeThread;
    serverTimeThread = new ServerTimeThread(this);
    // A new ServerTimeThread starts on every resume.
    serverTimeThread.start();
    this.tabMain.setPressed(true);
    try
    {

      // The flag is cleared before reloading, so one successful authentication causes exactly one
      // reload.
      if (AuthSuccessActivity.authSuccessful == true)
      {
        AuthSuccessActivity.authSuccessful = false;
        this.refreshing = true;
        this.pageNumber = 1;
        requestHomeFocus();
        checkAppUpdate();
      }
    }
    catch (Exception e)
    {
      PgyCrashManager.reportCaughtException(this, e);
    }
    initStepSensor();
    if (AppContext.UserSession.getLoginEntity().getUserId() != null)
    {
      String userId = AppContext.UserSession.getLoginEntity().getUserId();
      if (!"".equals(userId))
      {
        // The red point shows only when the unread message count is above zero.
        if (setNotReadedMsgCount() > 0)
        {
          this.redPointView.setVisibility(View.VISIBLE);
        }
        else
        {
          this.redPointView.setVisibility(View.GONE);
        }
        // Binds the big picture to headImage, replacing the small one bound in initViews.
        ViewBinder.bindView(this.headImage, AppContext.UserSession.getLoginEntity().getBigpicPath());
      }
    }
  }

  private void initStepSensor()
  {
    this.settingsPrefs  = PreferenceManager.getDefaultSharedPreferences(this);
    this.stepSensor = new ServiceStateStore(this.settingsPrefs);
    // Reads the flag that onPause stored last time.
    this.sensorReady = this.stepSensor.isServiceRunning();
    // There are three cases: not running with a stale heartbeat starts and binds the service,
    // running only binds, and not running with a fresh heartbeat does neither. In the last case
    // sensorReady stays false, so onPause does not unbind.
    if ((!this.sensorReady) && (this.stepSensor.isHeartbeatStale()))
    {
      startStepService();
      bindStepService();
    }
    else if (this.sensorReady)
    {
      bindStepService();
    }
    // Runs in all three cases, after sensorReady has been read.
    this.stepSensor.markStopped();
  }

  private void startStepService()
  {
    if (!this.sensorReady)
    {
      Log.i("FindActivity", "[SERVICE] Start");
      // Setting sensorReady here makes onPause unbind the binding made right after this.
      this.sensorReady = true;
      startService(new Intent(this, StepService.class));
    }
  }

  private void bindStepService()
  {
    Log.i("FindActivity", "[SERVICE] Bind");
    // BIND_AUTO_CREATE creates the service if it is not running; BIND_DEBUG_UNBIND is the
    // platform's debugging aid for unbind calls.
    bindService(new Intent(this, StepService.class), this.stepServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
  }

  private void unbindStepService()
  {
    Log.i("FindActivity", "[SERVICE] Unbind");
    unbindService(this.stepServiceConnection);
  }

  protected void onDestroy()
  {
    currentActivity = null;
    // Cleared before deactivate, which onPause also calls.
    this.active = false;
    deactivate();
    super.onDestroy();
  }

  protected void onRestart()
  {
    this.restarted = true;
    String currentTime = TimeHelp.getCurrent();
    this.dbManager = new DBManager(this);
    // The offline branch of refreshStepStats overwrites todaySteps with queryDayStep, so this
    // five-minute value remains only when online.
    this.todaySteps = this.dbManager.query5MinuteStep(currentTime);
    refreshStepStats();
    super.onRestart();

  }

  @Override
  public void onRefresh()
  {
    // Without a network nothing is requested and pageNumber is unchanged.
    boolean network = isNetworkAvailable(this);
    if (network)
    {
      this.refreshing = true;
      this.pageNumber = 1;
      requestHomeFocus();
      initHeaderPlaceholder();
      String currentTime = TimeHelp.getCurrent();
      this.todaySteps = this.dbManager.query5MinuteStep(currentTime);
      refreshStepStats();
    }
  }

  @Override
  public void onLoadMore()
  {
    // Only advances pageNumber; pull-to-load is switched off in initViews, and requestHomeFocus
    // sends no page.
    this.pageNumber += 1;
  }
}
