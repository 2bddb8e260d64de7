/*
 * Handles messages posted to RegisteredNewActivity. Message 111 prepares the current page for
 * input, and the upload success and failure messages record or report a head image upload. Every
 * message first closes loadingDialog2 if it is showing. On success the reply's four image paths go
 * into the session's login entity, and the local file at headerPath is shown as a circular bitmap.
 */
package com.obdeno.mdschool.activity.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.util.common.CircleImageUtil;
import com.obdeno.mdschool.view.ToastHelper;

class RegisteredNewHandler extends Handler {

    final RegisteredNewActivity activity;

    RegisteredNewHandler(RegisteredNewActivity registeredNewActivity) {
        this.activity= registeredNewActivity;
    }

    public void handleMessage(Message message) {
        if (activity.loadingDialog2 != null && activity.loadingDialog2.isShowing()) {
            activity.loadingDialog2.dismiss();
        }
        switch (message.what) {
            case 111:
                // Page 0 lays out around registerButton2 and opens the keyboard on phoneEdit, page
                // 2 focuses the nickname field, and page 1 or any other page does nothing.
                switch (activity.currentPage) {
                    case 0:
                        activity.layoutWhenReady(activity.rootView, activity.registerButton2);
                        activity.showSoftInputFromWindow(activity.phoneEdit);
                        return;
                    case 2:
                        activity.nickNameText.requestFocus();
                        activity.showSoftInputFromWindow(activity.nickNameText);
                        activity.layoutWhenReady(activity.rootView, activity.okButton);
                        // In registerMode 14 backText is hidden on the nickname page; other modes
                        // leave it as it is.
                        if (activity.registerMode == 14) {
                            activity.backText.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            case Constants.UPLOAD_SUCCESS:
                // A headFromType of "2" is kept, and any other value, including null, becomes "3".
                if (!"2".equals(activity.headFromType)) {
                    activity.headFromType = "3";
                }
                // headChosen is set before the null check, so a reply without a payload still
                // marks the head as chosen.
                activity.headChosen = true;
                ChatUploadImg chatUploadImg = (ChatUploadImg) message.obj;
                if (chatUploadImg != null) {
                    AppContext.UserSession.getLoginEntity().setBigpicPath(chatUploadImg.getBigpicpath());
                    AppContext.UserSession.getLoginEntity().setSmallpicPath(chatUploadImg.getSmallpicpath());
                    AppContext.UserSession.getLoginEntity().setQrbigpicPath(chatUploadImg.getQrbigpicpath());
                    AppContext.UserSession.getLoginEntity().setQrsmallpicPath(chatUploadImg.getQrsmallpicpath());
                    ViewBinder.bindView(activity.findViewById(R.id.imageValue), AppContext.UserSession.getLoginEntity().getQrsmallpicPath());
                    // If the local file cannot be decoded, the paths are still saved but no
                    // preview replaces userHead.
                    Bitmap decodeFile = BitmapFactory.decodeFile(activity.headerPath);
                    if (decodeFile != null) {
                        activity.userHeadImage.setImageBitmap(CircleImageUtil.toCircleBitmap(decodeFile));
                        activity.findViewById(R.id.userHead).setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case Constants.UPLOAD_FAIL:
                ToastHelper.getInstance(activity).show(activity.getResources().getString(R.string.txscsb));
                return;
            default:
        }
    }
}
