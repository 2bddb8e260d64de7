package com.obdeno.mdschool.activity.login;

/** Hides the second page once it has slid out. */
class BackPageSlideOutListener extends PageSlideAnimListener {
	BackPageSlideOutListener(RegisteredTestActivity activity) {
		super(activity, activity.view2, activity.view1);
	}
}
