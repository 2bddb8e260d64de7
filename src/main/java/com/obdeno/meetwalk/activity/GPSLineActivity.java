/*
 * Shows a map screen where the user picks a sport type and starts a tracked session, optionally
 * tied to a school task. onCreate wires the MapView and views, reads the sign-way config, then
 * uses today's stored GPS points and a saved task bean to choose between a continue dialog and a
 * fresh server request. Location fixes update currentPoint and the accuracy that drives the signal
 * icon. startSport and its twin paths check accuracy, GPS state and mock location before launching
 * a step-count activity with the current coordinates. onActivityResult chains the screens: the
 * task reply opens SchoolStepTaskActivity (10089), its result launches step counting (10000), and
 * a restart result requests the task again.
 */
package com.obdeno.meetwalk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ContinueTrainingDialog;
import com.obdeno.meetwalk.db.GPSPositionModule;
import com.obdeno.meetwalk.util.CityCoordinates;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click, location-source, location and map listener, so every callback
 * works on the same fields below.
 */
public class GPSLineActivity extends BaseActivity implements View.OnClickListener,
		LocationSource, AMapLocationListener, AMap.OnCameraChangeListener,
		AMap.OnMapClickListener, AMap.OnMapLoadedListener {
	
	/**
	 * Taken once from mapView in onCreate; every camera move and marker goes through this
	 * instance.
	 */
	private AMap aMap;
	private MapView mapView;
	/**
	 * Set in activate and cleared in deactivate, so it is non-null only while a location client is
	 * running.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Null whenever location is stopped; activate builds a client only when this is null, so a
	 * second activate call does not start another client.
	 */
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	private LinearLayout typeLayout;
	private RelativeLayout walkLayout, runLayout, cyclingLayout, driveLayout;
	private ImageView walkIcon, runIcon, cyclingIcon, driveIcon;
	/**
	 * onClick sets "1" to "4" for walk, run, cycling and drive, and every launch passes it as the
	 * sportType extra.
	 */
	String sportType = "1"; // 默认步行类型
	/**
	 * Replaced by the playPosition extra of a RESULT_OK reply to request code 1, then forwarded to
	 * each step-count launch.
	 */
	int playPosition = 0; // 默认播放位置
	private LinearLayout infoPanel;
	private ImageView signalIcon;
	/**
	 * Latest fix; if still null when needed it becomes CityCoordinates.NANJING_A, and onMapLoaded
	 * and onRestart may set it to the inherited baseLat/baseLng.
	 */
	LatLonPoint currentPoint;
	private RelativeLayout stepCounterLayout;
	private TextView startButton;
	private ImageView wrongPositionIcon; //错误矫偏
	private ImageView myPositionIcon;//我的位置
	Dialog dialog;
	/**
	 * True until a map click hides the panels; only while it is false does onCameraChange also
	 * hide them. onRestart sets it back to true.
	 */
	private boolean mapPanelEnabled = true; //地图底部信息条被点击前
	/**
	 * When this equals "2", a disabled GPS provider does not block starting a session.
	 */
	private String signWay = "0";
	/**
	 * 0 means the next successful fix counts as the first: it moves the camera and places the
	 * marker. onRestart resets it to 0.
	 */
	private int locationFixCount = 0; // 默认获取定位次数
	/**
	 * True while popupView is attached to windowManager; onKeyDown reads it so that Back removes
	 * the popup instead of leaving.
	 */
	private boolean popupShowing = false; // 定位失败提示弹出状态
	public WindowManager windowManager;
	public WindowManager.LayoutParams popupLayoutParams;
	public RelativeLayout popupView; // 定位失败底部提示框
	/**
	 * Kept so the first-fix branch can destroy the old marker before adding a new one.
	 */
	private Marker locationMarker = null; // 地图标点
	/**
	 * A non-empty task point list switches launches to NewStepCountActivity with isSchool true.
	 */
	QueryMornRunTaskBean taskBean;
	ContinueTrainingDialog taskDialog;
	/**
	 * Last accuracy given to updateSignalLevel; stays 0 until the first fix, and the start checks
	 * treat 0 as not weak.
	 */
	float accuracy = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_line_start);
		// This intent extra is overwritten further down by the bean from PreferencesToolkits.
		taskBean = (QueryMornRunTaskBean) getIntent().getSerializableExtra("qmrtb");
		mapView = (MapView) findViewById(R.id.mapView);
		// The map view gets the saved state before getMap and setUpMap run on it.
		mapView.onCreate(savedInstanceState); // 此方法必须重写
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
		initView();
		// 得到窗口管理器
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		
		//检查定位类型配置参数
		List<QueryConfigInfo> queryConfigInfoList = new LocalDataStore(GPSLineActivity.this).getConfigInfoList();
		if(queryConfigInfoList != null&& queryConfigInfoList.size()>0){
			// Only the first config entry is read; with no entries signWay stays "0".
			signWay = queryConfigInfoList.get(0).getRsignWay();
		}
		// Today's date as yyyy-MM-dd is the key for stored points, so only points saved on the
		// current day count.
		String saveTime=new SimpleDateFormat("yyyy-MM-dd").format(new Date()); 
		List<GPSPositionModule> listGPSPoints=new LocalDataStore(getApplicationContext()).getGpsPoints(saveTime);
		taskBean=PreferencesToolkits.getQueryMornRunTaskBean(getApplicationContext());
		 // No points for today and no saved task means there is nothing to resume, so a new task
		 // is fetched.
		 if(listGPSPoints==null&&taskBean==null){
	    		requestMornRunTask();
	    	}
	    	else{ 
	    		// A saved task is resumable only if its point list is non-empty; otherwise the
	    		// else branch fetches a new task.
	    		if(taskBean!=null&&taskBean.getTaskPointList()!=null&&taskBean.getTaskPointList().size()>0){
	    			int completeCount=0;
	    			for (int i = 0; i < taskBean.getTaskPointList().size(); i++) {
	    				QueryMornRunTaskBean commonTaskB=taskBean.getTaskPointList().get(i);
	    				if(commonTaskB.isComplete()){
	    					completeCount=completeCount+1;
	    				}
					}
	    			// Example: 3 task points, none complete, and no points today gives
	    			// completeCount 0 and an empty list, so a new task is requested. One completed
	    			// point or any stored point shows the continue dialog.
	    			if(completeCount>0||(listGPSPoints!=null&&listGPSPoints.size()>0)){
	    				// The dialog receives the saved bean; what happens on its buttons is up to
	    				// GPSLineTrainingDialogCallback.
	    				taskDialog=new ContinueTrainingDialog(GPSLineActivity.this, R.style.dialog_exit, taskBean, new GPSLineTrainingDialogCallback(GPSLineActivity.this));
		    			Window dialogWindow=taskDialog.getWindow();
		    			WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		    		    dialogWindow.setGravity(Gravity.CENTER);
		    			dialogWindow.setAttributes(lp);		    
		    			taskDialog.show();
	    			}else{
	    				requestMornRunTask();
	    			}
	    		}else{
	    			requestMornRunTask();
	    		}
	    	}    
	}
	// 添加定位点
		private void addTaskPointMarkers(){
			// Needs taskBean and its point list to be non-null. Each coordinate string goes
			// through Double.parseDouble, so a malformed value throws NumberFormatException. Only
			// the first point (i == 0) moves the camera, at zoom 16.
			for (int i = 0; i < taskBean.getTaskPointList().size(); i++) {
					MarkerOptions option = new MarkerOptions();
					String tempLatitude=taskBean.getTaskPointList().get(i).getLatItude();
					String tempLongitude=taskBean.getTaskPointList().get(i).getLongItude();
			        LatLng currentLatLng = new LatLng(Double.parseDouble(tempLatitude),Double. parseDouble(tempLongitude));
			        option.position(currentLatLng);
			        option.icon(BitmapDescriptorFactory.fromResource(R.drawable.tast_5));
			        aMap.addMarker(option); 
			        if(i==0){
			        	aMap.animateCamera( 
						CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(tempLatitude),Double. parseDouble(tempLongitude)), 16));
			        }
			}
		}
		/**
		 * 完成后网络处理
		 */
		@Override
		protected void onPostHandle(int rid, Object data, boolean success,int stateCode, Object customData, Object errMsg) {
			// Failures only show errMsg as a toast when it is non-null; successes are sorted by
			// the request id rid.
			super.onPostHandle(rid, data, success, stateCode, customData, errMsg);
			if(success){
				switch (rid) {
				case Constants.QUERYMORNRUNTASK:
					taskBean=(QueryMornRunTaskBean) data;
					// Only a signFlag of "1" opens the task screen and draws the task points; any
					// other value just stores the bean.
					if(taskBean.getSignFlag().equals("1")){
						Intent temp=new Intent(GPSLineActivity.this, SchoolStepTaskActivity.class);
						temp.putExtra("qmrtb", taskBean);
						// Its result comes back to onActivityResult under 10089.
						startActivityForResult(temp,10089);
						addTaskPointMarkers();
					}
					break;
				default:
					break;
				}
			}else{
				if(errMsg!=null){
					ToastHelper.getInstance(GPSLineActivity.this).show(errMsg.toString());
				}
			}
		}
    final void requestMornRunTask(){
    	// The reply comes back through bHandler to onPostHandle under Constants.QUERYMORNRUNTASK.
    	HttpRequester meetwalkTaskRequester=new HttpRequester(this, bHandler, this);
    	meetwalkTaskRequester.sendRequest(Constants.QUERYMORNRUNTASK,new HashMap<>(), false, QueryMornRunTaskBean.class, true, false);
    }

	/**
	 * 初始化 AMap 设置
	 */
	private void setUpMap() {
		// Hides the built-in controls so only this screen's own buttons act on the map, and
		// registers this activity as location source and as map click, load and camera listener.
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
		aMap.setOnMapClickListener(this);
		// With the location layer off, the map shows no built-in location dot; the first fix in
		// onLocationChanged draws locationMarker instead.
		aMap.setMyLocationEnabled(false);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。
		aMap.setOnMapLoadedListener(this);
		aMap.setOnCameraChangeListener(this);
	}

	/**
	 * fill view and set listener
	 */
	private void initView() {
		// Looks up every view the other methods use, and routes all clickable ones to onClick.
		typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		// type
		walkLayout = (RelativeLayout) findViewById(R.id.rl_gps_walk);
		walkLayout.setOnClickListener(this);
		runLayout = (RelativeLayout) findViewById(R.id.rl_gps_run);
		runLayout.setOnClickListener(this);
		cyclingLayout = (RelativeLayout) findViewById(R.id.rl_gps_cycling);
		cyclingLayout.setOnClickListener(this);
		driveLayout = (RelativeLayout) findViewById(R.id.rl_gps_drive);
		driveLayout.setOnClickListener(this);

		walkIcon = (ImageView) findViewById(R.id.iv_gps_walk);
		runIcon = (ImageView) findViewById(R.id.iv_gps_run);
		cyclingIcon = (ImageView) findViewById(R.id.iv_gps_cycling);
		driveIcon = (ImageView) findViewById(R.id.iv_gps_drive);

		infoPanel = (LinearLayout) findViewById(R.id.ll_gps);
		signalIcon = (ImageView) findViewById(R.id.iv_gps_level);
		startButton = (TextView) findViewById(R.id.tv_start_btn);
		startButton.setOnClickListener(this);
		wrongPositionIcon = (ImageView) findViewById(R.id.iv_start_wrong_position);
		wrongPositionIcon.setOnClickListener(this);
		myPositionIcon = (ImageView) findViewById(R.id.iv_myposition);
		myPositionIcon .setOnClickListener(this);
		stepCounterLayout = (RelativeLayout) findViewById(R.id.rl_stepCounter_walkStart);
		// Walk is the default type, so for non-male users the start button and the walk icon
		// switch to the female drawables at once.
		if(!isMale()){
			startButton.setBackgroundResource(R.drawable.gps_backgroun_circle_woman);
			walkIcon.setBackgroundResource(R.drawable.gps_walk_clicked_woman);
		}
	}
	
	private void startSport(){
		// Accuracy above 80 opens the weak-signal overlay instead of starting. Example: 80 is not
		// above 80 and starts, 81 shows the overlay, and 0 (no fix yet) starts.
		if(accuracy>80&&accuracy!=0){
			showWeakSignalWindow();
		}else{
			// Location stops before leaving, so this screen's client does not keep running while
			// step counting runs.
			deactivate();
			Intent intent=null;
			// A task with points goes to NewStepCountActivity; no task or an empty list goes to
			// GPSStepCountActivity.
			if(taskBean!=null&&taskBean.getTaskPointList()!=null&&taskBean.getTaskPointList().size()>0){
				intent=new Intent(this, NewStepCountActivity.class);
			}else{
				intent=new Intent(this, GPSStepCountActivity.class);
			}
			if(isMockLocationEnabled()){
				showCloseMockLocationDialog();
			}else{
				intent.putExtra("sportType", sportType);
				// Without a fix, the CityCoordinates.NANJING_A point is sent so the extras always
				// hold coordinates.
				if (null == currentPoint) {
					currentPoint = new LatLonPoint(
							CityCoordinates.NANJING_A.latitude,
							CityCoordinates.NANJING_A.longitude);
				}
				intent.putExtra("latitude", currentPoint.getLatitude());
				intent.putExtra("longitude", currentPoint.getLongitude());
				intent.putExtra("playPosition", playPosition);
				intent.putExtra("qmrtb", taskBean);
				if(taskBean!=null&&taskBean.getTaskPointList()!=null&&taskBean.getTaskPointList().size()>0){
					intent.putExtra("isSchool", true);
				}else{
					intent.putExtra("isSchool", false);
				}
				// Its result comes back under 10000, where an isRestart reply fetches the task
				// again.
				startActivityForResult(intent, 10000);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The four type cases set sportType and mark the chosen icon as clicked (female drawable
		// when isMale is false) while the other three get the unclicked male drawables.
		switch (v.getId()) {
		case R.id.rl_gps_walk:
			sportType = "1";
			if(!isMale()){
				walkIcon.setBackgroundResource(R.drawable.gps_walk_clicked_woman);
			}else{
				walkIcon.setBackgroundResource(R.drawable.gps_walk_clicked_man);
			}
			runIcon.setBackgroundResource(R.drawable.gps_run_unclick_man);
			cyclingIcon.setBackgroundResource(R.drawable.gps_cycling_unclick_man);
			driveIcon.setBackgroundResource(R.drawable.gps_drive_unclick_man);
			break;
		case R.id.rl_gps_run:
			sportType = "2";
			walkIcon.setBackgroundResource(R.drawable.gps_walk_unclick_man);
			if(!isMale()){
				runIcon.setBackgroundResource(R.drawable.gps_run_clicked_woman);
			}else{
				runIcon.setBackgroundResource(R.drawable.gps_run_clicked_man);
				
			}
			cyclingIcon.setBackgroundResource(R.drawable.gps_cycling_unclick_man);
			driveIcon.setBackgroundResource(R.drawable.gps_drive_unclick_man);
			break;
		case R.id.rl_gps_cycling:
			sportType = "3";
			walkIcon.setBackgroundResource(R.drawable.gps_walk_unclick_man);
			runIcon.setBackgroundResource(R.drawable.gps_run_unclick_man);
			if(!isMale()){
				cyclingIcon.setBackgroundResource(R.drawable.gps_cycling_clicked_woman);
			}else{
				cyclingIcon.setBackgroundResource(R.drawable.gps_cycling_clicked_man);				
			}
			driveIcon.setBackgroundResource(R.drawable.gps_drive_unclick_man);
			break;
		case R.id.rl_gps_drive:
			sportType = "4";
			walkIcon.setBackgroundResource(R.drawable.gps_walk_unclick_man);
			runIcon.setBackgroundResource(R.drawable.gps_run_unclick_man);
			cyclingIcon.setBackgroundResource(R.drawable.gps_cycling_unclick_man);
			if(!isMale()){
				driveIcon.setBackgroundResource(R.drawable.gps_drive_clicked_woman);
			}else{
				driveIcon.setBackgroundResource(R.drawable.gps_drive_clicked_man);				
			}
			break;
		case R.id.tv_start_btn:
			// With GPS off, a signWay other than "2" shows the open-GPS dialog; signWay "2" starts
			// anyway.
			if (!isGpsEnabled(this)) {
				// 如果签到设置为仅GPS
				if(!"2".equals(signWay)){
					showOpenGpsDialog();
				}else{
					startSport();
				}
			} else {
				startSport();
			}
			break;
		case R.id.iv_myposition:
			// A known point zooms to 16; otherwise the fallback point is stored and shown at the
			// wider zoom 12.
			if(currentPoint!=null){
				aMap.animateCamera(
				CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.getLatitude(),currentPoint.getLongitude()), 16));
			}else{
				currentPoint = new LatLonPoint(
						CityCoordinates.NANJING_A.latitude,
						CityCoordinates.NANJING_A.longitude);
				aMap.animateCamera(
						CameraUpdateFactory.newLatLngZoom(
								new LatLng(currentPoint.getLatitude(),currentPoint.getLongitude()), 12));
			}
			break;
		case R.id.iv_start_wrong_position:
			startActivity(new Intent(getApplicationContext(),GPSHelpActivity.class));
			break;
		// Close button of the weak-signal overlay; clears the flag before detaching the view.
		case R.id.iv_goback:
			popupShowing = false;
			windowManager.removeView(popupView);
			break;
		// The overlay's start button skips the accuracy check and always launches
		// NewStepCountActivity, whether or not a task exists; isSchool still follows the task
		// point list.
		case R.id.bt_startStepCount:
			if(isMockLocationEnabled()){
				showCloseMockLocationDialog();
			}else{
				popupShowing = false;
				windowManager.removeView(popupView);
				deactivate();
				Intent intent = new Intent(this, NewStepCountActivity.class);
				intent.putExtra("sportType", sportType);
				if (null == currentPoint) {
					currentPoint = new LatLonPoint(
							CityCoordinates.NANJING_A.latitude,
							CityCoordinates.NANJING_A.longitude);
				}
				intent.putExtra("latitude", currentPoint.getLatitude());
				intent.putExtra("longitude", currentPoint.getLongitude());
				intent.putExtra("playPosition", playPosition);
				intent.putExtra("qmrtb", taskBean);
				if(taskBean!=null&&taskBean.getTaskPointList()!=null&&taskBean.getTaskPointList().size()>0){
					intent.putExtra("isSchool", true);
				}else{
					intent.putExtra("isSchool", false);
				}
				startActivityForResult(intent, 10000);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The map view follows the activity lifecycle through these forwarding calls.
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location first, then the map view releases its resources.
		deactivate();
		mapView.onDestroy();
	}
	
	@SuppressLint("InflateParams")
	private void showWeakSignalWindow() {
		// Builds a full-screen overlay from win_gps and adds it straight to windowManager; both of
		// its buttons are handled in onClick.
		popupShowing = true;
		//将win_gps.xml布局转换为View对象
		popupView=(RelativeLayout) getLayoutInflater().inflate(R.layout.win_gps, null);
		//加载调用弹出窗体的按钮
		Button bt_startStepCount=(Button)popupView.findViewById(R.id.bt_startStepCount);
		if(!isMale()){			
			bt_startStepCount.setBackgroundResource(R.drawable.gps_bt_backgroun_woman);
		}
		bt_startStepCount.setOnClickListener(this);
		ImageView iv_goback=(ImageView)popupView.findViewById(R.id.iv_goback);
		iv_goback.setOnClickListener(this);
		//定义WindowManager对象的属性,宽高	
		popupLayoutParams = new WindowManager.LayoutParams();
		// Width and height come from the screen size, so the overlay covers the whole screen.
		popupLayoutParams.width=AppContext.getScreenWidth(GPSLineActivity.this);
		popupLayoutParams.height = AppContext.getScreenHeight(GPSLineActivity.this);
		popupLayoutParams.format = 1;
	    popupLayoutParams.windowAnimations = android.R.style.Animation_InputMethod;
		windowManager.addView(popupView, popupLayoutParams);

	}

	@Override
	public void onMapClick(LatLng arg0) {
		// A click hides the type bar, info panel, step-counter area and wrong-position icon with
		// animations, and a second click brings them back. Hiding also clears mapPanelEnabled so
		// later camera moves keep them hidden.
		if (infoPanel.getVisibility() == View.VISIBLE) {
			mapPanelEnabled=false;
			stepCounterLayout.setVisibility(View.GONE);
			stepCounterLayout.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_hide));
			typeLayout.setVisibility(View.GONE);
			typeLayout.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_uphide));
			infoPanel.setVisibility(View.GONE);
			infoPanel.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_uphide));
			wrongPositionIcon.setVisibility(View.GONE);
			wrongPositionIcon.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_hide));
		} else {
			typeLayout.setVisibility(View.VISIBLE);
			typeLayout.startAnimation(AnimationUtils.loadAnimation(GPSLineActivity.this,
					R.anim.walkinfo_panel_upshow));
			infoPanel.setVisibility(View.VISIBLE);
			infoPanel.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_upshow));
			stepCounterLayout.setVisibility(View.VISIBLE);
			stepCounterLayout.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_show));
			wrongPositionIcon.setVisibility(View.VISIBLE);
			wrongPositionIcon.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_show));
		}
	}
	 public final void  promptEnableGps(Context context)
	    {
		     // Location stops before opening system settings; the result comes back under request
		     // code 0.
		     deactivate();
	        ToastHelper.getInstance(getApplicationContext()).show("请开启GPS");
		     // 转到手机设置界面，用户设置GPS
	        Intent intent = new Intent(
	                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	        startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
	    }

	/**
	 * 通过startActivityResult方法启动的Activity在结束后会返回调用此方法 通过 requestCode和
	 * resultCode 可以判断返回的是哪个Activity 以及返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code matches a launch in this class; results with other codes are ignored.
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the location settings, the GPS check runs again: still off with signWay not
		// "2" shows the dialog again, otherwise the session starts.
		if (requestCode == 0) { // 开定位返回
			if (!isGpsEnabled(this)) {
				if(!"2".equals(signWay)){
					showOpenGpsDialog();
				}else{
					startSport();
				}
			} else {
				startSport();
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// A RESULT_OK reply must carry an intent here, since data is read without a null
			// check.
			playPosition = data.getIntExtra("playPosition", 0);
		} else if (requestCode == 10000 && resultCode == RESULT_OK) {
			boolean isRestart = data.getBooleanExtra("isRestart", false);
			if (isRestart) {
				// The step-count screen asked for a restart, so the task is requested again and
				// the flow repeats.
				requestMornRunTask();
			}
		}else if(requestCode==10089){
			// Both branches take the task bean returned by the task screen, draw its points and
			// launch NewStepCountActivity, after the same accuracy and mock-location checks as
			// startSport. The only difference is that with GPS off and signWay not "2" the
			// open-GPS dialog shows instead. Any exception is reported to PgyCrashManager and not
			// rethrown.
			try {				
				if (!isGpsEnabled(this)) {
					if(!"2".equals(signWay)){
						showOpenGpsDialog();
					}else{
						// A null intent or a reply without the bean leaves the screen as it is,
						// with no launch.
						if(data!=null){
						taskBean=(QueryMornRunTaskBean) data.getSerializableExtra("qmrtb");
						  if(taskBean!=null){
								addTaskPointMarkers();
								if(accuracy>80&&accuracy!=0){
									showWeakSignalWindow();
								}else{
									 if (isMockLocationEnabled()) {
											showCloseMockLocationDialog();
										} else {
											deactivate();
											Intent intent = new Intent(this,
													NewStepCountActivity.class);
											intent.putExtra("sportType", sportType);
											if (null == currentPoint) {
												currentPoint = new LatLonPoint(
														CityCoordinates.NANJING_A.latitude,
														CityCoordinates.NANJING_A.longitude);
											}
											intent.putExtra("latitude", currentPoint.getLatitude());
											intent.putExtra("longitude", currentPoint.getLongitude());
											intent.putExtra("playPosition", playPosition);
											intent.putExtra("qmrtb", taskBean);
											if(taskBean!=null&&taskBean.getTaskPointList()!=null&&taskBean.getTaskPointList().size()>0){
												intent.putExtra("isSchool", true);
											}else{
												intent.putExtra("isSchool", false);
											}
											startActivityForResult(intent, 10000);
										}					
								}
						  }
						}
					}
				} else {
					if(data!=null){
						taskBean=(QueryMornRunTaskBean) data.getSerializableExtra("qmrtb");
						  if(taskBean!=null){
								addTaskPointMarkers();
								if(accuracy>80&&accuracy!=0){
									showWeakSignalWindow();
								}else{
									 if (isMockLocationEnabled()) {
											showCloseMockLocationDialog();
										} else {
											deactivate();
											Intent intent = new Intent(this,
													NewStepCountActivity.class);
											intent.putExtra("sportType", sportType);
											if (null == currentPoint) {
												currentPoint = new LatLonPoint(
														CityCoordinates.NANJING_A.latitude,
														CityCoordinates.NANJING_A.longitude);
											}
											intent.putExtra("latitude", currentPoint.getLatitude());
											intent.putExtra("longitude", currentPoint.getLongitude());
											intent.putExtra("playPosition", playPosition);
											intent.putExtra("qmrtb", taskBean);
											if(taskBean!=null&&taskBean.getTaskPointList()!=null&&taskBean.getTaskPointList().size()>0){
												intent.putExtra("isSchool", true);
											}else{
												intent.putExtra("isSchool", false);
											}
											startActivityForResult(intent, 10000);
										}
								}
						  }
						}
				}
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}
		}else if(requestCode == 12345){
				requestMornRunTask();   
		}
	}

	/**
	 * 返回键关闭弹出框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the overlay shows only closes it and is consumed (true); otherwise the key
		// goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(popupShowing){
				popupShowing = false;
				windowManager.removeView(popupView);
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	/**
	 * 提示开启GPS
	 */
	@SuppressLint("InflateParams")
	protected void showOpenGpsDialog() {
		// Not cancelable, so the user has to pick OK or cancel; GPSLineRetryClickListener and
		// GPSLineExitClickListener handle those clicks.
		dialog = new Dialog(this, R.style.Theme_no_back_dialog);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.dialog_exit_meetwalk, null);
		ImageView titleImg = (ImageView) view.findViewById(R.id.title_img);
		// The layout's title image is hidden, leaving just the two text lines.
		titleImg.setVisibility(View.INVISIBLE);
		TextView text1 = (TextView) view.findViewById(R.id.dialog_exit_text1);
		TextView text2 = (TextView) view.findViewById(R.id.dialog_exit_text2);
		text1.setText("必须打开GPS才能使用全部功能!");
		text2.setText("");
		dialog.setContentView(view);
		dialog.setCancelable(false);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		TextView ok = (TextView) view.findViewById(R.id.ok);
		// 点击开启
		ok.setOnClickListener(new GPSLineRetryClickListener(this));
		cancel.setOnClickListener(new GPSLineExitClickListener(this));
		dialog.show();
	}
	/**
	 * 关闭模拟定位
	 */
	protected void showCloseMockLocationDialog() {
		// Same layout and non-cancelable setup as showOpenGpsDialog, with
		// GPSLineSettingsClickListener on OK and GPSLineFinishClickListener on cancel.
		dialog = new Dialog(this, R.style.Theme_no_back_dialog);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.dialog_exit_meetwalk, null);
		ImageView titleImg = (ImageView) view.findViewById(R.id.title_img);
		titleImg.setVisibility(View.INVISIBLE);
		TextView text1 = (TextView) view.findViewById(R.id.dialog_exit_text1);
		TextView text2 = (TextView) view.findViewById(R.id.dialog_exit_text2);
		text1.setText("必须关闭允许模拟地点才能使用全部功能!");
		text2.setText("是否现在关闭？");
		dialog.setContentView(view);
		dialog.setCancelable(false);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		TextView ok = (TextView) view.findViewById(R.id.ok);
		// 点击开启
		ok.setOnClickListener(new GPSLineSettingsClickListener(this));
		cancel.setOnClickListener(new GPSLineFinishClickListener(this));
		dialog.show();
	}
	/**
	 * 判断GPS是否开启
	 * 
	 * @return true 表示开启
	 */
	public boolean isGpsEnabled(Context context) {
		// Checks only the GPS provider; network location being on does not count.
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (gps) {
			return true;
		}
		return false;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// The first successful fix (error code 0 while locationFixCount is 0) stores the point,
		// moves the camera to zoom 16 and replaces the marker. Later successful fixes only update
		// accuracy and currentPoint, so the marker stays where the first fix put it. Fixes with a
		// non-zero error code are ignored.
		if (amapLocation != null && amapLocation.getErrorCode() == 0&&locationFixCount==0) {
			locationFixCount++;
			currentPoint = new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude());
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude()), 16.0F));
			 if(locationMarker!=null){
				   locationMarker.destroy();
			}
			 updateSignalLevel(amapLocation.getAccuracy());
			 // 添加第一点位置
					MarkerOptions option = new MarkerOptions()
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_current_position))
					.position(new LatLng(currentPoint.getLatitude(),currentPoint.getLongitude()));
					locationMarker = aMap.addMarker(option);
		}else if(amapLocation != null && amapLocation.getErrorCode() == 0){
					updateSignalLevel(amapLocation.getAccuracy());
					currentPoint = new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude());
		}
	}
	
	/**
	 * 设置定位完 or 定位失败UI初始化工作
	 */
	@Override
	protected void onRestart() {
		// Coming back to this screen puts the panels back in the shown state, moves the camera to
		// the inherited base coordinates, and resets the fix counter so the next fix moves the
		// camera and marker again.
		mapPanelEnabled=true;
		currentPoint =new LatLonPoint(baseLat, baseLng);
		aMap.animateCamera(
				CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.getLatitude(),currentPoint.getLongitude()), 16.0F));
		locationFixCount=0;
		super.onRestart();
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {
		// Hides the panels on camera moves only after a map click has cleared mapPanelEnabled, so
		// moves before the first click leave them visible.
		if (infoPanel.getVisibility() == View.VISIBLE&&!mapPanelEnabled) {
			stepCounterLayout.setVisibility(View.GONE);
			stepCounterLayout.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_hide));
			typeLayout.setVisibility(View.GONE);
			typeLayout.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_uphide));
			infoPanel.setVisibility(View.GONE);
			infoPanel.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_uphide));
			wrongPositionIcon.setVisibility(View.GONE);
			wrongPositionIcon.startAnimation(AnimationUtils.loadAnimation(
					GPSLineActivity.this, R.anim.walkinfo_panel_hide));
		}
	}

	@Override
	public void onCameraChangeFinish(CameraPosition arg0) {

	}

	@Override
	public void onMapLoaded() {
		// A known point is shown at zoom 16; otherwise the inherited base coordinates are stored
		// and shown at zoom 12.
		if(currentPoint!=null){
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.getLatitude(),currentPoint.getLongitude()), 16.0F));
		}else{
			currentPoint = new LatLonPoint(baseLat, baseLng);
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(new LatLng(currentPoint.getLatitude(),currentPoint.getLongitude()), 12.0F));
		}
	}
	private boolean isMale() {
		// True only when the session sex is exactly "1"; null, empty or any other value counts as
		// not male and picks the female drawables.
		if(AppContext.UserSession.getLoginEntity().getSex() != null &&
		!AppContext.UserSession.getLoginEntity().getSex().equals("") && 
		AppContext.UserSession.getLoginEntity().getSex().equals("1")) {
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Part of the LocationSource contract. The client uses device sensors only, with a 5000 ms
		// interval, and delivers fixes to onLocationChanged.
		locationListener = listener;
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为仅设备定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
			//设置定位间隔
			locationOption.setInterval(5000L);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			// 此方法为每隔5秒定位一次
			locationClient.startLocation();
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Stops and destroys the client, then nulls it so the next activate builds a fresh one;
		// safe to call repeatedly since the client is null-checked.
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}
	/**
	 * 更新信号图表
	 */
	public void updateSignalLevel(float accuracy){
		// Stores the accuracy for the start checks and picks the icon: below 20 is level1, 20 up
		// to below 80 is level2, 80 and above is level3. Example: 15 gives level1, 50 gives
		// level2, 80 gives level3.
		try {
			this.accuracy=accuracy;
			 if(accuracy<20){
					signalIcon.setBackgroundResource(R.drawable.gps_signal_level1_man);
			   }else if(accuracy<80){
					signalIcon.setBackgroundResource(R.drawable.gps_signal_level2_man);
			    }else{
					signalIcon.setBackgroundResource(R.drawable.gps_signal_level3_man);
		        }
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}
	}
	// 6.0以下系统判断是否开启了允许模拟地点
	final boolean isMockLocationEnabled() {
	    // Only checked below API 23, by reading the Settings.Secure "mock_location" value; a
	    // non-zero value counts as enabled. On API 23 and later this always returns false.
	    return Build.VERSION.SDK_INT < 23
	            && Settings.Secure.getInt(getApplicationContext().getContentResolver(), "mock_location", 0) != 0;
	}
}
