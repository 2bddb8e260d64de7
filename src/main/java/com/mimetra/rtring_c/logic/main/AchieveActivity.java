/*
 * Shows the user's daily step achievement: a goal arc with steps, calories and distance, a
 * completion percentage, comparison texts from the server and a share button. On create and on
 * each pull-to-refresh, subAllSportData does one of two things. With network it posts the phone
 * 5-minute step records to the server. Without network it has AnsyAllSportData5Min merge today's
 * band records (split into 5-minute slots), GPS runs and phone records locally and derives the
 * totals itself. Both paths post a CircleStepModel to mCircleChangeHandler, which redraws the arc.
 * A successful upload response fills the texts, marks the sent records as synced in background
 * tasks and starts the sleep-data load.
 */
package com.mimetra.rtring_c.logic.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdeno.mdschool.config.Constants;
import com.selsatec.android.DelayedHandler;
import com.selsatec.android.widget.AProgressDialog;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widgetx.AlertDialog;
import com.selsatec.android.x.AsyncTaskManger;
import com.selsatec.epc.common.util.CalendarHelper;
import com.selsatec.epc.core.dto.DataFromServer;
import com.google.gson.Gson;
import com.obdeno.mdschool.BodyBuildingApplication;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.share.ShareInfo;
import com.obdeno.mdschool.util.DeviceInfo;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshScrollView;
import com.obdeno.meetwalk.db.DBManager;
import com.obdeno.meetwalk.db.GPSRunDao;
import com.obdeno.meetwalk.db.GpsData;
import com.obdeno.meetwalk.db.PhoneData;
import com.obdeno.meetwalk.db.TimeHelp;
import com.obdeno.meetwalk.model.HandLoopData;
import com.obdeno.meetwalk.util.NumberFormatUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.mimetra.band.dto.DaySynopic;
import com.mimetra.band.dto.SportRecord;
import com.mimetra.band.ui.DatasProcessHelper;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.mimetra.rtring_c.db.logic.UserDeviceRecord;
import com.mimetra.rtring_c.logic.model.CircleStepModel;
import com.mimetra.rtring_c.logic.model.StepHistoryPhoneBean;
import com.mimetra.rtring_c.logic.model.UpLoadSportDataFromService;
import com.mimetra.rtring_c.utils.DateSwitcher;
import com.mimetra.rtring_c.utils.ScreenShot;
import com.mimetra.rtring_c.utils.ToolKits;
import com.mimetra.rtring_c.widget.HomeArc;
import com.pgyersdk.crash.PgyCrashManager;
import com.rtring.buiness.logic.dto.UserEntity;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 今日成就界面
 */
