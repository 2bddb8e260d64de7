/*
 * Receives the action string reported by the StepShareDialog that StepShareShareDialogListener
 * opens; owner links back to that listener.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.dialog.StepShareDialog;

class StepShareShareDialogCallback implements StepShareDialog.OnStepShareListener {
   final StepShareShareDialogListener owner;

   StepShareShareDialogCallback(StepShareShareDialogListener owner) {
      this.owner = owner;
   }

   @Override
   public void onShareClick(String action) {
      if(!action.equals("dialog_step_share_confirm") && action.equals("dialog_step_share_share")) {
         ;
      }

   }
}
