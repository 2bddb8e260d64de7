/*
 * Animation callback that hides R.id.item1 in the activity as the animation begins; the end and
 * repeat callbacks do nothing.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.view.animation.Animation;

import com.obdeno.mdschool.R;

class StepShareItemHideAnimListener implements Animation.AnimationListener {
   final StepShareActivity activity;

   StepShareItemHideAnimListener(StepShareActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   /**
    * Doing this at start rather than end removes item1 at once.
    */
   @Override
   public void onAnimationStart(Animation animation) {
      // GONE, unlike INVISIBLE, also drops item1 from the layout, so its space is freed.
      this.activity.findViewById(R.id.item1).setVisibility(View.GONE);
   }
}