@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class AchieveActivity extends BaseActivity implements View.OnClickListener
{
	static String TAG = AchieveActivity.class.getSimpleName();

	private static int REQ_PICK_DATE = 0;
	// Request code passed to startActivityForResult when hasOpenBLE asks the system to turn
	// Bluetooth on.
	private static int REQUEST_ENABLE_BT = 3;
	// Shared by the wrapper tasks and AnsyAllSportData5Min to format and parse day strings; it has
	// no time part, so parsed values fall at local midnight.
	public static final SimpleDateFormat DATE_PATTERN_sdfYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
	public com.selsatec.android.widgetx.AlertDialog batteryDialog;
	public AlertDialog dialog;

	private TextView batteryText;
	private ImageView batteryImg;
	private ImageView viewBleState;
	private TextView viewBleDesc, syncTime;
	private LinearLayout deviceInfoLinear;
	private boolean isUpLoadIngWristStrap = false;
	@SuppressLint("NewApi")
	LinearLayout finishpersionLayout;
	TextView finishpersionText, finishpersionDanweiText;
	private ImageView mIm_line;
	PullToRefreshScrollView mScrollView;
	HomeArc mDayCircle;// 步数圆弧控件
	private SportDataWrapper sportDataWrapper;
	private SleepDataWrapper sleepDataWrapper;
	private List<HandLoopData> fiveMinshandLoopData;
	private RelativeLayout mDay_circle_ll;
	private Button mIv_share_image;
	TextView mTv_day_steps;// 里程
	private TextView mTv_desc_food1;
	private TextView mTv_desc_food2;
	private ImageView mFood_image1;
	private ImageView mFood_image2;
	private TextView mTv_defeat_persent;// 打败百分比
	private TextView mTv_persion_laber;
	HttpRequester http;
	AProgressDialog progressDialog;
	List<DaySynopic> srs1;
	private TextView mTv_distance_desc;
	DBManager mDBManager;// 5分钟步数
	// Phone 5-minute step records: today's slots after AnsyAllSportData5Min, or the records to
	// upload after the online sync paths; onPostHandle reads it to mark the uploaded rows.
	List<PhoneData> mPhoneDataList;
	// Band records: today's raw records in the offline path, the unsynced ones in doSubWrisband,
	// and null in subAllSportData's online path; when non-empty at upload success they are marked
	// as synced.
	List<HandLoopData> handLoopData;
	private List<GpsData> gpsDatas;
	// Filled from a successful upload response; the share button does nothing while it is empty.
	private String shareUrl = "";
	// Its fireRun is empty, so starting it from showDebugInfo and showDebugState only re-arms a
	// timer with a 5 * 1000 delay.
	private DelayedHandler debugInfoDelayHideHandler = new DelayedHandler(5 * 1000) {
		@Override
		protected void fireRun() {
		}
	};
	// When it fires it ends the pull-to-refresh animation, provided the scroll view has been
	// bound.
	private DelayedHandler mScrollViewRefreshingHandler = new DelayedHandler(10 * 1000) {
		@Override
		protected void fireRun() {
			if (AchieveActivity.this.mScrollView != null)
				AchieveActivity.this.mScrollView.onRefreshComplete();
		}
	};
	private final int REQUEST_CODE_BOUND = 0X1;
	// Hold the last started sport and sleep load tasks so that a new load can cancel the previous
	// one through AsyncTaskManger before it starts.
	private AsyncTask currentRunningSportDataAsync = null;
	private AsyncTask currentRunningSleepDataAsync = null;
	// 当前日期数据
	DateSwitcher dateSwitcher = null;
	/**
	 * 是否正在处理BLE连接（马上会有实时数据、同步数据）
	 */
	boolean bleProcessing = false;

	// Order matters here. SportDataWrapper's constructor looks up the achievement views and builds
	// the first arc, initView then binds the scroll view that initListeners needs, and the height
	// and weight from the login entity are read before mStepLength is derived, because every
	// calorie, distance and GPS step figure uses it. The closing addHomeArcView and
	// subAllSportData start the first sync.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wristband_main);
		View loadingView = findViewById(R.id.layout_head);
		http = new HttpRequester(this, this.bHandler, this);
		// Built once and reused; its OK button dismisses it.
		this.batteryDialog = new AlertDialog.Builder(this)
				.setTitle(ToolKits.getStringbyId(AchieveActivity.this, R.string.portal_main_battery_low))
				.setMessage(ToolKits.getStringbyId(AchieveActivity.this, R.string.portal_main_battery_low_msg))
				.setPositiveButton(ToolKits.getStringbyId(AchieveActivity.this, R.string.general_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AchieveActivity.this.batteryDialog.dismiss();
					}
				}).create();
		// 运动数据显示控制器
		sportDataWrapper = new SportDataWrapper(loadingView);
		sleepDataWrapper = new SleepDataWrapper(loadingView);
		mDBManager = new DBManager(this);
		// 检测验证信息
		checkLoginInfo();
		this.initView(loadingView);
		this.initListeners();
		BodyBuildingApplication.getAppInstance(this).setBusy(false);
		if (AppContext.UserSession != null) {
			if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getHeight())) {
				height = Float.parseFloat(AppContext.UserSession.getLoginEntity().getHeight());
			}
			if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getWeight())) {
				weight = Float.parseFloat(AppContext.UserSession.getLoginEntity().getWeight());
			}
		}
		// Step length from height; with the default 170 it is (170 - 132) / 0.54 ≈ 70.37. Distance
		// later divides steps * mStepLength by 100 and by 1000, so 10000 steps give 7.04.
		mStepLength = (float) ((height - 132) / 0.54);
		addHomeArcView();
		subAllSportData();
	}

	// Pull-to-refresh repeats what onCreate does last: a fresh zeroed arc, then a new sync whose
	// result refills it.
	private void initListeners() {
		this.mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			@SuppressLint("NewApi")
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				String lastDeviceAddress = BodyBuildingApplication.getAppInstance(AchieveActivity.this)
						.getUserEntity().getLast_sync_device_id();
				addHomeArcView();
				subAllSportData();
			}
		});
	}

	// Records in bleHasOpen whether Bluetooth is usable; when the adapter is missing or switched
	// off it asks the system to enable it with REQUEST_ENABLE_BT.
	@SuppressLint("NewApi")
	protected void hasOpenBLE() {
		final BluetoothManager bleManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		final BluetoothAdapter adapter = bleManager.getAdapter();
		// 如果此刻蓝牙适配器不可用 就启动它哦
		if (adapter == null || !adapter.isEnabled()) {
			bleHasOpen = false;
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		} else {
			bleHasOpen = true;
		}
	}

	// Binds the BLE status header and the scroll view; the connected icon depends on checkSex, so
	// the user session must already be loaded.
	private void initView(View loadingView) {
		this.batteryText = ((TextView) findViewById(R.id.fragment_ble_battery_percent));
		this.batteryImg = ((ImageView) findViewById(R.id.fragment_ble_battery));
		this.viewBleState = ((ImageView) findViewById(R.id.fragment_ble_bgView));
		if (checkSex())
			this.viewBleState.setBackgroundResource(R.drawable.main_fragment_ble_state_icon_connected_man);
		else
			this.viewBleState.setBackgroundResource(R.drawable.main_fragment_ble_state_icon_connectedfen_woman);
		this.viewBleDesc = ((TextView) findViewById(R.id.fragment_ble_descView));
		this.deviceInfoLinear = ((LinearLayout) findViewById(R.id.fragment_ble_battery_linear));
		this.syncTime = ((TextView) findViewById(R.id.fragment_ble_sync_time));
		this.mScrollView = ((PullToRefreshScrollView) findViewById(R.id.fragment_ble_scrollView));

		// Type 0 starts the switcher at the current time; its end date bounds the ranges loaded
		// for sport and sleep data.
		this.dateSwitcher = new DateSwitcher(0) {
			@Override
			protected void init() {
				switch (type) {
				case 0:
					base = new GregorianCalendar();
					break;
				default:
					break;
				}
			}

			// Reports false while base is today and true on any other day.
			@Override
			protected boolean switchToNextCheck() {
				return !CalendarHelper.isToday(base.getTimeInMillis());
			}
		};
	}

	// Only starts debugInfoDelayHideHandler; the text passed in is not shown by this method.
	final void showDebugInfo(String info) {
		if (this.debugInfoDelayHideHandler != null)
			this.debugInfoDelayHideHandler.start();
	}

	private void showDebugState(String info, int DEBUG_STATE) {
		if (this.debugInfoDelayHideHandler != null)
			this.debugInfoDelayHideHandler.start();
	}

	// Clears bleProcessing and ends the refresh animation together.
	private void bleProcessOver() {
		this.bleProcessing = false;
		this.mScrollView.onRefreshComplete();
	}

	// Shows the given status text in the given color and hides the battery icon.
	private void _refreshUIWithBLEState_noConnect(String desc, int descColor) {
		viewBleDesc.setVisibility(View.VISIBLE);
		viewBleDesc.setText(desc);
		viewBleDesc.setTextColor(descColor);
		this.batteryImg.setVisibility(View.GONE);
	}

	// 蓝牙是否已开启
	private boolean bleHasOpen = true;
	// 是否点了分享按钮
	private boolean isClickShare = false;

	// Rebuilds the arc only when the step goal (getPlay_calory, or 12000 when empty) differs from
	// the goal the arc was drawn with, keeping the shown steps and calories across the rebuild. It
	// then registers the two upload observers with the application; onDestroy passes null for both
	// again.
	@Override
	public void onResume() {
		super.onResume();
		if (this.mDayCircle.getGoalStep() != Integer
				.parseInt(StringUtil.isNotEmpty(
						BodyBuildingApplication.getAppInstance(AchieveActivity.this).getUserEntity()
								.getPlay_calory()) ? BodyBuildingApplication.getAppInstance(
						AchieveActivity.this).getUserEntity().getPlay_calory() : "12000")) {
			// addHomeArcView replaces the arc with a zeroed one, so the current steps and calories
			// are saved first and handed back through updateData.
			int currentSteps = this.mDayCircle.getDayStep();
			String currentCalories = this.mDayCircle.getCalories();
			addHomeArcView();
			this.mDayCircle.updateData(
					Integer.parseInt(StringUtil
							.isNotEmpty(BodyBuildingApplication.getAppInstance(AchieveActivity.this).getUserEntity().getPlay_calory()) ? BodyBuildingApplication
							.getAppInstance(AchieveActivity.this).getUserEntity().getPlay_calory()
							: "12000"), currentSteps, currentCalories);
			// 完成百分比控制
			float finishPers = (this.mDayCircle.getDayStep() * 100)
					/ Float.parseFloat((BodyBuildingApplication.getAppInstance(AchieveActivity.this).getUserEntity().getPlay_calory()));
			// Places the percentage label along the arc: below 37 left, above 64 right, otherwise
			// centered. For 4500 steps of 12000 the value is 37.5, so the label is centered and
			// shows 38.
			if (finishPers < 37)// 低
			{
				finishpersionLayout.setGravity(Gravity.LEFT);
				// setScale(0, 4) uses rounding mode 4, half-up, so 37.5 becomes 38 and 37.4
				// becomes 37.
				finishpersionText.setText("" + new BigDecimal(finishPers).setScale(0, 4));
			}
			else if (finishPers > 64)// 高
			{
				finishpersionLayout.setGravity(Gravity.RIGHT);
				finishpersionText.setText("" + new BigDecimal(finishPers).setScale(0, 4));
			}
			else
			// 中
			{
				finishpersionLayout.setGravity(Gravity.CENTER);
				finishpersionText.setText("" + new BigDecimal(finishPers).setScale(0, 4));
			}
			this.mDayCircle.invalidate();
		}
		BodyBuildingApplication.getAppInstance(this).setMessageObserver(this.obsForDaySynopicsUploadSucess);
		BodyBuildingApplication.getAppInstance(this).setConnectionObserver(this.obsForSportDatasUploadSucess);
	}

	// Passes null for both observers set in onResume, asks AsyncTaskManger to finish its tasks and
	// empties the shared lists. A failure while finishing tasks is reported to the crash manager
	// and the cleanup continues.
	@Override
	public void onDestroy() {
		BodyBuildingApplication.getAppInstance(this).setMessageObserver(null);
		BodyBuildingApplication.getAppInstance(this).setConnectionObserver(null);
		// 结束本activity中启动的所有AsyncTask
		try {
			AsyncTaskManger.getAsyncTaskManger().finishAllAsyncTask();
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}
		if (this.srs1 != null) {
			this.srs1.clear();
			this.srs1 = null;
		}
		if (this.mPhoneDataList != null) {
			this.mPhoneDataList.clear();
			this.mPhoneDataList = null;
		}
		if (this.handLoopData != null) {
			this.handLoopData.clear();
			this.handLoopData = null;
		}
		if (this.fiveMinshandLoopData != null) {
			this.fiveMinshandLoopData.clear();
			this.fiveMinshandLoopData = null;
		}
		if (this.sport5mins != null) {
			this.sport5mins.clear();
			this.sport5mins = null;
		}
		if (this.gpsDatas != null) {
			this.gpsDatas.clear();
			this.gpsDatas = null;
		}
		super.onDestroy();
	}

	// Handles only CREATE_HEALTH_SPORT. On success it fills the achievement texts, posts the
	// server's step total to the arc, marks the uploaded band and phone records in background
	// tasks and then starts the sleep-data load; on failure it ends the refresh and shows a toast.
	// Other request codes get only the base class handling.
	@Override
	@SuppressLint({ "SimpleDateFormat", "NewApi" })
	protected void onPostHandle(int what, Object result, boolean success, int statusCode, final Object response,
			Object arg) {
		super.onPostHandle(what, result, success, statusCode, response, arg);
		if (success) {
			switch (what) {
			// 提交运动数据
			case Constants.CREATE_HEALTH_SPORT:
				mScrollView.onRefreshComplete();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				final UpLoadSportDataFromService mUpLoadSportDataFromService = ((UpLoadSportDataFromService) result);
				if (mUpLoadSportDataFromService != null) {
					// The service time returned here becomes the start date of the next daily
					// sport-data range read in SportDataWrapper.
					shareUrl = mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getShareUrl();
					PreferencesToolkits.setSubDaySportDataDate(this, mUpLoadSportDataFromService.getDataFromServer()
							.getService_time());
					// comp_distance is comma separated; the distance sentence appears only when it
					// has at least two parts and uses the first, otherwise the view is hidden but
					// keeps its space.
					if (mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getComp_distance().split(",").length > 1) {
						mTv_distance_desc.setVisibility(View.VISIBLE);
						mTv_distance_desc.setText("相当于从"
								+ mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getStart_place() + "走到"
								+ mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getComp_distance().split(",")[0]);

					} else {
						mTv_distance_desc.setVisibility(View.INVISIBLE);
					}
					mTv_defeat_persent.setText(mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getDefeat());
					// comp_energy is a comma-separated list of a~b entries. The first food text
					// takes part 0 and the second part 1, each from an independently chosen random
					// entry. With 3 entries, Math.round(Math.random() * 2) yields 0, 1 or 2 with
					// odds of 25%, 50% and 25%. With one entry both texts keep their previous
					// value.
					int compEnergyCount = mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getComp_energy().split(",").length;
					if (compEnergyCount > 1) {
						mTv_desc_food1.setText(mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getComp_energy()
								.split(",")[(int) Math.round(Math.random() * (compEnergyCount - 1))].split("~")[0]);
						mTv_desc_food2.setText(mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getComp_energy()
								.split(",")[(int) Math.round(Math.random() * (compEnergyCount - 1))].split("~")[1]);
					}
					// The cast requires this activity to run inside a WristStrapTabActivity
					// parent, which receives the rank.
					if (NumberFormatUtil
							.isNotEmpty(mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getRank_no())) {
						((WristStrapTabActivity) getParent()).SetRank(mUpLoadSportDataFromService.getDataFromServer()
								.getReturnValue().getRank_no());
					}
					UserEntity mUserEntity = BodyBuildingApplication.getAppInstance(AchieveActivity.this).getUserEntity();
					// daySteps keeps the server total for the background task below, which stores
					// it minus the current slot.
					daySteps = Integer.parseInt(mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getSteps());
					Message msg = new Message();
					msg.what = 1;
					CircleStepModel temp = new CircleStepModel();
					temp.setCalories(mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getKcal());
					temp.setCurrentgoal(Integer.parseInt(StringUtil.isNotEmpty(mUserEntity.getPlay_calory()) ? mUserEntity
							.getPlay_calory() : "12000"));
					temp.setCurrentStep(daySteps);
					temp.setCurrentKm(mUpLoadSportDataFromService.getDataFromServer().getReturnValue().getMileage());
					msg.obj = temp;
					// The arc is updated through the handler with the server's steps, kcal and
					// mileage and the goal, 12000 when unset.
					mCircleChangeHandler.sendMessage(msg);
					if (handLoopData != null && handLoopData.size() > 0) {
						// Copies are taken because these fields are reassigned by later syncs and
						// cleared in onDestroy while the task runs.
						final List<HandLoopData> uploadedHandLoopData = new ArrayList<HandLoopData>(handLoopData);
						new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... params) {
								UserDeviceRecord.updateSyncToServer(AchieveActivity.this, AppContext.UserSession
										.getLoginEntity().getUserId(), uploadedHandLoopData);
								return null;
							}
						}.execute();
					}
					if (mPhoneDataList != null && mPhoneDataList.size() > 0) {
						final List<PhoneData> uploadedPhoneData = new ArrayList<PhoneData>(mPhoneDataList);
						// Evaluated here on the UI thread, before handLoopData can change.
						final boolean hasHandLoopData = handLoopData != null && handLoopData.size() > 0;
						new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... params) {
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								try {
									mDBManager.updateValue(uploadedPhoneData);
									// The last record is the newest slot. If it started less than
									// five minutes ago it is still the current slot: it is tied to
									// the band upload when band data went out, then dropped from
									// the local copy.
									Date data = sdf.parse(uploadedPhoneData.get(uploadedPhoneData.size() - 1).getStartTime());
									if ((System.currentTimeMillis() - data.getTime()) < FIVE_MINS_MILL) {
										if (hasHandLoopData) {
											mDBManager.updateAfterHandLoopUpload(uploadedPhoneData.get(
													uploadedPhoneData.size() - 1).getId());
										}
										uploadedPhoneData.remove(uploadedPhoneData.size() - 1);
									}
								} catch (ParseException e) {
									PgyCrashManager.reportCaughtException(AchieveActivity.this,e);
									e.printStackTrace();
								}
								// The stored day total leaves out query5MinuteStep for
								// TimeHelp.getCurrent(): with 5200 server steps and 200 from that
								// query, 5000 is saved with today's date, and the next upload
								// sends it as oldSteps.
								int temp = mDBManager.query5MinuteStep(TimeHelp.getCurrent());
								PreferencesToolkits.setDaySteps(AchieveActivity.this, String.valueOf(daySteps - temp));
								SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
								PreferencesToolkits.setSaveDayStepsDate(AchieveActivity.this, sdf1.format(new Date()));
								return null;
							}
						}.execute();

					}
					// 同步睡眠数据数据是在同步完运动数据后，再开始哦，注意了
					String entTime_sportdata = PreferencesToolkits.getSubDaySleepDataDate(this);
					// The sleep range starts at the date part (first 10 characters) of the stored
					// sleep sync date, or today when none is stored, and ends at the switcher's
					// end date.
					String start = StringUtil.isNotEmpty(entTime_sportdata) ? entTime_sportdata.substring(0, 10)
							: new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					String end = new SimpleDateFormat("yyyy-MM-dd").format(AchieveActivity.this.dateSwitcher.getEndDate());
					sleepDataWrapper.loadAndUpdateView(start, end, true);
				}
				break;
			}
		} else {
			// The dialog is dismissed for any failed request, not only the sport upload.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			switch (what) {
			case Constants.CREATE_HEALTH_SPORT:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				mScrollView.onRefreshComplete();
				ToastHelper.getInstance(AchieveActivity.this).show("提交数据到服务器失败！");
				break;
			}
		}
	}

	// Sends the daily summaries as one JSON list with the fixed city code "025"; onPostHandle has
	// no case for UPLOAD_WRISTSTRAP_DAYSPORT_INFO.
	final void subSportData(List<DaySynopic> srs) {
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("user_id", AppContext.UserSession.getLoginEntity().getUserId());
		parms.put("city_code", "025");
		parms.put("reportDaySportList", new Gson().toJson(srs));
		this.http.sendRequest(Constants.UPLOAD_WRISTSTRAP_DAYSPORT_INFO, parms, false, UpLoadSportDataFromService.class,
				true, false);
	}

	// Last step total returned by the server upload.
	int daySteps = 0;
	// Defaults used when the profile has no height or weight; both feed mStepLength and the
	// calorie formula.
	float height = (float) 170;
	float weight = (float) 65;

	// Marks a BLE connection as being processed when notified.
	private Observer obsForBerforeConnect = new Observer() {

		@Override
		public void update(Observable observable, Object data) {
			AchieveActivity.this.bleProcessing = true;
		}
	};
	/**
	 * 运动数据上传的监听器。
	 */
	private Observer obsForDaySynopicsUploadSucess = new Observer() {
		@Override
		public void update(Observable observable, Object data) {
			if (data != null) {
				// data is expected to be an Integer count of records sent; a positive count is
				// filled into the success string, and zero or less shows the end string.
				int totalSportDataUpload = (Integer) data;
				if (totalSportDataUpload > 0) {
					showDebugInfo(MessageFormat.format(ToolKits.getStringbyId(AchieveActivity.this,
							R.string.portal_main_debug_sync_total_data_to_server_success), totalSportDataUpload));
				} else {
					showDebugInfo(ToolKits.getStringbyId(AchieveActivity.this,
							R.string.portal_main_debug_sync_total_data_to_server_end));
				}
			}
		}
	};

	/**
	 * 自定义监听器，提交运动数据后的监听器。
	 */
	private Observer obsForSportDatasUploadSucess = new Observer() {
		@Override
		public void update(Observable observable, Object data) {
			if (data != null) {
				// Same pattern for sport-data uploads, with a fixed message when nothing needed
				// sending.
				int sportDatasUploadCount = (Integer) data;
				if (sportDatasUploadCount > 0) {
					showDebugInfo(MessageFormat.format(ToolKits.getStringbyId(AchieveActivity.this,
							R.string.portal_main_debug_sync_sport_data_to_server_success), sportDatasUploadCount));
				} else {
					showDebugInfo("自动同步:运动数据已全部同步过，本次无需提交服务端.");
				}
			}
		}
	};

	// Owns the achievement view setup and the load that turns device sport records into daily
	// summaries and uploads them.
	class SportDataWrapper {

		public SportDataWrapper(View loadingView) {
			initView(loadingView);
			bindListener();
		}

		/**
		 * Uses the man variant of the share button, distance line and text colors when the login
		 * sex is "1", and the woman variant otherwise. It resets the texts to empty, "0.00" and
		 * "0" until data arrives. mDay_circle_ll is looked up before addHomeArcView, which needs
		 * it.
		 */
		@SuppressLint("ResourceAsColor")
		private void initView(View loadingView) {
			finishpersionLayout = (LinearLayout) findViewById(R.id.tv_finishpersion_layout);
			finishpersionText = (TextView) findViewById(R.id.tv_finishpersion);
			finishpersionDanweiText = (TextView) findViewById(R.id.tv_finishpersion_danwei);
			mDay_circle_ll = (RelativeLayout) findViewById(R.id.arc);
			addHomeArcView();
			mIv_share_image = (Button) findViewById(R.id.iv_share_image);
			mIv_share_image.setOnClickListener(AchieveActivity.this);
			mTv_day_steps = (TextView) findViewById(R.id.tv_day_steps);
			mIm_line = (ImageView) findViewById(R.id.im_line);
			mTv_defeat_persent = (TextView) findViewById(R.id.tv_defeat_persent);
			mTv_persion_laber = (TextView) findViewById(R.id.tv_persion_laber);
			mFood_image1 = (ImageView) findViewById(R.id.food_image1);
			mFood_image2 = (ImageView) findViewById(R.id.food_image2);
			mTv_desc_food1 = (TextView) findViewById(R.id.tv_desc_food1);
			mTv_desc_food2 = (TextView) findViewById(R.id.tv_desc_food2);
			mTv_distance_desc = (TextView) findViewById(R.id.tv_distance_desc);
			mTv_desc_food1.setText("");
			mTv_desc_food2.setText("");
			mTv_day_steps.setText("0.00");
			mTv_defeat_persent.setText("0");
			if (AppContext.UserSession.getLoginEntity().getSex() != null
					&& AppContext.UserSession.getLoginEntity().getSex().equals("1")) {
				mIv_share_image.setBackgroundResource(R.drawable.achievement_share_man);
				mIm_line.setBackgroundResource(R.drawable.achievement_distance_man);
				mTv_day_steps.setTextColor(getResources().getColor(R.color.wriststrap_step_km_man));
				mTv_defeat_persent.setTextColor(getResources().getColor(R.color.wriststrap_step_km_man));
				mTv_persion_laber.setTextColor(getResources().getColor(R.color.wriststrap_step_km_man));
				finishpersionText.setTextColor(getResources().getColor(R.color.achieve_persion_man_text));
				finishpersionDanweiText.setTextColor(getResources().getColor(R.color.achieve_persion_man_text));
			} else {
				mIv_share_image.setBackgroundResource(R.drawable.achievement_share_woman);
				mIm_line.setBackgroundResource(R.drawable.achievement_distance_woman);
				mTv_day_steps.setTextColor(getResources().getColor(R.color.wriststrap_step_km_woman));
				mTv_defeat_persent.setTextColor(getResources().getColor(R.color.wriststrap_step_km_woman));
				mTv_persion_laber.setTextColor(getResources().getColor(R.color.wriststrap_step_km_woman));
				finishpersionText.setTextColor(getResources().getColor(R.color.achieve_persion_woman_text));
				finishpersionDanweiText.setTextColor(getResources().getColor(R.color.achieve_persion_woman_text));
			}
		}

		/**
		 * The background task takes its range from the stored sport sync date (date part, or today
		 * when none) up to the switcher's end date. It reads the device sport records for that
		 * range, converts them into daily summaries kept in srs1 and sends them with subSportData.
		 * Only one such task runs at a time: the previous one is cancelled through AsyncTaskManger
		 * before the new one is registered and executed.
		 */
		public void loadDataAndUpdateView(Date start, Date end, boolean loadirngMore) {

			AsyncTask<Object, Object, DataFromServer> task = new DataLoadingAsyncTask<Object, Object, DataFromServer>(
					AchieveActivity.this, false) {
				@Override
				protected DataFromServer doInBackground(Object... params) {
					final String uid = BodyBuildingApplication.getAppInstance(AchieveActivity.this).getUserEntity()
							.getUser_id();
					String entTime_sportdata = PreferencesToolkits.getSubDaySportDataDate(AchieveActivity.this);

					String start = StringUtil.isNotEmpty(entTime_sportdata) ? entTime_sportdata.substring(0, 10)
							: new SimpleDateFormat("yyyy-MM-dd").format(new Date());
					String end = new SimpleDateFormat("yyyy-MM-dd").format(AchieveActivity.this.dateSwitcher
							.getEndDate());
					// 拿设备端原始运动数据
					final ArrayList<SportRecord> srs_common = UserDeviceRecord.findHistoryForCommon_l(
							AchieveActivity.this, uid, start, end, true, false);
					// 转换成需要的每日总合状态运动中间数据
					srs1 = DatasProcessHelper.convertSportDatasToSynopics(srs_common);
					subSportData(srs1);
					return null;
				}

				@Override
				protected void onPostExecuteImpl(Object result) {
					Log.d(TAG, "=================on circle bar data result===========================");
					// Unregisters itself once done so the manager does not keep finished tasks.
					AsyncTaskManger.getAsyncTaskManger().removeAsyncTask(this);
				}
			};
			// 取消上一次还在执行中的异步任务
			if (AchieveActivity.this.currentRunningSportDataAsync != null) {
				AsyncTaskManger.getAsyncTaskManger().removeAsyncTask(AchieveActivity.this.currentRunningSportDataAsync,
						true);
			}

			// 将新的异步记录并运行
			AsyncTaskManger.getAsyncTaskManger().addAsyncTask(AchieveActivity.this.currentRunningSportDataAsync = task);
			task.execute();
		}

		private void bindListener() {
		}
	}

	// Loads sleep data day by day for a date range.
	class SleepDataWrapper {
		public SleepDataWrapper(View loadingView) {
		}

		/**
		 * Splits the range from start up to end into whole days, reads the device records from
		 * each day to the next, and parses them as that day's sleep report. As with the sport
		 * load, a new call cancels the previous task if it is still running.
		 */
		public void loadAndUpdateView(final String start, final String end, boolean loadirngMore) {
			AsyncTask<Object, Object, DataFromServer> task = new DataLoadingAsyncTask<Object, Object, DataFromServer>(
					AchieveActivity.this, "加载数据哦....") {
				@Override
				protected DataFromServer doInBackground(Object... params) {
					final String uid = BodyBuildingApplication.getAppInstance(AchieveActivity.this).getUserEntity()
							.getUser_id();
					List<Object> sportDatas = new ArrayList<Object>();
					try {
						String currentDayDate = "";
						Date start_ = AchieveActivity.DATE_PATTERN_sdfYYMMDD.parse(start);
						Date end_ = AchieveActivity.DATE_PATTERN_sdfYYMMDD.parse(end);
						GregorianCalendar currentDayBeginCal = new GregorianCalendar();
						currentDayBeginCal.setTime(start_);
						currentDayBeginCal.add(GregorianCalendar.DATE, 0);
						GregorianCalendar currentDayEndCal = new GregorianCalendar();
						currentDayEndCal.setTime(start_);
						currentDayEndCal.add(GregorianCalendar.DATE, 1);
						// Whole days between the two midnight-based dates. If end is three days
						// after start, day is 3 and the windows are start to start+1, start+1 to
						// start+2 and start+2 to start+3. When start equals end, day is 0 and
						// nothing is read.
						long between = (end_.getTime() - start_.getTime()) / 1000;// 除以1000是为了转换成秒
						int day = (int) (between / (60 * 60 * 24));// 算出相隔天数

						if (day > 0) {
							for (int i = 0; i < day; i++) {
								currentDayDate = AchieveActivity.DATE_PATTERN_sdfYYMMDD.format(currentDayBeginCal
										.getTime());
								final String currentDayDateBegin = AchieveActivity.DATE_PATTERN_sdfYYMMDD
										.format(currentDayBeginCal.getTime());
								final String currentDayDateEnd = AchieveActivity.DATE_PATTERN_sdfYYMMDD
										.format(currentDayEndCal.getTime());
								sportDatas.add(DatasProcessHelper.parseReportForDaySleepDataFromServer(
										UserDeviceRecord.findHistoryForCommon_l(AchieveActivity.this, uid,
												currentDayDateBegin, currentDayDateEnd, true, false), currentDayDate));
								currentDayBeginCal.add(GregorianCalendar.DATE, 1);
								currentDayEndCal.add(GregorianCalendar.DATE, 1);
							}
						}

					} catch (ParseException e) {
						// A malformed start or end is reported to the crash manager and the task
						// ends with nothing loaded.
						PgyCrashManager.reportCaughtException(AchieveActivity.this,e);
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecuteImpl(Object result) {

					AsyncTaskManger.getAsyncTaskManger().removeAsyncTask(this);
				}
			};
			// 取消上一次还在执行中的异步任务
			if (AchieveActivity.this.currentRunningSleepDataAsync != null) {
				AsyncTaskManger.getAsyncTaskManger().removeAsyncTask(AchieveActivity.this.currentRunningSleepDataAsync,
						true);
			}
			// 将新的异步记录并运行
			AsyncTaskManger.getAsyncTaskManger()
					.addAsyncTask(AchieveActivity.this.currentRunningSleepDataAsync = task);
			task.execute();
		}
	}

	// Runs arc updates posted with what 1 on the thread that created the activity, so background
	// callers can hand over a CircleStepModel. It sets goal, steps and calories, places the
	// percentage label and shows the model's distance string.
	Handler mCircleChangeHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				CircleStepModel model = (CircleStepModel) msg.obj;
				mDayCircle.updateData(model.getCurrentgoal(), model.getCurrentStep(), model.getCalories());
				// 完成百分比控制
				float finishPers = ((float) (100 * model.getCurrentStep())) / (model.getCurrentgoal());
				// Same thresholds as onResume, using 100 * steps / goal as a float: 8000 of 12000
				// gives 66.67, which is right-aligned and shown as 67.
				if (finishPers < 37)// 低
				{
					finishpersionLayout.setGravity(Gravity.LEFT);
					finishpersionText.setText("" + new BigDecimal(finishPers).setScale(0, 4));
				}
				else if (finishPers > 64)// 高
				{
					finishpersionLayout.setGravity(Gravity.RIGHT);
					finishpersionText.setText("" + new BigDecimal(finishPers).setScale(0, 4));
				}
				else
				// 中
				{
					finishpersionLayout.setGravity(Gravity.CENTER);
					finishpersionText.setText("" + new BigDecimal(finishPers).setScale(0, 4));
				}
				mDayCircle.invalidate();
				mTv_day_steps.setText(model.getCurrentKm());
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	// Share is offered only once a successful upload has set shareUrl. A background task writes
	// the screen to a PNG on external storage, while the share screen starts right away. It gets
	// links built from the base API URL and the user id, the hold-on days, and the current
	// distance and calories.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_share_image:
			if (!isClickShare && StringUtil.isNotEmpty(shareUrl)) {
				isClickShare = true;
				final File file = new File(Environment.getExternalStorageDirectory() + File.separator + "bodywalk/todayachieve.png");
				new AsyncTask<Void, Void, Void>() {
					@SuppressLint("SimpleDateFormat")
					@Override
					protected Void doInBackground(Void... params) {
						ScreenShot.shoot(AchieveActivity.this, file);
						return null;
					}

				}.execute();
				ShareInfo shareInfo = new ShareInfo();
				shareInfo.setTitleUrl(ApiConfig.baseUrl + "shareApp/achievementShare.action?userId="
						+ AppContext.UserSession.getLoginEntity().getUserId());
				shareInfo.setSiteUrl(ApiConfig.baseUrl + "shareApp/achievementShare.action?userId="
						+ AppContext.UserSession.getLoginEntity().getUserId());
				shareInfo.setTitle("今日成就");
				shareInfo.setShareType(5);
				shareInfo.setText("和「ME动」一起运动,我坚持了" + PreferencesToolkits.getHoldOnDays(this) + "天,成绩斐然哦。");

				shareInfo.setCustomTitle("和「ME动」一起运动,我坚持了" + PreferencesToolkits.getHoldOnDays(this) + "天,成绩斐然哦。");

				shareInfo.setCustomText("总里程：" + mTv_day_steps.getText() + "公里\n"
						+ "卡路里：" + mDayCircle.getCalories() + "卡\n");
				Intent intent = new Intent();
				intent.putExtra("shareModel", shareInfo);
				intent.setClass(this, MoodShareActivity.class);
				startActivity(intent);
				// isClickShare is cleared in the same call that set it, after startActivity
				// returns.
				isClickShare = false;
			}
			break;
		}
	}

	final void subAllSportData() {
		// Without network the day is computed locally: AnsyAllSportData5Min builds sport5mins in
		// the background, and the sum of its walk_steps drives the arc.
		if (!DeviceInfo.isNetworkAvailable(this)) {
			createProgressDialog();
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					AnsyAllSportData5Min();
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					mScrollView.onRefreshComplete();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					int totalStep = 0;
					for (StepHistoryPhoneBean mStep : sport5mins) {
						totalStep += Integer.parseInt(mStep.getWalk_steps());
					}
					Message msg = new Message();
					msg.what = 1;
					UserEntity mUserEntity = BodyBuildingApplication.getAppInstance(AchieveActivity.this).getUserEntity();
					CircleStepModel temp = new CircleStepModel();
					// Calories = steps * mStepLength * weight * 1.25 / 100000, truncated: 10000
					// steps with 70.37 and 65 give about 571.76, shown as 571.
					temp.setCalories("" + (int) (totalStep * mStepLength * weight * 1.25 / 100000));
					temp.setCurrentgoal(Integer.parseInt(StringUtil.isNotEmpty(mUserEntity.getPlay_calory()) ? mUserEntity
							.getPlay_calory() : "12000"));
					temp.setCurrentStep(totalStep);
					// Distance = steps * mStepLength / 100 / 1000 with two decimals: 10000 steps
					// give 7.037, shown as 7.04.
					temp.setCurrentKm("" + new DecimalFormat("#0.00").format(totalStep * mStepLength / 100 / 1000));

					msg.obj = temp;
					mCircleChangeHandler.sendMessage(msg);

					// The arc shows the full total. The stored day total leaves out the newest
					// phone slot when it started under five minutes ago, matching what
					// onPostHandle stores after an upload.
					if (mPhoneDataList != null && mPhoneDataList.size() > 0) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						try {
							Date data = sdf.parse(mPhoneDataList.get(mPhoneDataList.size() - 1).getStartTime());
							if ((System.currentTimeMillis() - data.getTime()) < FIVE_MINS_MILL) {
								totalStep -= Integer.parseInt(mPhoneDataList.get(mPhoneDataList.size() - 1).getSteps());
							}
						} catch (ParseException e) {
							PgyCrashManager.reportCaughtException(AchieveActivity.this,e);
							e.printStackTrace();
						}
					}
					PreferencesToolkits.setDaySteps(AchieveActivity.this, "" + totalStep);
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					PreferencesToolkits.setSaveDayStepsDate(AchieveActivity.this, sdf1.format(new Date()));

				}
			}.execute();
		} else {
			// Only phone data is sent here, so no band records are marked as synced afterwards.
			handLoopData = null;
			// The phone records to upload are read off the UI thread and the request is sent from
			// onPostExecute; with nothing to send, the refresh simply ends.
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					mPhoneDataList = mDBManager.queryContentCurrent5MinuteStepService(TimeHelp.getCurrent());
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					if (mPhoneDataList != null && mPhoneDataList.size() > 0) {
						final Map<String, String> parms = new HashMap<String, String>();
						parms.put("phoneData", new Gson().toJson(mPhoneDataList));
						parms.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
						parms.put("cityCode", baseCityCode);
						parms.put("longitude", "" + baseLng);
						parms.put("latitude", "" + baseLat);
						// oldSteps is the day total stored by the previous sync.
						parms.put("oldSteps", PreferencesToolkits.getDaySteps(AchieveActivity.this));
						http.sendRequest(Constants.CREATE_HEALTH_SPORT, parms, false,
								UpLoadSportDataFromService.class, true, false);
					} else {
						mScrollView.onRefreshComplete();
					}
				}
			}.execute();
		}
	}

	/**
	 * 同步软件或手环数据到服务器
	 */
	private void doSubWrisband() {
		// Same two paths as subAllSportData, with two differences. The offline path shows no
		// progress dialog. The online path also reads the band records not yet synced and sends
		// them as handLoopData, so onPostHandle marks them synced after success.
		if (!DeviceInfo.isNetworkAvailable(this)) {
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					AnsyAllSportData5Min();
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					mScrollView.onRefreshComplete();
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					int totalStep = 0;
					for (StepHistoryPhoneBean mStep : sport5mins) {
						totalStep += Integer.parseInt(mStep.getWalk_steps());
					}

					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
					PreferencesToolkits.setSaveDayStepsDate(AchieveActivity.this, sdf1.format(new Date()));

					Message msg = new Message();
					msg.what = 1;
					UserEntity mUserEntity = BodyBuildingApplication.getAppInstance(AchieveActivity.this).getUserEntity();
					CircleStepModel temp = new CircleStepModel();
					temp.setCalories("" + (int) (totalStep * mStepLength * weight * 1.25 / 100000));
					temp.setCurrentgoal(Integer.parseInt(StringUtil.isNotEmpty(mUserEntity.getPlay_calory()) ? mUserEntity
							.getPlay_calory() : "12000"));
					temp.setCurrentStep(totalStep);
					temp.setCurrentKm("" + new DecimalFormat("#0.00").format(totalStep * mStepLength / 100 / 1000));
					msg.obj = temp;
					mCircleChangeHandler.sendMessage(msg);
					if (mPhoneDataList != null && mPhoneDataList.size() > 0) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						try {
							Date data = sdf.parse(mPhoneDataList.get(mPhoneDataList.size() - 1).getStartTime());
							if ((System.currentTimeMillis() - data.getTime()) < FIVE_MINS_MILL) {
								totalStep -= Integer.parseInt(mPhoneDataList.get(mPhoneDataList.size() - 1).getSteps());
							}
						} catch (ParseException e) {
							PgyCrashManager.reportCaughtException(AchieveActivity.this,e);
							e.printStackTrace();
						}
					}
					PreferencesToolkits.setDaySteps(AchieveActivity.this, "" + totalStep);
				}
			}.execute();
		} else {
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					handLoopData = UserDeviceRecord.findUnSubData(AchieveActivity.this, AppContext.UserSession
							.getLoginEntity().getUserId());
					mPhoneDataList = mDBManager.queryContentCurrent5MinuteStepService(TimeHelp.getCurrent());
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// The upload goes out only when phone records exist; band records alone do not
					// trigger it.
					if (mPhoneDataList != null && mPhoneDataList.size() > 0) {
						final Map<String, String> parms = new HashMap<String, String>();
						parms.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
						parms.put("cityCode", baseCityCode);
						parms.put("longitude", "" + baseLng);
						parms.put("latitude", "" + baseLat);
						// findUnSubData must return a list here, as size() is called on it
						// directly; band data is added only when non-empty.
						if (handLoopData.size() > 0) {
							parms.put("handLoopData", new Gson().toJson(handLoopData));
						}
						parms.put("oldSteps", PreferencesToolkits.getDaySteps(AchieveActivity.this));
						parms.put("phoneData", new Gson().toJson(mPhoneDataList));

						http.sendRequest(Constants.CREATE_HEALTH_SPORT, parms, false,
								UpLoadSportDataFromService.class, true, false);
					}
				}
			}.execute();
		}
	}

	// True only when the login sex is exactly "1"; null, empty or any other value counts as false.
	private boolean checkSex() {
		if (AppContext.UserSession.getLoginEntity().getSex() != null
				&& !AppContext.UserSession.getLoginEntity().getSex().equals("")
				&& AppContext.UserSession.getLoginEntity().getSex().equals("1")) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 本地缓存的最新的5分钟数据哦
	 */
	List<StepHistoryPhoneBean> sport5mins;
	/**
	 * 5分钟
	 */
	private final int FIVE_MINS_MILL = 1000 * 60 * 5;
	// Divisor for record durations in AnsyAllSportData5Min. Record lengths are whole minutes and
	// so always multiples of 6000, which makes timeCount * ONEMINMILLS equal to the length in
	// milliseconds.
	private final int ONEMINMILLS = 6000;

	// Builds today's sport5mins timeline, running on a background thread. It spreads each of
	// today's band records over the 5-minute slots it touches and folds GPS runs into the matching
	// phone slots. It saves the phone slots locally, except a slot that is still current, then
	// merges band and phone slots by start time. Any unparsable time stops the rest and is
	// reported.
	final void AnsyAllSportData5Min() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Today's band records from midnight on.
			handLoopData = UserDeviceRecord.findDaySportData(this, AppContext.UserSession.getLoginEntity()
					.getUserId(), DATE_PATTERN_sdfYYMMDD.format(new Date()).subSequence(0, 10)
					+ " 00:00:00");
			// Rebuilt on every call, so repeated refreshes never add to earlier results.
			fiveMinshandLoopData = new ArrayList<HandLoopData>();
			sport5mins = new ArrayList<StepHistoryPhoneBean>();
			if (handLoopData != null && handLoopData.size() > 0) {
				// Times are cut to the minute. startTime floors the start to a multiple of five
				// minutes of epoch time, which matches local clock slots when the zone offset is a
				// multiple of five minutes. endTime rounds the end up the same way unless it
				// already sits on a boundary.
				for (int i = 0; i < handLoopData.size(); i++) {
					/** 运动开始的分钟毫秒数 **/
					long startTime = sdf.parse(handLoopData.get(i).getStartTime().substring(0, 16) + ":00").getTime()
							- sdf.parse(handLoopData.get(i).getStartTime().substring(0, 16) + ":00").getTime()
							% FIVE_MINS_MILL;
					/** 运动结束的分钟毫秒数 **/
					long endTime = sdf.parse(handLoopData.get(i).getEndTime().substring(0, 16) + ":00").getTime()
							% FIVE_MINS_MILL != 0 ? (sdf.parse(handLoopData.get(i).getEndTime().substring(0, 16)
							+ ":00").getTime()
							- sdf.parse(handLoopData.get(i).getEndTime().substring(0, 16) + ":00").getTime()
							% FIVE_MINS_MILL + FIVE_MINS_MILL) : (sdf.parse(handLoopData.get(i).getEndTime()
							.substring(0, 16) + ":00").getTime());
					/** 五分钟的个数 **/
					long fiveMinsCount = (endTime - startTime) / (FIVE_MINS_MILL);
					/** 是否在5分钟内 **/
					if (fiveMinsCount == 0)
						fiveMinsCount = 1;
					// Example: 1100 steps from 10:02 to 10:13 give startTime 10:00, endTime 10:15,
					// three slots and timeCount 110, so timeCount * ONEMINMILLS is 11 minutes in
					// milliseconds. The slots get 1100*3/11 = 300, 1100*5/11 = 500 and 1100*3/11 =
					// 300, summing to 1100; uneven splits lose remainders to integer division.
					long timeCount = (sdf.parse(handLoopData.get(i).getEndTime().substring(0, 16) + ":00").getTime() - sdf
							.parse(handLoopData.get(i).getStartTime().substring(0, 16) + ":00").getTime())
							/ ONEMINMILLS;
					// A record within one slot keeps its whole step count, which also avoids
					// dividing by timeCount. fiveMinsCount is 1 there, or forced from 0 when start
					// and end fall on the same boundary.
					for (int j = 0; j < fiveMinsCount; j++) {
						if (j == 0) {// 第一个区间
							// If the previous record already opened this record's first slot, the
							// share is added to that entry instead of creating a second entry for
							// the same slot.
							if (fiveMinshandLoopData.size() > 0
									&& fiveMinshandLoopData.get(fiveMinshandLoopData.size() - 1).getStartTime()
											.equals(sdf.format(startTime) + "")) {
								String step = fiveMinshandLoopData.get(fiveMinshandLoopData.size() - 1).getSteps();
								if (fiveMinsCount == 1) {
									fiveMinshandLoopData.get(fiveMinshandLoopData.size() - 1).setSteps(
											Integer.parseInt(step) + Integer.parseInt(handLoopData.get(i).getSteps())
													+ "");
								} else if (fiveMinsCount > 1) {
									fiveMinshandLoopData
											.get(fiveMinshandLoopData.size() - 1)
											.setSteps(Integer.parseInt(step) + Integer.parseInt(handLoopData.get(i).getSteps())
													* (FIVE_MINS_MILL - sdf.parse(
															handLoopData.get(i).getStartTime().substring(0, 16) + ":00")
															.getTime()
															% FIVE_MINS_MILL) / (timeCount * ONEMINMILLS) + "");
								}
							} else {
								if (fiveMinsCount == 1) {
									HandLoopData fiveHandLoop = new HandLoopData();
									fiveHandLoop.setStartTime(sdf.format(startTime + FIVE_MINS_MILL * j));
									fiveHandLoop.setEndTime(sdf.format(startTime + FIVE_MINS_MILL * (j + 1)));
									fiveHandLoop.setSteps(Integer.parseInt(handLoopData.get(i).getSteps()) + "");
									fiveMinshandLoopData.add(fiveHandLoop);
								} else if (fiveMinsCount > 1) {
									HandLoopData fiveHandLoop = new HandLoopData();
									fiveHandLoop.setStartTime(sdf.format(startTime + FIVE_MINS_MILL * j));
									fiveHandLoop.setEndTime(sdf.format(startTime + FIVE_MINS_MILL * (j + 1)));
									// The first slot takes the share from the record's start to
									// the slot end, (300000 - start % 300000) / record length.
									fiveHandLoop.setSteps(Integer.parseInt(handLoopData.get(i).getSteps())
											* (FIVE_MINS_MILL - sdf.parse(
													handLoopData.get(i).getStartTime().substring(0, 16) + ":00")
													.getTime()
													% FIVE_MINS_MILL) / (timeCount * ONEMINMILLS) + "");
									fiveMinshandLoopData.add(fiveHandLoop);
								}

							}

						} else if (j > 0 && j < fiveMinsCount - 1) {// 中间区间
							HandLoopData fiveHandLoop = new HandLoopData();
							fiveHandLoop.setStartTime(sdf.format(startTime + FIVE_MINS_MILL * j));
							fiveHandLoop.setEndTime(sdf.format(startTime + FIVE_MINS_MILL * (j + 1)));
							// Middle slots take a full five minutes' share: steps * 300000 /
							// record length.
							fiveHandLoop.setSteps((Integer.parseInt(handLoopData.get(i).getSteps()) * FIVE_MINS_MILL)
									/ (timeCount * ONEMINMILLS) + "");
							fiveMinshandLoopData.add(fiveHandLoop);
						} else if (j == fiveMinsCount - 1) {// 最后一个区间
							HandLoopData fiveHandLoop = new HandLoopData();
							fiveHandLoop.setStartTime(sdf.format(startTime + FIVE_MINS_MILL * j));
							fiveHandLoop.setEndTime(sdf.format(startTime + (j + 1) * FIVE_MINS_MILL));
							// cc is how far the end reaches into its last slot, or a full five
							// minutes when the end is on a boundary.
							long cc = sdf.parse(handLoopData.get(i).getEndTime().substring(0, 16) + ":00").getTime()
									% FIVE_MINS_MILL == 0 ? FIVE_MINS_MILL
									: sdf.parse(handLoopData.get(i).getEndTime().substring(0, 16) + ":00").getTime()
											% FIVE_MINS_MILL;
							fiveHandLoop.setSteps((Integer.parseInt(handLoopData.get(i).getSteps()) * cc)
									/ (timeCount * ONEMINMILLS) + "");
							fiveMinshandLoopData.add(fiveHandLoop);
						}
					}
				}
				// The sleep load starts only when there are band records, and covers today to the
				// switcher's end date.
				String start = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				String end = new SimpleDateFormat("yyyy-MM-dd").format(AchieveActivity.this.dateSwitcher.getEndDate());
				sleepDataWrapper.loadAndUpdateView(start, end, true);
			}
			// getDaySportData must return a list, since its size is read directly.
			gpsDatas = GPSRunDao.getInstance(AchieveActivity.this).getDaySportData(
					AppContext.UserSession.getLoginEntity().getUserId(),
					DATE_PATTERN_sdfYYMMDD.format(new Date()).subSequence(0, 10) + " 00:00:00");
			mPhoneDataList = mDBManager.queryDay5MinuteStepService(DATE_PATTERN_sdfYYMMDD.format(new Date())
					.subSequence(0, 10) + " 00:00:00");
			if (gpsDatas.size() > 0) {
				for (int i = 0; i < gpsDatas.size(); i++) {
					for (int j = 0; j < mPhoneDataList.size(); j++) {
						String time = mPhoneDataList.get(j).getStartTime();
						if (gpsDatas.get(i).getStartTime().equals(time)) {
							// A GPS run overrides the phone slot whose start time string is
							// identical. Steps become mileage * 100 / mStepLength, so mileage 1000
							// with 70.37 gives 1421, and the slot takes the run's sport type.
							mPhoneDataList.get(j)
									.setSteps(
											(int) (Integer.parseInt(gpsDatas.get(i).getMileage()) * 100 / mStepLength)
													+ "");
							mPhoneDataList.get(j).setSportType(gpsDatas.get(i).getSportType());
						}
					}
				}

			}
			// The newest phone slot is left out of updateLocValue while it started under five
			// minutes ago. If the newest band slot is that recent too, updateAfterHandLoopUpload
			// is called for the phone slot's id. Otherwise all slots are saved.
			if (mPhoneDataList != null && mPhoneDataList.size() > 0) {

				Date data = sdf.parse(mPhoneDataList.get(mPhoneDataList.size() - 1).getStartTime());
				if ((System.currentTimeMillis() - data.getTime()) < FIVE_MINS_MILL) {
					if (fiveMinshandLoopData != null && fiveMinshandLoopData.size() > 0) {
						Date data1 = sdf.parse(fiveMinshandLoopData.get(fiveMinshandLoopData.size() - 1)
								.getStartTime());
						if ((System.currentTimeMillis() - data1.getTime()) < FIVE_MINS_MILL) {
							mDBManager.updateAfterHandLoopUpload(mPhoneDataList.get(mPhoneDataList.size() - 1).getId());
						}
					}
					List<PhoneData> mPhoneDataLists = new ArrayList<PhoneData>();
					mPhoneDataLists.addAll(mPhoneDataList);
					mPhoneDataLists.remove(mPhoneDataLists.size() - 1);
					mDBManager.updateLocValue(mPhoneDataLists);
				} else {
					mDBManager.updateLocValue(mPhoneDataList);
				}
			}

			// 三组数据联立
			int m = 0;
			// Two-pointer merge ordered by start minute. An earlier band slot is taken and the
			// next band slot is compared; an earlier phone slot is taken and m advances. On equal
			// start times only the band slot is kept and both indices advance, so band steps win.
			// When either side runs out, the rest of the other is appended.
			if (fiveMinshandLoopData.size() > 0 && mPhoneDataList.size() > 0) {
				for (int i = 0; i < fiveMinshandLoopData.size(); i++) {
					while (m < mPhoneDataList.size()) {
						long time1 = sdf.parse(fiveMinshandLoopData.get(i).getStartTime().substring(0, 16) + ":00")
								.getTime();
						long time2 = sdf.parse(mPhoneDataList.get(m).getStartTime().substring(0, 16) + ":00").getTime();
						if (time1 < time2) {
							StepHistoryPhoneBean stepHistoryPhoneBean = new StepHistoryPhoneBean();
							stepHistoryPhoneBean.setDatetime(fiveMinshandLoopData.get(i).getStartTime());
							stepHistoryPhoneBean.setWalk_steps(fiveMinshandLoopData.get(i).getSteps());
							sport5mins.add(stepHistoryPhoneBean);
							break;
						} else if (time1 == time2) {
							// Example: band 10:00 and 10:05 with phone 10:05 and 10:10 give 10:00
							// band, 10:05 band, then 10:10 phone.
							StepHistoryPhoneBean stepHistoryPhoneBean = new StepHistoryPhoneBean();
							stepHistoryPhoneBean.setDatetime(fiveMinshandLoopData.get(i).getStartTime());
							stepHistoryPhoneBean.setWalk_steps(fiveMinshandLoopData.get(i).getSteps());
							sport5mins.add(stepHistoryPhoneBean);
							m++;
							// i advances inside the while, so the next comparison uses the next
							// band slot without leaving the loop.
							i++;
							if (m == mPhoneDataList.size()) {
								for (; i < fiveMinshandLoopData.size(); i++) {
									StepHistoryPhoneBean stepHistoryPhoneBean1 = new StepHistoryPhoneBean();
									stepHistoryPhoneBean1.setDatetime(fiveMinshandLoopData.get(i).getStartTime());
									stepHistoryPhoneBean1.setWalk_steps(fiveMinshandLoopData.get(i).getSteps());
									sport5mins.add(stepHistoryPhoneBean1);
								}
							}
							// Band slots are used up; the remaining phone slots are appended, and
							// m reaching the end stops the while.
							if (i >= fiveMinshandLoopData.size()) {
								for (; m < mPhoneDataList.size(); m++) {
									StepHistoryPhoneBean stepHistoryPhoneBean1 = new StepHistoryPhoneBean();
									stepHistoryPhoneBean1.setDatetime(mPhoneDataList.get(m).getStartTime());
									stepHistoryPhoneBean1.setWalk_steps(mPhoneDataList.get(m).getSteps());
									sport5mins.add(stepHistoryPhoneBean1);
								}
							}
						} else {
							StepHistoryPhoneBean stepHistoryPhoneBean = new StepHistoryPhoneBean();
							stepHistoryPhoneBean.setDatetime(mPhoneDataList.get(m).getStartTime());
							stepHistoryPhoneBean.setWalk_steps(mPhoneDataList.get(m).getSteps());
							sport5mins.add(stepHistoryPhoneBean);
							m++;
							// Phone slots are used up; every remaining band slot from i on is
							// appended, which also ends the outer loop.
							if (m == mPhoneDataList.size()) {
								for (; i < fiveMinshandLoopData.size(); i++) {
									StepHistoryPhoneBean stepHistoryPhoneBean1 = new StepHistoryPhoneBean();
									stepHistoryPhoneBean1.setDatetime(fiveMinshandLoopData.get(i).getStartTime());
									stepHistoryPhoneBean1.setWalk_steps(fiveMinshandLoopData.get(i).getSteps());
									sport5mins.add(stepHistoryPhoneBean1);
								}
							}
						}

					}
				}
				// Phone slots after the last band slot are appended here.
				for (; m < mPhoneDataList.size(); m++) {
					StepHistoryPhoneBean stepHistoryPhoneBean1 = new StepHistoryPhoneBean();
					stepHistoryPhoneBean1.setDatetime(mPhoneDataList.get(m).getStartTime());
					stepHistoryPhoneBean1.setWalk_steps(mPhoneDataList.get(m).getSteps());
					sport5mins.add(stepHistoryPhoneBean1);
				}
			} else if (mPhoneDataList.size() > 0 && fiveMinshandLoopData.size() == 0) {
				// Only one source has data today, so it is copied as is; with neither, sport5mins
				// stays empty.
				for (int i = 0; i < mPhoneDataList.size(); i++) {
					StepHistoryPhoneBean stepHistoryPhoneBean = new StepHistoryPhoneBean();
					stepHistoryPhoneBean.setDatetime(mPhoneDataList.get(i).getStartTime());
					stepHistoryPhoneBean.setWalk_steps(mPhoneDataList.get(i).getSteps());
					sport5mins.add(stepHistoryPhoneBean);
				}
			} else if (mPhoneDataList.size() == 0 && fiveMinshandLoopData.size() > 0) {
				for (int i = 0; i < fiveMinshandLoopData.size(); i++) {

					StepHistoryPhoneBean stepHistoryPhoneBean = new StepHistoryPhoneBean();
					stepHistoryPhoneBean.setDatetime(fiveMinshandLoopData.get(i).getStartTime());
					stepHistoryPhoneBean.setWalk_steps(fiveMinshandLoopData.get(i).getSteps());
					sport5mins.add(stepHistoryPhoneBean);
				}
			}
		} catch (ParseException e) {
			PgyCrashManager.reportCaughtException(AchieveActivity.this,e);
			e.printStackTrace();
		}

	}

	// On failure the error is reported and null is returned. Callers check progressDialog
	// for null before dismissing.
	protected Dialog createProgressDialog() {
		// Resets isUpLoadIngWristStrap and shows a blocking sync dialog, kept in progressDialog so
		// the callbacks can dismiss it.
		isUpLoadIngWristStrap = false;
		try {
			progressDialog = new AProgressDialog(this, "正在同步数据");
			progressDialog.show();
			return progressDialog;
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(AchieveActivity.this,e);

			Log.w(TAG, e.getMessage(), e);
		}
		return null;
	}

	// Reloads the session from local storage when the logged-in user id is empty; UserSession and
	// its login entity must already be non-null.
	public void checkLoginInfo() {
		// 先确保原始的验证信息存在
		if (!StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getUserId())) {
			AppContext.UserSession = new LocalDataStore(AchieveActivity.this).getLoginUser();
		}
	}

	// Replaces the arc in the container with a new HomeArc at zero steps and "0" calories. The
	// goal comes from getPlay_calory, or 12000 when empty, and the arc gets "1" or "2" from
	// checkSex with the matching background. Callers must push the current figures again
	// afterwards, as onResume and mCircleChangeHandler do.
	final void addHomeArcView() {
		this.mDay_circle_ll.removeAllViews();
		UserEntity mUser = BodyBuildingApplication.getAppInstance(this).getUserEntity();
		if (StringUtil.isNotEmpty(mUser.getPlay_calory())) {
			mDayCircle = new HomeArc(this, Integer.parseInt(mUser.getPlay_calory()), 0, "0", (checkSex() ? "1" : "2"));

		} else {
			mDayCircle = new HomeArc(this, 12000, 0, "0", (checkSex() ? "1" : "2"));
		}
		if (AppContext.UserSession.getLoginEntity().getSex() != null
				&& AppContext.UserSession.getLoginEntity().getSex().equals("1")) {
			mDayCircle.setBackgroundDrawable(getResources().getDrawable(R.drawable.achievement_bg_man1));
		} else {
			mDayCircle.setBackgroundDrawable(getResources().getDrawable(R.drawable.achievement_bg_woman1));
		}
		this.mDay_circle_ll.addView(mDayCircle);
	}

	// Set in onCreate from height; used for calories, distance and the GPS step conversion.
	float mStepLength;

}
