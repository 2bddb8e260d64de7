/*
 * On click, calls slideHorizontal on the activity with true and lkInfoView, leaving the sliding
 * itself to StepShareActivity.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class StepShareShowFooterListener implements View.OnClickListener {
   final StepShareActivity activity;

   StepShareShowFooterListener(StepShareActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.slideHorizontal(true, this.activity.lkInfoView);
   }
}
