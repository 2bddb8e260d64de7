/*
 * Marks check-in points of the activity's run task complete when Bluetooth discovery reports an
 * unpaired device whose address appears in a point's Bluetooth MAC text. After each new match it
 * saves the whole task to preferences. When a discovery round finishes, it counts completed points
 * and starts discovery again until every point is complete, so scanning repeats in a loop. Any
 * exception is reported to the crash manager instead of propagating.
 */
package com.obdeno.meetwalk.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.List;

class BluetoothFoundReceiver extends BroadcastReceiver {
	final GPSStepCountActivity	activity;

	BluetoothFoundReceiver(GPSStepCountActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			String action = intent.getAction();
			// 发现设备
			if (action.equals(BluetoothDevice.ACTION_FOUND)) {
				// 从Intent中获取设备对象
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// 判断是否配对过
				if (device == null || device.getBondState() == BluetoothDevice.BOND_BONDED) {
					return;
				}
				if (activity.runTask != null
						&& activity.runTask.getTaskPointList() != null) {
					List<QueryMornRunTaskBean> points = activity.runTask.getTaskPointList();
					for (int n = 0; n < points.size(); n++) {
						// The match is by substring, so one point's MAC text may list several
						// addresses, and any of them completes that point.
						if (points.get(n).getBlueMac().contains(
								device.getAddress())) {
							// Skipping completed points means the notify and the save run only on
							// a point's first match, not on every repeated sighting.
							if (activity.runTask.getTaskPointList().get(n)
									.isComplete()) {
								// 已完成打卡点
								continue;
							}
							// 设置打卡成功
							activity.runTask.getTaskPointList().get(n)
									.setComplete(true);
							if (activity.shouldCompleteTask) {
								activity.notifyTaskComplete();
							}
							PreferencesToolkits.setQueryMornRunTaskBean(
									activity.getApplicationContext(),
									activity.runTask);
						}
					}
				}
			} else if (action
					.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
				if (activity.runTask != null
						&& activity.runTask.getTaskPointList() != null) {
					List<QueryMornRunTaskBean> points = activity.runTask.getTaskPointList();
					int sum = 0;
					for (int n = 0; n < points.size(); n++) {
						if (activity.runTask.getTaskPointList().get(n)
								.isComplete()) {
							// 已完成打卡点
							sum += 1;
						}
					}
					// If the task is empty, the sum of 0 equals the size of 0, so discovery is not
					// restarted.
					if (sum < points.size()) {
						activity.bluetoothAdapter.startDiscovery();
					}
				}
			}
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(activity, e);
		}
	}
}
