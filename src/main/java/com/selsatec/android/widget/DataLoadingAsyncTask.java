package com.selsatec.android.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/** An AsyncTask that shows a progress dialog while it loads (with a message, or true for the default one) and hands the result to onPostExecuteImpl. */
public abstract class DataLoadingAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	private final Context context;
	private final String message;
	private ProgressDialog progress;

	public DataLoadingAsyncTask(Context context, boolean showProgress) {
		this(context, showProgress ? "加载中..." : null);
	}

	public DataLoadingAsyncTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	/** The dialog is shown on the main thread, also when the task is started from a worker thread. */
	@Override
	protected void onPreExecute() {
		if (message != null)
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					if (getStatus() != Status.FINISHED)
						progress = ProgressDialog.show(context, null, message, true, true);
				}
			});
	}

	@Override
	protected void onPostExecute(Result result) {
		if (progress != null && progress.isShowing())
			progress.dismiss();
		onPostExecuteImpl(result);
	}

	protected abstract void onPostExecuteImpl(Object result);
}
