/*
 * Ties two visibility changes to one animation: R.id.item1 is made visible when it starts, and the
 * view given at construction is hidden when it ends.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.view.animation.Animation;

import com.obdeno.mdschool.R;

class StepShareItemShowAnimListener implements Animation.AnimationListener {
   final StepShareActivity activity;
   final View view;

   StepShareItemShowAnimListener(StepShareActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // Applied only after the animation has finished.
      this.view.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      // item1 is shown at the start, so it stays visible for the whole animation.
      this.activity.findViewById(R.id.item1).setVisibility(View.VISIBLE);
   }
}
