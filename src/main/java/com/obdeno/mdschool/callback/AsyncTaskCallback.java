/*
 * Callback contract through which an implementer receives a running AsyncTask reference.
 */
package com.obdeno.mdschool.callback;

import android.os.AsyncTask;

public interface AsyncTaskCallback {
	public void getControlcurrentThread(AsyncTask currentThread);
}
