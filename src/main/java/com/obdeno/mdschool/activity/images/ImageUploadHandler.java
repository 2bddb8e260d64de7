/*
 * Handles messages on the thread that created the activity's handler field: the end-of-scan
 * message from ScanImagesRunnable and upload results from the upload threads. Every message first
 * closes the scan's progress dialog, rebuilds the grid for the current directory and a fresh
 * directory popup, and closes the upload wait dialog if it is showing. Only the two upload
 * constants then do more: success routes on the activity's type and subType, and failure shows a
 * toast.
 */
package com.obdeno.mdschool.activity.images;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.login.RegisteredTestActivity;
import com.obdeno.mdschool.activity.mood.MoodCreateActivity;
import com.obdeno.mdschool.activity.my.MySettingActivity;
import com.obdeno.mdschool.activity.sport.CreateSportActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

class ImageUploadHandler extends Handler {
    final ImagesMainActivity activity;

    ImageUploadHandler(ImagesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // These shared steps run for every message, so an upload result also redraws the grid and
        // replaces dirPopup with a new instance.
        activity.loadingDialog.dismiss();
        activity.showCurrentDir();
        activity.showDirPopup();
        if (activity.waitDialog != null && activity.waitDialog.isShowing())
            activity.waitDialog.dismiss();
        switch (msg.what) {
            // upload succeeded
            case Constants.UPLOAD_SUCCESS:
                final ChatUploadImg info = (ChatUploadImg) msg.obj;
                // A null payload skips every success action and leaves the activity open.
                if (info != null) {
                    try {
                        // For type 1101, the mood editor opens with the cropped file's path and
                        // the actId stamped at crop time; this activity is not finished.
                        if (activity.type == 1101) {
                            Intent intent = new Intent(activity, MoodCreateActivity.class);
                            intent.putExtra("actId", activity.actId);
                            intent.putExtra("hotId", activity.hotId);
                            intent.putExtra("topTitle", activity.topTitle);
                            intent.putExtra("path", activity.cropFile.getAbsolutePath());
                            activity.startActivity(intent);
                        } else if (activity.type == 1102) {
                            // Except for subType 2, the returned picture paths are copied into the
                            // logged-in user's session, saved locally, and the small QR picture is
                            // bound to the imageValue view. A failure here is reported, and the
                            // result is still returned below.
                            if (info != null && activity.subType != 2) {
                                try {
                                    AppContext.UserSession.getLoginEntity().setBigpicPath(info.getBigpicpath());
                                    AppContext.UserSession.getLoginEntity().setSmallpicPath(info.getSmallpicpath());
                                    AppContext.UserSession.getLoginEntity().setQrbigpicPath(info.getQrbigpicpath());
                                    AppContext.UserSession.getLoginEntity().setQrsmallpicPath(info.getQrsmallpicpath());
                                    new LocalDataStore(activity).saveLoginUser(AppContext.UserSession);
                                    ViewBinder.bindView(activity.findViewById(R.id.imageValue), AppContext.UserSession.getLoginEntity().getQrsmallpicPath());
                                } catch (Exception e) {
                                    PgyCrashManager.reportCaughtException(activity, e);
                                }
                            }
                            Intent _intent;
                            // subType picks the target class of the result intent: 1 and 2 have
                            // their own screens, and any other value, including the -1 default,
                            // uses the settings screen.
                            if (activity.subType == 1) {
                                _intent = new Intent(activity, RegisteredTestActivity.class);
                            } else if (activity.subType == 2) {
                                _intent = new Intent(activity, CreateSportActivity.class);
                            } else {
                                _intent = new Intent(activity, MySettingActivity.class);
                            }
                            Bundle b = new Bundle();
                            b.putString("path", activity.cropFile.getAbsolutePath());
                            b.putSerializable("data", info);
                            _intent.putExtras(b);
                            // The caller gets result code 1102 with the crop path under "path" and
                            // the upload info under "data".
                            activity.setResult(1102, _intent);
                            activity.finish();
                        }
                    } catch (Exception e) {
                        PgyCrashManager.reportCaughtException(activity, e);
                    }
                }

                break;
            // upload failed
            case Constants.UPLOAD_FAIL:
                // On failure only a toast is shown, and the activity stays open.
                ToastHelper.getInstance(activity).show(
                        activity.getResources().getString(R.string.txscsb));
                break;
        }
    }
}
