/*
 * On a long press of a photo, shows a centered dialog asking whether to save the image. Choosing
 * OK reaches the activity's savePhoto through PhotoSaveDialogListener.
 */
package com.obdeno.mdschool.activity.school;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class PhotoSaveLongClickListener implements View.OnLongClickListener {
    final ConversationPhotosActivity.PhotoAdapter adapter;

    PhotoSaveLongClickListener(ConversationPhotosActivity.PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {

        JoinClubDialog dialog = new JoinClubDialog(adapter.activity, R.style.dialog_exit, "是否要保存图片？", "1", "算了吧", "好的",
                new PhotoSaveDialogListener(this));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centers the dialog window before it is shown.
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        dialog.show();
        // Returning false leaves the long press unconsumed, so the view's default long-click
        // handling may still run.
        return false;
    }
}
