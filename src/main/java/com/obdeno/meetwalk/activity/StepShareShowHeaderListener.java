/*
 * Passes true and bqInfoView to the activity's slideHorizontal; the footer listener does the same
 * with lkInfoView.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class StepShareShowHeaderListener implements View.OnClickListener {
   final StepShareActivity activity;

   StepShareShowHeaderListener(StepShareActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.slideHorizontal(true, this.activity.bqInfoView);
   }
}
