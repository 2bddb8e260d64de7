package com.selsatec.android;

import android.os.Handler;
import android.os.Looper;

/** Runs fireRun() on the main thread a fixed delay after start(); a new start() restarts the wait. */
public abstract class DelayedHandler extends Handler {
	private final long delayMillis;
	private final Runnable fire = new Runnable() {
		public void run() {
			fireRun();
		}
	};

	public DelayedHandler(long delayMillis) {
		super(Looper.getMainLooper());
		this.delayMillis = delayMillis;
	}

	public void start() {
		removeCallbacks(fire);
		postDelayed(fire, delayMillis);
	}

	public void stop() {
		removeCallbacks(fire);
	}

	protected abstract void fireRun();
}
