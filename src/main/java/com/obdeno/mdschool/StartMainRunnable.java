package com.obdeno.mdschool;

/** Moves the splash on to the next screen (used when there is no network for the ads). */
class StartMainRunnable implements Runnable {
    final SplashScreenActivity activity;

    StartMainRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.navigateNext();
    }
}
