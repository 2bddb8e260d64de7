/*
 * Runs a GPS-tracked walking or running session on an AMap map. A 3-2-1-GO countdown on mHandler
 * starts the chronometer and a save timer aligned to five-minute boundaries. After that, each
 * accepted GPS reading in onLocationChanged adds to the distance in kilometers, refreshes the
 * distance and calorie labels, completes nearby task points from the intent's task bean, and
 * extends the route polylines. Pausing tears down location updates and resuming requests them
 * again; the first reading after a resume is stored as a pause point and its leg is not counted.
 * Every five minutes InserGPSRunInfo stores the meters covered since the previous save, with
 * gpsLastRunModule as the running baseline. Music controls delegate to a bound player service, an
 * orientation sensor rotates the location marker, and finishing checks the task rules before
 * handing the recorded points and photos to the route screen.
 */
package com.obdeno.meetwalk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.base.StatusBarTinter;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.database.DataBaseManager;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.meetwalk.db.GPSPositionModule;
import com.obdeno.meetwalk.db.GPSRunDao;
import com.obdeno.meetwalk.db.GPSRunModule;
import com.obdeno.meetwalk.model.Mp3Info;
import com.obdeno.meetwalk.model.PlayInfo;
import com.obdeno.meetwalk.model.RouteLinePhoto;
import com.obdeno.meetwalk.service.Mp3Iservice;
import com.obdeno.meetwalk.service.Mp3PlayerService;
import com.obdeno.meetwalk.util.MediaUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.meetwalk.util.TimeUtil;
import com.mimetra.rtring_c.widget.GlowPadView;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 美行GPS计步
 */
