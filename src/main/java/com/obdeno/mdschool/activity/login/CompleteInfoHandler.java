/*
 * Handles messages posted to CompleteInfoActivity: it opens the keyboard on the nickname field,
 * stores the paths of an uploaded head image in the session's login entity and shows the local
 * image as a circle, or toasts an upload failure. Every message, including one with an unhandled
 * what, first closes the activity's loading dialog if it is showing.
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

class CompleteInfoHandler extends Handler {

    final CompleteInfoActivity activity;

    CompleteInfoHandler(CompleteInfoActivity completeInfoActivity) {
        this.activity= completeInfoActivity;
    }

    public void handleMessage(Message message) {
        // Dismissing before the switch means each reply, success or failure, ends the loading
        // state; a null dialog is skipped.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (message.what) {
            // 111 focuses nickNameView and opens the soft keyboard on it.
            case 111:
                activity.nickNameView.requestFocus();
                activity.showSoftInputFromWindow(activity.nickNameView);
                return;
            // 10000 carries a ChatUploadImg reply. headFromType "2" is kept and any other value
            // becomes "3". headSelected is set true even when message.obj is null.
            case Constants.UPLOAD_SUCCESS:
                if (!"2".equals(activity.headFromType)) {
                    activity.headFromType = "3";
                }
                activity.headSelected = true;
                ChatUploadImg chatUploadImg = (ChatUploadImg) message.obj;
                if (chatUploadImg != null) {
                    // All four paths are copied from the reply into the session's login entity,
                    // replacing any earlier values.
                    AppContext.UserSession.getLoginEntity().setBigpicPath(chatUploadImg.getBigpicpath());
                    AppContext.UserSession.getLoginEntity().setSmallpicPath(chatUploadImg.getSmallpicpath());
                    AppContext.UserSession.getLoginEntity().setQrbigpicPath(chatUploadImg.getQrbigpicpath());
                    AppContext.UserSession.getLoginEntity().setQrsmallpicPath(chatUploadImg.getQrsmallpicpath());
                    // The imageValue view is bound to the small QR picture path, not to any of the
                    // other three.
                    ViewBinder.bindView(activity.findViewById(R.id.imageValue), AppContext.UserSession.getLoginEntity().getQrsmallpicPath());
                    // The preview is decoded from the local file at headPath rather than from the
                    // uploaded paths; if decoding returns null, the paths stay saved but the
                    // preview is left unchanged.
                    Bitmap decodeFile = BitmapFactory.decodeFile(activity.headPath);
                    if (decodeFile != null) {
                        activity.userHeadShow.setImageBitmap(CircleImageUtil.toCircleBitmap(decodeFile));
                        // userHead is hidden only when a bitmap was decoded and shown in
                        // userHeadShow.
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
