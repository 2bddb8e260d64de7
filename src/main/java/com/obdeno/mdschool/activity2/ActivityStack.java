/*
 * Keeps one process-wide list of open activities in a singleton. Screens add themselves, remove
 * themselves, can be looked up by exact class, or can all be finished together.
 */
package com.obdeno.mdschool.activity2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

	public static ActivityStack instance = new ActivityStack();
	private final String tag = ActivityStack.class.getSimpleName();
	private final String packageName = "com.obdeno.chat";

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		return instance;
	}

	public List<Activity> activities = new ArrayList<Activity>();

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public int count = 0;

	/**
	 * Finishes the newest entry first and loops until the list is empty, so each finished activity
	 * must be taken out of the list through removeActivity for the loop to end.
	 */
	public void finishAll(Context context) {
		while (activities.size() > 0) {
			activities.get(activities.size() - 1).finish();
		}
	}

	/**
	 * Returns the first registered activity whose runtime class equals clazz exactly, so
	 * subclasses do not match; returns null when none matches.
	 */
	public Activity getActivity(Class clazz) {
		for (Activity activity : activities) {
			if (activity.getClass().equals(clazz))
				return activity;
		}
		return null;

	}

}
