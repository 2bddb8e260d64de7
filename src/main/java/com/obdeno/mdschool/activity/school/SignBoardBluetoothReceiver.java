/*
 * Handles Bluetooth discovery broadcasts for the sign board screen. If an unbonded device's
 * address appears in any sign config's MAC string, the receiver records it and sets waitingResult.
 * It then stops discovery, turns the adapter off and opens the QR scanner with type 77. When
 * discovery finishes and waitingResult is not set, the scanner is opened at that point instead.
 */
package com.obdeno.mdschool.activity.school;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdeno.mdschool.util.SplitTransition;
import com.obdeno.zxing.zxing.CaptureActivity;
import com.pgyersdk.crash.PgyCrashManager;

class SignBoardBluetoothReceiver extends BroadcastReceiver {
    final SignBoardActivity activity;
    SignBoardBluetoothReceiver(SignBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(BluetoothDevice.ACTION_FOUND)) {
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Bonded devices are skipped entirely.
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                try {
                    if (activity.signConfigs != null && activity.signConfigs.size() > 0) {
                        for (int i = 0; i < activity.signConfigs.size(); i++) {
                            // A match is any occurrence of the found address inside the config's
                            // getBlueMac string, so one string can cover several addresses.
                            if (activity.signConfigs.get(i).getBlueMac()
                                    .indexOf(device.getAddress()) > -1) {
                                // foundDevices is a static list on the activity and is appended to
                                // only if it already exists.
                                if (SignBoardActivity.foundDevices != null) {
                                    SignBoardActivity.foundDevices.add(device.getAddress());
                                }
                                // The flag is set before cancelDiscovery, which triggers
                                // ACTION_DISCOVERY_FINISHED, so that later broadcast skips opening
                                // the scanner a second time.
                                activity.waitingResult = true;
                                if (activity.bluetoothAdapter.isDiscovering()) {
                                    activity.bluetoothAdapter.cancelDiscovery();
                                }
                                activity.loadingDialog.dismiss();
                                try {
                                    // Disabling the adapter can throw; that failure is reported
                                    // and the scanner is still opened.
                                    activity.bluetoothAdapter.disable();
                                } catch (Exception e) {
                                    PgyCrashManager
                                            .reportCaughtException(
                                                    activity, e);
                                }
                                Intent captureIntent = new Intent(
                                        activity,
                                        CaptureActivity.class);
                                captureIntent.putExtra("title", "二维码");
                                captureIntent.putExtra("type", 77);
                                SplitTransition
                                        .startSplitActivityDefault(
                                                activity,
                                                captureIntent);
                                // The loop stops at the first matching config, so each found
                                // device opens the scanner at most once.
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception during matching, such as a null getBlueMac value, is reported
                    // instead of escaping the receiver.
                    PgyCrashManager
                            .reportCaughtException(activity, e);
                }
            }
        } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            // Reaching this point means discovery ended with no match, so the scanner opens
            // without a Bluetooth hit.
            if (!activity.waitingResult) {
                activity.loadingDialog.dismiss();
                Intent captureIntent = new Intent(activity,
                        CaptureActivity.class);
                captureIntent.putExtra("title", "二维码");
                captureIntent.putExtra("type", 77);
                SplitTransition.startSplitActivityDefault(activity,
                        captureIntent);
            }
        }
    }
}
