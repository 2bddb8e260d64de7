/*
 * Toggles the view captured at construction between VISIBLE and GONE on each click; the clicked
 * view is ignored.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class StepShareToggleVisibilityListener implements View.OnClickListener {
   final StepShareActivity.ShareGridAdapter owner;
   final View view;

   StepShareToggleVisibilityListener(StepShareActivity.ShareGridAdapter owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   @Override
   public void onClick(View clicked) {
      // Only VISIBLE counts as shown, so a view set to INVISIBLE becomes VISIBLE on the next
      // click.
      if(this.view.getVisibility() == View.VISIBLE) {
         this.view.setVisibility(View.GONE);
      } else {
         this.view.setVisibility(View.VISIBLE);
      }

   }
}
