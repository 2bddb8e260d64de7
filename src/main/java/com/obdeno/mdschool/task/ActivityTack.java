package com.obdeno.mdschool.task;

import android.app.Activity;

import com.obdeno.mdschool.activity2.ActivityStack;

import java.util.List;

/**
 * The chat screens' view of the app's activity stack (ActivityStack, which every BaseActivity
 * joins on create and leaves on destroy): the newest screen, a screen by class, closing screens.
 */
public class ActivityTack {
	private static final ActivityTack instance = new ActivityTack();

	public static ActivityTack getInstanse() {
		return instance;
	}

	private List<Activity> list() {
		return ActivityStack.getInstance().activities;
	}

	public void addActivity(Activity activity) {
		if (!list().contains(activity))
			ActivityStack.getInstance().addActivity(activity);
	}

	public void removeActivity(Activity activity) {
		ActivityStack.getInstance().removeActivity(activity);
	}

	/** The newest screen still open, or null. */
	public Activity currentActivity() {
		List<Activity> l = list();
		for (int i = l.size() - 1; i >= 0; i--)
			if (!l.get(i).isFinishing())
				return l.get(i);
		return null;
	}

	public Activity getActivityByClass(Class<?> cls) {
		return ActivityStack.getInstance().getActivity(cls);
	}

	/** Closes the screen and takes it off the stack. */
	public void popActivity(Activity activity) {
		if (activity != null) {
			removeActivity(activity);
			activity.finish();
		}
	}

	public void finishActivityByClass(Class<?> cls) {
		popActivity(getActivityByClass(cls));
	}
}
