package com.obdeno.mdschool.activity.login;

/** Hides the first page once it has slid out. */
class PageSlideOutListener extends PageSlideAnimListener {
	PageSlideOutListener(RegisteredTestActivity activity) {
		super(activity, activity.view1, activity.view2);
	}
}
