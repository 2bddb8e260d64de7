/*
 * Map screen that works in one of two modes, chosen by the "isSendPosition" extra. In send mode
 * the map's location layer calls activate, which requests network fixes; the first fix stores the
 * address and coordinates, shows the location dot and stops further updates. Tapping send centres
 * the map on the stored point, takes a screenshot, saves its central part as a PNG and returns the
 * coordinates, address and file path to the caller. In view mode the send button is hidden, a
 * marker is placed at the coordinates passed in, and onMapLoaded centres on it. Each activity
 * lifecycle callback forwards to the matching MapView call.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 聊天发送地图
 * 
 */
public class ChatLocationActivity extends BaseActivity implements LocationSource, AMapLocationListener,
		AMap.OnMapLoadedListener {
	private AMap aMap;
	private MapView mapView;
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mAMapLocationManager;

	private TextView mTv_send;
	/**
	 * Message codes for the handler: the first shows the loading dialog, and the next two dismiss
	 * it on success or failure.
	 */
	private final int GET_MAP_LOCATION = -101;
	private final int GET_MAP_LOCATION_S = -102;
	private final int GET_MAP_LOCATION_F = -103;
	private boolean isSendPosition = true;
	/**
	 * 定位的位置
	 */
	private String locationName = "";

	/**
	 * Starting coordinates, replaced by the first location fix in send mode or by the intent
	 * extras in view mode.
	 */
	private LatLonPoint mLocationPosition = new LatLonPoint(32.091608, 118.896255);
	Dialog dialog;
	/**
	 * Runs on the main thread, so the screenshot callback shows and dismisses the dialog by
	 * posting messages here.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_MAP_LOCATION_S:
			case GET_MAP_LOCATION_F:
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
			case GET_MAP_LOCATION:
				if (dialog == null) {
					// Created on first use and reused for later sends.
					dialog = new LoadingDialog(ChatLocationActivity.this);
				}
				dialog.show();
				break;

			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_chat_location_activity);
		mapView = (MapView) findViewById(R.id.location_map);
		// MapView must receive onCreate with the saved state before init calls getMap.
		mapView.onCreate(savedInstanceState);

		isSendPosition = getIntent().getBooleanExtra("isSendPosition", true);

		init();
	}

	/**
	 * 初始化AMap对象
	 */
	private void init() {
		// setUpMap runs only when the map is first obtained.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}

		mTv_send = (TextView) findViewById(R.id.send);
		if (isSendPosition) {
			mTv_send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// 截屏并发送
					handler.sendEmptyMessage(GET_MAP_LOCATION);

					System.out.println("--" + locationName + "--");
					LatLng marker1 = new LatLng(mLocationPosition.getLatitude(), mLocationPosition.getLongitude());
					// 设置中心点
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));

					aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
						@SuppressLint("SimpleDateFormat")
						@Override
						public void onMapScreenShot(Bitmap mapBitmap) {
							SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

							if (null == mapBitmap) {
								return;
							}

							try {
								// Names the file with the current time to the second, under a
								// location folder on external storage.
								String path = new StringBuilder(Environment.getExternalStorageDirectory()
										+ "/sport/temp/location").append("/").append(sdf.format(new Date())).append(".png")
										.toString();

								System.out.println("onMapScreenShot:path:" + path);

								// Crops the middle half of the width and the middle third of the
								// height: an 800 by 1200 screenshot gives a 400 by 400 image
								// starting at (200, 400).
								Bitmap bitmap = Bitmap.createBitmap(mapBitmap, mapBitmap.getWidth() / 4,
										mapBitmap.getHeight() / 3, mapBitmap.getWidth() * 1 / 2,
										mapBitmap.getHeight() * 1 / 3);

								// Creates the folder before writing, since FileOutputStream cannot
								// create missing parent directories.
								if (!new File(Environment.getExternalStorageDirectory() + "/sport/temp/location").exists()) {
									new File(Environment.getExternalStorageDirectory() + "/sport/temp/location").mkdirs();
									System.out.println("创建目录");
								}

								FileOutputStream fos = new FileOutputStream(path);

								boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
								try {
									fos.flush();
								} catch (IOException e) {
									e.printStackTrace();
								}
								try {
									fos.close();
								} catch (IOException e) {
									e.printStackTrace();
								}

								if (b) {
									CustomToast.getInstance(ChatLocationActivity.this).showToast("发送地图成功");
									// Writes the extras onto the launching intent itself, which is
									// then returned to the caller with RESULT_OK.
									getIntent().putExtra("Latitude", mLocationPosition.getLatitude());
									getIntent().putExtra("Longitude", mLocationPosition.getLongitude());
									getIntent().putExtra("Location", locationName);
									getIntent().putExtra("path", path);

									setResult(RESULT_OK, getIntent());

									// Dismisses the dialog before finish closes the screen.
									handler.sendEmptyMessage(GET_MAP_LOCATION_S);
									finish();
								} else {
									CustomToast.getInstance(ChatLocationActivity.this).showToast("发送地图失败");
									handler.sendEmptyMessage(GET_MAP_LOCATION_F);
								}
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								CustomToast.getInstance(ChatLocationActivity.this).showToast("发送地图失败");
								handler.sendEmptyMessage(GET_MAP_LOCATION_F);
							}

						}
					});
				}
			});
		} else {
			mTv_send.setVisibility(View.GONE);

			// A missing coordinate extra falls back to 0.
			mLocationPosition.setLatitude(getIntent().getDoubleExtra("Latitude", 0));
			mLocationPosition.setLongitude(getIntent().getDoubleExtra("Longitude", 0));

			System.out.println("mLocationPosition:lat:" + mLocationPosition.getLatitude() + "|lng:"
					+ mLocationPosition.getLongitude());

			MarkerOptions startMarker = new MarkerOptions().icon(BitmapDescriptorFactory
					.fromResource(R.drawable.img_walk_startpoint_marker_icon));
			// Places the marker now; onMapLoaded later centres the camera on it.
			aMap.addMarker(startMarker).setPosition(
					new LatLng(mLocationPosition.getLatitude(), mLocationPosition.getLongitude()));

		}
	}

	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
		myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
		myLocationStyle.strokeWidth(0f);
		aMap.setMyLocationStyle(myLocationStyle);
		// Makes this activity the map's location source, so enabling the location layer below
		// leads the map to call activate.
		aMap.setLocationSource(this);
		aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 显示默认定位按钮
		aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while paused; deactivate also drops the listener.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Required by the listener interface; only the AMapLocation callback below is used.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * 定位成功返回
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Ignores fixes once deactivate has cleared the listener.
		if (mListener != null && aLocation != null) {
			System.out.println("定位成功.............");

			locationName = aLocation.getAddress();
			mLocationPosition.setLatitude(aLocation.getLatitude());
			mLocationPosition.setLongitude(aLocation.getLongitude());

			mListener.onLocationChanged(aLocation);// 显示系统小蓝点
			// Stops updates after the first fix, so the send button uses that fix.
			deactivate();
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		// Only send mode requests fixes, and a new manager is created only when deactivate has set
		// the field back to null.
		if (mAMapLocationManager == null && isSendPosition) {
			mAMapLocationManager = LocationManagerProxy.getInstance(this);
			// 网络定位，间隔2000毫秒，最小距离10米
			mAMapLocationManager.requestLocationData("lbs", 2000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mAMapLocationManager != null) {
			mAMapLocationManager.removeUpdates(this);
			// Destroys the manager; the field is cleared afterwards so a later activate builds a
			// new one.
			mAMapLocationManager.destroy();
		}
		mAMapLocationManager = null;
	}

	@Override
	public void onMapLoaded() {
		System.out.println("地图加载完成.............");

		if (!isSendPosition) {
			System.out.println("显示位置.............");

			LatLng marker1 = new LatLng(mLocationPosition.getLatitude(), mLocationPosition.getLongitude());
			// 设置中心点
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));

		}
		// Applies zoom level 14 in both modes, after any centring.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
	}
}
