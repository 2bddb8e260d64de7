/*
 * Base activity for fragment screens. On creation it registers itself in the app-wide activity
 * stack, locks portrait, and builds a cancelable loading dialog and a login confirmation dialog.
 * It leaves the stack in finish() and reports pause and resume to Baidu statistics. It offers a
 * bottom photo-source popup whose camera path checks storage, names a timestamped file and
 * launches the system camera. As an AMap LocationSource it stores each fix in preferences and
 * starts a reverse geocode, whose listener writes the address into the PreferenceStore this class
 * assigns just before the query.
 */
package com.obdeno.mdschool.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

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
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity2.ActivityStack;
import com.obdeno.mdschool.callback.AsyncTaskCallback;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.StorageUtil;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmationDialogFragment;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;

public class BaseFragmentActivity extends FragmentActivity implements
		AMapLocationListener, LocationSource, AsyncTaskCallback {
	/**
	 * -100 marks a value that has not been set yet; these fields are static and non-final, so a
	 * change made through one activity is seen by all of them.
	 */
	public static int unsetValue = -100;// 未初始化的值
	public static int unsetIndex = -100;// 未初始化的值
	/**
	 * Overwritten by every successful location fix in any instance; -1 means no fix has arrived
	 * yet.
	 */
	public static float locationAccuracy = -1;// 未初始化的值
	public  LoadingDialog loadingDialog;
	/**
	 * Filled through getControlcurrentThread, so the latest running task for this screen can be
	 * reached, for example to cancel it.
	 */
	public AsyncTask currentTask = null;
	private ActivityStack activityTracker = ActivityStack.getInstance();
	/**
	 * Assigned inside onLocationChanged just before the reverse geocode query starts;
	 * ReverseGeocodeListener dereferences it when the result arrives.
	 */
	PreferenceStore localStore;
	protected WindowManager windowManager = null;
	private WindowManager.LayoutParams windowParams = null;
	boolean isBackKey = false;// 是否点击了返回键
	/**
	 * Clearing it makes onBackPressed ignore the back key.
	 */
	boolean isBackPressed = true;// 控制onBackPressed()
	protected Handler handler = new BaseFragmentHandler(this);
	protected ConfirmationDialogFragment loginDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeActivity in finish().
		activityTracker.addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		MetricsUtil.initMetrics(this);
		loadingDialog = new LoadingDialog(this);
		// Back cancels the loading dialog and fires its cancel listener, but a tap outside it does
		// not.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(new LoadingCancelListener(this));

		String loginTitle = getResources().getString(R.string.need_login);
		// Built once per activity, so callers only need to show it when login is required.
		loginDialog = new ConfirmationDialogFragment(0, loginTitle, 2);
		loginDialog.setNegativeButton(null, new LoginCancelListener(this));
		loginDialog.setPositiveButton(null, new LoginConfirmListener(this));
	}

	

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog window does not outlive its activity.
		loadingDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * 百度
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Must pair with StatService.onResume below for Baidu page statistics to measure time
		// spent on this screen.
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
	public void getControlcurrentThread(AsyncTask asyncTask) {
		// Remembers the task reported by the async helper; a newer call replaces the older
		// reference.
		currentTask = asyncTask;
	}

	@Override
	public void onBackPressed() {
		if (isBackPressed) {
			super.onBackPressed();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated first so the optional R.id.back view can be found; any layout
		// that contains it gets a back handler without subclass code.
		super.setContentView(layoutResID);
		View back = findViewById(R.id.back);
		if (back != null) {
			back.setOnClickListener(new BackClickListener(this));
		}
	}

	/**
	 * Empty hook for subclasses that handle async results; the base class ignores them.
	 */
	protected void onResultReceived(int type, Object data, boolean success,
			int errMsg, Object taskData, Object responseData) {
	}

	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition has to follow finish() for the exit animation to apply.
		activityTracker.removeActivity(this);
		applyExitTransition();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	public void applyExitTransition() {
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	@SuppressWarnings("deprecation")
	public void showPop(View parent) {
		// Inflated without a parent, so the popup's own WRAP_CONTENT sizes decide its dimensions.
		View view = LayoutInflater.from(this).inflate(R.layout.get_photo_layout,
				null);
		PopupWindow pop = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		Button photographButton = (Button) view
				.findViewById(R.id.photographButton);
		Button getPhotoButton = (Button) view
				.findViewById(R.id.getPhototImageButton);
		Button cancleButton = (Button) view.findViewById(R.id.cancleButton);
		// A background drawable together with outside-touchable and focusable lets a tap outside
		// the popup or the back key dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);

		// 拍照
		photographButton.setOnClickListener(new TakePhotoClickListener(this, pop));

		// 选图像
		getPhotoButton.setOnClickListener(new PickPhotoListener(this, pop));

		// 取消
		cancleButton.setOnClickListener(new PopupCancelListener(this, pop));

		// 显示窗口
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	/**
	 * Static entry point so listener classes holding the activity can start the camera flow; it
	 * only forwards to checkStorageThenCapture.
	 */
	static void captureFromCamera(BaseFragmentActivity _this) {
		_this.checkStorageThenCapture();
	}

	private void checkStorageThenCapture() {
		// External storage must be mounted before the camera starts; otherwise only a toast is
		// shown.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			launchCamera();
		} else {
			ToastHelper.getInstance(BaseFragmentActivity.this).show("没有可用的存储卡");
		}
	}

	protected void launchCamera() {
		try {
			String defaultFilePath = StorageUtil.getImageDir();
			// An empty image directory path is treated the same as missing storage.
			if (StringUtil.isEmpty(defaultFilePath)) {// 空字符串
				ToastHelper.getInstance(BaseFragmentActivity.this).show("没有可用的存储卡");
				return;
			} else {
				photoDir = new File(defaultFilePath);
			}
			// Millisecond timestamp names such as <millis>.jpg give each capture its own file.
			photoName = System.currentTimeMillis() + ".jpg";
			photoFile = new File(photoDir, photoName);
			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE, null);
			// With EXTRA_OUTPUT the camera writes the full image to photoFile instead of returning
			// a thumbnail in the result Intent.
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			// 3023 is the request code a subclass's onActivityResult must match to pick up
			// photoFile.
			startActivityForResult(takePictureIntent, 3023);
		} catch (Exception e) {
			ToastHelper.getInstance(BaseFragmentActivity.this).show("未找到系统相机程序");
			PgyCrashManager.reportCaughtException(this, e);
		}
	}

	/**
	 * Protected so subclasses can read the captured image after the camera returns; it is set
	 * before capture starts, so the file may not exist if the user cancels.
	 */
	protected File photoFile;// 拍照图片
	private String photoName;
	private File photoDir = null;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	/**
	 * The map's listener handed in by activate; null between deactivate and the next activate.
	 */
	private OnLocationChangedListener locationListener;

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only fixes with error code 0 are used; any other fix is dropped without storing or
		// geocoding.
		if (location != null && location.getErrorCode() == 0) {
			if (locationListener != null) {
				locationListener.onLocationChanged(location);
			}
			Double lat = location.getLatitude();
			Double lng = location.getLongitude();

			// Coordinates are stored as strings under geoLat and geoLng, so 31.2 becomes "31.2".
			localStore = new PreferenceStore(this);
			localStore.putString("geoLat", String.valueOf(lat));
			localStore.putString("geoLng", String.valueOf(lng));
			locationAccuracy = location.getAccuracy();
			// A new GeocodeSearch is made for each fix; its async result goes to
			// ReverseGeocodeListener, which relies on localStore being assigned above.
			GeocodeSearch geocodeSearch = new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(new ReverseGeocodeListener(this));
			LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
			// Reverse geocodes the fix with a search radius of 200 in AMap coordinates.
			RegeocodeQuery regeocodeQuery = new RegeocodeQuery(
					latLonPoint, 200, GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(regeocodeQuery);
		}
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// The client is created and started only once; later activate calls only replace the
		// listener.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位间隔,单位毫秒
			locationOption.setInterval(-1);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		// Stops and destroys the client and clears it, so the next activate builds and starts a
		// fresh one.
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

}
