/*
 * Morning-exercise check-in screen that shows the assigned sign points as markers on an AMap map,
 * follows the device's location and heading, scans for nearby Bluetooth devices, and submits a
 * check-in automatically. onCreate reads the task list from the intent, makes the activity the
 * map's own LocationSource, registers the Bluetooth receiver, and either starts discovery or
 * builds a dialog asking to turn Bluetooth on. Each good location fix updates the GPS indicator
 * and the stored coordinates; when the fix lies inside any task's effect range, it calls
 * submitSign once. onPostHandle turns the server's signStr into a result dialog and clears the
 * signed flag on failure, so a later fix can retry. The mock-location check sets locationAllowed,
 * which gates every submission.
 */
package com.obdeno.mdschool.activity.school;

import android.app.Dialog;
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
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.meetwalk.util.CityCoordinates;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.model.zxing.MornRunTask;
import com.obdeno.mdschool.model.zxing.QueryOrders;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.LoadingDialog2;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.dialog.SignDialog;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignMapActivity extends BaseActivity implements
		SensorEventListener, AMapLocationListener,
		AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
		AMap.OnMarkerClickListener, LocationSource { // 签到地图
	private MapView mapView;
	private AMap aMap;
	private HttpRequester netRequest;
	/**  方向传感器管理器 **/
	private SensorManager sensorManager;
	/**  方向传感器  **/
	private Sensor orientationSensor;
	/**  最后一次方向  **/
	private float lastRotation;
	
	/** 上次传感器检测时间 **/
	private long lastSensorTime = 0;
	/** 传感器检测临界时间值 **/
	private final int sensorInterval = 100;
	/**
	 * Its background shows one of three signal levels chosen in updateGpsSignal.
	 */
	private ImageView gpsLevelView;

	/**
	 * These are kept as strings because submitSign sends them unchanged; they stay empty until the
	 * first successful fix.
	 */
	private String longitude = "";// 经度
	private String latitude = "";// 纬度

	/**
	 * This comes from the launching intent and is echoed back in the check-in request.
	 */
	private String launchUserId;
	/**
	 * This comes from the "mornrunTaskList" extra. Each task supplies latitude, longitude and
	 * effectRange as strings, which are parsed every time they are used.
	 */
	private List<MornRunTask> signTasks;
	/**
	 * This is set before the server answers, so further in-range fixes do not submit again. It is
	 * cleared on request failure or on signStr "3", which re-arms automatic submission.
	 */
	private boolean signed = false;
	LoadingDialog2 locatingDialog;
	
	private LocationSource.OnLocationChangedListener onLocationChangedListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	
	ConfirmOrCancelDialog bluetoothDialog;
	BluetoothAdapter bluetoothAdapter;
	
	/**
	 * This is static and is replaced by a new empty list on every startBluetoothScan. It is sent
	 * as "macList" with the check-in.
	 */
	public static List<String>  macAddresses;
	private BroadcastReceiver bluetoothReceiver = new SignMapBluetoothReceiver(this);

	/**
	 *  从数据库读取的配置信息列表
	 */
	List<QueryConfigInfo>  queryConfigs;
	
	/**
	 * Only isMockLocationOn writes this. onLocationChanged and submitSign both refuse to submit
	 * while it is false.
	 */
	boolean locationAllowed=false;
	/**
	 * This becomes true only on an accepted check-in (signStr "1"). After that, submitSign never
	 * sends again for this activity instance.
	 */
	boolean signedIn = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_map);
		netRequest = new HttpRequester(this, bHandler, this);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		orientationSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION);

		initTitleView();
		readIntentExtras();

		mapView = (MapView) findViewById(R.id.mapView);
		mapView.onCreate(savedInstanceState);
		// The null check makes setupMap run only when the map object is first obtained.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
		addSignMarkers();
		
		// 在Activity中注册广播
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// One receiver is registered for both device-found and discovery-finished broadcasts;
		// onDestroy unregisters it once.
		IntentFilter filter = new IntentFilter(
				BluetoothDevice.ACTION_FOUND);
		registerReceiver(bluetoothReceiver, filter);
		filter = new IntentFilter(
				BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(bluetoothReceiver, filter);
		
		queryConfigs = new LocalDataStore(
				this).getConfigInfoList();
		// If Bluetooth is off, only the confirm dialog is built, with the enable and retry
		// listeners. Otherwise scanning starts at once, and a non-cancelable locating dialog stays
		// up until onLocationChanged gets a good fix.
		if (!bluetoothAdapter.isEnabled()) {
			String msg = "打开手机蓝牙\n将帮助你更快速准确的打卡。\n\n是否确认打开？";
			bluetoothDialog = new ConfirmOrCancelDialog(this,
					msg, new SignMapEnableBluetoothClickListener(this),
					new SignMapRetryClickListener(this));

		} else {
			startBluetoothScan();
			locatingDialog = new LoadingDialog2(this);
			locatingDialog.setCancelable(false);
			locatingDialog.show();
		}
		
		// Besides the dialog, this call sets locationAllowed. Until it runs, the flag is false and
		// no fix can trigger a submission.
		if(isMockLocationOn()){
			showMockLocationDialog();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 restarts the scan only when the result is OK. Request 12345 re-checks the
		// mock-location setting and shows the dialog again if it is still on.
		if (requestCode == 1) {
					if (resultCode == RESULT_OK) {
						startBluetoothScan();
					}
		}else if(requestCode==12345){
			if(isMockLocationOn()){
				showMockLocationDialog();
			}
		}
	}

	/**
	 * Any running discovery is cancelled first so startDiscovery begins a fresh scan into the new
	 * empty list.
	 */
	public void startBluetoothScan() {
		macAddresses = new ArrayList<String>();
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		bluetoothAdapter.startDiscovery();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		// The heading sensor is registered here and unregistered in onPause, so orientation
		// updates stop while the screen is hidden.
		sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Discovery is an adapter-wide operation, so it is cancelled here together with removing
		// the receiver.
		unregisterReceiver(bluetoothReceiver);
		bluetoothAdapter.cancelDiscovery();
		// deactivate() is overridden here, so BaseActivity's own location client is stopped by name.
		super.deactivate();
		mapView.onDestroy();
		super.onDestroy();
	}

	private void initTitleView() {
		ViewBinder.bindView(findViewById(R.id.top_title), "早操签到");
		findViewById(R.id.rightButton).setVisibility(View.GONE);
		gpsLevelView = (ImageView) findViewById(R.id.iv_gps_level);
	}

	private void readIntentExtras() {
		// This is an unchecked cast. The result is null when the extra is absent, and
		// addSignMarkers and onMapLoaded check for that.
		signTasks = (ArrayList<MornRunTask>) getIntent()
				.getSerializableExtra("mornrunTaskList");
		launchUserId = getIntent().getStringExtra("launchUserId");
	}

	/**
	 * Each task gets one marker with its info window open. Errors from addMarker are reported to
	 * the crash manager instead of aborting the remaining markers.
	 */
	private void addSignMarkers(){
		if (signTasks != null && signTasks.size() > 0) {
			for (int i = 0; i < signTasks.size(); i++) {
				MarkerOptions markerOption = new MarkerOptions();
				markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.check_point));
				markerOption.title("签到点");
				markerOption.position(new LatLng(Double.parseDouble(signTasks
						.get(i).getLatItude()), Double.parseDouble(signTasks
						.get(i).getLongItude())));
				try {
					aMap.addMarker(markerOption).showInfoWindow();
				} catch (Exception e) {
					PgyCrashManager.reportCaughtException(this, e);
				}
			}
		}
	}
	
	/**
	 * 提交签到
	 */
	public void submitSign() {
		// The shared loading dialog is dismissed even when nothing is sent.
		if(loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		// Submission needs mock location to be off and no prior accepted check-in.
		if (locationAllowed && !signedIn) {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// The client's local time is sent with seconds precision in the "yyyy-MM-dd HH:mm:ss"
			// pattern.
			String signTime = dateFormat.format(new Date());
			Map<String, Object> signMap = new HashMap<String, Object>();
			signMap.put("launchUserId", launchUserId);
			signMap.put("longiTude", longitude);
			signMap.put("latiTude", latitude);
			signMap.put("macList", macAddresses);
			signMap.put("clientTime", signTime);
			// The response comes back through onPostHandle under the QUERYSIGNORDERS request code.
			netRequest.sendRequest(Constants.QUERYSIGNORDERS, signMap,false,QueryOrders.class,false,false);
		}
	}

	@Override
	protected void onPostHandle(int requestCode, Object result,
			boolean requestSuccess, int errorCode, Object obj, Object msg) {
		super.onPostHandle(requestCode, result, requestSuccess, errorCode, obj,
				msg);
		if (requestSuccess) {
			switch (requestCode) {
			case Constants.QUERYSIGNORDERS:
				QueryOrders orders = (QueryOrders) result;
				// Only returnType "3" is interpreted; any other return type leaves the screen and
				// the flags unchanged.
				if (orders.getReturnType().equals("3")) {
					// signStr "0" means already signed today, "1" means accepted, "2" means too
					// late, "3" means wrong time or place, and "4" means the QR codes do not
					// match. Any other value is reported as a scan failure.
					String signStr = orders.getSignStr();
					if ("0".equals(signStr))
						showResultDialog("今日已签到，无需重复签到。", true);
					else if ("1".equals(signStr)) {
						// Only here do both flags end up true. Discovery is stopped because the
						// device list is no longer needed.
						signedIn = true;
						showResultDialog("", true);
						signed = true;
						bluetoothAdapter.cancelDiscovery();
					} else if ("2".equals(signStr))
						showResultDialog("签到时间已过", false);
					else if ("3".equals(signStr)) {
						showResultDialog("请确认在规定时间，规定地点进行签到", false);
						// Clearing the flag lets the next in-range location fix submit again.
						signed = false;
					} else if ("4".equals(signStr))
						showResultDialog("您分配的二维码与扫描的二维码不匹配", false);
					else
						showResultDialog("扫码失败", false);
				}
				break;
			default:
				break;
			}
		} else {
			// A failed request also clears signed, so automatic submission can try again on a
			// later fix.
			signed = false;
		}
	}

	/**
	 * SignMapDialogResultListener receives the user's response to every result dialog.
	 */
	private SignDialog.OnSignListener dialogListener = new SignMapDialogResultListener(this);
	
	private void showResultDialog(String message, boolean success) {
		// The dialog is shown only while the activity is not finishing.
		if (this != null && !isFinishing()) {
			SignDialog signDialog = new SignDialog(
					this, R.style.dialog_exit, message, success,
					dialogListener);
			Window dialogWindow = signDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setAttributes(lp);
			signDialog.show();
		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setupMap() {
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		// With this activity as the location source, the map calls activate and deactivate to
		// start and stop positioning.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.setMyLocationType(2);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setOnMapClickListener(this);
		// Enabling the location layer is what makes the map call activate.
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setOnMapLoadedListener(this);
		aMap.getUiSettings().setTiltGesturesEnabled(false);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setOnMarkerClickListener(this);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		marker.hideInfoWindow();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false lets the map's default marker handling run after the info window is
		// shown.
		marker.showInfoWindow();
		return false;
	}

	@Override
	public void onMapClick(LatLng arg0) {
	}

	@Override
	public void onMapLoaded() {
		// The camera goes to the first task at zoom 16. If there are no tasks, or parsing fails,
		// it goes to the fixed city coordinate instead.
		try {
			if (signTasks != null && signTasks.size() > 0) {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
						new LatLng(Double.parseDouble(signTasks.get(0)
								.getLatItude()), Double
								.parseDouble(signTasks.get(0).getLongItude())),
						16);
				aMap.animateCamera(update);
			} else {
				CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
						new LatLng(CityCoordinates.NANJING_A.latitude,
								CityCoordinates.NANJING_A.longitude), 16);
				aMap.animateCamera(update);
			}
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
			CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(
					CityCoordinates.NANJING_A.latitude,
					CityCoordinates.NANJING_A.longitude), 16);
			aMap.animateCamera(update);
		}
	}

	/**
	 * This is the equatorial radius in meters, so calculateDistance returns meters.
	 */
	private double earthRadius = 6378137;

	private double toRadians(double d) {
		return d * Math.PI / 180;
	}

	/**
	 * This is the haversine great-circle distance. Note that the arguments come longitude first.
	 * For example, two points 0.001° of latitude apart on the same meridian give about 0.0000175
	 * rad × 6378137, which is roughly 111 m.
	 */
	public double calculateDistance(double longitude1, double latitude1,
			double longitude2, double latitude2) {
		double Lat1 = toRadians(latitude1);
		double Lat2 = toRadians(latitude2);
		double a = Lat1 - Lat2;
		double b = toRadians(longitude1) - toRadians(longitude2);

		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(Lat1) * Math.cos(Lat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * earthRadius;
		// Math.round returns a long, so the division by 10000 is integer division and yields whole
		// meters. For example, s = 123.456 gives 1234560 / 10000 = 123.
		return Math.round(s * 10000) / 10000;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Readings that arrive less than 100 ms after the last applied one are ignored.
		if (System.currentTimeMillis() - lastSensorTime >= sensorInterval) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ORIENTATION:
				// values[0]表示手机方向距离正北方向的夹角，单位：角度
				float rotation;
				// 加上屏幕的旋转角度，得到传递给地图的手机朝向
				rotation = (event.values[0] + getDisplayRotation(this)) % 360;
				if (rotation > 180) {
					rotation -= 360;
				} else if (rotation < -180) {
					rotation += 360;
				}
				// 方向变化小于阈值时不重新设置地图方向
				if (Math.abs(lastRotation - rotation) < 5) {
					return;
				}
				lastRotation = rotation;
				if (aMap != null) {
					// The angle is negated before it is passed to the map's location marker.
					aMap.setMyLocationRotateAngle(-lastRotation);
				}
				lastSensorTime = System.currentTimeMillis();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * ROTATION_270 is mapped to -90 rather than 270. Both give the same heading after the modulo
	 * and folding in onSensorChanged.
	 */
	public static int getDisplayRotation(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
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
	public void activate(OnLocationChangedListener listener) {
		// The map's listener is stored so onLocationChanged can draw the blue location dot.
		onLocationChangedListener = listener;
		// The client is created only once; high-accuracy fixes then arrive every 5000 ms until
		// deactivate runs.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption
					.setLocationMode(AMapLocationMode.Hight_Accuracy);
			// 设置定位间隔,单位毫秒
			locationOption.setInterval(5000);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		// Nulling the client lets a later activate build a new one.
		onLocationChangedListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Error code 0 is a successful fix; failed fixes are ignored entirely.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			if (onLocationChangedListener != null) {
				onLocationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
			}
			updateGpsSignal(amapLocation.getAccuracy());

			if (locatingDialog!=null&&this != null && !isFinishing()) {
				locatingDialog.dismiss();
			}

			longitude = amapLocation.getLongitude() + "";
			latitude = amapLocation.getLatitude() + "";

			// Every task is checked. Setting signed right after submitSign stops a second in-range
			// task from triggering another submission in the same loop.
			for (int i = 0; i < signTasks.size(); i++) {
				Double distance = calculateDistance(
						amapLocation.getLongitude(),
						amapLocation.getLatitude(),
						Double.parseDouble(signTasks.get(i).getLongItude()),
						Double.parseDouble(signTasks.get(i).getLatItude()));
				int effectRange = Integer.parseInt(signTasks.get(i)
						.getEffectRange());
				// The whole-meter distance is compared directly with the parsed effectRange. For
				// example, 123 < 150 counts as inside the range.
				if (distance < effectRange) {
					if (!signed && locationAllowed) {
						submitSign();
						signed = true;
					}
				}
			}
		}
	}

	/**
	 * Accuracy below 20 shows level 1, below 80 shows level 2, and anything else shows level 3.
	 * For example, an accuracy of 35 shows level 2.
	 */
	public void updateGpsSignal(float accuracy) {
		try {
			if (accuracy < 20)
				gpsLevelView
						.setBackgroundResource(R.drawable.gps_signal_level1_man);
			else if (accuracy < 80)
				gpsLevelView
						.setBackgroundResource(R.drawable.gps_signal_level2_man);
			else
				gpsLevelView
						.setBackgroundResource(R.drawable.gps_signal_level3_man);

		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}

	}
	
	Dialog mockDialog;
	
	/**
	 * 弹出提醒关闭允许模拟地点对话框
	 */
	protected void showMockLocationDialog() {
		// The dialog cannot be cancelled, so the user must choose between the settings button and
		// the cancel button.
		mockDialog = new Dialog(this, R.style.Theme_no_back_dialog);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View viewLayout = layoutInflater.inflate(R.layout.dialog_exit_meetwalk,
				null);
		ImageView titleImg = (ImageView) viewLayout
				.findViewById(R.id.title_img);
		titleImg.setVisibility(View.INVISIBLE);
		// 正文内容
		TextView textView = (TextView) viewLayout
				.findViewById(R.id.dialog_exit_text1);
		// 是否现在关闭
		TextView textView3 = (TextView) viewLayout
				.findViewById(R.id.dialog_exit_text2);

		textView.setText("必须关闭允许模拟地点才能使用全部功能!");

		textView3.setText("是否现在关闭？");

		mockDialog.setContentView(viewLayout);
		mockDialog.setCancelable(false);

		TextView cancelButton = (TextView) viewLayout
				.findViewById(R.id.cancel);
		TextView okButton = (TextView) viewLayout
				.findViewById(R.id.ok);

		okButton.setOnClickListener(new SignMapOpenSettingsClickListener(this));
		cancelButton.setOnClickListener(new SignMapCancelClickListener(this));
		mockDialog.show();
	}
	
	/**
	 * 是否允许模拟地点
	 */
	private boolean isMockLocationOn(){
		// On API 23 and above, the mock setting is not read at all: submissions are allowed and no
		// dialog is shown.
		if (Build.VERSION.SDK_INT >= 23) {
			locationAllowed = true;
			return false;
		} else {
			boolean on = Settings.Secure.getInt(
					getApplicationContext().getContentResolver(),
					Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
			if (on) {
				locationAllowed = false;
			} else {
				locationAllowed = true;
			}
			return on;
		}
	}
}
