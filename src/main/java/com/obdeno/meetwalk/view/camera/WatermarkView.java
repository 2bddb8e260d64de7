/*
 * Layout that shows location, distance, elapsed time and calories over the camera view.
 * setWatermarkData fills the four fields and starts the Chronometer from the current moment. On
 * each tick, the time since that start is added to the hh:mm:ss duration that was passed in, and
 * the total is shown through TimeFormatUtil.
 */
package com.obdeno.meetwalk.view.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.meetwalk.util.TimeFormatUtil;

public class WatermarkView extends LinearLayout {
	SensorManager sensorManager;// 传感器管理器

	/**
	 * Starting duration from the last setWatermarkData call; each tick parses it again.
	 */
	private String durationText = "";
	/**
	 * Total seconds shown, worked out again on each tick.
	 */
	private long elapsedSeconds = 0;// 已运动的秒数

	private TextView locationView;// 地址
	private TextView distanceView;// 移动距离
	private Chronometer durationView;// 移动时间
	private TextView calorieView;// 卡路里

	public WatermarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.camera_watermark, this);

		locationView = ((TextView) findViewById(R.id.camera_location));
		distanceView = ((TextView) findViewById(R.id.camera_movement_distance));
		durationView = ((Chronometer) findViewById(R.id.camera_movement_duration));
		calorieView = ((TextView) findViewById(R.id.camera_calorie));
	}

	/**
	 * 设置水印数据
	 * 
	 * @param address
	 *            地址
	 * @param stepStr
	 *            移动距离
	 * @param timeStr
	 *            移动时间
	 * @param calorie
	 *            卡路里
	 */
	public void setWatermarkData(String address, String stepStr,
			String timeStr, String calorie) {
		locationView.setText(address);
		distanceView.setText(stepStr);
		durationView.setText(timeStr);
		calorieView.setText(calorie);

		/** 运动时间 **/
		durationText = timeStr;
		// The base is the current moment, so the counted time starts at this call and the given
		// duration is added on top.
		durationView.setBase(SystemClock.elapsedRealtime());
		// Each call replaces the previous tick listener and restarts counting from the new base.
		durationView
				.setOnChronometerTickListener(new ChronometerTickListener());
		durationView.setFormat("%hh:mm:ss");
		durationView.start();
	}

	class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

		@SuppressLint("NewApi")
		@Override
		public void onChronometerTick(Chronometer chronometer) {
			// Example: a timeStr of 00:10:00 and 5000 ms since the base give (5000 + 600000) /
			// 1000 = 605 seconds.
			elapsedSeconds = (SystemClock.elapsedRealtime()
					- chronometer.getBase() + parseDurationMillis(durationText)) / 1000;
			durationView.setText(TimeFormatUtil.formatDuration(elapsedSeconds));
		}
	}

	/**
	 * 解析运动时间，格式hh:mm:ss，转为毫秒
	 * 
	 * @param durationStr
	 *            运动时间
	 * @return 运动了的毫秒数
	 */
	private long parseDurationMillis(String durationStr) {
		long durationMs = 0;
		// Expects exactly hh:mm:ss. Fewer than three parts throw ArrayIndexOutOfBoundsException
		// and a non-numeric part throws NumberFormatException, both during a tick.
		String[] time = durationStr.split(":");

		long hour = Integer.parseInt(time[0]);
		long minute = Integer.parseInt(time[1]);
		long second = Integer.parseInt(time[2]);

		// Example: 01:02:03 gives (3600 + 120 + 3) * 1000 = 3723000 ms.
		durationMs = (hour * 60L * 60L + minute * 60L + second) * 1000L;

		return durationMs;
	}

}
