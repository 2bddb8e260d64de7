package com.obdeno.meetwalk.gsensor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.util.DeviceInfo;
import com.obdeno.meetwalk.db.DBManager;
import com.obdeno.meetwalk.db.TimeHelp;

/**
 * Counts steps from the hardware step counter, or from the accelerometer when
 * no step counter is available, and stores them through DBManager.
 */
@SuppressLint("DefaultLocale")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class StepService extends Service implements SensorEventListener {
	/**
	 * Previous cumulative step counter reading. Zero means there is no baseline yet, so the next
	 * positive reading only sets it.
	 */
	private int lastHardwareCount = 0;
	private static long lastTimestamp = 0L;
	private SensorManager sensorManager;
	public   int stepCount;
	public static int stepCountTotal = 0;
	private SharedPreferences.Editor editor;
	private SharedPreferences statePrefs, prefs;
	private ServiceStateStore stateStore;
	boolean hasStepCounter = false;
	private static int hardwareCount;
	private StepNotifier stepNotifier;
	// a listener for observers of the state of this service
	private StepNotifier.StepListener stepListener = new StepListenerAdapter(
			this);
	private NotificationManager notificationManager;
	private Sensor stepSensor;
	private static long lastUpdateTime = 0L;
	private final IBinder binder = new LocalBinder();

	/**
	 * Binder handed to bound clients so they can reach this service.
	 */
	public class LocalBinder extends Binder {
		public StepService getService() {
			// Return this instance so clients can call public methods
			return StepService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Resetting the baseline keeps the first counter reading after creation from being counted
		// as steps.
		lastHardwareCount = 0;
		// Create the notificationManager
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// parameters for peak/pause detection algorithm
		halfRange = 480 * 0.5f;
		peakThresholds[0] = -(480 * 0.5f * 0.05098581f);
		peakThresholds[1] = -(480 * 0.5f * 0.016666668f);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		stateStore = new ServiceStateStore(prefs);
		statePrefs = getSharedPreferences("state", MODE_PRIVATE);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		PackageManager pm = this.getPackageManager();
		// The step counter feature is only queried above API 18, so older devices always use the
		// accelerometer.
		if (Build.VERSION.SDK_INT > 18) {
			hasStepCounter = pm
					.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
		}
		// Must follow the hasStepCounter check, because the sensor is chosen from it.
		registerSensors();
		// step notifier, handles step updates
		stepNotifier = new StepNotifier(stateStore);
		// pass the state to the step notifier
		stepNotifier.onLevelChanged(0);
		// add a listener to the notifier
		stepNotifier.addListener(stepListener);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	private void registerSensors() {
		// Without a step counter, steps come from accelerometer peaks at game rate. With one, the
		// hardware total is read at UI rate with zero report latency.
		if (!hasStepCounter) {
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			stepSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(this, stepSensor,
					SensorManager.SENSOR_DELAY_GAME);
			updateThresholdForDevice();
		} else {
			sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
					SensorManager.SENSOR_DELAY_UI, 0);
		}
	}

	/**
	 * Accelerometer filtering thresholds specific to each manufacturer's device
	 */
	private float stepThreshold = 5.0f;

	/**
	 * Picks the step threshold from the upper-cased model prefix; any unmatched model gets 4.0.
	 */
	public void updateThresholdForDevice() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String brand = AppContext.getPhoneModel(StepService.this);
		brand = brand.toUpperCase();

		if (brand.startsWith("MI")) {
			stepThreshold = 4.5f;
		} else if (brand.startsWith("HUAWEI")) {
			stepThreshold = 1.2f;
		} else if (brand.startsWith("SC")) {
			stepThreshold = 4.0f;
		} else if (brand.startsWith("VIVO")) {
			stepThreshold = 3.0f;
		} else if (brand.startsWith("COOLPAD")) {
			stepThreshold = 3.0f;
		} else if (brand.startsWith("GT")) {
			stepThreshold = 3.0f;
		} else {
			stepThreshold = 4.0f;
		}
		// This is null when called from onCreate, because registerSensors runs before the notifier
		// is created.
		if (stepNotifier != null)
			stepNotifier.refresh();

	}

	@Override
	public void onDestroy() {
		// Saves the current stepCount under "steps", synchronously, before teardown.
		editor = statePrefs.edit();
		editor.putInt("steps", stepCount);
		editor.commit();
		// Cancel the persistent notification.
		notificationManager.cancel(102);
		super.onDestroy();

		try {
			SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensorManager.unregisterListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Start this service again
		Intent intent = new Intent();
		intent.setClass(this, StepService.class);
		this.startService(intent);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	StepCallback callback;

	public void setCallback(StepCallback callback) {
		this.callback = callback;
	}

	int sessionCount = 0;
	long sessionStartTime = 0l;
	DBManager dbManager;
	/**
	 * Adds one step to the current five-minute row, creating the row when the query returns zero
	 * or less. Returns the day total for the current user. A new DBManager is made on every call.
	 */
	public int recordStep() {
		dbManager = new DBManager(StepService.this);
		if (sessionCount == 0)
			sessionStartTime = System.currentTimeMillis();
		String ts = TimeHelp.getCurrent();
		int steps_value = dbManager.query5MinuteStep(ts);
		if (steps_value > 0) {
			dbManager.updateStep(ts, steps_value + 1);
			steps_value = steps_value + 1;
		} else {
			dbManager.add(ts, 1);
		}

		int steps_all_value = dbManager.queryDayStep(ts, true);
		return steps_all_value;
	}

	/**
	 * Same as recordStep, but adds a batch of steps taken from a step counter difference.
	 */
	public int addSteps(int steps) {
		dbManager = new DBManager(StepService.this);
		String ts = TimeHelp.getCurrent();
		int steps_value = dbManager.query5MinuteStep(ts);
		if (steps_value > 0) {
			dbManager.updateStep(ts, steps_value + steps);
		} else {
			dbManager.add(ts, steps);
		}

		int steps_all_value = dbManager.queryDayStep(ts, true);
		return steps_all_value;
	}

	public static interface StepCallback {
		public void onStepChanged(int stepCount);
	}

	/**
	 * Counter readings are cumulative. Only positive differences from the previous reading are
	 * stored, so a drop or reset just becomes the new baseline.
	 */
	public void onSensorChanged(SensorEvent event) {
		if (hasStepCounter) {
			// Readings beyond int range are ignored rather than cast.
			if (event.values[0] > Integer.MAX_VALUE) {
			} else {
				hardwareCount = (int) event.values[0];
				// A zero reading leaves the baseline untouched.
				if (hardwareCount > 0) {
					if (lastHardwareCount == 0) {
						lastHardwareCount = (int) event.values[0];
					} else {
						int diffCount = (int) event.values[0]
								- lastHardwareCount;
						lastHardwareCount = (int) event.values[0];
						if (diffCount > 0) {
							stepCount = addSteps(diffCount);
							// StepListenerAdapter skips recordStep while a step counter is
							// present, so this batch is stored only once.
							stepNotifier.incrementLevel();
						}
					}
				}
			}

		} else {
			onAccelerometer(event);
		}
	}

	/**
	 * Called by SensorManager when sensorevents arrive
	 * 
	 * @param evt
	 */
	private void onAccelerometer(SensorEvent evt) {
		// Filter buffers are shared state, so samples are processed one at a time under the
		// service lock.
		synchronized (this) {
			if (evt.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				processAccel(evt.timestamp, evt.values[0], evt.values[1],
						evt.values[2]);
			}
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private float[] accelBuffer = new float[6];
	@SuppressWarnings("unused")
	private float[][] axisHistory = new float[][] { new float[6],
			new float[6] };
	private float[] gravityVector = new float[6];
	@SuppressWarnings("unused")
	private int lastAxis = -1;
	private float[] accelDelta = new float[6];
	private float[] peakThresholds = new float[2]; // buffer for peak thresholds
													// (upper &
													// lower)
	private float halfRange;
	private int sampleCount = 0;

	// buckets for a simple moving average filter
	private float[] xSamples = new float[50];
	private float[] ySamples = new float[50];
	private float[] zSamples = new float[50];

	// buckets for a second moving average filter
	private int magnitudeCount = 0;
	private float[] magnitudeSamples = new float[10];
	private long lastStepNanos = 0l;
	private float lastMagnitude = 0f;

	/**
	 * Called on receipt of an accelerometer event - estimates gravity
	 * component, projects motion onto gravity vector to get vertical component,
	 * and derives a step when the filtered value rises above the threshold
	 * 
	 * @param timestamp
	 *            of the acceleration event
	 * @param xRaw
	 *            - raw x axis accelerometer data
	 * @param yRaw
	 *            - raw y axis accelerometer data
	 * @param zRaw
	 *            - raw z axis accelerometer data
	 */
	public void processAccel(long timestamp, float xRaw, float yRaw, float zRaw) {
		// Gravity is estimated as the mean of the last 50 raw samples, or of fewer before 50 have
		// arrived. The vertical part is the projection on that direction minus its length. At
		// rest, (0,0,9.8) gives a unit vector (0,0,1) and a vertical value of 9.8 - 9.8 = 0.
		float[] currentAccel = new float[3];
		currentAccel[0] = xRaw;
		currentAccel[1] = yRaw;
		currentAccel[2] = zRaw;

		// moving average filter
		sampleCount++; // count the required samples for averaging
		xSamples[sampleCount % 50] = currentAccel[0];
		ySamples[sampleCount % 50] = currentAccel[1];
		zSamples[sampleCount % 50] = currentAccel[2];

		float[] sampleAvg = new float[3];
		sampleAvg[0] = VectorMath.sum(xSamples)
				/ Math.min(sampleCount, 50);
		sampleAvg[1] = VectorMath.sum(ySamples)
				/ Math.min(sampleCount, 50);
		sampleAvg[2] = VectorMath.sum(zSamples)
				/ Math.min(sampleCount, 50);

		// If the averaged vector is all zero, the divisions below give NaN. Every comparison with
		// NaN is false, so no step is counted.
		float zAvg = VectorMath.magnitude(sampleAvg);
		float[] gravityComponent = new float[3];
		gravityComponent[0] = sampleAvg[0] / zAvg;
		gravityComponent[1] = sampleAvg[1] / zAvg;
		gravityComponent[2] = sampleAvg[2] / zAvg;
		float verticalAccel = VectorMath.dot(gravityComponent,
				currentAccel) - zAvg;

		// second moving average filter
		magnitudeCount++; // count the required samples for averaging
		// This is the sum, not the mean, of the last 10 vertical values. For example, ten values
		// of 0.5 give 5.0.
		magnitudeSamples[magnitudeCount % 10] = verticalAccel;

		float filteredAccel = VectorMath.sum(magnitudeSamples);
		// A step counts only on an upward crossing of stepThreshold, so staying above it adds nothing.
		if ((filteredAccel > stepThreshold) && (lastMagnitude <= stepThreshold))
			if (timestamp - this.lastStepNanos > 250l * 1000000l) {
				stepNotifier.incrementLevel();
				lastStepNanos = timestamp;
			}
		lastMagnitude = filteredAccel;
	}
}
