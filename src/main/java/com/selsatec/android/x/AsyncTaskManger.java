/*
 * A process-wide registry of AsyncTasks: callers add tasks and remove them, optionally cancelling
 * with interruption, and finishAllAsyncTask cancels every registered task and empties the list.
 */
package com.selsatec.android.x;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Keeps the running AsyncTasks of the screens so that they can be cancelled together. */
public class AsyncTaskManger {
	private static final AsyncTaskManger INSTANCE = new AsyncTaskManger();
	private final List<AsyncTask> tasks = new ArrayList<AsyncTask>();

	public static AsyncTaskManger getAsyncTaskManger() {
		return INSTANCE;
	}

	public synchronized void addAsyncTask(AsyncTask task) {
		tasks.add(task);
	}

	public synchronized void removeAsyncTask(AsyncTask task) {
		removeAsyncTask(task, false);
	}

	public synchronized void removeAsyncTask(AsyncTask task, boolean cancel) {
		tasks.remove(task);
		// A null task is only taken off the list; only a non-null one is cancelled.
		if (cancel && task != null)
			task.cancel(true);
	}

	public synchronized void finishAllAsyncTask() {
		for (AsyncTask task : tasks)
			task.cancel(true);
		tasks.clear();
	}
}