public class GPSStepCountActivity extends BaseActivity implements AMapLocationListener,
        LocationSource, View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMapClickListener,
        GlowPadView.OnTriggerListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        SensorEventListener {
    /**
     * Divisor that turns the meter distances from Location.distanceBetween into the kilometers
     * used by walkDistance and the labels.
     */
    public static final int METERS_PER_KILOMETER = 1000;
    private MapView mapView;
    private AMap aMap;
    /**
     * Fallback camera target built from the latitude and longitude intent extras. The map-loaded
     * callback and the my-position button use it until the first accepted reading exists.
     */
    protected LatLng bakPosition;// 以前未GPS定位的最后地点
    private ImageView mIv_show_map_line, mIv_lock_screen, mIv_myposition, mIv_choose_music,
            mIv_pre_song, mIv_next_song, mIv_start_pause_song, mIv_go_back, mIv_start_camera, mIv_gps_level;
    private RelativeLayout mRl_step_start, mRl_step_host, mRl_map_line, mRl_sport_line;
    private TextView mTv_current_km, mTv_cal, mTv_pause_restart_btn,
            mTv_song_info, mTv_countdown, mTv_restart_pause_btn, mTv_finish;
    private LocationSource.OnLocationChangedListener mListener;
    protected LocationManagerProxy locationManager;
    private Chronometer mCt_time;
    /**
     * Total session distance in kilometers. It starts at 0 on the first accepted reading and
     * leaves out any leg that ends on the first reading after a resume.
     */
    private double walkDistance;
    /**
     * Speed between the last two accepted readings in meters per second. It is zero when the
     * readings were less than one whole second apart.
     */
    private double walkSpeed;
    /**
     * Next whole-kilometer threshold. Once walkDistance reaches it, that reading gets lap time and
     * distance, and the threshold becomes floor(walkDistance) + 1.
     */
    private int runIntDistance = 1;// 记录手机走过的整数型的公里数（跑一公里后，会地图上占一个记号，此参数就+1）；主要为记录标记Marker使用
    /**
     * Body weight in kilograms, overridden from the login profile in onCreate. Calories are weight
     * × 1.25 × kilometers, so 65 kg over 2 km gives 162.5.
     */
    private float weight = 65;// 此参数控制一公里时间内消耗的卡路里
    /**
     * Height in centimeters, used only for the step length formula in onCreate; the default is
     * 170.
     */
    private float height = 170;
    private Animation countdownAnim;
    protected LatLonPoint currentLatLonPoint;
    private LatLonPoint lastWalkLatLonPoint;

    private List<Mp3Info> mp3Infos;
    private PlayInfo playInfo;
    /**
     * Index into mp3Infos of the current song. It is read from the intent, then overwritten by the
     * service's position on connect, resume, restart and update broadcasts.
     */
    private int playPosition = 0;
    private boolean isPlaying = false;
    /**
     * Playback offset returned by the service's pause call and passed back to play, so the play
     * button resumes where pause stopped.
     */
    private long position = 0;
    /**
     * Player service binder, null until MyConn.onServiceConnected runs. play, pause, stop, song
     * skipping and getCurrentsongPos all dereference it.
     */
    public Mp3Iservice myBinder;
    private MyConn conn;
    private MyBroadReceiver myBroadReceiver;
    private String sportType = "1";// 运动类型

    /**
     * Drives the start countdown (arg1 0) and refreshes the song label (arg1 1). Empty messages
     * carry arg1 0, so every countdown message sent with sendEmptyMessageDelayed lands in the
     * first branch.
     */
    private Handler mHandler = new Handler() {//倒计时
        @Override
        public void handleMessage(Message msg) {
            // One tick per second. count goes 2 and 1 showing the digit, 0 showing GO, then -1
            // starting the session, so tracking starts about four seconds after startAnim.
            if (msg.arg1 == 0) {
                count--;
                if (count == 0) {
                    mTv_countdown.setText("GO");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    mTv_countdown.startAnimation(countdownAnim);
                } else if (count == -1) {
                    mTv_countdown.setVisibility(View.GONE);
                    count = 3;
                    mTv_countdown.setText("3");
                    // The tick listener measures active time from this base minus pauseTime.
                    mCt_time.setBase(SystemClock.elapsedRealtime());
                    isSporting = true;
                    mCt_time.start();
                    mRl_step_start.setVisibility(View.VISIBLE);
                    // Drops any countdown message still queued, so no further tick follows the
                    // start.
                    mHandler.removeMessages(0);
                    // Baseline for InserGPSRunInfo, with 0 meters and a 300-second duration. Its
                    // currenttime becomes the start time of the first saved interval.
                    gpsLastRunModule = new GPSRunModule();
                    String currentTime = sdf1.format(new Date(System.currentTimeMillis()));
                    gpsLastRunModule.setStart_time(currentTime);
                    gpsLastRunModule.setDistance(0);
                    gpsLastRunModule.setDuration(FIVE_MINS_MILL / 1000);
                    // sportType must be a numeric string such as "1", otherwise parseInt throws
                    // NumberFormatException here and in InserGPSRunInfo.
                    gpsLastRunModule.setState(Integer.parseInt(sportType));
                    gpsLastRunModule.setStep(0);
                    gpsLastRunModule.setSync_to_server(0);
                    // Rounds now down to the start of the current five-minute window of the epoch
                    // clock, to the second. ((now % 300000) / 1000) * 1000 drops the milliseconds,
                    // so a remainder of 123456 ms moves the time back 123000 ms.
                    gpsLastRunModule.setCurrenttime(sdf1.format(new Date(System.currentTimeMillis()-System.currentTimeMillis()%FIVE_MINS_MILL/1000*1000)));
                    // The first save runs at the next five-minute boundary. With now % 300000 =
                    // 123456 the delay is 176544 ms; saveGPSRunInfoTask then reposts itself every
                    // 300000 ms.
                    searchHandler.postDelayed(saveGPSRunInfoTask, FIVE_MINS_MILL - System.currentTimeMillis()%FIVE_MINS_MILL);
                } else {
                    mTv_countdown.setText(count + "");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    mTv_countdown.startAnimation(countdownAnim);
                }
            } else if (msg.arg1 == 1) {
                if (mp3Infos != null && mp3Infos.size() > 0) {
                    mTv_song_info.setText(mp3Infos.get(playPosition).getMp3Name() + "   "
                            + mp3Infos.get(playPosition).getSingerName());
                }
            }
        }
    };
    /**
     * Time of the last orientation update that rotated the marker, used to throttle
     * onSensorChanged to TIME_SENSOR.
     */
    private long lastTime = 0;
    private final int TIME_SENSOR = 100;// 设置获取时间间隔，单位毫秒
    /**
     * Serves as the save period in milliseconds and, divided by 1000, as the 300-second duration
     * stored with each interval.
     */
    private final int FIVE_MINS_MILL = 300000;// 保存运动数据间隔（毫秒）
    protected boolean isSporting = false;
    private String cityCode = "";// 城市编码

    private RelativeLayout rl_stepCounter_walkStart;
    private GlowPadView mGlowPadView;// 解锁控件

    /**
     * Countdown value shown on mTv_countdown. mHandler decrements it and resets it to 3 when the
     * session starts.
     */
    private int count = 3;// 开启GPS时倒计时

    /**
     * Holds every accepted reading in order, with formatted coordinates, speed, pause flag, lap
     * data and timestamp. It feeds route drawing, the my-position button, photo timestamps and the
     * route screen extras.
     */
    public List<GPSPositionModule> gpsPositionModules;// 定位点集合
    /**
     * Polyline options for the drawn route, created at the first accepted reading. The newest
     * entry is extended while readings continue without a pause point.
     */
    private List<PolylineOptions> sportLines;

    private DecimalFormat dfposition = new DecimalFormat("#0.00000");// 经纬度保留的小数点位数
    private DecimalFormat dfspeed = new DecimalFormat("#0.0");// 速度保留的小数点位数
    private SensorManager mSensorManager;

    private Sensor mSensor;

    /**
     * Main-thread handler that runs the periodic save task; onDestroy removes its callbacks.
     */
    Handler searchHandler = new Handler();
    /**
     * Totals as of the previous save; InserGPSRunInfo subtracts its meters from the current total
     * to get one interval. It is null until the countdown ends.
     */
    private GPSRunModule gpsLastRunModule;
    Runnable saveGPSRunInfoTask = new Runnable() {
        public void run() {
            InserGPSRunInfo();
            // Reschedules itself after each save, keeping the five-minute cadence until onDestroy
            // removes it.
            searchHandler.postDelayed(saveGPSRunInfoTask, FIVE_MINS_MILL);
        }
    };
    /**
     * Active session time in seconds. Each chronometer tick refreshes it, and the finish handler
     * compares it with the task's time window.
     */
    private long soprtTime = 0;// 运动时候（单位：秒）
    private long lastPositionTime = 0;// 上次手机位置时间
    /**
     * Step length in centimeters from (height − 132) / 0.54; at 170 cm it is about 70.37 cm.
     */
    private float mStepLength;// 步长（厘米）
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Equatorial Earth radius in meters, so GetDistance returns meters.
     */
    private double EARTH_RADIUS = 6378137;// 地球半径

    private QueryMornRunTaskBean qmrtb;// 任务Bean
    private boolean isError = false;// 是否完成任务
    LatLonPoint mCurrentLatLonPoint;
    protected List<LatLonPoint> walkPathPoints;
    /**
     * Count of consecutive low-accuracy readings skipped. After four skips, the next reading is
     * accepted whatever its accuracy.
     */
    private int getposition = 0;// 获取定位次数
    private Marker lastPositionmarker = null;
    /**
     * Total milliseconds spent paused, subtracted from chronometer time in the tick listener.
     */
    private long pauseTime = 0;
    /**
     * Wall-clock time of the latest pause click. On resume it is used to add that pause's length
     * to pauseTime.
     */
    private long pauseCurrentTime = 0;
    /**
     * Set by the pause button and cleared by the next accepted reading. That reading is stored as
     * a pause point, and its distance from the previous reading is not added.
     */
    private boolean stopIsClicked = false;
    /**
     * Photos returned by the camera screen, each tagged with the timestamp of the latest reading
     * when it came back.
     */
    private List<RouteLinePhoto> photoLocPaths;
    /**
     * Sum of satellite signal-to-noise ratios from the last status update, used to pick the GPS
     * signal icon.
     */
    float totol = 0;// 卫星信号强度
    ConfirmOrCancelDialog dialog;
    /**
     * Blinking alpha animation (1.0 to 0.3, 600 ms, reversing forever). It is applied to the
     * distance, time and calorie views while paused and cleared on resume.
     */
    private Animation txtAnimation;

    /**
     * Sets up the orientation sensor, map, GPS updates, countdown, body measures and music
     * service. The MapView must receive onCreate with the saved state before getMap. Its other
     * lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_step_count);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // Task bean holding task points and mileage and time limits; it may be absent. Each use
        // here checks for null, except setMarker, which is reached only behind such a check.
        qmrtb = (QueryMornRunTaskBean) getIntent().getSerializableExtra(
                "qmrtb");
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        txtAnimation = new AlphaAnimation(1.0f, 0.3f);
        txtAnimation.setDuration(600);
        txtAnimation.setInterpolator(new LinearInterpolator());
        txtAnimation.setRepeatCount(Animation.INFINITE);
        txtAnimation.setRepeatMode(Animation.REVERSE);

        // ----初始化其他参数
        playPosition = getIntent().getIntExtra("playPosition", 0);
        sportType = getIntent().getStringExtra("sportType");
        // Missing extras default to 0, giving a 0,0 fallback position.
        bakPosition = new LatLng(getIntent().getDoubleExtra("latitude", 0),
                getIntent().getDoubleExtra("longitude", 0));

        // 生成文件保存gps信息
        makeFilePath(Environment.getExternalStorageDirectory()
                + File.separator, "gps.txt");
        mp3Infos = MediaUtil.getMp3Infos(GPSStepCountActivity.this);
        walkPathPoints = new ArrayList<LatLonPoint>();
        gpsPositionModules = new ArrayList<GPSPositionModule>();
        photoLocPaths = new ArrayList<RouteLinePhoto>();
        initView();
        // Requests GPS readings at most every 5000 ms and 10 m, delivered to
        // onLocationChanged(AMapLocation). It also watches satellite status for the signal icon.
        locationManager = LocationManagerProxy.getInstance(this);
        locationManager.requestLocationData("gps",
                5000, 10, this);
        locationManager.addGpsStatusListener(statusListener);
        // Starts the countdown; the session and the save timer begin only when count reaches -1 in
        // mHandler.
        startAnim();

        // Profile values override the defaults and must parse as floats.
        if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getWeight())) {
            weight = Float.parseFloat(AppContext.UserSession.getLoginEntity().getWeight());
        }
        if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getHeight())) {
            height = Float.parseFloat(AppContext.UserSession.getLoginEntity().getHeight());
        }
        // Must follow the height override so the step length uses the profile height.
        mStepLength = (float) ((height - 132.0f) / 0.54);// 计算步长

        Intent intent = new Intent(GPSStepCountActivity.this,
                Mp3PlayerService.class);
        // The service is started as well as bound, so it outlives the binding; onDestroy both
        // unbinds and stops it.
        startService(intent);
        Intent bindintent = new Intent(GPSStepCountActivity.this,
                Mp3PlayerService.class);
        // The service receives the starting song index and the song list as an array extra.
        bindintent.putExtra("playPosition", playPosition);
        bindintent.putExtra("mp3infos", mp3Infos.toArray());
        conn = new MyConn();
        bindService(bindintent, conn, Context.BIND_AUTO_CREATE);
        // Status bar tinting is optional, and any failure here is ignored.
        try {
            StatusBarTinter tintManager = new StatusBarTinter(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.statusbar_bg3);// 通知栏所需颜色
        } catch (Exception e) {
        }
    }

    /**
     * Redraws task point markers. It removes every on-screen marker that has a title, which leaves
     * the untitled start marker in place. It then adds one titled marker per task point and opens
     * its info window. Requires qmrtb to be set, and the latitude and longitude strings must parse
     * as doubles.
     */
    private void setMarker() {
        if (aMap != null) {
            List<Marker> markerList = aMap.getMapScreenMarkers();
            for (int i = 0; i < markerList.size(); i++) {
                if (markerList.get(i).getTitle() != null) {
                    markerList.get(i).remove();
                }
            }
        }
        if (qmrtb.getTaskPointList() != null
                && qmrtb.getTaskPointList().size() > 0) {
            for (int i = 0; i < qmrtb.getTaskPointList().size(); i++) {
                MarkerOptions option = new MarkerOptions();
                String lat = qmrtb.getTaskPointList().get(i).getLatItude();
                String lng = qmrtb.getTaskPointList().get(i).getLongItude();
                // Completed points get a different icon, so calling this right after marking a
                // point complete shows the change.
                if (qmrtb.getTaskPointList().get(i).isComplete()) {
                    option.icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.tast_6));
                } else {
                    option.icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.tast_5_2));
                }
                option.title(qmrtb.getTaskPointList().get(i).getTaskName());
                option.position(new LatLng(Double.parseDouble(lat), Double
                        .parseDouble(lng)));
                Marker marker = aMap.addMarker(option);
                marker.showInfoWindow();
            }
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setScaleControlsEnabled(false);// 比例尺控制
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Making this activity the location source means the map calls activate and deactivate,
        // and the blue location dot is fed through mListener.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为跟随模式
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setOnMapClickListener(this);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setTiltGesturesEnabled(false);// 禁止倾斜监听
        aMap.setOnInfoWindowClickListener(this);// 设置infowindow点击监听
        aMap.setOnMarkerClickListener(this);// 设置Marker监听
    }

    /**
     * Registers for orientation updates at the fastest rate; onSensorChanged throttles them to one
     * rotation every TIME_SENSOR milliseconds. This runs in onResume and on resume from pause, and
     * deactivate removes it.
     */
    @SuppressWarnings("deprecation")
    public void registerSensorListener() {
        mSensorManager.registerListener(this, mSensor,
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, mSensor);
    }

    /**
     * Binds views and click listeners. With no songs the three playback buttons become
     * unclickable. With songs, playPosition must be a valid index into mp3Infos for the label
     * lookup.
     */
    private void initView() {
        mIv_gps_level = (ImageView) findViewById(R.id.iv_gps_level);
        mRl_step_host = (RelativeLayout) findViewById(R.id.rl_step_host);
        mRl_step_start = (RelativeLayout) findViewById(R.id.rl_step_start);
        mRl_map_line = (RelativeLayout) findViewById(R.id.rl_map_line);
        mTv_countdown = (TextView) findViewById(R.id.tv_countdown);
        mTv_current_km = (TextView) findViewById(R.id.tv_current_km);
        mIv_show_map_line = (ImageView) findViewById(R.id.iv_show_map_line);
        mIv_show_map_line.setOnClickListener(this);
        mCt_time = (Chronometer) findViewById(R.id.c_time);
        // The tick listener overwrites the chronometer text with active time, so paused periods
        // are not shown.
        mCt_time.setOnChronometerTickListener(new WalkOnChronometerTickListener());
        mCt_time.setText("00:00:00");
        mTv_cal = (TextView) findViewById(R.id.tv_cal);
        mTv_pause_restart_btn = (TextView) findViewById(R.id.tv_pause_restart_btn);
        mTv_pause_restart_btn.setOnClickListener(this);
        mIv_choose_music = (ImageView) findViewById(R.id.iv_start_music);
        mIv_choose_music.setOnClickListener(this);
        mIv_start_camera = (ImageView) findViewById(R.id.iv_start_camera);
        mIv_start_camera.setOnClickListener(this);
        mTv_finish = (TextView) findViewById(R.id.tv_finish);
        mTv_finish.setOnClickListener(this);
        mIv_lock_screen = (ImageView) findViewById(R.id.iv_lock_screen);
        mIv_lock_screen.setOnClickListener(this);
        mIv_pre_song = (ImageView) findViewById(R.id.iv_pre_song);
        mIv_pre_song.setOnClickListener(this);
        mIv_next_song = (ImageView) findViewById(R.id.iv_next_song);
        mIv_next_song.setOnClickListener(this);
        mIv_start_pause_song = (ImageView) findViewById(R.id.iv_start_pause_song);
        mIv_start_pause_song.setOnClickListener(this);
        mTv_song_info = (TextView) findViewById(R.id.tv_song_info);
        if (mp3Infos != null && mp3Infos.size() > 0) {
            mTv_song_info.setText(mp3Infos.get(playPosition).getMp3Name()
                    + "   "
                    + mp3Infos.get(playPosition).getSingerName());
        } else {
            mIv_next_song.setClickable(false);
            mIv_start_pause_song.setClickable(false);
            mIv_pre_song.setClickable(false);
        }
        mRl_sport_line = (RelativeLayout) findViewById(R.id.rl_sport_line);
        mTv_restart_pause_btn = (TextView) findViewById(R.id.tv_restart_pause_btn);
        mTv_restart_pause_btn.setOnClickListener(this);
        mIv_myposition = (ImageView) findViewById(R.id.iv_myposition);
        mIv_myposition.setOnClickListener(this);
        mIv_go_back = (ImageView) findViewById(R.id.iv_go_back);
        mIv_go_back.setOnClickListener(this);
        // Any sex value other than "1", including null or empty, switches the music and pause
        // buttons to the alternate drawables.
        if (AppContext.UserSession.getLoginEntity().getSex() == null
                || AppContext.UserSession.getLoginEntity().getSex().equals("")
                || !AppContext.UserSession.getLoginEntity().getSex().equals("1")) {
            mIv_choose_music.setBackgroundResource(R.drawable.gps_start_music_woman);
            mTv_restart_pause_btn.setBackgroundResource(R.drawable.gps_backgroun_circle_woman);
        }
        mGlowPadView = (GlowPadView) findViewById(R.id.glow_pad_view);
        mGlowPadView.setOnTriggerListener(GPSStepCountActivity.this);
        mGlowPadView.setShowTargetsOnIdle(true);
        rl_stepCounter_walkStart = (RelativeLayout) findViewById(R.id.rl_stepCounter_walkStart);
    }

    /**
     * Saves the distance covered since the previous save as one record and moves the baseline
     * forward. Example at 65 kg and 170 cm: a 2.3 km total and a 1500 m baseline give 800 m, 1136
     * steps (80000 / 70.37) and 65 × 1.25 × 0.8 = 65.0 calories. A record is written only when the
     * distance is positive. If saveInfos returns false, the baseline stays, so the next interval
     * includes these meters.
     */
    protected void InserGPSRunInfo() {
        GPSRunModule gpsRunModule = new GPSRunModule();
        // Reloads the session from the local database when the user id is empty, before the id is
        // read.
        checkLoginInfo();
        gpsRunModule.set_user_id(AppContext.UserSession.getLoginEntity().getUserId());
        gpsRunModule.setCurrenttime(sdf1.format(new Date(System.currentTimeMillis())));
        // Truncates the total to whole meters, then subtracts the baseline's meters.
        gpsRunModule.setDistance((int) (walkDistance * 1000 - gpsLastRunModule.getDistance()));
        gpsRunModule.setDuration(gpsLastRunModule.getDuration());
        // The interval starts at the previous save's currenttime, which for the first save is the
        // five-minute boundary set at session start.
        gpsRunModule.setStart_time(gpsLastRunModule.getCurrenttime());
        gpsRunModule.setState(Integer.parseInt(sportType));
        // Meters × 100 gives centimeters, which are divided by the step length in centimeters.
        gpsRunModule.setStep((int) (gpsRunModule.getDistance() * 100 / mStepLength));
        gpsRunModule.setCalorie(weight * 1.25 * gpsRunModule.getDistance() / 1000 + "");
        gpsRunModule.setSync_to_server(0);
        if (gpsRunModule.getDistance() > 0) {
            if (GPSRunDao.getInstance(this).saveInfos(gpsRunModule)) {
                gpsLastRunModule.setStart_time(sdf1.format(new Date(System.currentTimeMillis())));
                gpsLastRunModule.setDistance((int) (walkDistance * 1000));// 把当前总距离赋给gpsLastRunModule
                gpsLastRunModule.setDuration(FIVE_MINS_MILL / 1000);
                gpsLastRunModule.setCurrenttime(sdf1.format(new Date(System.currentTimeMillis())));
            }
        } else {
            // With no new distance nothing is stored, but the baseline still advances to now.
            gpsLastRunModule.setStart_time(sdf1.format(new Date(System.currentTimeMillis())));
            gpsLastRunModule.setDistance((int) (walkDistance * 1000));// 把当前总距离赋给gpsLastRunModule
            gpsLastRunModule.setDuration(FIVE_MINS_MILL / 1000);
            gpsLastRunModule.setCurrenttime(sdf1.format(new Date(System.currentTimeMillis())));
        }
    }

    /**
     * Registers the song-update receiver as the activity starts; onDestroy unregisters it.
     */
    @Override
    protected void onStart() {
        registerReceiver();
        super.onStart();
    }

    private void registerReceiver() {
        myBroadReceiver = new MyBroadReceiver();
        new IntentFilter();
        IntentFilter filter = new IntentFilter();
        // MyBroadReceiver only handles this action.
        filter.addAction("obdeno.action.UPDATE_ACTION");
        GPSStepCountActivity.this.registerReceiver(myBroadReceiver, filter);
    }

    /**
     * Stops location and sensor updates, cancels the periodic save, and unregisters the receiver.
     * It then releases and stops the player service and destroys the MapView. An exception from
     * unbinding is ignored.
     */
    @Override
    protected void onDestroy() {
        deactivate();
        searchHandler.removeCallbacks(saveGPSRunInfoTask);
        unregisterReceiver(myBroadReceiver);
        try {
            unbindService(conn);
        } catch (Exception e) {
        }
        // stop dereferences myBinder, which is set only once the service has connected.
        stop();
        Intent intent = new Intent(GPSStepCountActivity.this,
                Mp3PlayerService.class);
        stopService(intent);
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * The platform location callbacks do nothing; readings arrive through the AMapLocation
     * overload.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Converts degrees to radians.
     */
    private double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 计算两个经纬度之间的距离
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return m
     */
    public double GetDistance(double lng1, double lat1, double lng2, double lat2) {
        // Haversine great-circle distance in meters; note the parameters come longitude first.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long and the division by 10000 is integer, so the result is whole
        // meters. A 0.001° latitude step computes about 111.32 m and returns 111.
        s = Math.round(s * 10000) / 10000;
        return s;// 返回的是m
    }

    /**
     * Main tracking step for each location. A reading is used only with error code 0, non-zero
     * coordinates and acceptable accuracy. An accepted reading moves the location dot, joins
     * walkPathPoints, completes nearby task points and updates distance, speed and labels. It is
     * then stored in gpsPositionModules, appended to gps.txt and drawn on the map.
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        String temp;
        if (aLocation != null) {
            if (aLocation.getAMapException().getErrorCode() == 0) {
                temp = "time:" + DateUtil.formatNow("yyyy/MM/dd HH:mm:ss") + "\n精度:" + aLocation.getAccuracy() + "\nErrorCode:" + aLocation.getAMapException().getErrorCode() + "\n定位方式:" + aLocation.getProvider()
                        + "\n速度:" + aLocation.getSpeed() + "\ngetposition:" + getposition + "\n纬度:" + aLocation.getLatitude() + "\n经度:" + aLocation.getLongitude() +
                        "\n--------------------------------------------------------";
                // Every reading with error code 0, accepted or not, is appended as a readable log
                // entry to gpsTest.txt on external storage.
                writeTxtToFile(temp, Environment.getExternalStorageDirectory() + File.separator, "gpsTest.txt");

                // A 0,0 coordinate pair is treated as no position.
                if (aLocation.getLatitude() != 0 || aLocation.getLongitude() != 0) {
                    // Accuracy worse than 32.1 m (15 × 2.14) is skipped while fewer than four
                    // readings have been skipped in a row. A fifth poor reading in a row is
                    // accepted and resets the counter.
                    if (aLocation.getAccuracy() > 15 * 2.14f &&
                            getposition < 4) {
                        getposition++;
                    } else {
                        getposition = 0;
                        // mListener is null while deactivated; the pause handler restores it after
                        // deactivate so the dot keeps updating.
                        if (mListener != null) {
                            mListener.onLocationChanged(aLocation);// 显示系统小蓝点
                        }

                        currentLatLonPoint = new LatLonPoint(
                                aLocation.getLatitude(), aLocation.getLongitude());
                        walkPathPoints.add(currentLatLonPoint);

                        // Each pending task point whose own radius in meters contains this reading
                        // is marked complete, and the markers are redrawn. Completed points are
                        // not checked again.
                        if (qmrtb != null && qmrtb.getTaskPointList() != null
                                && qmrtb.getTaskPointList().size() > 0) {
                            for (int i = 0; i < qmrtb.getTaskPointList().size(); i++) {
                                if (!qmrtb.getTaskPointList().get(i).isComplete()) {
                                    double distance = GetDistance(aLocation.getLongitude(),
                                            aLocation.getLatitude(), Double.parseDouble(qmrtb
                                                    .getTaskPointList().get(i).getLongItude()),
                                            Double.parseDouble(qmrtb.getTaskPointList()
                                                    .get(i).getLatItude()));
                                    if (distance <= Double.parseDouble(qmrtb.getTaskPointList()
                                            .get(i).getDistance())) {
                                        qmrtb.getTaskPointList().get(i)
                                                .setComplete(true);
                                        setMarker();
                                    }
                                }
                            }
                        }

                        GPSPositionModule mGPSPositionModule = new GPSPositionModule();
                        // The first accepted reading starts the distance at zero. It also records
                        // the city code and the reference times for speed and kilometer laps.
                        if (lastWalkLatLonPoint == null) {// 第一个有效定位点
                            walkDistance = 0;
                            cityCode = aLocation.getCityCode();
                            lastPositionTime = System.currentTimeMillis();
                            intDistanceTime = System.currentTimeMillis();
                            mGPSPositionModule.setT("0");
                            mGPSPositionModule.setKm("0.0");
                        } else {
                            // Location.distanceBetween writes the distance in meters into the
                            // first array slot.
                            float _results[] = {0.0f};// 输入,输出数组
                            Location.distanceBetween(lastWalkLatLonPoint
                                    .getLatitude(), lastWalkLatLonPoint
                                    .getLongitude(), currentLatLonPoint
                                    .getLatitude(), currentLatLonPoint
                                    .getLongitude(), _results);
                            if (_results != null && _results.length > 0) {
                                double mDistance = _results[0] / METERS_PER_KILOMETER;
                                // While the pause flag is set, the leg from the last reading
                                // before the pause to this one is left out of walkDistance.
                                if (!stopIsClicked) {// 没有点击暂停时，最新距离才能叠加到运动距离中；
                                    walkDistance += mDistance;
                                    //--------------更新运动时间（1公里时间即需要的时间）------------
                                    if (walkDistance / runIntDistance >= 1) {// 每跑一公里，记录时间（单位：秒）
                                        mGPSPositionModule.setPauseP(true);
                                        // Example: with runIntDistance 1, a walkDistance of 1.02
                                        // passes 1.02 / 1 ≥ 1. This reading records the seconds
                                        // since the previous lap and the total, and the next
                                        // threshold becomes 2.
                                        runIntDistance = ((int) walkDistance) + 1;// ((int)walkDistance)即去整跑过的距离
                                        mGPSPositionModule.setT((System.currentTimeMillis() - intDistanceTime) / 1000 + "");
                                        mGPSPositionModule.setKm(walkDistance + "");
                                        intDistanceTime = System.currentTimeMillis();
                                    } else {
                                        mGPSPositionModule.setT("");
                                        mGPSPositionModule.setKm("");
                                    }
                                }
                                // ---------------记录速度------相隔时间少于1秒,速度无效-----------
                                if ((System.currentTimeMillis() - lastPositionTime) / 1000 > 0) {
                                    // Kilometers × 1,000,000 ÷ milliseconds gives meters per
                                    // second, so 0.02 km over 5000 ms is 4.0 m/s. The check above
                                    // requires at least one whole second between readings.
                                    walkSpeed = mDistance * 1000 * 1000 / (System.currentTimeMillis() - lastPositionTime);
                                } else {
                                    walkSpeed = 0;
                                }
                                // Updated for every non-first accepted reading, paused or not, so
                                // the next speed is measured from this reading.
                                lastPositionTime = System.currentTimeMillis();

                                // Refreshes the km and calorie labels from walkDistance.
                                updateCalAndKm();
                            } else {
                                walkDistance = 0;
                            }
                        }
                        // Coordinates are stored as five-decimal strings and speed as a
                        // one-decimal string. They are parsed back with Double.parseDouble for
                        // drawing and centering.
                        mGPSPositionModule.setLat(dfposition.format(aLocation
                                .getLatitude()));
                        mGPSPositionModule.setLng(dfposition.format(aLocation
                                .getLongitude()));
                        mGPSPositionModule.setSp(Double.parseDouble(dfspeed
                                .format(walkSpeed)) + "");
                        // Marks this reading as the first one after a pause click, then clears the
                        // flag so only one reading per pause carries it.
                        mGPSPositionModule.setPauseP(stopIsClicked);
                        if (stopIsClicked) {
                            stopIsClicked = false;
                        }
                        mGPSPositionModule.setTs(System.currentTimeMillis()
                                + "");
                        gpsPositionModules.add(mGPSPositionModule);
                        // Appends one JSON-style object per reading, followed by a comma, to
                        // gps.txt.
                        temp = "{\"lat\":" + mGPSPositionModule.getLat() + ",\"lng\":" +
                                mGPSPositionModule.getLng() + ",\"sp\":" + mGPSPositionModule.getSp() +
                                ",\"bear\":" + aLocation.getBearing() + ",\"jindu\":" + aLocation.getAccuracy() +
                                ",\"pauseP\":" + mGPSPositionModule.isPauseP() + ",\"km\":\"" + mGPSPositionModule.getKm() +
                                "\",\"current\":\"" + sdf1.format(new Date(System.currentTimeMillis())) + "\",\"t\":\"" +
                                mGPSPositionModule.getT() + "\",\"ts\":\"" + mGPSPositionModule.getTs() + "\"},";
                        writeTxtToFile(temp, Environment.getExternalStorageDirectory() + File.separator, "gps.txt");
                        // This reading becomes the start of the next leg.
                        lastWalkLatLonPoint = currentLatLonPoint;

                        // The first stored reading places the start marker, creates the polyline
                        // list and centers the camera.
                        if (gpsPositionModules.size() == 1) {// 第一个定位点，标记起点
                            startMarkWalkPath();
                            sportLines = new ArrayList<PolylineOptions>();

                            aMap.animateCamera(CameraUpdateFactory
                                    .changeLatLng(new LatLng(aLocation
                                            .getLatitude(), aLocation
                                            .getLongitude())));
                        } else {
                            // Drawing rule: if a polyline exists and the previous reading is not a
                            // pause point, this point extends the newest polyline, which is added
                            // to the map again. Otherwise a new two-point segment from the
                            // previous reading is created and kept. It is solid unless this
                            // reading is itself a pause point, in which case it is dotted.
                            LatLng point = new LatLng(
                                    Double.parseDouble(gpsPositionModules
                                            .get(gpsPositionModules.size() - 1)
                                            .getLat()),
                                    Double.parseDouble(gpsPositionModules
                                            .get(gpsPositionModules.size() - 1)
                                            .getLng()));
                            // 此处用于绘制运动路线图
                            if (sportLines.size() > 0 && !gpsPositionModules.get(gpsPositionModules.size() - 2).isPauseP()) {
                                sportLines.get(sportLines.size() - 1).add(point);
                                aMap.addPolyline(sportLines.get(sportLines.size() - 1));
                            } else if (!gpsPositionModules.get(gpsPositionModules.size() - 1).isPauseP()) {
                                // The zIndex is Integer.MAX_VALUE as a float, placing route lines
                                // above overlays with lower z.
                                PolylineOptions polylineOptions = new PolylineOptions()
                                        .color(getResources().getColor(R.color.gps_line_col))
                                        .width(13)
                                        .add(new LatLng(Double.parseDouble(gpsPositionModules.get(gpsPositionModules.size() - 1 - 1).getLat()),
                                                Double.parseDouble(gpsPositionModules.get(gpsPositionModules.size() - 1 - 1).getLng())))
                                        .add(point).zIndex(2147483647.0f);
                                aMap.addPolyline(polylineOptions);
                                sportLines.add(polylineOptions);
                            } else {
                                // 断点虚线
                                PolylineOptions polylineOptions = new PolylineOptions()
                                        .color(getResources().getColor(R.color.gps_line_dot_col))
                                        .width(13)
                                        .add(new LatLng(Double.parseDouble(gpsPositionModules.get(gpsPositionModules.size() - 1 - 1).getLat()),
                                                Double.parseDouble(gpsPositionModules.get(gpsPositionModules.size() - 1 - 1).getLng())))
                                        .add(point).setDottedLine(true).zIndex(2147483647.0f);
                                aMap.addPolyline(polylineOptions);
                                sportLines.add(polylineOptions);
                            }
                            // The camera follows each accepted reading without changing zoom.
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(aLocation.getLatitude(), aLocation.getLongitude())));
                        }
                    }
                }
            }
        }
    }

    /**
     * 标记走路的路线
     */
    public void startMarkWalkPath() {
        // Hides the library's my-location button once tracking has a start point, then puts the
        // start marker at the first stored reading. setMarker leaves this marker alone because it
        // has no title.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        LatLng _walkStartPoint = new LatLng(Double
                .parseDouble(gpsPositionModules.get(0).getLat()), Double
                .parseDouble(gpsPositionModules.get(0).getLng()));
        MarkerOptions startMarker = new MarkerOptions()
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.gps_start_position));
        aMap.addMarker(startMarker).setPosition(_walkStartPoint);
    }

    private long intDistanceTime = 0;// 记录间隔时间

    /**
     * Shows the distance with two decimals and truncates calories to an int, so 65 kg over 2.5 km
     * gives 203.125, shown as 203. finishStep and showExitDialog compare this distance label with
     * "0.00" and "0".
     */
    private void updateCalAndKm() {
        DecimalFormat df = new DecimalFormat("#0.00");
        mTv_current_km.setText(df.format(walkDistance) + "");
        mTv_cal.setText((int) (weight * 1.25 * walkDistance) + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_myposition:
                // Centers on the latest stored reading, or on the intent fallback position before
                // any reading.
                if (gpsPositionModules != null
                        && gpsPositionModules.size() > 0) {
                    aMap.animateCamera(CameraUpdateFactory
                            .changeLatLng(new LatLng(Double
                                    .parseDouble(gpsPositionModules.get(
                                            gpsPositionModules.size() - 1)
                                            .getLat()), Double
                                    .parseDouble(gpsPositionModules.get(
                                            gpsPositionModules.size() - 1)
                                            .getLng()))));
                } else {
                    aMap.animateCamera(CameraUpdateFactory
                            .changeLatLng(bakPosition));
                }
                break;
            case R.id.iv_start_music:
                Intent intent = new Intent(GPSStepCountActivity.this,
                        ChooseMusicActivity.class);
                // onActivityResult handles request code 1 to switch songs.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_show_map_line:
                mRl_map_line.setVisibility(View.VISIBLE);
                mRl_step_host.setVisibility(View.GONE);
                break;
            case R.id.tv_pause_restart_btn:
            case R.id.tv_restart_pause_btn:
                // Both pause buttons share this handler, which toggles on isSporting.
                if (isSporting) {// 暂停
                    pauseCurrentTime = System.currentTimeMillis();
                    mTv_restart_pause_btn.setText("继续");
                    mIv_lock_screen.setVisibility(View.GONE);
                    mTv_finish.setVisibility(View.VISIBLE);

                    mTv_pause_restart_btn.setText("继续");
                    // The next accepted reading will be flagged as a pause point, and its leg left
                    // out of the distance.
                    stopIsClicked = true;
                    mCt_time.stop();
                    isSporting = false;
                    // deactivate clears mListener; keeping and restoring it lets the map's
                    // location dot keep receiving readings after resume.
                    LocationSource.OnLocationChangedListener keepListener = mListener;
                    // Stops GPS updates, the status listener and the orientation sensor while
                    // paused.
                    deactivate();
                    mListener = keepListener;

                    mTv_current_km.startAnimation(txtAnimation);
                    mCt_time.startAnimation(txtAnimation);
                    mTv_cal.startAnimation(txtAnimation);
                } else {
                    // Adds this pause's length to pauseTime; for example, a 90-second pause adds
                    // 90000 ms, which the tick listener then subtracts.
                    pauseTime += System.currentTimeMillis() - pauseCurrentTime;
                    mIv_lock_screen.setVisibility(View.VISIBLE);
                    mTv_finish.setVisibility(View.GONE);
                    mTv_pause_restart_btn.setText("暂停");
                    mTv_restart_pause_btn.setText("暂停");
                    isSporting = true;
                    mCt_time.start();

                    // A new manager is needed because deactivate destroyed and cleared the
                    // previous one. It uses the same 5000 ms / 10 m GPS request as onCreate.
                    locationManager = LocationManagerProxy.getInstance(this);
                    locationManager.requestLocationData(
                            "gps", 5000, 10, this);
                    locationManager.addGpsStatusListener(statusListener);
                    registerSensorListener();

                    mTv_current_km.clearAnimation();
                    mTv_cal.clearAnimation();
                    mCt_time.clearAnimation();
                }
                break;

            case R.id.iv_start_camera:// 开启鼓动相机
                Intent cameraIntent = new Intent(
                        getApplicationContext(),
                        CameraActivity.class);
                // The camera screen receives the current label texts, not the raw values.
                cameraIntent.putExtra("distance", mTv_current_km.getText().toString());
                cameraIntent.putExtra("calorie", mTv_cal.getText().toString());
                cameraIntent.putExtra("duration", mCt_time.getText().toString());
                // onActivityResult handles request code 99 for returned photo paths.
                startActivityForResult(cameraIntent, 99);
                break;
            case R.id.tv_finish:
                // Checks run in order: any pending task point, then mileage below the task's
                // kilometers, then active time outside the task's start and end minutes. Each
                // failure builds a confirm dialog whose confirm ends with "2". Passing all checks
                // ends with "1", and no task or no task points ends with "0".
                if (qmrtb != null) {
                    if (qmrtb.getTaskPointList() != null) {
                        if (qmrtb.getTaskPointList().size() > 0) {
                            for (int i = 0; i < qmrtb.getTaskPointList().size(); i++) {
                                if (!qmrtb.getTaskPointList().get(i).isComplete()) {
                                    // The first pending point builds one dialog and returns, so
                                    // the later checks are skipped.
                                    dialog = new ConfirmOrCancelDialog(this,
                                            "任务点尚未全部经过\n体能训练尚未完成\n确定结束吗?",
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View arg0) {
                                                    finishStep("2");
                                                    dialog.dismissDialog();
                                                }
                                            },
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View arg0) {
                                                    dialog.dismissDialog();
                                                }
                                            });
                                    return;
                                }
                            }
                            // Mileage is a kilometer string compared with walkDistance, also in
                            // kilometers.
                            double mieage = Double.parseDouble(qmrtb
                                    .getMornrunEntity().getMieage());
                            if (walkDistance < mieage) {
                                dialog = new ConfirmOrCancelDialog(this,
                                        "里程未达到" + mieage + "公里\n体能训练尚未完成\n确定结束吗?",
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                dialog.dismissDialog();
                                                finishStep("2");
                                            }
                                        },
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                dialog.dismissDialog();
                                            }
                                        });
                                break;
                            }
                            double sdate = Double.parseDouble(qmrtb
                                    .getMornrunEntity().getStartSdate());
                            double send = Double.parseDouble(qmrtb
                                    .getMornrunEntity().getStartSend());
                            // Limits are in minutes: with 10 and 20, the active time must be
                            // between 600 and 1200 seconds inclusive.
                            if (soprtTime < sdate * 60
                                    || soprtTime > send * 60) {
                                isError = true;
                                dialog = new ConfirmOrCancelDialog(this, "不是在"
                                        + sdate + "-" + send + "分钟之间完成\n体能训练不成功\n确定结束吗?",
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                dialog.dismissDialog();
                                                finishStep("2");
                                            }
                                        },
                                        new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                dialog.dismissDialog();
                                            }
                                        });
                                break;
                            }
                            finishStep("1");// 完成任务
                        } else {
                            finishStep("0");
                        }
                    } else {
                        finishStep("0");
                    }
                } else {
                    finishStep("0");
                }
                break;
            // Lock mode hides the main controls and disables the map-line button until the glow
            // pad's unlock target is triggered.
            case R.id.iv_lock_screen:// 锁屏
                rl_stepCounter_walkStart.setVisibility(View.GONE);
                mIv_show_map_line.setClickable(false);
                mGlowPadView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_pre_song:// 上一首
                if (mp3Infos != null && mp3Infos.size() > 0) {
                    presong();
                } else {
                    CustomToast.getInstance(GPSStepCountActivity.this).showToast(
                            "您的手机中还没有音乐,赶快去下载吧！");
                }
                break;
            case R.id.iv_start_pause_song:
                if (!isPlaying) {
                    if (mp3Infos != null && mp3Infos.size() > 0) {
                        // Resumes from the offset saved by the last pause, or 0 if there was none.
                        play((int) position, playPosition);
                        mIv_start_pause_song
                                .setBackgroundResource(R.drawable.gps_pause_song);
                    } else {
                        CustomToast.getInstance(GPSStepCountActivity.this)
                                .showToast("您的手机中还没有音乐,赶快去下载吧！");
                    }
                } else {
                    pause();
                    mIv_start_pause_song
                            .setBackgroundResource(R.drawable.gps_start_song);
                }
                break;
            case R.id.iv_next_song:// 下一首
                if (mp3Infos != null && mp3Infos.size() > 0) {
                    nextsong();
                } else {
                    CustomToast.getInstance(GPSStepCountActivity.this).showToast(
                            "您的手机中还没有音乐,赶快去下载吧！");
                }
                break;
            case R.id.iv_go_back:
                mRl_map_line.setVisibility(View.GONE);
                mRl_step_host.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Ends the session and finishes the activity in every case. It stops the music service when
     * nothing is playing. When the distance label is non-zero, it first opens the route screen
     * with the readings, city code, labels, sport type, task bean, result code and photos. isOK is
     * "0", "1" or "2" as chosen in the finish click handler.
     */
    private void finishStep(String isOK) {
        if (!isPlaying) {
            Intent intent = new Intent(GPSStepCountActivity.this,
                    Mp3PlayerService.class);
            stopService(intent);
        }
        // A zero distance shown as "0.00" or "0" skips the route screen.
        if (!mTv_current_km.getText().toString().equals("0.00")
                && !mTv_current_km.getText().toString().equals("0")) {
            final Intent inten = new Intent(GPSStepCountActivity.this,
                    GPSRouteActivity.class);
            inten.putExtra("gpsPositionModules",
                    gpsPositionModules.toArray());
            inten.putExtra("cityCode", cityCode);
            inten.putExtra("sportDistance", mTv_current_km.getText()
                    .toString());
            inten.putExtra("sportTime", mCt_time.getText()
                    .toString());// 运动时间
            inten.putExtra("sportType", sportType);// 运动类型
            inten.putExtra("qmrtb", qmrtb);
            inten.putExtra("isOK", isOK);

            if (photoLocPaths != null && photoLocPaths.size() > 0) {
                for (RouteLinePhoto photoLocPath : photoLocPaths) {
                    // Photos that came back before any reading have an empty timestamp and get the
                    // first stored reading's timestamp.
                    if (!StringUtil.isNotEmpty(photoLocPath.getTs())) {
                        photoLocPath.setTs(gpsPositionModules.get(0).getTs());
                    }
                }
                inten.putExtra("photoLocPaths", photoLocPaths.toArray());// 照片路径
            }
            startActivity(inten);
        }
        finish();
    }

    /**
     * Back closes the map-line panel when it is open; otherwise it goes to showExitDialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mRl_map_line.getVisibility() == View.VISIBLE) {
                mRl_map_line.setVisibility(View.GONE);
                mRl_step_host.setVisibility(View.VISIBLE);
                return true;
            } else {
                showExitDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private Dialog diaLogger;

    /**
     * With a zero distance label the screen simply closes. Otherwise a non-cancelable dialog shows
     * the distance. On confirm it opens the route screen with the readings, city code, sport type,
     * distance and time, then finishes.
     */
    private void showExitDialog() {
        if (mTv_current_km.getText().toString().equals("0.00")
                || mTv_current_km.getText().toString().equals("0")) {
            finish();
        } else {
            diaLogger = new Dialog(GPSStepCountActivity.this,
                    R.style.Theme_no_back_dialog);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_exit_meetwalk, null);

            TextView mTextViewOne = (TextView) view
                    .findViewById(R.id.dialog_exit_text1);
            TextView mTextViewTwo = (TextView) view
                    .findViewById(R.id.dialog_exit_text2);
            mTextViewOne.setText("恭喜，您已走完"
                    + mTv_current_km.getText().toString() + "公里!");
            mTextViewTwo.setText("您确定退出计步吗?");
            diaLogger.setContentView(view);
            diaLogger.setCancelable(false);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            TextView ok = (TextView) view.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GPSStepCountActivity.this,
                            GPSRouteActivity.class);
                    intent.putExtra("gpsPositionModules",
                            gpsPositionModules.toArray());
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("sportType", sportType);
                    intent.putExtra("sportDistance", mTv_current_km.getText().toString());
                    intent.putExtra("sportTime", mCt_time.getText().toString());
                    startActivity(intent);
                    diaLogger.dismiss();
                    finish();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    diaLogger.dismiss();
                }
            });
            diaLogger.show();
        }
    }

    /**
     * 开始界面倒计时动画
     */
    private  void startAnim() {
        // The exit animation replays on each tick in mHandler; the first tick is sent one second
        // from now.
        countdownAnim = AnimationUtils.loadAnimation(this, R.anim.count_down_exit);
        mTv_countdown.startAnimation(countdownAnim);
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * position is the playback offset and playPosition the song index; the returned info is also
     * kept in playInfo.
     */
    public PlayInfo play(int position, int playPosition) {
        playInfo = myBinder.callPlay(position, playPosition);
        isPlaying = true;
        return playInfo;
    }

    /**
     * Stores the offset returned by the service so the play button can resume from it.
     */
    public int pause() {
        isPlaying = false;
        position = myBinder.callPause();
        return (int) position;
    }

    public void stop() {
        myBinder.callStop();
    }

    /**
     * 播放下一首
     */
    public void nextsong() {
        // Skipping also starts playback, so the playing state and the button icon are switched
        // first.
        if (!isPlaying) {
            isPlaying = true;
            mIv_start_pause_song.setBackgroundResource(R.drawable.gps_pause_song);
        }
        playInfo = myBinder.callNextsong();
    }

    public void presong() {
        if (!isPlaying) {
            isPlaying = true;
            mIv_start_pause_song.setBackgroundResource(R.drawable.gps_pause_song);
        }
        playInfo = myBinder.callPresong();
    }

    /**
     * Copies the service's current song index into playPosition.
     */
    public void getCurrentsongPos() {
        playPosition = myBinder.getPosition();
    }

    /**
     * Syncs the song label with the service once bound, resumes the MapView and re-registers the
     * orientation sensor.
     */
    @Override
    protected void onResume() {
        if (myBinder != null) {
            getCurrentsongPos();
            if (mp3Infos != null && mp3Infos.size() > 0) {
                mTv_song_info.setText(mp3Infos.get(playPosition).getMp3Name()
                        + "   "
                        + mp3Infos.get(playPosition).getSingerName());
            }
        }
        mapView.onResume();
        registerSensorListener();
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
        // Refreshes the song index and label when returning from another screen; this depends on
        // myBinder having been set.
        getCurrentsongPos();
        if (mp3Infos != null && mp3Infos.size() > 0) {
            mTv_song_info.setText(mp3Infos.get(playPosition).getMp3Name()
                    + "   "
                    + mp3Infos.get(playPosition).getSingerName());
        }
        super.onRestart();
    }

    /**
     * 创建文件
     */
    public File makeFilePath(String filePath, String fileName) {
        // Creates the directory (one level) and then the file if missing, and returns the File.
        // Exceptions are printed and the File object is still returned.
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 创建根目录
     */
    public void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 写一个txt文件
     */
    public void writeTxtToFile(String strcontent, String filePath,
                               String fileName) {
        // Appends one line ending in CR LF, creating the file and its directories first when they
        // are missing.
        makeFilePath(filePath, fileName);
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes content synchronously to storage, and seeking to the current
            // length makes each write an append. Bytes use the platform default charset, and any
            // exception is dropped.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
        }
    }

    /**
     * Zooms to level 16 on the latest accepted reading, or on the intent fallback position when
     * none has arrived. It then draws task markers when a task bean exists.
     */
    @Override
    public void onMapLoaded() {
        if (currentLatLonPoint != null) {// 加载完成后设置当前位置
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(currentLatLonPoint.getLatitude(),
                            currentLatLonPoint.getLongitude()), 16));
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    bakPosition, 16));
        }
        if (qmrtb != null) {// 设置任务点标记
            setMarker();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A song chosen on the music screen plays from offset 0, but only when it differs from the
        // current one.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (mp3Infos != null && mp3Infos.size() > 0) {
                if (playPosition != data.getIntExtra("playPosition", 0)) {
                    playPosition = data.getIntExtra("playPosition", 0);
                    play(0, playPosition);
                    mIv_start_pause_song
                            .setBackgroundResource(R.drawable.gps_pause_song);
                }
            }
        } else if (requestCode == 99 && resultCode == RESULT_OK) {// 从鼓动相机带回PhotoPaths
            // Each returned path becomes a photo entry tagged with the latest reading's timestamp,
            // or with an empty timestamp before any reading. finishStep fills empty timestamps
            // later.
            Object[] photoInfos = (Object[]) data.getSerializableExtra("photoPaths");
            if (photoInfos != null) {
                for (int i = 0; i < photoInfos.length; i++) {
                    RouteLinePhoto routeLinePhoto = new RouteLinePhoto();
                    routeLinePhoto.setLocPath((String) photoInfos[i]);
                    routeLinePhoto.setUrlPath("");
                    routeLinePhoto.setTs(gpsPositionModules.size() > 0 ? gpsPositionModules
                            .get(gpsPositionModules.size() - 1).getTs() : "");
                    photoLocPaths.add(routeLinePhoto);
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng arg0) {
        // Map taps toggle the sport panel and the back button together, with matching show or hide
        // animations.
        if (mRl_sport_line.getVisibility() == View.VISIBLE) {
            mRl_sport_line.setVisibility(View.GONE);
            mRl_sport_line.startAnimation(AnimationUtils.loadAnimation(
                    this, R.anim.walkinfo_panel_hide));

            mIv_go_back.setVisibility(View.GONE);
            mIv_go_back.startAnimation(AnimationUtils.loadAnimation(
                    this, R.anim.walkinfo_panel_hide));
        } else {
            mRl_sport_line.setVisibility(View.VISIBLE);

            mIv_go_back.setVisibility(View.VISIBLE);

            mRl_sport_line.startAnimation(AnimationUtils.loadAnimation(
                    this, R.anim.walkinfo_panel_show));

            mIv_go_back.startAnimation(AnimationUtils.loadAnimation(
                    this, R.anim.walkinfo_panel_show));
        }
    }

    @Override
    public void onGrabbed(View v, int handle) {
    }

    @Override
    public void onReleased(View v, int handle) {
        // Releasing the handle without reaching a target pings the glow pad.
        mGlowPadView.ping();
    }

    @Override
    public void onTrigger(View v, int target) {
        // The glow pad reports a target index, and its drawable id decides between unlocking and
        // opening the camera.
        final int resId = mGlowPadView.getResourceIdForTarget(target);
        switch (resId) {
            // Unlock reverses the lock click: it shows the controls, re-enables the map-line
            // button and hides the pad.
            case R.drawable.ic_item_unlock:// 解锁
                rl_stepCounter_walkStart.setVisibility(View.VISIBLE);
                mIv_show_map_line.setClickable(true);
                mGlowPadView.setVisibility(View.GONE);
                break;
            case R.drawable.ic_item_camera:// 开启鼓动相机
                Intent cameraIntent = new Intent(
                        getApplicationContext(),
                        CameraActivity.class);
                cameraIntent.putExtra("distance", mTv_current_km.getText().toString());
                cameraIntent.putExtra("calorie", mTv_cal.getText().toString());
                cameraIntent.putExtra("duration", mCt_time.getText().toString());
                startActivityForResult(cameraIntent, 99);
                break;
        }
    }

    @Override
    public void onGrabbedStateChange(View v, int handle) {
    }

    @Override
    public void onFinishFinalAnimation() {
    }


    /**
     * Fits the camera to the bounding box of the stored readings with 5 pixels of padding. Maxima
     * start at 0 and minima at 360. Each coordinate raises the maximum when above it and is
     * otherwise compared against the minimum.
     */
    private void formatMapLine() {
        double maxLatitude = 0,
                minLatitude = 360;
        double maxLongitude = 0,
                minLongitude = 360;
        for (int i = 0; i < gpsPositionModules.size(); i++) {
            if (Double.parseDouble(gpsPositionModules.get(i).getLat()) > maxLatitude) {
                maxLatitude = Double.parseDouble(gpsPositionModules.get(i).getLat());
            } else if (Double.parseDouble(gpsPositionModules.get(i).getLat()) < minLatitude) {
                minLatitude = Double.parseDouble(gpsPositionModules.get(i).getLat());
            }
            if (Double.parseDouble(gpsPositionModules.get(i).getLng()) > maxLongitude) {
                maxLongitude = Double.parseDouble(gpsPositionModules.get(i).getLng());
            } else if (Double.parseDouble(gpsPositionModules.get(i).getLng()) < minLongitude) {
                minLongitude = Double.parseDouble(gpsPositionModules.get(i).getLng());
            }
        }
        LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng(minLatitude, minLongitude)).include(new LatLng(maxLatitude, maxLongitude)).build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
    }

    /**
     * Overwrites the chronometer's own text with active seconds formatted by TimeUtil.
     */
    class WalkOnChronometerTickListener implements Chronometer.OnChronometerTickListener {

        @SuppressLint("NewApi")
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // Elapsed time since the session base minus total paused time; 600 s since base with
            // 90 s paused gives 510 s.
            soprtTime = (SystemClock.elapsedRealtime() - chronometer.getBase() - pauseTime) / 1000;
            mCt_time.setText(TimeUtil.secondFormat(soprtTime));
        }
    }

    /**
     * 方向传感器改变监听（用户此时手机平面内可旋转方向）
     */
    private float mAngle;

    /**
     * Turns the map's location marker to the device heading, at most once per TIME_SENSOR
     * milliseconds.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if ((System.currentTimeMillis() - lastTime) >= TIME_SENSOR) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ORIENTATION:
                    float x = event.values[0];
                    //	x是方位角，data[0]是Z轴，data[1]是X轴，data[2]是Y轴
                    x += getScreenRotationOnPhone(this);
                    // Adds the screen rotation to the azimuth and folds the result into -180..180.
                    // For example, 350 + 90 = 440 becomes 80, and 200 becomes -160.
                    x %= 360.0F;
                    if (x > 180.0F) {
                        x -= 360.0F;
                    } else if (x < -180.0F) {
                        x += 360.0F;
                    }

                    // Changes under 5° are ignored without touching lastTime, so the next event is
                    // checked immediately.
                    if (Math.abs(mAngle - x) < 5.0f) {
                        break;
                    }
                    mAngle = x;// 更新方向
                    if (aMap != null) {
                        // The marker is turned by the negative heading.
                        aMap.setMyLocationRotateAngle(-mAngle);
                    }

                    lastTime = System.currentTimeMillis();

                // The orientation case falls through to this empty default, so nothing more runs.
                default:
            }
        }
    }

    /**
     * Maps display rotation to the degrees added to the azimuth. 270° is returned as -90, which
     * the folding in onSensorChanged treats the same.
     */
    public static int getScreenRotationOnPhone(Context context) {
        final Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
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

    // ---------信号变化监听--------
    private final GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        // On each satellite status event, sums the listed satellites' signal-to-noise ratios into
        // totol and picks the icon. Below 150 it uses the level 3 drawable, below 350 level 2,
        // otherwise level 1. For example, 10 satellites at 30 each give 300 and the level 2
        // drawable.
        @Override
        public void onGpsStatusChanged(int event) {
            if (locationManager != null) {
                GpsStatus status = locationManager.getGpsStatus(null);
                if (status != null) {
                    if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                        int maxSatellites = status.getMaxSatellites();
                        Iterator<GpsSatellite> it = status.getSatellites()
                                .iterator();
                        int count = 0;
                        totol = 0;
                        // The loop continues only while count is at most getMaxSatellites, which
                        // bounds how many satellites are summed.
                        while (it.hasNext() && count <= maxSatellites) {
                            GpsSatellite s = it.next();
                            totol += s.getSnr();
                            count++;
                        }
                        if (totol < 150) {
                            mIv_gps_level.setBackgroundResource(R.drawable.gps_signal_level3_man);
                        } else if (totol < 350) {
                            mIv_gps_level.setBackgroundResource(R.drawable.gps_signal_level2_man);
                        } else {
                            mIv_gps_level.setBackgroundResource(R.drawable.gps_signal_level1_man);
                        }
                    }
                }
            }
        }
    };


    /**
     * 开始定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Called by the map after setLocationSource and setMyLocationEnabled. It stores the dot
        // listener and requests GPS updates only when no manager is currently held.
        mListener = listener;
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(this);
            // 参数依次为定位provider、最短时间间隔(毫秒)、距离间隔(米)、定位监听者
            locationManager.requestLocationData(
                    "gps", 5000, 10, this);
            locationManager.addGpsStatusListener(statusListener);
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops everything tied to location. It clears the dot listener, removes updates and the
        // status listener, destroys and drops the manager, and unregisters the orientation sensor.
        // Pause and onDestroy call it, and the pause handler restores mListener afterwards.
        mListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.removeGpsStatusListener(statusListener);
            locationManager.destory();
        }
        locationManager = null;
        unRegisterSensorListener();
    }

    /**
     * Ensures the session has a user id before InserGPSRunInfo reads it.
     */
    public void checkLoginInfo() {
        if (!StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getUserId())) {
            AppContext.UserSession = new DataBaseManager(GPSStepCountActivity.this).selectUserMessage();
        }
    }

    @Override
    public void onInfoWindowClick(Marker arg0) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false lets the map also apply its default marker click handling.
        return false;
    }

    /**
     * Receives the binder when the service connects, then syncs playPosition and the song label.
     */
    public class MyConn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myBinder = (Mp3Iservice) service;
            playPosition = myBinder.getPosition(); // 该接口的方法
            if (mp3Infos != null && mp3Infos.size() > 0) {
                mTv_song_info.setText(mp3Infos.get(playPosition).getMp3Name()
                        + "   "
                        + mp3Infos.get(playPosition).getSingerName());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * 接收广播
     *
     */
    public class MyBroadReceiver extends BroadcastReceiver {
        /**
         * Accepts a PlayInfo from the update broadcast only when it deserializes and its position
         * falls inside mp3Infos. It then updates playInfo, playPosition and the label.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("obdeno.action.UPDATE_ACTION".equals(intent.getAction())) {
                Object extra;
                // A malformed extra can throw while deserializing, and the broadcast is then
                // ignored.
                try {
                    extra = intent.getSerializableExtra("playInfo");
                } catch (RuntimeException e) {
                    return;
                }
                if (!(extra instanceof PlayInfo)) {
                    return;
                }
                PlayInfo info = (PlayInfo) extra;
                int newPosition = info.getPlayposition();
                // Rejects negative positions and positions past the song list, keeping the label
                // lookup below in range.
                if (newPosition < 0 || (mp3Infos != null && newPosition >= mp3Infos.size())) {
                    return;
                }
                playInfo = info;
                playPosition = newPosition;
                if (mp3Infos != null && mp3Infos.size() > 0) {
                    mTv_song_info.setText(mp3Infos.get(playPosition).getMp3Name() + "   "
                            + mp3Infos.get(playPosition).getSingerName());
                }
            }
        }
    }
}
