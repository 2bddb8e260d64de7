/*
 * Runs a timed outdoor training session on a map. It either starts a countdown or resumes a cached
 * session, then filters each location fix, adds up distance, draws the route as solid and dotted
 * polylines, and marks task checkpoints complete when the runner comes within their radius. The
 * task bean from the launching intent is the shared state: clock text, elapsed milliseconds and
 * kilometres are written back into it and saved to preferences, so a later launch with isContinue
 * can pick the session up again. Fixes are ignored until the map has loaded and the session is
 * running. Stopping goes through stopSport, which checks the time window, distance and checkpoints
 * before finishSport hands the track to the route screen.
 */
package com.obdeno.meetwalk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.StatusBarTinter;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.AppealDialog;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.meetwalk.adapter.TaskListAdapter;
import com.obdeno.meetwalk.db.GPSPositionModule;
import com.obdeno.meetwalk.db.GPSRunModule;
import com.obdeno.meetwalk.model.RouteLinePhoto;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.meetwalk.util.TimeFormatUtil;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 计步新版
 */
public class NewStepCountActivity extends Activity implements
		SensorEventListener, View.OnClickListener, AMapLocationListener,
		AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource {
	/**
	 * Route panel that onMapClick shows and hides with a slide animation, together with the back
	 * arrow.
	 */
	private RelativeLayout rl_sport_line;

	// 在方向传感器中用来降低采样频率
	private long lastSensorTime = 0;

	/**
	 * City code of the first accepted fix; finishSport forwards it to the route screen.
	 */
	String cityCode = "";
	private final int threshold = 100;

	private final int segmentDurationMs = 5 * 60 * 1000;

	/**
	 * Read from the intent in onCreate, parsed with Integer.parseInt for the run module's state,
	 * and forwarded to the route screen.
	 */
	String sportType = "1";

	/**
	 * When false, stopSport skips every other check and only asks whether to end a session that
	 * missed the required speed.
	 */
	private boolean inPaceRange = true;
	/**
	 * Upper speed bound in m/s that onCreate derives from MAX_PACE; after the first fix, any fix
	 * reporting this speed or more is rejected.
	 */
	private float speedLimit;

	/**
	 * Fallbacks used when the login entity carries no weight or height.
	 */
	private float weight = 65;
	private float height = 170;

	private float stepLength;

	private ImageView mIvMyposition, iv_go_back, iv_gps_level;
	private LinearLayout paceLayout;

	/**
	 * Overwritten from each accepted fix and again by every clock tick, which stores the average
	 * km/h.
	 */
	private double speed = 0;
	/**
	 * Last heading pushed to the map, kept in the range -180 to 180 degrees so that small changes
	 * can be compared directly.
	 */
	private float compassAngle;
	private TextView paceText, kmText;
	/**
	 * Sign-in mode from local config. "1" shows the distance panel and skips Bluetooth. "2"
	 * together with fromSchool makes onLocationChanged ignore GPS entirely. Any other value shows
	 * the pace panel and registers the Bluetooth receivers.
	 */
	String trackingMode = "0";
	TaskListAdapter taskAdapter;
	/**
	 * Camera target used before any fix arrives; built from intent extras, which default to 0,0.
	 */
	protected LatLng initialLatLng;
	RelativeLayout stepHostLayout, startLayout, mapLineLayout;

	/**
	 * Session clock; its base encodes when the session started, and TimerTickListener replaces its
	 * text with elapsed time minus pauses.
	 */
	Chronometer timer;

	// 3,2,1
	TextView countdownText;
	/**
	 * Reset to 3 on the resume path, so the countdown view is left in its initial state.
	 */
	int countdownSeconds = 3;
	/**
	 * Gate for onLocationChanged: false before the countdown ends and while paused, so no fixes
	 * are recorded then.
	 */
	protected boolean running = false;
	/**
	 * One entry per drawn segment, created on the first position; the last entry keeps growing
	 * until a pause breaks the line.
	 */
	List<PolylineOptions> polylines;
	/**
	 * Kilometres covered; seeded from the task's cacheKm, but the first accepted fix with no
	 * previous point resets it to zero, and redrawTrack recomputes it from stored positions.
	 */
	double totalKm;
	SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
			Locale.getDefault());

	/**
	 * Built only when a cached session is resumed in onCreate.
	 */
	GPSRunModule runModule;
	/**
	 * Bluetooth wait timer started in onCreate; cancelled in onDestroy so it cannot fire after the
	 * activity is gone.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Photos returned by request code 99; finishSport fills in missing timestamps before passing
	 * them on.
	 */
	private List<RouteLinePhoto> routePhotos;
	/**
	 * Backs the task list adapter; arrival detection marks entries here as well as in the task,
	 * then refreshes the adapter.
	 */
	List<QueryMornRunTaskBean> taskPoints = new ArrayList<QueryMornRunTaskBean>();
	/**
	 * Must be non-null: onCreate reads its run entity straight away, and many later paths
	 * dereference it without checks.
	 */
	QueryMornRunTaskBean task;
	/**
	 * When true, progress and each recorded point are persisted, and Bluetooth assistance may
	 * start.
	 */
	boolean fromSchool = false;

	/** 声明AMapLocationClient类对象 **/
	private AMapLocationClient locationClient;
	/** 声明mListener对象，定位监听器 **/
	private LocationSource.OnLocationChangedListener locationListener;

	/** 声明AMapLocationClientOption对象，定位参数 **/
	private AMapLocationClientOption locationOption;
	/**
	 * Five decimals, about one metre of latitude; for example 31.2345678 becomes "31.23457".
	 */
	private DecimalFormat coordFormat = new DecimalFormat("#0.00000");
	/**
	 * US symbols force a dot as the decimal separator whatever the device locale.
	 */
	DecimalFormat oneDecimalFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US));

	/** 地图控制器 **/
	AMap aMap;
	private MapView mapView;
	/**
	 * Set only when trackingMode is not "1"; the Bluetooth paths use it unchecked.
	 */
	BluetoothAdapter bluetoothAdapter;

	private SensorManager sensorManager;
	/**
	 * Holds the orientation sensor fetched in onCreate; registered in onResume and unregistered in
	 * deactivate.
	 */
	private Sensor stepSensor;
	/**
	 * Index of the task marker whose info window drawTaskMarkers opens; defaults to 0.
	 */
	int currentTaskIndex;
	/**
	 * Every accepted fix is appended here, including fixes recorded across a pause.
	 */
	protected List<LatLonPoint> trackPoints;
	protected LatLonPoint currentPoint;
	/**
	 * Previous accepted point; null means the next accepted fix becomes the distance origin.
	 */
	LatLonPoint lastPoint;
	/**
	 * Recorded route points in string form. They are saved per day when fromSchool, reloaded on
	 * resume and passed to the route screen.
	 */
	public List<GPSPositionModule> positions;

	private RelativeLayout walkStartLayout;

	private TextView stopBtn, pauseBtn, restartBtn;

	private LinearLayout kmLayout, restartLayout;

	private ListView taskList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_step_count);

		// 获取传感器管理服务
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// The orientation sensor only rotates the location marker; it does not affect distance.
		stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);// 方向传感器

		// 锁屏继续运动处理
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running with the screen off; it is acquired in
		// startKeepAlive when the screen turns off.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"mywakrlock");
		// Not reference-counted, so the single release in onDestroy frees the lock however many
		// screen-off events acquired it.
		wakeLock.setReferenceCounted(false);
		alarmManager = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);

		// Registered here and unregistered in onDestroy; the screen-off broadcast triggers
		// startKeepAlive.
		screenReceiver = new Mreceiver();
		IntentFilter filter_s = new IntentFilter();
		filter_s.addAction(Intent.ACTION_SCREEN_ON);
		filter_s.addAction(Intent.ACTION_SCREEN_OFF);
		filter_s.addAction(Intent.ACTION_USER_PRESENT);

		this.registerReceiver(screenReceiver, filter_s);

		IntentFilter filter_is = new IntentFilter();
		filter_is.addAction("repeating");
		// Receives the alarm's "repeating" broadcast and recreates the location client if
		// deactivate has cleared it.
		restartReceiver = new LocationRestartReceiver();
		this.registerReceiver(restartReceiver, filter_is);

		Intent intent = new Intent();
		intent.setAction("repeating");
		// Broadcast that startKeepAlive's repeating alarm fires; onDestroy cancels it.
		alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

		task = (QueryMornRunTaskBean) getIntent().getSerializableExtra("qmrtb");
		fromSchool = getIntent().getBooleanExtra("isSchool", false);
		// The task is cached only if no cached task exists yet and the session comes from school,
		// so an existing cache is left untouched.
		if (PreferencesToolkits.getQueryMornRunTaskBean(getApplicationContext()) == null) {
			if (fromSchool && task != null) {
				PreferencesToolkits.setQueryMornRunTaskBean(
						getApplicationContext(), task);
			}
		}
		// Blank pace strings leave the defaults of 20 and 2 in place.
		if (task.getMornrunEntity().getPaceMax() != null
				&& !task.getMornrunEntity().getPaceMax().isEmpty()) {
			this.MAX_PACE = Float
					.parseFloat(task.getMornrunEntity().getPaceMax());
		}

		// Converts km/h to m/s: the default 20 gives 20 * 1000 / 3600, about 5.56.
		speedLimit = MAX_PACE * 1000f / 3600f;

		if (task.getMornrunEntity().getPaceMin() != null
				&& !task.getMornrunEntity().getPaceMin().isEmpty()) {
			this.MIN_PACE = Float
					.parseFloat(task.getMornrunEntity().getPaceMin());
		}

		// Restores kilometres from an earlier save made by finishSport, the clock tick or
		// onDestroy.
		if (task.getCacheKm() != null && !task.getCacheKm().isEmpty()) {

			totalKm = Float.parseFloat(task.getCacheKm());
		}

		mapView = (MapView) findViewById(R.id.mapView);
		// The MapView needs each lifecycle call forwarded; the matching onResume, onPause,
		// onSaveInstanceState and onDestroy forwards are below.
		mapView.onCreate(savedInstanceState);// 此方法必须重写
		// setupMap runs once, making this activity the map's location source, which leads the map
		// to call activate.
		if (aMap == null) {

			aMap = mapView.getMap();

			setupMap();
		}

		// Used on the clock while paused: it fades from full to 30% opacity in 600 ms and back,
		// repeating until resumeSport clears it.
		blinkAnimation = new AlphaAnimation(1, 0.3f);
		blinkAnimation.setDuration(600);
		blinkAnimation.setInterpolator(new LinearInterpolator());
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		blinkAnimation.setRepeatMode(Animation.REVERSE);

		sportType = getIntent().getStringExtra("sportType");
		initialLatLng = new LatLng(getIntent().getDoubleExtra("latitude", 0.0),
				getIntent().getDoubleExtra("longitude", 0.0));

		trackPoints = new ArrayList<LatLonPoint>();
		positions = new ArrayList<GPSPositionModule>();
		routePhotos = new ArrayList<RouteLinePhoto>();

		// Only the first config entry decides the tracking mode; with no config the default "0"
		// stays.
		List<QueryConfigInfo> configs = new LocalDataStore(this)
				.getConfigInfoList();

		if (null != configs && configs.size() > 0) {
			trackingMode = configs.get(0).getRsignWay();
		}

		initViews();
		// Weight and height come from the logged-in user when present; otherwise 65 and 170
		// remain.
		if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity()
				.getWeight())) {
			this.weight = Float.parseFloat(AppContext.UserSession
					.getLoginEntity().getWeight());
		}
		if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity()
				.getHeight())) {
			this.height = Float.parseFloat(AppContext.UserSession
					.getLoginEntity().getHeight());
		}
		// With the default height of 170 this gives (170 - 132) / 0.54, about 70.4.
		this.stepLength = (float) ((height - 132) / 0.54d);

		// Bluetooth receivers are registered only outside mode "1"; onDestroy unregisters them
		// under the same condition.
		if (!"1".equals(trackingMode)) {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

			IntentFilter dF = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			// 设备被发现
			registerReceiver(bluetoothReceiver, dF);
			dF = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			// 搜索结束
			registerReceiver(bluetoothReceiver, dF);
		}

		// A failure to tint the status bar is reported to the crash reporter and does not stop the
		// screen.
		try {
			StatusBarTinter tint = new StatusBarTinter(this);
			tint.setStatusBarTintEnabled(true);// 沉浸式
			tint.setStatusBarTintResource(R.color.statusbar_bg3);
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}

		boolean isContinue = getIntent()
				.getBooleanExtra("isContinue", false);
		if (isContinue) {
			// Stored points are keyed by the current day, so resuming on a later day finds none.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			String string = format.format(new Date());
			if (null != new LocalDataStore(getApplicationContext())
					.getGpsPoints(string)) {
				positions = new LocalDataStore(getApplicationContext())
						.getGpsPoints(string);
			}
			int isComplete = 0;

			for (int i = 0; i < task.getTaskPointList().size(); i++) {
				if (task.getTaskPointList().get(i).isComplete()) {
					isComplete++;
				}
			}
			// The session resumes only with more than one stored point or at least one completed
			// checkpoint; otherwise a fresh countdown starts.
			if (positions.size() > 1 || isComplete > 0) {
				countdownText.setVisibility(View.GONE);
				countdownSeconds = 3;
				countdownText.setText("3");
				running = true;
				startLayout.setVisibility(View.VISIBLE);
				// Drops any pending countdown message so the handler does not start a second
				// session.
				countdownHandler.removeMessages(0);
				runModule = new GPSRunModule();
				String startTimeString = timeFormat.format(new Date(
						System.currentTimeMillis()));
				runModule.setStart_time(startTimeString);
				runModule.setDistance(0);
				runModule.setDuration(300);
				runModule.setState(Integer.parseInt(sportType));
				runModule.setStep(0);
				runModule.setSync_to_server(0);
				// Start of the current five-minute slot, keeping the sub-second remainder. For
				// example, with now = 1,000,123,456 ms, now % 300000 = 223,456, which /1000*1000
				// gives 223,000, so the result is 999,900,456.
				runModule
						.setCurrenttime(timeFormat.format(new Date(System
								.currentTimeMillis()
								- System.currentTimeMillis()
								% 300000L
								/ 1000
								* 1000)));

				String startSend = task.getStartSend();
				String startSdate = task.getStartSdate();
				// startSdate holds elapsed milliseconds saved earlier. Setting the base that far
				// back makes the clock continue: "120000" shows two minutes at once.
				long startTimes = 0;
				if (startSdate != null) {
					startTimes = Long.parseLong(startSdate);
				}
				timer.setBase(SystemClock.elapsedRealtime() - startTimes);
				timer.start();
			} else {
				startCountdown();
			}

		} else {
			startCountdown();
		}
		// Bluetooth assistance starts only for school sessions outside mode "1": discovery begins
		// at once when the adapter is on, otherwise a timer runs first.
		if (fromSchool) {
			if (!"1".equals(trackingMode)) {
				if (bluetoothAdapter.isEnabled()) {
					startBluetoothDiscovery();
				} else {
					// Mode "2" waits 5000 ms; mode "0" and any other mode wait 8500 ms, with a
					// tick every second.
					int delay = 8500;
					if ("0".equals(trackingMode)) {
						delay = 8500;
					} else if ("2".equals(trackingMode)) {
						delay = 5000;
					}
					countDownTimer = new NewStepCountBluetoothTimer(this,
							delay, 1000);
					countDownTimer.start();
				}
			}
		}
	}

	// 提示请求打开蓝牙
	final void requestBluetooth() {
		// Asks the system to enable Bluetooth; the answer comes back to onActivityResult under
		// REQUEST_CODE_LISTEN_BLUETOOTH_SWITCH.
		Intent blueToothIntent = new Intent(
				BluetoothAdapter.ACTION_REQUEST_ENABLE);
		startActivityForResult(blueToothIntent,
				REQUEST_CODE_LISTEN_BLUETOOTH_SWITCH);
	}

	private void setupMap() {
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		// Registering this activity as the location source makes the map call activate, which
		// starts the location client.
		aMap.setLocationSource(this);
		aMap.setMyLocationType(2);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setOnMapClickListener(this);
		aMap.setMyLocationEnabled(true);
		aMap.setOnMapLoadedListener(this);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setOnMarkerClickListener(this);
	}

	/**
	 * Registered at the fastest rate; onSensorChanged throttles the work to one update per 100 ms.
	 */
	public void registerSensor() {
		// 将当前的activity注册为一个SensorEventListener
		sensorManager.registerListener(this, stepSensor,
				SensorManager.SENSOR_DELAY_FASTEST);

	}

	public void unregisterSensor() {
		sensorManager.unregisterListener(this, stepSensor);
	}

	/** 初始化视图 */
	private void initViews() {

		// Finds the views and binds the click listeners. onCreate calls this after trackingMode is
		// read and before the resume path, which uses these views.
		iv_gps_level = (ImageView) findViewById(R.id.iv_gps_level);
		stepHostLayout = (RelativeLayout) findViewById(R.id.rl_step_host);
		startLayout = (RelativeLayout) findViewById(R.id.rl_step_start);
		mapLineLayout = (RelativeLayout) findViewById(R.id.rl_map_line);
		countdownText = (TextView) findViewById(R.id.tv_countdown);
		timer = (Chronometer) findViewById(R.id.c_time);
		timer.setOnChronometerTickListener(new TimerTickListener());
		timer.setText("00:00:00");

		paceText = (TextView) findViewById(R.id.pace_view);
		kmText = (TextView) findViewById(R.id.km_view);
		paceLayout = (LinearLayout) findViewById(R.id.pace_layout);
		kmLayout = (LinearLayout) findViewById(R.id.km_layout);

		// Mode "1" shows kilometres, and stopSport later compares that panel's text with the
		// required mileage.
		if ("1".equals(trackingMode)) {
			paceLayout.setVisibility(View.GONE);
			kmLayout.setVisibility(View.VISIBLE);
		} else {
			paceLayout.setVisibility(View.VISIBLE);
			kmLayout.setVisibility(View.GONE);
		}

		taskList = (ListView) findViewById(R.id.task_list);
		// The adapter and item click listener are set only when the task has checkpoints.
		taskPoints = task.getTaskPointList();
		if (taskPoints != null && taskPoints.size() > 0) {
			taskAdapter = new TaskListAdapter(this, taskPoints);
			taskList.setAdapter(taskAdapter);
			taskList.setOnItemClickListener(new TaskListItemClickListener(this));
		}
		restartLayout = (LinearLayout) findViewById(R.id.restart_layout);
		pauseBtn = (TextView) findViewById(R.id.pause_btn);
		pauseBtn.setOnClickListener(this);

		restartBtn = (TextView) findViewById(R.id.restart_btn);
		restartBtn.setOnClickListener(this);

		stopBtn = (TextView) findViewById(R.id.stop_btn);
		stopBtn.setOnClickListener(this);

		rl_sport_line = (RelativeLayout) findViewById(R.id.rl_sport_line);
		mIvMyposition = (ImageView) findViewById(R.id.iv_myposition);
		mIvMyposition.setOnClickListener(this);
		iv_go_back = (ImageView) findViewById(R.id.iv_go_back);
		iv_go_back.setOnClickListener(this);

		if (AppContext.UserSession.getLoginEntity().getSex() != null
				&& !AppContext.UserSession.getLoginEntity().getSex().equals("")
				&& !AppContext.UserSession.getLoginEntity().getSex().equals("1")) {
		}
		walkStartLayout = (RelativeLayout) findViewById(R.id.rl_stepCounter_walkStart);
	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	/**
	 * Degrees to radians: 180 gives pi.
	 */
	private double toRadians(double d) {
		return d * Math.PI / 180;
	}

	// 根据经度纬度转换成距离
	public double calculateDistance(double longt1, double lat1, double longt2,
			double lat2) {
		// Haversine distance in metres on a sphere of EARTH_RADIUS. Two points 0.001 degrees of
		// latitude apart give about 111.32 m, returned as 111.
		double a, b, R;
		R = EARTH_RADIUS;
		lat1 = toRadians(lat1);
		lat2 = toRadians(lat2);
		a = lat1 - lat2;
		b = toRadians(longt1) - toRadians(longt2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * R;
		// Math.round yields a long and the division by 10000 is integer division, so the result is
		// a whole number of metres.
		s = Math.round(s * 10000) / 10000;
		return s;
	}

	/**
	 * Consecutive fixes rejected since the last accepted one; it widens the jump limit and is
	 * reset to 0 on acceptance.
	 */
	int invalidCount = 0;
	/**
	 * Speed of the last accepted fix, compared with the new fix's speed in the jump check.
	 */
	float lastSpeed = 0f;
	private double EARTH_RADIUS = 6378137;
	private PowerManager.WakeLock wakeLock = null;
	private Mreceiver screenReceiver;
	LocationRestartReceiver restartReceiver;
	/**
	 * Receives Bluetooth discovery broadcasts; registered only when trackingMode is not "1".
	 */
	private BroadcastReceiver bluetoothReceiver = new BluetoothDiscoveryReceiver(this);
	/**
	 * While true, the next usable fix skips the altitude, accuracy, speed and jump filters; it is
	 * cleared once that fix is accepted.
	 */
	private boolean firstFix = true;
	/**
	 * Only written into the log text.
	 */
	int positionCount = 0;

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		//检查模拟地点开关
		if (isMockLocationEnabled()) {
			// The dialog pauses the session, and later fixes return here until the setting is
			// turned off.
			showMockLocationDialog();
			return;
		}
		// In mode "2" school sessions take no GPS track at all.
		if ("2".equals(trackingMode) && fromSchool) {
			return;
		}
		if (!running) {
			return;
		}
		if (amapLocation != null) {
			// Fixes with any error code are ignored without being logged.
			if (amapLocation.getErrorCode() == 0) {

				updateGpsSignal(amapLocation.getAccuracy());
				// Every error-free fix is appended to gpsTest.txt in app storage before filtering,
				// so rejected fixes are logged too.
				appendLog("time:"
						+ DateUtil.formatNow("yyyy/MM/dd HH:mm:ss")
						+ "\n精度:" + amapLocation.getAccuracy() + "\nErrorCode:"
						+ amapLocation.getErrorCode() + "\n定位方式:"
						+ amapLocation.getProvider() + "\n速度:"
						+ amapLocation.getSpeed() + "\n" + "getposition:"
						+ positionCount + "\n纬度:"
						+ amapLocation.getLatitude() + "\n经度:"
						+ amapLocation.getLongitude()
						+ "\n--------------------------------------------------------",
						getFilesDir()
								+ File.separator, "gpsTest.txt");

				if (amapLocation.getLatitude() == 0
						&& amapLocation.getLongitude() == 0) {
					return;
				}

				if (amapLocation.getLatitude() == 0
						&& amapLocation.getLongitude() == 0) {
					return;
				}

				// Fixes before the map loads are dropped, so firstFix stays true until one arrives
				// after onMapLoaded.
				if (!mapReady) {
					return;
				}
				// After the first fix, a zero altitude, an accuracy of 50 or more, or a speed
				// outside 0 to speedLimit counts as a rejection.
				if (amapLocation.getAltitude() == 0 && !firstFix) {
					invalidCount++;
					return;
				}
				if (amapLocation.getAccuracy() >= 50 && !firstFix) {
					invalidCount++;
					return;
				}
				if ((amapLocation.getSpeed() <= 0 || amapLocation.getSpeed() >= speedLimit)
						&& !firstFix) {
					invalidCount++;
					return;
				}
				// Runs only for a normal fix; the first fix and the first fix after a pause go to
				// the else branch.
				if (!firstFix && !paused) {
					// 比较距离，跳变过大的点视为无效
					float[] results = new float[] { 0 };
					Location.distanceBetween(lastPoint.getLatitude(),
							lastPoint.getLongitude(),
							amapLocation.getLatitude(),
							amapLocation.getLongitude(), results);
					// A fix is treated as a jump when its distance in metres from the last accepted
					// point exceeds a limit. The limit is the faster of the last and current speeds
					// (m/s), times 5 (the seconds between fixes), times the number of consecutive
					// rejections plus one. Each rejected fix widens the limit by another five
					// seconds' distance. The first fix after a pause is not checked, as the runner
					// may have moved on while paused.
					if (results != null
							&& results.length > 0
							&& (((double) results[0]) > (lastSpeed > amapLocation
									.getSpeed() ? lastSpeed
									: amapLocation.getSpeed()) * 5 * (invalidCount + 1))) {
						invalidCount++;
						return;
					}

				} else {
					// Clearing firstFix switches on the filters above for every later fix.
					firstFix = false;
				}
				invalidCount = 0;
				lastSpeed = amapLocation.getSpeed();

				// The map's location dot moves only for fixes that passed every filter.
				if (locationListener != null) {
					locationListener.onLocationChanged(amapLocation);
				}

				currentPoint = new LatLonPoint(amapLocation.getLatitude(),
						amapLocation.getLongitude());
				trackPoints.add(currentPoint);

				// Checks every unfinished checkpoint against this fix; one fix can complete
				// several checkpoints.
				if (task != null && task.getTaskPointList() != null
						&& task.getTaskPointList().size() > 0) {
					for (int i = 0; i < task.getTaskPointList().size(); i++) {
						if (!task.getTaskPointList().get(i).isComplete()) {
							double go = calculateDistance(
									amapLocation.getLongitude(),
									amapLocation.getLatitude(),
									Double.parseDouble(task.getTaskPointList()
											.get(i).getLongItude()),
									Double.parseDouble(task.getTaskPointList()
											.get(i).getLatItude()));
							// Both values are metres: a checkpoint with distance "30" completes
							// when calculateDistance returns 30 or less.
							if (go <= Double.parseDouble(task
									.getTaskPointList().get(i).getDistance())) {
								if (!task.getTaskPointList().get(i)
										.isComplete()) {
									task.getTaskPointList().get(i)
											.setComplete(true);
									taskPoints.get(i).setComplete(true);
									taskAdapter.notifyDataSetChanged();
									if (mapReady) {
										drawTaskMarkers();
									}
									// Saves the task right away so completed checkpoints survive a
									// restart.
									PreferencesToolkits
											.setQueryMornRunTaskBean(
													getApplicationContext(),
													task);
								}
							}
						}
					}
				}
				// 第一次取点
				GPSPositionModule gpsModule = new GPSPositionModule();
				// The first accepted point starts the distance and milestone clocks and records
				// time "0" at "0.0" km.
				if (lastPoint == null) {
					totalKm = 0;
					cityCode = amapLocation.getCityCode();
					lastMoveTime = System.currentTimeMillis();
					lastMilestoneTime = System.currentTimeMillis();

					gpsModule.setT("" + 0);
					gpsModule.setKm("0.0");
				} else {
					// 比较距离
					float[] results = new float[] { 0 };
					Location.distanceBetween(lastPoint.getLatitude(),
							lastPoint.getLongitude(),
							currentPoint.getLatitude(),
							currentPoint.getLongitude(), results);
					if (results != null && results.length > 0) {

						// Location.distanceBetween gives metres; dividing by 1000 gives
						// kilometres.
						double accurateResult = results[0] / 1000;

						// The hop from the last point before a pause to the first point after it
						// is not added, because paused is still true for that fix.
						if (!paused) {
							totalKm += accurateResult;
							// kmMilestone is the next whole kilometre. Going from 0.98 to 1.03 km
							// with kmMilestone 1 records the seconds since the last milestone and
							// the total, then sets kmMilestone to 2.
							if (totalKm / kmMilestone >= 1d) {
								gpsModule.setPauseP(true);
								kmMilestone = (int) totalKm + 1;
								gpsModule
										.setT(""
												+ (System.currentTimeMillis() - lastMilestoneTime)
												/ 1000);
								gpsModule.setKm("" + totalKm);
								lastMilestoneTime = System.currentTimeMillis();
							} else {
								gpsModule.setT("");
								gpsModule.setKm("");
							}

						}

						long moveTime = System.currentTimeMillis()
								- lastMoveTime;

						// Speed is computed only if at least one whole second has passed. For
						// example, 0.01 km over 5000 ms gives 0.01 * 1000000 / 5000 = 2 m/s.
						if (moveTime / 1000 > 0) {

							currentSpeed = accurateResult * 1000000
									/ (System.currentTimeMillis() - lastMoveTime);
						} else {
							currentSpeed = 0;
						}

						lastMoveTime = System.currentTimeMillis();
						onDistanceUpdated();

					} else {
						totalKm = 0;
					}

				}
				// Count of accepted fixes, passed to the route screen.
				validCount++;

				gpsModule.setLat(coordFormat.format(amapLocation.getLatitude()));
				gpsModule.setLng(coordFormat
						.format(amapLocation.getLongitude()));

				speed = amapLocation.getSpeed() * 1000 / 3600f;
				DecimalFormat twoFormat = new DecimalFormat("#0.00");
				paceText.setText(twoFormat.format(speed) + "");
				gpsModule.setSp(amapLocation.getSpeed() + "");
				gpsModule.setAltitude(amapLocation.getAltitude() + "");
				gpsModule.setDirection(amapLocation.getBearing() + "");
				// Marks that this point follows a pause, so the segment drawn into it is dotted;
				// paused is then cleared so the next hop counts again.
				gpsModule.setPauseP(paused);
				if (paused) {
					paused = false;
				}
				gpsModule.setTs(System.currentTimeMillis() + "");
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String date = sdf.format(new Date());
				gpsModule.setRecordTimeStamp(date);
				gpsModule.setPointType("1");
				positions.add(gpsModule);
				// School sessions store each point under today's date, which the resume path reads
				// back.
				if (fromSchool) {
					new LocalDataStore(getApplicationContext())
							.saveGpsPoint(gpsModule);
				}
				lastPoint = currentPoint;
				LatLng loc = null;
				// The first position places the start marker and creates the polyline list; later
				// positions need that list.
				if (positions.size() == 1) {
					addStartMarker();
					polylines = new ArrayList<PolylineOptions>();
					aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(
							amapLocation.getLatitude(), amapLocation
									.getLongitude())));
				} else {
					loc = new LatLng(Double.parseDouble(positions.get(
							positions.size() - 1).getLat()),
							Double.parseDouble(positions.get(
									positions.size() - 1).getLng()));
					// The last segment is extended and re-added unless the previous point was
					// pause-flagged.
					if (polylines.size() > 0
							&& !positions.get(positions.size() - 2).isPauseP()) {
						polylines.get(polylines.size() - 1).add(loc);
						aMap.addPolyline(polylines.get(polylines.size() - 1));
					} else {
						// After a pause-flagged point, a new two-point segment starts: solid if
						// the new point is unflagged, dotted if it follows a pause.
						if (!positions.get(positions.size() - 1).isPauseP()) {
							PolylineOptions options = new PolylineOptions()
									.color(getResources().getColor(
											R.color.gps_line_col))
									.width(13f)
									.add(new LatLng(Double
											.parseDouble(positions
													.get(positions.size() - 1 - 1)
													.getLat()), Double
											.parseDouble(positions
													.get(positions.size() - 1 - 1)
													.getLng()))).add(loc)
									.zIndex(Integer.MAX_VALUE);
							aMap.addPolyline(options);
							polylines.add(options);
						} else {
							PolylineOptions options = new PolylineOptions()
									.color(getResources().getColor(
											R.color.gps_line_dot_col))
									.width(13f)
									.add(new LatLng(Double
											.parseDouble(positions
													.get(positions.size() - 1 - 1)
													.getLat()), Double
											.parseDouble(positions
													.get(positions.size() - 1 - 1)
													.getLng()))).add(loc)
									.setDottedLine(true)
									.zIndex(Integer.MAX_VALUE);
							aMap.addPolyline(options);
							polylines.add(options);
						}
					}
					aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(
							amapLocation.getLatitude(), amapLocation
									.getLongitude())));
				}
			}
		}
	}

	public void addStartMarker() {
		// Hides the my-location button once the route has a start. The start marker has no title,
		// so drawTaskMarkers never destroys it.
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		LatLng loc = new LatLng(
				Double.parseDouble(positions.get(0).getLat()),
				Double.parseDouble(positions.get(0).getLng()));
		MarkerOptions markerOption = new MarkerOptions()
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.gps_start_position));
		Marker mMarker = aMap.addMarker(markerOption);
		mMarker.setPosition(loc);
	}

	/**
	 * Time of the previous distance update, used to compute currentSpeed.
	 */
	long lastMoveTime = 0;

	/**
	 * Empty body; it is called after every distance update in onLocationChanged and redrawTrack.
	 */
	final void onDistanceUpdated() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_myposition:
			// Centres on the latest recorded point, or on the launch position when nothing is
			// recorded yet.
			if (positions != null && positions.size() > 0) {
				aMap.animateCamera(CameraUpdateFactory
						.changeLatLng(new LatLng(Double
								.parseDouble(positions
										.get(positions.size() - 1).getLat()),
								Double.parseDouble(positions
										.get(positions.size() - 1).getLng()))));
			} else {
				aMap.animateCamera(CameraUpdateFactory.changeLatLng(initialLatLng));
			}
			break;
		case R.id.iv_start_help:
			Intent intent = new Intent(getApplicationContext(),
					GPSHelpActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_show_map_line:
			mapLineLayout.setVisibility(View.VISIBLE);
			stepHostLayout.setVisibility(View.GONE);
			break;
		case R.id.iv_go_back:
			mapLineLayout.setVisibility(View.GONE);
			stepHostLayout.setVisibility(View.VISIBLE);
			break;
		// Both pause buttons share one path, and pauseSport does nothing if the session is not
		// running.
		case R.id.pause_btn:
		case R.id.tv_restart_pause_btn:
			pauseSport();
			break;

		case R.id.restart_btn:
			resumeSport();
			break;

		case R.id.stop_btn:
			stopSport();
			break;

		default:
			break;
		}
	}

	private void resumeSport() {
		// Adds the length of this pause to pausedMillis, which the clock tick subtracts: a
		// 90-second pause adds 90000.
		pausedMillis += (System.currentTimeMillis() - pauseStartTime);
		restartLayout.setVisibility(View.GONE);
		pauseBtn.setVisibility(View.VISIBLE);
		running = true;
		timer.start();
		timer.clearAnimation();
	}

	/**
	 * Set when the session ends outside the allowed time window with at least one checkpoint done.
	 */
	private boolean outsideTimeWindow = false;
	ConfirmOrCancelDialog confirmDialog;
	/**
	 * Total paused milliseconds, accumulated by resumeSport.
	 */
	private long pausedMillis = 0;
	private long pauseStartTime = 0;

	private void pauseSport() {
		// Stops recording, freezes the clock and starts it blinking; paused makes the next
		// accepted fix begin a dotted segment.
		if (running) {
			pauseStartTime = System.currentTimeMillis();
			restartLayout.setVisibility(View.VISIBLE);
			pauseBtn.setVisibility(View.GONE);
			paused = true;
			timer.stop();
			running = false;
			timer.startAnimation(blinkAnimation);
		}

	}

	private void stopSport() {
		// Checks run in order: pace, presence of checkpoints, progress, time window, mileage (mode
		// "1" only), then unfinished checkpoints. Each check ends the flow with a dialog, a finish
		// or finishSport.
		if (!inPaceRange) {
			confirmDialog = new ConfirmOrCancelDialog(
					NewStepCountActivity.this,
					"不是在规定时速内完成\n体能训练不成功\n确定结束吗?",
					new StepStopAndSendClickListener(this),
					new StepStopClickListener(this));
		} else {
			// 处理未完成任务点是否超出时间范围
			if (task == null || task.getTaskPointList() == null
					|| task.getTaskPointList().size() <= 0) {
				// Without checkpoints the session ends with "0", which skips caching and simply
				// finishes.
				finishSport("0");
				return;

			}
			// Counts completed checkpoints; with none, mode "2" or a zero distance panel ends
			// without saving.
			int isComplete = 0;
			for (int i = 0; i < task.getTaskPointList().size(); i++) {
				if (task.getTaskPointList().get(i).isComplete()) {
					isComplete++;
				}
			}
			if (isComplete == 0) {
				if ("2".equals(trackingMode)) {
					finish();
					return;
				}
				// The distance panel text is parsed as a number; it holds two decimals once the
				// clock has ticked with distance.
				if (Double.parseDouble(kmText.getText().toString()) == 0) {
					finish();
					return;
				}
			}

			// The window bounds are minutes. With "10" and "30", stopping is allowed only between
			// 600 and 1800 elapsed seconds.
			double startSdate = Double.parseDouble(task.getMornrunEntity()
					.getStartSdate());
			double endSdate = Double.parseDouble(task.getMornrunEntity()
					.getStartSend());
			if (elapsedSeconds < startSdate * 60
					|| elapsedSeconds > endSdate * 60) {
				if (isComplete == 0) {
					// 没有完成任何任务点，不保存数据退出
					finish();
					return;
				} else {
					outsideTimeWindow = true;
					confirmDialog = new ConfirmOrCancelDialog(
							NewStepCountActivity.this, "不是在" + startSdate
									+ "-" + endSdate
									+ "分钟之间完成\n体能训练不成功\n确定结束吗?",
							new StepPauseAndSendClickListener(this),
							new StepPauseClickListener(this));

				}
			} else {
				// 判断是否到达预期距离
				if (positions != null && positions.size() >= 1) {
					// In mode "1" the displayed kilometres must reach the task's mileage,
					// otherwise a confirmation dialog is shown.
					if ("1".equals(trackingMode)) {

						double mileage = Double.parseDouble(task
								.getMornrunEntity().getMieage());
						if (mileage > Double.parseDouble(kmText
								.getText().toString())) {
							confirmDialog = new ConfirmOrCancelDialog(
									NewStepCountActivity.this,
									"有效里程数未达到"
											+ mileage
											+ "公里\n体能训练不成功\n确定结束吗?",
									new StepResumeAndSendClickListener(this),
									new NewStepCountDismissClickListener(this));

							return;
						}

					}
					// Any unfinished checkpoint opens the choice dialog instead of completing.
					for (int i = 0; i < task.getTaskPointList().size(); i++) {
						if (!task.getTaskPointList().get(i).isComplete()) {
							// 提醒是否强制结束
							AppealDialog dialog = new AppealDialog(
									NewStepCountActivity.this,
									R.style.dialog_exit, "任务点尚未全部经过,"
											+ "体能训练还未完成，"
											+ "请选择下一步",
									new NewStepCountSaveDialogListener(this));
							Window window = dialog.getWindow(); // 得到对话框
							WindowManager.LayoutParams wl = window
									.getAttributes();
							window.setGravity(Gravity.CENTER); // 设置重力
							window.setAttributes(wl);
							dialog.show();
							return;
						}
					}

					// All checkpoints done within the window: "1" caches progress and opens the
					// route screen.
					finishSport("1");
				} else {
					// With no recorded positions the outcome depends on how many checkpoints
					// remain: none completes, exactly three exits, any other count asks the user.
					int noComplete = 0;
					for (int i = 0; i < task.getTaskPointList().size(); i++) {
						if (!task.getTaskPointList().get(i).isComplete()) {
							noComplete++;
						}
					}

					if (noComplete == 0) {
						finishSport("1");

					} else if (noComplete == 3) {
						finish();
					} else {

						AppealDialog dialog = new AppealDialog(
								NewStepCountActivity.this, R.style.dialog_exit,
								"体能训练还未完成，请选择下一步",
								new NewStepCountSaveNoCacheDialogListener(this));
						Window window = dialog.getWindow(); // 得到对话框
						WindowManager.LayoutParams wl = window.getAttributes();
						window.setGravity(Gravity.CENTER); // 设置重力
						window.setAttributes(wl);
						dialog.show();
					}

				}

			}
		}
	}

	final void finishSport(String isSendSuc) {

		// Any value other than "0" writes the clock text, elapsed ms and kilometres into the task
		// and saves it, which lets a later launch resume.
		if (!"0".equals(isSendSuc)) {
			task.setStartSend(timer.getText().toString());
			task.setStartSdate((SystemClock.elapsedRealtime() - timer.getBase())
					+ "");
			DecimalFormat twoFormat = new DecimalFormat("#0.00");
			task.setCacheKm(twoFormat.format(totalKm) + "");
			PreferencesToolkits.setQueryMornRunTaskBean(
					getApplicationContext(), task);
		}
		// Only "1" opens the route screen and waits for its result under 10000; other values just
		// finish.
		if ("1".equals(isSendSuc)) {
			Intent intent = new Intent(NewStepCountActivity.this,
					GPSRouteActivity.class);
			// Positions, photos and the task are sent as Serializable extras.
			intent.putExtra("gpsPositionModules", positions.toArray());
			intent.putExtra("cityCode", cityCode);
			DecimalFormat twoFormat = new DecimalFormat("#0.00");
			intent.putExtra("sportDistance", twoFormat.format(totalKm) + "");
			intent.putExtra("sportTime", timer.getText().toString());
			intent.putExtra("sportType", sportType);
			intent.putExtra("qmrtb", task);
			intent.putExtra("validCount", validCount);
			intent.putExtra("isSchool", fromSchool);
			intent.putExtra("isOK", isSendSuc);
			// 图片路径
			if (routePhotos != null && routePhotos.size() > 0) {
				// Photos with no timestamp take the first recorded point's timestamp; this needs
				// positions to be non-empty.
				for (RouteLinePhoto photo : routePhotos) {
					if (!StringUtil.isNotEmpty(photo.getTs())) {
						photo.setTs(positions.get(0).getTs());
					}
				}
				intent.putExtra("photoLocPaths", routePhotos.toArray());
			}
			startActivityForResult(intent, 10000);
		} else {
			// 强制结束
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the map-line view, if it is open.
			if (mapLineLayout.getVisibility() == View.VISIBLE) {
				mapLineLayout.setVisibility(View.GONE);
				stepHostLayout.setVisibility(View.VISIBLE);
				return true;
			}
			// Without checkpoints, back shows the distance summary exit dialog; with checkpoints,
			// it runs the full stop checks.
			if (task == null || task.getTaskPointList() == null
					|| task.getTaskPointList().size() <= 0) {
				showExitDialog();
				return false;
			}
			stopSport();
			return false;

		}

		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		// The summary shows kilometres with two decimals, for example 2.345 as "2.35"; the buttons
		// are handled by separate listener classes.
		DecimalFormat twoFormat = new DecimalFormat("#0.00");
		exitDialog = new Dialog(this, R.style.Theme_no_back_dialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_exit_meetwalk, null);
		TextView tv1 = (TextView) layout.findViewById(R.id.dialog_exit_text1);
		TextView tv2 = (TextView) layout.findViewById(R.id.dialog_exit_text2);
		tv1.setText("恭喜，您已走完" + twoFormat.format(totalKm) + "公里!");
		tv2.setText("您确定退出计步吗?");
		exitDialog.setContentView(layout);
		exitDialog.setCancelable(false);
		TextView ok = (TextView) layout.findViewById(R.id.ok);
		TextView cancel = (TextView) layout.findViewById(R.id.cancel);
		ok.setOnClickListener(new NewStepCountRouteClickListener(this));
		cancel.setOnClickListener(new NewStepCountRouteDismissListener(this));
		exitDialog.show();
	}

	Animation exitAnimation;
	/**
	 * Drives the countdown: startCountdown posts message 0, and the resume path removes it.
	 */
	Handler countdownHandler = new NewStepCountCountdownHandler(this);
	/**
	 * Set at the end of onMapLoaded; onLocationChanged and checkpoint redraws wait for it.
	 */
	boolean mapReady = false;
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;

	private void startCountdown() {
		// Animates the countdown digit and posts the first handler message one second later.
		exitAnimation = AnimationUtils.loadAnimation(this,
				R.anim.count_down_exit);
		countdownText.startAnimation(exitAnimation);
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Elapsed session seconds without pauses, updated every tick and checked against the time
	 * window in stopSport.
	 */
	private long elapsedSeconds = 0;

	/**
	 * Each tick recomputes elapsed time from the chronometer base, so the display stays right
	 * after a resume that moved the base back.
	 */
	class TimerTickListener implements Chronometer.OnChronometerTickListener {

		@SuppressLint("NewApi")
		@Override
		public void onChronometerTick(Chronometer chronometer) {
			// Example: 125000 ms since the base with 5000 ms paused gives 120 seconds.
			elapsedSeconds = (SystemClock.elapsedRealtime()
					- chronometer.getBase() - pausedMillis) / 1000;
			timer.setText(TimeFormatUtil.formatDuration(elapsedSeconds));
			// Average speed in km/h: 1.5 km over 900 s gives 1.5 / 0.25 = 6.
			if (totalKm > 0) {
				// 配速
				speed = totalKm / (elapsedSeconds / 3600f);
				DecimalFormat twoFormat = new DecimalFormat("#0.00");

				kmText.setText("" + twoFormat.format(totalKm));
				// School sessions save progress each tick, unless the route screen asked for a
				// clean exit.
				if (!cleanRequested && fromSchool) {
					task.setStartSend(timer.getText().toString());
					task.setStartSdate((SystemClock.elapsedRealtime() - timer
							.getBase()) + "");
					task.setCacheKm(twoFormat.format(totalKm) + "");
					PreferencesToolkits.setQueryMornRunTaskBean(
							getApplicationContext(), task);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		// The sensor is registered on every resume; deactivate is where it is unregistered.
		mapView.onResume();
		registerSensor();
		super.onResume();
		
	}

	@Override
	protected void onPause() {

		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// Saves progress on destroy as a last checkpoint, skipped after a clean exit from the
		// route screen.
		if (!cleanRequested && fromSchool) {
			task.setStartSend(timer.getText().toString());
			task.setStartSdate((SystemClock.elapsedRealtime() - timer.getBase())
					+ "");
			DecimalFormat twoFormat = new DecimalFormat("#0.00");
			task.setCacheKm(twoFormat.format(totalKm) + "");
			PreferencesToolkits.setQueryMornRunTaskBean(
					getApplicationContext(), task);
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		// Stops the location client and the sensor before the map is destroyed.
		deactivate();

		mapView.onDestroy();
		// The Bluetooth receiver is unregistered under the same mode check that registered it.
		if (!"1".equals(trackingMode)) {
			unregisterReceiver(bluetoothReceiver);// 注销蓝牙监听广播
		}
		unregisterReceiver(screenReceiver);
		unregisterReceiver(restartReceiver);
		alarmManager.cancel(alarmIntent);
		// One release is enough because the lock is not reference-counted.
		wakeLock.release();
		super.onDestroy();
	}

	/**
	 * 创建日志文件
	 */
	public File createLogFile(String path, String fileName) {
		// The directory is created first so the file can be made in it; failures are reported, not
		// thrown.
		ensureDirectory(path);
		File logFile = null;
		try {
			logFile = new File(path + fileName);
			if (!logFile.exists())
				logFile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
			PgyCrashManager.reportCaughtException(this, e);
		}
		return logFile;
	}

	// 创建目录文件夹
	public void ensureDirectory(String path) {
		// mkdir creates only the last directory level; appendLog falls back to mkdirs.
		try {
			File filex = new File(path);
			if (!filex.exists()) {
				filex.mkdir();
			}
		} catch (Exception e) {

			PgyCrashManager.reportCaughtException(this, e);
		}
	}

	// 写数据操作
	public void appendLog(String content, String path, String fileName) {
		// Appends one line per call: the file is opened in "rwd" mode, positioned at its end,
		// written with the platform default charset, and closed.
		createLogFile(path, fileName);
		String WriteNr = content + "\r\n";
		try {
			final File myFile = new File(path + fileName);
			// 为了防止文件创建失败，特建立文件
			if (!myFile.exists()) {
				myFile.getParentFile().mkdirs(); // 新建文件夹
				myFile.createNewFile(); // 新建文件
			}
			RandomAccessFile rand = new RandomAccessFile(myFile, "rwd");
			rand.seek(myFile.length());
			rand.write(WriteNr.getBytes());
			rand.close();
		} catch (Exception e) {

			PgyCrashManager.reportCaughtException(this, e);
		}

	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Clears the map listener, stops and destroys the client and nulls it, so
		// LocationRestartReceiver or activate can build a new one.
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
		unregisterSensor();
	}

	private Marker infoMarker = null;

	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Returning false lets the map also run its default marker-click handling.
		marker.showInfoWindow();

		return false;
	}

	final void drawTaskMarkers() {
		if (aMap != null) {

			// Destroys only on-screen markers that have a title, which are the task markers; the
			// untitled start marker stays.
			List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
			for (int j = 0; j < mapScreenMarkers.size(); j++) {
				if (mapScreenMarkers.get(j).getTitle() != null) {
					mapScreenMarkers.get(j).destroy();
				}
			}
			if (task.getTaskPointList() != null
					&& task.getTaskPointList().size() > 0) {
				for (int i = 0; i < task.getTaskPointList().size(); i++) {
					MarkerOptions options = new MarkerOptions();
					String latItude = task.getTaskPointList().get(i)
							.getLatItude();
					String longItude = task.getTaskPointList().get(i)
							.getLongItude();
					// Completed and pending checkpoints get different icons, and each marker's
					// title is the task name.
					if (task.getTaskPointList().get(i).isComplete()) {
						options.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.tast_6));
					} else {
						options.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.tast_5_2));
					}
					options.title(task.getTaskPointList().get(i).getTaskName());
					options.position(new LatLng(Double.parseDouble(latItude),
							Double.parseDouble(longItude)));
					options.perspective(true);
					Marker marker=aMap.addMarker(options);
					if (currentTaskIndex == i) {
						marker.showInfoWindow();
					}
					// Each redraw moves the camera to the first checkpoint.
					if(i==0){
						aMap.animateCamera(CameraUpdateFactory
								.changeLatLng(new LatLng(Double.parseDouble(task
										.getTaskPointList().get(i).getLatItude()),
										Double.parseDouble(task
												.getTaskPointList().get(i).getLongItude()))));
						}
				}
			}
		}

	}

	@Override
	public void onMapLoaded() {
		// Centres at zoom 16 on the last point, or on the launch position.
		if (currentPoint != null) {
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
					new LatLng(currentPoint.getLatitude(), currentPoint
							.getLongitude()), 16));
		} else {
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
					initialLatLng, 16));
		}
		if (task != null) {
			drawTaskMarkers();
		}
		if (positions != null && positions.size() > 0) {
			// Redraws a resumed track from stored positions; this also rebuilds totalKm and
			// lastPoint.
			redrawTrack();
		}
		// Set last, so fixes are recorded only after markers and the stored track are drawn.
		mapReady = true;
	}

	/**
	 * Only the screen-off broadcast acts, by starting keep-alive; screen-on and unlock are just
	 * logged.
	 */
	public class Mreceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				Log.e("test", "开屏");
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				Log.e("test", "锁屏");
				startKeepAlive();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				Log.e("test", "解锁");
			}

		}
	}

	private void startKeepAlive() {
		// Holds the CPU and fires the "repeating" broadcast every 2000 ms from now; both are
		// undone in onDestroy.
		wakeLock.acquire();
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), 2000, alarmIntent);

	}

	private void redrawTrack() {
		// Replays stored positions with the same segment rules as onLocationChanged, solid or
		// dotted by pause flag, while recomputing distance and milestone state without recording
		// new points.
		for (int i = 0; i < positions.size(); i++) {
			LatLng loc = null;
			if (i == 0) {
				addStartMarker();
				polylines = new ArrayList<PolylineOptions>();
				aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(
						Double.parseDouble(positions.get(i).getLat()), Double
								.parseDouble(positions.get(i).getLng()))));
			} else {
				loc = new LatLng(Double.parseDouble(positions.get(i).getLat()),
						Double.parseDouble(positions.get(i).getLng()));
				if (polylines.size() > 0 && !positions.get(i - 1).isPauseP()) {
					polylines.get(polylines.size() - 1).add(loc);
					aMap.addPolyline(polylines.get(polylines.size() - 1));
				} else {
					if (!positions.get(i).isPauseP()) {
						PolylineOptions options = new PolylineOptions()
								.color(getResources().getColor(
										R.color.gps_line_col))
								.width(13f)
								.add(new LatLng(Double.parseDouble(positions
										.get(i - 1).getLat()), Double
										.parseDouble(positions.get(i - 1)
												.getLng()))).add(loc)
								.zIndex(Integer.MAX_VALUE);
						aMap.addPolyline(options);
						polylines.add(options);
					} else {
						PolylineOptions options = new PolylineOptions()
								.color(getResources().getColor(
										R.color.gps_line_dot_col))
								.width(13f)
								.add(new LatLng(Double.parseDouble(positions
										.get(i - 1).getLat()), Double
										.parseDouble(positions.get(i - 1)
												.getLng()))).add(loc)
								.setDottedLine(true)
								.zIndex(Integer.MAX_VALUE);
						aMap.addPolyline(options);
						polylines.add(options);
					}
				}
				aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(
						Double.parseDouble(positions.get(i).getLat()), Double
								.parseDouble(positions.get(i).getLng()))));

			}

			// currentPoint and lastPoint end on the last stored position, so the next live fix
			// measures from there.
			currentPoint = new LatLonPoint(Double.parseDouble(positions.get(i)
					.getLat()), Double.parseDouble(positions.get(i).getLng()));

			if (lastPoint == null) {
				totalKm = 0;

				lastMoveTime = System.currentTimeMillis();
				lastMilestoneTime = System.currentTimeMillis();

			} else {
				// 比较距离
				float[] results = new float[] { 0 };
				Location.distanceBetween(lastPoint.getLatitude(),
						lastPoint.getLongitude(), currentPoint.getLatitude(),
						currentPoint.getLongitude(), results);
				if (results != null && results.length > 0) {
					double accurateResult = results[0] / 1000;
					// As in live tracking, no distance is added while paused is true.
					if (!paused) {
						totalKm += accurateResult;
						if (totalKm / kmMilestone >= 1d) {
							kmMilestone = (int) totalKm + 1;
							lastMilestoneTime = System.currentTimeMillis();
						}

					}

					long moveTime = System.currentTimeMillis() - lastMoveTime;

					if (moveTime / 1000 > 0) {

						currentSpeed = accurateResult * 1000000
								/ (System.currentTimeMillis() - lastMoveTime);
					} else {
						currentSpeed = 0;
					}

					lastMoveTime = System.currentTimeMillis();
					onDistanceUpdated();

				} else {
					totalKm = 0;
				}

			}

			lastPoint = currentPoint;

		}
	}

	double currentSpeed = 0;
	/**
	 * Next whole kilometre to reach; starts at 1.
	 */
	int kmMilestone = 1;
	/**
	 * Time of the last kilometre milestone, used for the seconds stored at each milestone.
	 */
	long lastMilestoneTime = 0;
	int validCount = 0;
	/**
	 * Set from the route screen's result; when true, the clock tick and onDestroy stop saving
	 * progress.
	 */
	private boolean cleanRequested = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// 无需处理
		} else if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
			// Each returned photo path is stamped with the latest point's timestamp, or "" before
			// any point exists.
			Object[] paths = (Object[]) data
					.getSerializableExtra("photoPaths");
			if (paths != null) {
				for (int i = 0; i < paths.length; i++) {
					RouteLinePhoto routePhoto = new RouteLinePhoto();
					routePhoto.setLocPath((String) paths[i]);
					routePhoto.setUrlPath("");
					routePhoto
							.setTs(positions.size() > 0 ? positions.get(
									positions.size() - 1).getTs() : "");
					routePhotos.add(routePhoto);
				}
			}

		} else if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
			// The route screen's result closes this screen and passes isRestart on to the caller.
			if (data != null) {
				boolean isRestart = data.getBooleanExtra("isRestart", false);

				cleanRequested = data.getBooleanExtra("isClean", false);
				Intent intent = new Intent();
				intent.putExtra("isRestart", isRestart);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}

		} else if (requestCode == REQUEST_CODE_LISTEN_BLUETOOTH_SWITCH) {

			// Turning Bluetooth on starts discovery. Refusing only warns in mode "0", ends the
			// session in mode "2", and does nothing in other modes.
			switch (resultCode) {
			case Activity.RESULT_OK:
				ToastHelper.getInstance(getApplicationContext()).show("已开启蓝牙辅助定位");
				startBluetoothDiscovery();

				break;

			case Activity.RESULT_CANCELED:

				if ("0".equals(trackingMode)) {

					ToastHelper.getInstance(getApplicationContext()).show("不开启蓝牙可能导致定位不准");
				} else if ("2".equals(trackingMode)) {
					ToastHelper.getInstance(getApplicationContext()).show("不开启蓝牙无法进行训练，请打开蓝牙后重新开始任务");
					finish();
				}

				break;
			default:

				break;
			}

		} else if (requestCode == REQUEST_CODE_LOCATON_MOCK) {
            //模拟地点权限设置返回
			if (isMockLocationEnabled()) {
				showMockLocationDialog();
			} else if (paused) {
                // Resumes only if the mock-location dialog had paused the session.
                resumeSport();
			}
		}
	}

	/**
	 * Request codes used to tell apart the Bluetooth prompt and the settings screen results.
	 */
	protected static final int REQUEST_CODE_LISTEN_BLUETOOTH_SWITCH = 1313;
    private static final int REQUEST_CODE_LOCATON_MOCK = 12345;

    /**
     * Any running scan is cancelled first so that discovery always restarts.
     */
    public void startBluetoothDiscovery() {
		// 判断是否在搜索,如果在搜索，就取消搜索

		if (bluetoothAdapter.isDiscovering()) {

			bluetoothAdapter.cancelDiscovery();

		}

		// 开始搜索

		bluetoothAdapter.startDiscovery();

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Throttles to one update per 100 ms, but lastSensorTime moves only when the heading is
		// applied.
		if (System.currentTimeMillis() - lastSensorTime >= 100) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ORIENTATION: // 方向传感器
				// Adds the display rotation and folds into -180 to 180: 350 + 90 = 440, % 360
				// gives 80; 300 + 0 gives 300, folded to -60.
				float tempAngle = (event.values[0] + getDisplayRotation(this)) % 360;
				if (tempAngle > 180) {
					tempAngle -= 360;
				} else if (tempAngle < -180) {
					tempAngle += 360;
				}
				// Changes under 5 degrees are ignored to stop the marker from jittering.
				if (Math.abs(compassAngle - tempAngle) < 5) {
					return;
				}
				compassAngle = tempAngle;
				if (aMap != null) {
					aMap.setMyLocationRotateAngle(-compassAngle);
				}
				lastSensorTime = System.currentTimeMillis();
				break;
			}
		}
	}

	/**
	 * 获取屏幕旋转角度
	 * 
	 * @param ctx
	 * @return
	 */
	public static int getDisplayRotation(Context ctx) {
		// Maps the display rotation to degrees, with 270 reported as -90 so that sums stay near
		// the folding range.
		int rotation = ((WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getRotation();
		switch (rotation)
		{
		case Surface.ROTATION_0:
			return 0;
		case Surface.ROTATION_90:
			return 90;
		case Surface.ROTATION_180:
			return 180;
		case Surface.ROTATION_270:
			return -90;
		}
		return 0;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void updateGpsSignal(float signal) {
		try {
			// Lower accuracy values mean a tighter fix: below 20 shows level 1, below 80 level 2,
			// anything else level 3.
			if (signal < 20) {
				iv_gps_level
						.setBackgroundResource(R.drawable.gps_signal_level1_man);

			} else if (signal < 80) {
				iv_gps_level
						.setBackgroundResource(R.drawable.gps_signal_level2_man);

			} else {
				iv_gps_level
						.setBackgroundResource(R.drawable.gps_signal_level3_man);

			}
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}
	}

	/**
	 * Pace bounds in km/h, replaced by the task's values when present; only MAX_PACE feeds
	 * speedLimit.
	 */
	private float MAX_PACE = 20;
	private float MIN_PACE = 2;
	boolean paused = false;
	Dialog exitDialog;
	/**
	 * Once true, the mock-location dialog is not built again; nothing in this class resets it.
	 */
	boolean exitDialogShown = false;
	private Animation blinkAnimation;

	/**
	 * The alarm fires every 2000 ms, and this receiver rebuilds the location client only when
	 * deactivate has left it null. It does not reconnect the map's location dot.
	 */
	class LocationRestartReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (locationClient == null) {
				locationClient = new AMapLocationClient(
						NewStepCountActivity.this);
				locationOption = new AMapLocationClientOption();

				locationClient.setLocationListener(NewStepCountActivity.this);

				locationOption
						.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

				// Asks for a fix every 5000 ms, the five seconds the jump check in
				// onLocationChanged assumes.
				locationOption.setInterval(5000);

				locationClient.setLocationOption(locationOption);
				locationClient.startLocation();

			}

		}
	}

	@Override
	public void activate(
			LocationSource.OnLocationChangedListener locationChangedListener) {

		// Called by the map; it keeps the map's listener and starts high-accuracy updates only if
		// no client is running.
		locationListener = locationChangedListener;
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();

			locationClient.setLocationListener(this);

			locationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

			locationOption.setInterval(5000);

			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();

		}
	}

	@Override
	public void onMapClick(LatLng arg0) {

		// Toggles the route panel and back arrow together, animating each one.
		if (rl_sport_line.getVisibility() == View.VISIBLE) {
			rl_sport_line.setVisibility(View.GONE);
			rl_sport_line.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.walkinfo_panel_hide));

			iv_go_back.setVisibility(View.GONE);
			iv_go_back.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.walkinfo_panel_hide));

		} else {

			rl_sport_line.setVisibility(View.VISIBLE);

			iv_go_back.setVisibility(View.VISIBLE);

			rl_sport_line.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.walkinfo_panel_show));
			iv_go_back.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.walkinfo_panel_show));
		}

	}

	protected void showMockLocationDialog() {
		// Pauses the session and offers to open settings or end the session; the dialog cannot be
		// cancelled, so one of the two buttons must be chosen.
		if (!exitDialogShown) {
			pauseSport();
			exitDialog = new Dialog(this, R.style.Theme_no_back_dialog);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_exit_meetwalk, null);
			ImageView img = (ImageView) layout.findViewById(R.id.title_img);
			img.setVisibility(View.INVISIBLE);
			TextView tv1 = (TextView) layout
					.findViewById(R.id.dialog_exit_text1);
			TextView tv2 = (TextView) layout
					.findViewById(R.id.dialog_exit_text2);
			tv1.setText("必须关闭允许模拟地点才能使用继续体能任务，否则直接结束当前任务！");
			tv2.setText("是否现在关闭？");
			exitDialog.setContentView(layout);
			exitDialog.setCancelable(false);
			TextView ok = (TextView) layout.findViewById(R.id.ok);
			TextView cancel = (TextView) layout.findViewById(R.id.cancel);
			ok.setOnClickListener(new NewStepCountOpenSettingsListener(this));
			cancel.setOnClickListener(new NewStepCountExitListener(this));
			exitDialog.show();
			exitDialogShown = true;

		}
	}

	// android 6 以下才通过系统设置判断是否允许模拟地点
	private boolean isMockLocationEnabled() {
		// From API 23 this always returns false; below that it reads the system's
		// allow-mock-location setting, which defaults to 0.
		return Build.VERSION.SDK_INT < 23
				&& Settings.Secure.getInt(this.getApplicationContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
	}

}
