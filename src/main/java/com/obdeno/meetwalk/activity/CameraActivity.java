/*
 * Runs a full-screen camera screen that draws a sports watermark (city, distance, duration,
 * calorie) over the preview, takes photos through CameraContainer and hands their saved paths back
 * to the caller. onCreate wires the views, builds the orientation listener and reads the run
 * figures from the launching intent, and only then builds the watermark so it receives those
 * figures. Each finished photo appends CameraContainer.lastSavedPath to photoPaths and opens a
 * share dialog. Leaving through the back button or the back key with photos taken returns the
 * paths as RESULT_OK. The camera, the sensor and the orientation listener are acquired in onResume
 * and released in onPause and onDestroy.
 */
package com.obdeno.meetwalk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.share.ShareInfo;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.meetwalk.view.camera.BaseWatermarkViewContainner;
import com.obdeno.meetwalk.view.camera.CameraContainer;
import com.obdeno.meetwalk.view.camera.WatermarkViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机界面
 * 
 */
public class CameraActivity extends Activity implements View.OnClickListener,
		CameraContainer.PhotoListener {

	/**
	 * 拍照容器
	 */
	private CameraContainer cameraContainer;

	/**
	 * 快门按钮
	 */
	private ImageButton shutterButton;
	/**
	 * 切换摄像头按钮
	 */
	private ImageView switchCameraButton;
	/**
	 * 返回按钮
	 */
	private TextView backButton;

	/**
	 * 切换图标时需要的动画参数
	 */
	int currentRotation = 0;
	/**
	 * updateWatermarkRotation compares currentRotation with targetRotation to decide whether the
	 * icons animate; that method reads both values but does not change them.
	 */
	int targetRotation = 0;
	int pendingRotation = 0;

	/**
	 * 方向监听器
	 */
	private OrientationEventListener orientationListener;

	/**
	 * 已拍摄照片的存储路径集合
	 */
	private List<String> photoPaths;

	/**
	 * 水印图 部分
	 */
	private ViewGroup watermarkContainer = null;
	/**
	 * Built once by setupWatermark and added to watermarkContainer; the null check there keeps a
	 * second instance from being created.
	 */
	private BaseWatermarkViewContainner watermarkView = null;
	/**
	 * 以下四个均为正式水印显示（容器View）参数
	 */
	private String cityName = "南京市";
	private String distance = "0";//摄像拍照时传过来的km路程
	private String duration = "00:00:00";//摄像拍照时传过来的时间
	private String calorie = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, which is why this call
		// comes ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.camera_activity);
		photoPaths = new ArrayList<String>();
		initViews();
		initOrientationListener();
		// readIntentExtras must run before setupWatermark, because the watermark receives
		// distance, duration and calorie when it is built.
		readIntentExtras();
		setupWatermark(getApplicationContext());
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {
		cameraContainer = (CameraContainer) findViewById(R.id.container);
		watermarkContainer = (ViewGroup) cameraContainer.findViewById(R.id.waterMark);
		
		shutterButton = (ImageButton) findViewById(R.id.btn_shutter_camera);
		switchCameraButton = (ImageView) findViewById(R.id.btn_switch_camera);
		backButton = (TextView) findViewById(R.id.btn_back);

		shutterButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}
	
	
	/**
	 * 读取在intent中传递过来的参数
	 */
	private void readIntentExtras(){
		distance = getIntent().getStringExtra("distance");
		duration = getIntent().getStringExtra("duration");
		calorie = getIntent().getStringExtra("calorie");
	}
	
	
	/**
	 * 安装水印
	 */
	private void setupWatermark(Context context){
		// Any views already in the container are removed first, but the watermark itself is
		// created only while watermarkView is still null.
		watermarkContainer.removeAllViews();
		watermarkContainer.setBackgroundColor(Color.TRANSPARENT);
		if(watermarkView == null){
			//真正水印显示
			watermarkView = new WatermarkViewContainer(context, new CameraWatermarkCallback(this));
			watermarkContainer.addView(watermarkView);
			
			PreferenceStore spu = new PreferenceStore(this);
			String curName = spu.getString("curCityName");
			// A stored city name replaces the default only when it is non-null and non-empty, so
			// an unset preference keeps the default city.
			if(curName != null && !curName.isEmpty()) {
				cityName = curName;
			}
			
			watermarkView.setWatermarkInfo(cityName, distance, duration, calorie);
			
		}
	}
	

	/**
	 * 监听点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shutter_camera: // 拍照
			// The shutter stays unclickable until onPictureTaken restores it, so repeated taps
			// cannot start a second capture while one is still running.
			shutterButton.setClickable(false);
			cameraContainer.takePicture(this);

			break;
		case R.id.btn_switch_camera: // 切换摄像头
			cameraContainer.switchCamera();
			break;
		case R.id.btn_back: // 返回，需要将已经拍摄好的照片的路径传递回去
			// With no photos taken no result is set, and the caller gets the default cancelled
			// result.
			if (photoPaths.size() > 0) {
				// The result reuses the launching intent, so its original extras go back to the
				// caller along with photoPaths.
				Intent intent = getIntent();
				intent.putExtra("photoPaths", photoPaths.toArray());
				setResult(Activity.RESULT_OK, intent);
			}

			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 拍照完成后恢复快门按钮
	 */
	@Override
	public void onPictureTaken(Bitmap bitmap) {
		shutterButton.setClickable(true);
	}
	
	/**
	 * 当图片捕获完毕后触发此方法
	 */
	@Override
	public void onPhotoReady(Bitmap photo, boolean fromAlbum) {
		// The path is read from the static CameraContainer.lastSavedPath, which shareToMood also
		// reads when the user chooses to share.
		photoPaths.add(CameraContainer.lastSavedPath);
		showShareDialog();
	}

	/**
	 * 拦截后退操作,用户退出拍摄界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with photos taken returns them as RESULT_OK, the same way the back button does;
		// back with none, or any other key, falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && photoPaths.size() > 0) {
			// 用户执意要退出保存已拍摄的照片的操作
			Intent intent = getIntent();
			intent.putExtra("photoPaths", photoPaths.toArray());
			setResult(Activity.RESULT_OK, intent);

			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showShareDialog(){
		final JoinClubDialog dialog = new JoinClubDialog(this, R.style.dialog_exit ,
				"是否分享所拍摄的照片?" , "1","算了吧","好的", new CameraJoinClubListener(this));
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Only the gravity is changed; the attributes read above are written back unchanged.
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		dialog.show();
	}
	
	public void shareToMood(){
		ShareInfo model = new ShareInfo();
		model.setTitleUrl("");
    	model.setUrl("");
    	// The shared image is the file path of the latest photo; all text and URL fields are left
    	// empty, and share type 7 is sent with the model to MoodShareActivity.
    	model.setImageUrl(CameraContainer.lastSavedPath);
    	model.setTitle("");
    	model.setText("");
    	
		model.setShareType(7);
		Intent intent = new Intent(CameraActivity.this, MoodShareActivity.class);
		intent.putExtra("shareModel", model);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Camera and sensor are reacquired on every resume because onPause releases them.
		cameraContainer.resumeCamera();
		cameraContainer.registerSensor(getApplicationContext());
		orientationListener.enable();
		super.onResume();
	}

	@Override
	protected void onPause() {
		cameraContainer.unregisterSensor();
		cameraContainer.releaseCamera();
		orientationListener.disable();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		cameraContainer.unregisterSensor();
		// Repeats the onPause release steps.
		cameraContainer.releaseCamera();
		orientationListener.disable();
		super.onDestroy();
	}

	/**
	 * 初始化屏幕方向改变监听器
	 */
	private void initOrientationListener() {
		orientationListener = new CameraOrientationListener(this, this);
	}

	
	/**
	 * 各个图标的切换动画
	 * @param from
	 * @param to
	 */
	private void rotateIcons(float from, float to) {
		// 这里取 360 - from 而不是-from
		float fromDegrees = 360 - from;
		float toDegrees = 360 - to;
		// Worked example: turning from 0 to 270 gives 360 and 90, which would sweep the icons 270
		// degrees backwards, so fromDegrees becomes 0 and they turn 90 degrees. The reverse, 270
		// to 0, gives 90 and 360 and is shortened to 90 to 0 in the same way.
		if (fromDegrees == 360 && toDegrees == 90) {
			fromDegrees = 0;
		} else if (fromDegrees == 90 && toDegrees == 360) {
			toDegrees = 0;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		animation.setDuration(300);
		// Fill-after keeps the icons at the end angle once the 300 ms animation ends instead of
		// snapping back to their start angle.
		animation.setFillAfter(true);
		// 对返回键和切换摄像头的图标应用动画效果
		switchCameraButton.startAnimation(animation);
		backButton.startAnimation(animation);
	}

	/**
	 * 根据屏幕方向更新确定旋转角度和加载旋转动画
	 * 
	 * @param rotation
	 *            旋转角度
	 * @param showAnimation
	 *            是否显示动画
	 */
	public void updateWatermarkRotation(final int rotation, boolean showAnimation) {
		if (currentRotation != targetRotation) { // 当前角度和方向角度不相等时，应用动画效果
			rotateIcons(currentRotation, targetRotation);
		}
		if (watermarkView != null) {
			// The watermark receives targetRotation and is updated without an animation of its
			// own.
			watermarkView.updateOrientation(this.targetRotation, false);
		}
	}
	

}
