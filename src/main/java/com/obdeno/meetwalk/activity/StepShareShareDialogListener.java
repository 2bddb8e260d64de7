/*
 * Click handler from ShareListAdapter that opens a StepShareDialog over holder.activity, centred
 * in its window. The dialog's answer goes to StepShareShareDialogCallback.
 */
package com.obdeno.meetwalk.activity;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.dialog.StepShareDialog;

class StepShareShareDialogListener implements View.OnClickListener {
   final StepShareActivity.ShareListAdapter holder;

   StepShareShareDialogListener(StepShareActivity.ShareListAdapter holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      // The text argument is empty, and the callback receives this listener as its owner.
      StepShareDialog dialog = new StepShareDialog(this.holder.activity, R.style.dialog_exit, "", new StepShareShareDialogCallback(this));
      Window window = dialog.getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      // The window attributes are then applied again unchanged.
      window.setGravity(Gravity.CENTER);
      window.setAttributes(attributes);
      // The dialog is shown only after the window gravity is set.
      dialog.show();
   }
}
