/*
 * Handles Bluetooth discovery broadcasts for the sign map screen. Each unbonded device found has
 * its address added to the static macAddresses list. When that address occurs in a query config's
 * getBlueMac string, discovery is stopped, the adapter is turned off and the sign is submitted.
 * The discovery-finished broadcast is received but does nothing.
 */
package com.obdeno.mdschool.activity.school;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pgyersdk.crash.PgyCrashManager;

class SignMapBluetoothReceiver extends BroadcastReceiver {
    final SignMapActivity activity;
    SignMapBluetoothReceiver(SignMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(BluetoothDevice.ACTION_FOUND)) {
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                // Every unbonded device is recorded, matched or not, unlike the sign board
                // receiver, which records only matches.
                if (SignMapActivity.macAddresses != null) {
                    SignMapActivity.macAddresses.add(device.getAddress());
                }
                try {
                    // queryConfigs is not null-checked here, so a null list throws and is reported
                    // by the outer catch.
                    for (int i = 0; i < activity.queryConfigs.size(); i++) {
                        if (activity.queryConfigs
                                .get(i)
                                .getBlueMac()
                                .indexOf(device.getAddress())>-1) {
                            if (activity.bluetoothAdapter.isDiscovering()) {
                                activity.bluetoothAdapter.cancelDiscovery();
                            }
                            try {
                                activity.bluetoothAdapter.disable();
                            } catch (Exception e) {
                                PgyCrashManager.reportCaughtException(
                                        activity, e);
                            }
                            // submitSign runs after the disable attempt even if disabling threw,
                            // because that failure is caught separately.
                            activity.submitSign();
                            // Only the first matching config leads to a submit for this device.
                            break;

                        }
                    }

                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(activity,
                            e);
                }
            }
        } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {

        }
    }
}
