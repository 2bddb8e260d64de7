/*
 * Runs a QR scanning screen and acts on each decoded text. The camera opens once the preview
 * surface exists, and a ScanHandler is created for it; decoded text then comes back through
 * handleDecode. handleDecode either returns the text to the caller, opens it as a link, or sends
 * it to the server as a check-in. Server replies arrive in onPostHandle, matched by request code
 * 1023 or 10231, and are turned into a SignDialog or a jump to another screen. The small listener
 * classes in this package hold a reference to this activity and use its package-private fields:
 * captureType, signStr, launchUserId, mornRunTasks and the two dialogs.
 */
package com.obdeno.zxing.zxing;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.school.SignBoardActivity;
import com.obdeno.mdschool.activity.school.SignMapActivity;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.model.zxing.ActivityEntity;
import com.obdeno.mdschool.model.zxing.FightOrder;
import com.obdeno.mdschool.model.zxing.LoginInfo;
import com.obdeno.mdschool.model.zxing.MornRunTask;
import com.obdeno.mdschool.model.zxing.PayOrder;
import com.obdeno.mdschool.model.zxing.QueryOrders;
import com.obdeno.mdschool.model.zxing.VenueEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.dialog.SignDialog;
import com.obdeno.zxing.QRResultSuccessActivity;
import com.obdeno.zxing.zxing.camera.CameraManager;
import com.obdeno.zxing.zxing.decoding.InactivityTimer;
import com.obdeno.zxing.zxing.decoding.ScanHandler;
import com.obdeno.zxing.zxing.view.ViewfinderView;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The deprecation warnings come from APIs such as SurfaceHolder.setType and
 * MediaPlayer.setAudioStreamType.
 */
