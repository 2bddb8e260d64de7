/*
 * Runs when a page-transition animation in RegisteredNewActivity ends, and the fromView/toView
 * pair captured at construction decides what follows. For pages 1→2, 2→3 and 3→2 it slides bgImage
 * between positions taken from the avatar images, and for 2→3 it also focuses the nickname field,
 * opens the soft keyboard and lays out the view around okButton. It then sets the title text
 * according to the page that was entered.
 */
package com.obdeno.mdschool.activity.login;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * 直线移动的动画完成
 */
class StepTransitionAnimationListener implements Animation.AnimationListener {

	final RegisteredNewActivity activity;
	/**
	 * Compared by reference with the activity's page views, so these must be those exact view
	 * objects for any slide to run.
	 */
	final View fromView;
	final View toView;

	StepTransitionAnimationListener(RegisteredNewActivity activity,
			View fromView, View toView) {
		this.activity = activity;
		this.fromView = fromView;
		this.toView = toView;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Animation anim = null;

		// TranslateAnimation takes fromX, toX, fromY, toY as offsets from the view's own position;
		// here other views' X and top values are passed as those offsets.
		if (fromView == activity.page1View && toView == activity.page2View) {
			anim = new TranslateAnimation(activity.bgImage.getX(),
					activity.avatarImage2.getX(), activity.bgImage.getTop(),
					activity.avatarImage1.getTop());
			// fillAfter keeps the image at the end offset after the 500 ms slide, because the
			// view's real layout position never moves.
			anim.setFillAfter(true);
			anim.setDuration(500);

		} else if (fromView == activity.page2View && toView == activity.page3View) {
			// Focus is requested before the keyboard is shown, so the soft keyboard opens for the
			// nickname field.
			activity.nickNameText.requestFocus();
			activity.showSoftInputFromWindow(activity.nickNameText);
			activity.layoutWhenReady(activity.rootView, activity.okButton);
			anim = new TranslateAnimation(activity.avatarImage2.getX(),
					activity.avatarImage3.getX(), activity.bgImage.getTop(),
					activity.avatarImage1.getTop());
			anim.setFillAfter(true);
			anim.setDuration(500);

		} else if (fromView == activity.page3View && toView == activity.page2View) {

			anim = new TranslateAnimation(activity.avatarImage3.getX(),
					activity.avatarImage2.getX(), activity.avatarImage1.getTop(),
					activity.bgImage.getTop());
			anim.setFillAfter(true);
			anim.setDuration(500);
		}

		// Any other page pair leaves anim null and skips this slide.
		if (anim != null)
			activity.bgImage.startAnimation(anim);

		// What happens here depends only on the destination page. For view1, starting anim1
		// replaces any animation started on bgImage just above, since a view keeps one animation
		// at a time.
		switch (toView.getId()) {
		case R.id.view1:
			Animation anim1 = new TranslateAnimation(
					activity.avatarImage2.getX(), activity.bgImage.getX(),
					activity.avatarImage1.getTop(), activity.bgImage.getTop());
			anim1.setFillAfter(true);
			anim1.setDuration(500);
			activity.bgImage.startAnimation(anim1);
			ViewBinder.bindView(activity.findViewById(R.id.title), "\u597d\uff01\u5f00\u59cb\u6ce8\u518c");
			break;
		case R.id.view2:
			ViewBinder.bindView(activity.findViewById(R.id.title), "\u563f\uff01\u4e00\u8d77\u6765\u5427");
			break;
		case R.id.view3:
		// view3 and view5 share one title.
		case R.id.view5:
			ViewBinder.bindView(activity.findViewById(R.id.title), "\u6765\uff01\u5b8c\u5584\u4e2a\u4eba\u4fe1\u606f");
			break;
		case R.id.view4:
			ViewBinder.bindView(activity.findViewById(R.id.title), "\u7ed9\u81ea\u5df1\u5efa\u7acb\u4e00\u4e2a\u5f62\u8c61\u5427");
			break;
		default:
			break;
		}
	}
}
