/*
 * Defines the contract a queued task follows: it is run, it can be cancelled, it receives a
 * response code (success, timeout before running, or timeout while running), and it owns a timeout
 * timer.
 */
package com.cyrinex.store.service.threadpool;

import java.util.TimerTask;

public abstract interface TaskObject
{
    final static int RESPONSE_SUCCESS = 0;
    final static int RESPONSE_TIMEOUT_ONRUN = 1;
    final static int RESPONSE_TIMEOUT_RUNNING = 2;
    public abstract void runTask();
    public abstract void onCancelTask();
    public abstract void onTaskResponse(int iResponseType);
    
    public abstract void setTimeoutTask(TimerTask timerTask);
    public abstract void startTimeoutTimer();
    public abstract void stopTimeoutTimer();
}
