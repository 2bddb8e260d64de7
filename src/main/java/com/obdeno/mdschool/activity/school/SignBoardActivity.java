/*
 * Runs a morning sign-in screen: it fetches QR code details from the server and shows the image, a
 * school name and a code name. Pressing the sign button reads the sign way from the first locally
 * stored config entry. Way "1" starts Bluetooth discovery, or first builds a dialog asking to turn
 * Bluetooth on; any other value opens CaptureActivity for scanning and closes this screen. A
 * broadcast receiver registered in onCreate gets device-found and discovery-finished events, and
 * the Bluetooth-enable result arrives in onActivityResult under request code 1.
 */
package com.obdeno.mdschool.activity.school;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.model.school.QrCode;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.SplitTransition;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.zxing.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignBoardActivity extends BaseActivity implements View.OnClickListener {
	//UI
	private View signBoardView;
	private ImageView signBoardImage;
	private TextView schoolNameView;
	private TextView nameView;
	private TextView signButton;
	
	boolean waitingResult = false;
	BluetoothAdapter bluetoothAdapter;
	/**
	 * Static, so the list outlives any single instance; it is null until the first discovery
	 * starts and is replaced with a new list on each start.
	 */
	public static List<String> foundDevices;
	ConfirmOrCancelDialog bluetoothDialog;
	private HttpRequester requestHelper;
	/**
	 * Any value other than "1", including null or empty, takes the QR path in onClick.
	 */
	private String signWay ="0"; //默认二维码签到
	List<QueryConfigInfo> signConfigs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_board);
		MetricsUtil.initMetrics(this);

		requestHelper = new HttpRequester(this, bHandler, this);
		
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Only clears a list left by an earlier discovery; it stays null if no discovery has run
		// yet.
		if (foundDevices != null) {
			foundDevices.clear();
		}

		// The same receiver is registered with two filters, so it gets both the found and the
		// finished broadcasts.
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		registerReceiver(discoveryReceiver, filter);

		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(discoveryReceiver, filter);

		initViews();
		loadQrCode();
	}
	
	@Override
	protected void onResume() {
		// Reset on every resume, before the base class handles the resume.
		waitingResult = false;
		super.onResume();
	}
	
	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "早操签到");
		findViewById(R.id.rightButton).setVisibility(View.GONE);
		
		signBoardView = findViewById(R.id.signBoard_view);
		MetricsUtil.setViewSize(signBoardView, 818, 588);
		
		signBoardImage = (ImageView) findViewById(R.id.signBoard_img);
		MetricsUtil.setViewSize(signBoardImage, 260, 260);
		MetricsUtil.setViewMargins(signBoardImage, 0, 190, 0, 0);
		
		schoolNameView = (TextView) findViewById(R.id.signBoard_school_name);
		MetricsUtil.setViewMargins(schoolNameView, 275, 0, 0, 15);
		
		nameView = (TextView) findViewById(R.id.signBoard_name);
		
		signButton = (TextView) findViewById(R.id.signBoard_button);
		signButton.setOnClickListener(this);
		
	}
	
	/**
	 * 获取二维码信息
	 */
	private void loadQrCode(){
		// The request takes no parameters; its reply is handled under SIGN_BOARD in onPostHandle.
		Map<String, String> stringParams = new HashMap<String, String>();;
		requestHelper.sendRequest(Constants.SIGN_BOARD, stringParams, false, QrCode.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object data, boolean isSuccess, int code, Object response, Object dataErrorMessage) {
		super.onPostHandle(requestCode, data, isSuccess, code, response, dataErrorMessage);
		if (isSuccess) {
			switch (requestCode) {
			case Constants.SIGN_BOARD:
				QrCode qrCode = (QrCode)data;
				// The reply's QR data is nested in mornSignQrcode, which supplies the picture
				// path, the organisation name and the code name.
				if(qrCode != null){
					ViewBinder.bindView(signBoardImage, qrCode.mornSignQrcode.qrPicpath);
					// The organisation name is shown after a fixed label and a middle dot.
					ViewBinder.bindView(schoolNameView, "晨光学苑·"+qrCode.mornSignQrcode.orgName);
					ViewBinder.bindView(nameView, qrCode.mornSignQrcode.qrName);
				}
				break;
			default:
				break;
			}
		} else if (dataErrorMessage != null) {
			ToastHelper.getInstance(this).show(dataErrorMessage.toString());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and it is treated as the Bluetooth result.
		if (requestCode == 1) {
			// Bluetooth
			if (resultCode == Activity.RESULT_OK) {  //开启蓝牙
				// Enablement is checked again before scanning; an earlier discovery is cancelled
				// so that startDiscovery begins a fresh scan with a new, empty device list.
				if (bluetoothAdapter.isEnabled()) {
					foundDevices = new ArrayList<String>();
					if (bluetoothAdapter.isDiscovering()) {
						bluetoothAdapter.cancelDiscovery();
					}
					bluetoothAdapter.startDiscovery();
					loadingDialog.show();
				}
			} else if (resultCode == 0) {  
				Intent intent = new Intent(SignBoardActivity.this, CaptureActivity.class);
				intent.putExtra("title", "二维码");
				intent.putExtra("type", 77);
				SplitTransition.startSplitActivityDefault(SignBoardActivity.this, intent);
				finish();
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.signBoard_button:
			// The config is re-read on each click and only its first entry counts; if the list is
			// null or empty, signWay keeps its previous value.
			signConfigs = new LocalDataStore(this).getConfigInfoList();
			if(signConfigs !=null && signConfigs.size()>0){
				signWay = signConfigs.get(0).getSignWay();
			}
			if (!StringUtil.isEmpty(signWay) && signWay.equals("1")) { //蓝牙签到
				if (!bluetoothAdapter.isEnabled()) {
					// Built only when Bluetooth is off, with separate confirm and back listeners
					// that receive this activity.
					bluetoothDialog = new ConfirmOrCancelDialog(SignBoardActivity.this,
							"打开手机蓝牙\n将帮助你更快速准确的打卡。\n\n是否确认打开？",
							new SignBoardConfirmClickListener(this),
							new SignBoardBackClickListener(this));
				} else {
					foundDevices = new ArrayList<String>();
					if (bluetoothAdapter.isDiscovering()) {
						bluetoothAdapter.cancelDiscovery();
					}
					bluetoothAdapter.startDiscovery();
					loadingDialog.show();
				}
			}else{
				Intent intent = new Intent(SignBoardActivity.this, CaptureActivity.class);
				intent.putExtra("title", "二维码");
				intent.putExtra("type", 77);
				SplitTransition.startSplitActivityDefault(SignBoardActivity.this, intent);
				// Finishing after the launch removes this screen from the back stack, so returning
				// from the scanner skips it.
				finish();
			}
			break;
		}
	}
	
	/**
	 * A field initializer runs before onCreate, so the receiver already exists when onCreate
	 * registers it.
	 */
	private BroadcastReceiver discoveryReceiver = new SignBoardBluetoothReceiver(this);
}