@SuppressWarnings("deprecation")
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Told of each decode, and shut down in onDestroy.
	 */
	private InactivityTimer inactivityTimer;
	/**
	 * Created in initCamera only after the camera driver opens. onPause quits it and sets it to
	 * null, so a later initCamera builds a new one.
	 */
	private ScanHandler captureHandler;
		
	/**
	 * True from surfaceCreated until surfaceDestroyed. onResume uses it to decide whether it can
	 * open the camera now or must wait for the callback.
	 */
	private boolean hasSurface;
	/**
	 * Reset to null on every resume and passed unchanged to the ScanHandler constructor, together
	 * with characterSet.
	 */
	private Vector<BarcodeFormat> decodeFormats;

	private String characterSet;

	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;

	private TextView titleView;
	private View backView;
	private ImageView myCodeView;
	private String resultText;
	/**
	 * Sign status code from the last server reply. DialogResultListener reads it when a dialog
	 * closes, and a null value there ends in its catch block.
	 */
	String signStr;
	private List<ActivityEntity> activityEntities;
	private VenueEntity venueEntity;
	private List<PayOrder> payOrders;
	private List<FightOrder> fightOrders;
	private String returnType;
	private LoginInfo loginInfo;

	private LoadingDialog progressDialog;
	private HttpRequester presenter;
	/**
	 * Package-private so DevSettingsClickListener and ExitDialogListener can dismiss it.
	 */
	Dialog mockLocationDialog;
	/**
	 * Package-private so the GPS dialog's two button listeners can dismiss it.
	 */
	ConfirmOrCancelDialog gpsDialog;
	/**
	 * Receives the user's choice from every SignDialog that showResultDialog builds.
	 */
	private SignDialog.OnSignListener dialogCallback = new DialogResultListener(this);

	/**
	 * Applied to both the left and right channels of the beep.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	/**
	 * Read from the "type" extra and 0 when it is absent. Value 99 returns the scanned text to the
	 * caller instead of checking in, and DialogResultListener treats 77 specially.
	 */
	int captureType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);

		MetricsUtil.initMetrics(CaptureActivity.this);
		// Requests sent through this presenter use codes 1023 and 10231, which onPostHandle
		// switches on.
		presenter = new HttpRequester(this, bHandler, this);

		// Must run before onResume, whose initCamera and onPause call CameraManager.get().
		CameraManager.init(getApplication());
		surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		initViews();

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	/**
	 * Reads the launch extras: "title" sets the header text and "type" sets captureType. It then
	 * wires the back and my-code views to their listeners.
	 */
	private void initViews() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		captureType = intent.getIntExtra("type", 0);
		titleView = (TextView) findViewById(R.id.top_title);
		backView = findViewById(R.id.back);
		backView.setOnClickListener(new BackButtonListener(this));
		if (title != null) {
			titleView.setText(title);
		} else {
			// Default header used when no "title" extra was supplied.
			titleView.setText("二维码签到");
		}
		myCodeView = (ImageView) findViewById(R.id.my_code);
		myCodeView.setOnClickListener(new MyQrClickListener(this));
		MetricsUtil.setViewMargins(myCodeView, 0, 0, 0, 180);
	}

	private SurfaceView surfaceView;
	private ViewfinderView viewfinderView;

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists.
			// Therefore surfaceCreated() won't be called, so init the camera
			// here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Older Android versions need this buffer type for a camera preview surface; newer
			// ones ignore it.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Cleared on each resume, so the ScanHandler built by initCamera always gets null for
		// both.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate-only ringer modes turn off the beep for this resume. Vibration is
		// still enabled below.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Creates the player only when a beep is wanted and none exists yet. A player built on an
		// earlier resume is kept.
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops decoding before the camera driver is closed, and clears the handler so that
		// getHandler returns null while the activity is paused.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Branch order decides what happens to the text. Empty text shows a toast. Type 99 returns the
	 * text to the caller. The user's own id is refused. Text containing "http" is opened in a
	 * viewer. Text containing "#" starts a location-based sign-in. Any other text is checked in
	 * without coordinates. A text containing both "http" and "#" is therefore opened as a link and
	 * never signed in.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		resultText = rawResult.getText();
		// Kept for later screens: SignMapActivity and QRResultSuccessActivity both receive it as
		// "launchUserId".
		launchUserId = resultText;
		if ("".equals(resultText)) {
			ToastHelper.getInstance(CaptureActivity.this).show("未识别到二维码");
		} else {
			if (captureType == 99) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("result", resultText);
				setResult(RESULT_OK, resultIntent);
				finish();
			} else if (resultText.equals(AppContext.UserSession
					.getLoginEntity().getUserId())) {
				ToastHelper.getInstance(CaptureActivity.this).show("你不能扫描自己哦~");
			} else if (resultText.contains("http")){
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(resultText);
				intent.setData(content_url);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No installed app views this text; the scanner stays open.
				}
			}else if (resultText.contains("#")){
				// Sign mode comes from the first stored config entry and stays "0" when there is
				// none. Mode "1" needs a non-empty SignBoardActivity.foundDevices list and sends
				// request 10231. Any other mode needs the GPS provider and sends request 1023.
				LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				LocalDataStore dataStore = new LocalDataStore(this);
				String mode = "0";
				List<QueryConfigInfo> configInfoList = dataStore.getConfigInfoList();
				if (configInfoList != null && configInfoList.size() > 0) {
					mode = configInfoList.get(0).getSignWay();
				}
				if (!StringUtil.isEmpty(mode) && mode.equals("1")) {
					if (SignBoardActivity.foundDevices != null && SignBoardActivity.foundDevices.size() > 0) {
						PreferenceStore preferenceStore = new PreferenceStore(this);
						if (isMockLocationEnabled()) {
							showDevelopmentDialog();
						} else {
							// Coordinates are the last values saved under "geoLng" and "geoLat",
							// not a fresh location fix.
							requestScanCode(resultText, AppContext.UserSession.getLoginEntity().getUserId(), preferenceStore.getString("geoLng"), preferenceStore.getString("geoLat"));
						}
					}else {
						showResultDialog("请确认在规定地点进行签到", false);
					}
					
				} else if (!locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
					// Confirming opens the location settings; cancelling closes the scanner.
					gpsDialog = new ConfirmOrCancelDialog(this, "您的GPS设备暂未开启\n是否前往开启?", new LocationSettingsListener(this), new GpsCancelListener(this));
				}else {
					PreferenceStore preferenceStore = new PreferenceStore(this);
					if (isMockLocationEnabled()) {
						showDevelopmentDialog();
					} else {
						requestCheckIn(resultText, preferenceStore.getString("geoLng"), preferenceStore.getString("geoLat"));
					}
				}
			} else {
				// Plain text with neither marker goes to request 1023 with empty longitude and
				// latitude.
				requestCheckIn(resultText, "", "");
			}
		}
	}
	String launchUserId;
	/**
	 * Sends request 1023 behind a loading dialog that onPostHandle dismisses. The device list goes
	 * in as it stands and may be null. clientTime uses the device clock in year-month-day 24-hour
	 * format, in the default time zone.
	 */
	private void requestCheckIn(String content, String alongitude, String latitude) {
		progressDialog = new LoadingDialog(CaptureActivity.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
        SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String clientTime = sDateFormat.format(new Date());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("launchUserId", content);
		map.put("longiTude", alongitude);
		map.put("latiTude", latitude);
		map.put("macList", SignBoardActivity.foundDevices);
		map.put("clientTime", clientTime);
		presenter.sendRequest(1023, map, false,
				QueryOrders.class, false, false);
	}
	
	/**
	 * Sends request 10231, which carries the raw QR text and the user id. Unlike requestCheckIn,
	 * it sends no device list.
	 */
	private void requestScanCode(String content, String userId, String alongitude, String latitude) {
		progressDialog = new LoadingDialog(CaptureActivity.this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
        SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String clientTime = sDateFormat.format(new Date());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("qrMessage", content);
		map.put("userId", userId);
		map.put("longiTude", alongitude);
		map.put("latiTude", latitude);
		map.put("clientTime", clientTime);
		presenter.sendRequest(10231, map, false,
				QueryOrders.class, false, false);
	}
	
	/**
	 * Filled only by a 1023 reply whose returnType is "3". A 10231 reply passes on whatever value
	 * it already holds.
	 */
	List<MornRunTask> mornRunTasks;

	/**
	 * The loading dialog is closed first for every reply. Each sign status maps to one outcome.
	 * "0" and "1" show a success dialog. "2", "4" and unknown codes show a failure dialog. "3"
	 * shows a failure dialog in sign mode "1" and otherwise opens SignMapActivity and finishes.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean success,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, data, success, statusCode, response,
				arg);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (success) {
			switch (requestCode) {
			case 10231:
				signStr = ((QueryOrders) data).getSignStr();
				if ("0".equals(signStr)) {
					showResultDialog("今日已签到，无需重复签到。", true);
				} else if ("1".equals(signStr)) {
					showResultDialog("", true);
				} else if ("2".equals(signStr)) {
					showResultDialog("签到时间已过，请确认准确的签到时间", false);
				} else if ("3".equals(signStr)) {
					LocalDataStore dataStore = new LocalDataStore(CaptureActivity.this);
					String mode = "0";
					List<QueryConfigInfo> configInfoList = dataStore.getConfigInfoList();
					if (configInfoList != null && configInfoList.size() > 0) {
						mode = configInfoList.get(0).getSignWay();
					}	
					if (!StringUtil.isEmpty(mode) && mode.equals("1")) {
						showResultDialog("请确认在规定地点进行签到", false);
					}else {
						Intent intent = new Intent(CaptureActivity.this, SignMapActivity.class);
						intent.putExtra("mornrunTaskList", (Serializable) mornRunTasks);
						intent.putExtra("launchUserId", launchUserId);
						startActivity(intent);
						finish();
					}
				} else if ("4".equals(signStr)) {
					showResultDialog("您分配的二维码与扫描的二维码不匹配", false);
				} else {
					showResultDialog("扫码失败", false);
				}
				break;
			case 1023:
				QueryOrders queryOrders = (QueryOrders) data;
				returnType = queryOrders.getReturnType();
				loginInfo = queryOrders.getLoginInfoEntity();
				activityEntities = queryOrders.getActivityEntityList();
				venueEntity = queryOrders.getVenueEntity();
				payOrders = queryOrders.getPayOrderMxlist();
				fightOrders = new ArrayList<FightOrder>();
				fightOrders = queryOrders.getFightOrderList();
				// A missing returnType shows an empty failure dialog, and nothing is stored in
				// signStr.
				if (returnType == null || returnType.equals("")) {
					showResultDialog("", false);
				} else if (returnType.equals("3")) {
					signStr = ((QueryOrders) data).getSignStr();
					mornRunTasks = ((QueryOrders) data).getMornrunTaskList();
					if ("0".equals(signStr)) {
						showResultDialog("今日已签到，无需重复签到。", true);
					} else if ("1".equals(signStr)) {
						showResultDialog("", true);
					} else if ("2".equals(signStr)) {
						showResultDialog("签到时间已过，请确认准确的签到时间", false);
					} else if ("3".equals(signStr)) {
						LocalDataStore dataStore = new LocalDataStore(CaptureActivity.this);
						String mode = "0";
						List<QueryConfigInfo> configInfoList = dataStore.getConfigInfoList();
						if (configInfoList != null && configInfoList.size() > 0) {
							mode = configInfoList.get(0).getSignWay();
						}	
						if (!StringUtil.isEmpty(mode) && mode.equals("1")) {
							showResultDialog("请确认在规定地点进行签到", false);
						}else {
							Intent intent = new Intent(CaptureActivity.this, SignMapActivity.class);
							intent.putExtra("mornrunTaskList", (Serializable) mornRunTasks);
							intent.putExtra("launchUserId", launchUserId);
							startActivity(intent);
							finish();
						} 
					} else if ("4".equals(signStr)) {
						showResultDialog("您分配的二维码与扫描的二维码不匹配", false);
					} else {
						showResultDialog("扫码失败", false);
					}
				} else {
					Intent intent = new Intent(CaptureActivity.this,
							QRResultSuccessActivity.class);
					intent.putExtra("returnType", returnType);
					intent.putExtra("launchUserId", launchUserId);
					if (returnType.equals("1")) {
						intent.putExtra("loginInfoEntity",
								loginInfo);
						intent.putExtra("activityEntityList",
								(Serializable) activityEntities);
						intent.putExtra("fightOrderList",
								(Serializable) fightOrders);

					} else if (returnType.equals("2")) {
						intent.putExtra("venueEntity", venueEntity);
						intent.putExtra("payOrderMxlist",
								(Serializable) payOrders);
					}
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		} else if (arg != null) {
			showResultDialog(arg.toString(), false);
		} else {
			showResultDialog("", false);
		}
	}

	/**
	 * The success flag is passed to SignDialog; the user's response is handled by dialogCallback.
	 * The window is centred before it is shown.
	 */
	private void showResultDialog(String result, boolean success) {
		SignDialog signDialog = new SignDialog(CaptureActivity.this,
				R.style.dialog_exit, result, success, dialogCallback);
		Window win = signDialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		win.setGravity(Gravity.CENTER);
		win.setAttributes(params);
		signDialog.show();
	}

	/**
	 * If opening the driver throws, the error is reported and no ScanHandler is made, so nothing
	 * is decoded until a later resume succeeds. An existing handler is reused rather than
	 * replaced.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			PgyCrashManager.reportCaughtException(CaptureActivity.this, ioe);
			return;
		} catch (RuntimeException e) {
			PgyCrashManager.reportCaughtException(CaptureActivity.this, e);
			return;
		}
		if (captureHandler == null) {
			captureHandler = new ScanHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against a second camera start if surfaceCreated runs again while a surface is
		// already known.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Makes the next onResume wait for surfaceCreated instead of using a surface that no
		// longer exists.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null while paused, or when the camera failed to open.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * If the beep resource cannot be loaded, the error is reported and beepPlayer is set back to
	 * null, so playBeepAndVibrate skips the sound. For example, a resume in silent mode creates no
	 * player, and a later resume in normal mode creates one.
	 */
	private void initBeepSound() {
		if (playBeep && beepPlayer == null) {
			// Lets the hardware volume keys adjust the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The player has taken the descriptor range, so the asset descriptor can be closed
				// before prepare().
				file.close();
				beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				beepPlayer.prepare();
			} catch (IOException e) {
				PgyCrashManager.reportCaughtException(CaptureActivity.this, e);
				beepPlayer = null;
			}
		}
	}

	/**
	 * Field initializers run when the activity object is built, before onCreate, so this is set by
	 * the time initBeepSound reads it.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new BeepCompletionListener(this);

	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms; vibrate is set to true on every resume.
			vibrator.vibrate(200L);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsumed = false;
		// Handles the hardware back key the same way BackButtonListener handles the on-screen back
		// view, and consumes the key. Other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (captureType == 99) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("result", "");
				setResult(RESULT_CANCELED, resultIntent);
				finish();
			} else {
				finish();
			}
			isConsumed = true;
		} else {
			isConsumed = super.onKeyDown(keyCode, event);
		}
		return isConsumed;
	}

	/**
	 * Asks the user to turn off mock locations. The dialog cannot be cancelled, so the user must
	 * pick a button: confirm opens developer settings with request code 12345, and cancel finishes
	 * the scanner.
	 */
	protected void showDevelopmentDialog() {
		mockLocationDialog = new Dialog(this, R.style.Theme_no_back_dialog);
		LayoutInflater inflater = (LayoutInflater)
				this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(R.layout.dialog_exit_meetwalk, null);
		ImageView imgView = (ImageView) view
				.findViewById(R.id.title_img);
		imgView.setVisibility(View.INVISIBLE);
		TextView textView1 = (TextView) view
				.findViewById(R.id.dialog_exit_text1);
		TextView textView2 = (TextView) view
				.findViewById(R.id.dialog_exit_text2);
		textView1.setText("必须关闭允许模拟地点才能使用全部功能!");
		textView2.setText("是否现在关闭？");
		mockLocationDialog.setContentView(view);
		mockLocationDialog.setCancelable(false);
		TextView cancelButton = (TextView) view.findViewById(R.id.cancel);
		TextView confirmButton = (TextView) view.findViewById(R.id.ok);
		confirmButton.setOnClickListener(new DevSettingsClickListener(this));
		cancelButton.setOnClickListener(new ExitDialogListener(this));
		mockLocationDialog.show();
	}

	// The mock location setting is only checked before API 23
	private boolean isMockLocationEnabled() {
		// The default of 0 means a missing setting counts as disabled.
		return Build.VERSION.SDK_INT < 23
				&& Settings.Secure.getInt(getApplicationContext().getContentResolver(), "mock_location", 0) != 0;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// On return from developer settings, the check runs again and the dialog reappears while
		// mock locations are still on. The request code 0 used for location settings is not acted
		// on here.
		if (requestCode == 12345) {
			if (isMockLocationEnabled()) {
				showDevelopmentDialog();
			}
		}
	}
	
}
