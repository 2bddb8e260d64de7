/*
 * Keeps a single step level and pushes it to every registered StepListener whenever the level is
 * set, incremented or refreshed. Listeners are called synchronously, in the order they were added,
 * on the caller's thread. Each call passes the current level, not a delta.
 */
package com.obdeno.meetwalk.gsensor;

import java.util.ArrayList;

/**
 * Notify listeners with current step count
 */
public class StepNotifier {
  
  ServiceStateStore stateStore;
  private int stepLevel = 0;
  private ArrayList<StepListener> listeners = new ArrayList<StepListener>();

  public static interface StepListener {
    public void onLevelChanged(int stepLevel);
  }

  public StepNotifier(ServiceStateStore stateStore) {
   this.stateStore = stateStore;
    // The listener list is still empty at this point, so this call notifies no one; only listeners
    // added later receive updates.
    notifyListeners();
  }

  public void onLevelChanged(int newStepLevel) {
    stepLevel = newStepLevel;
    notifyListeners();
  }

  public void refresh() {
    notifyListeners();
  }

  public void incrementLevel() {
    
    stepLevel++;
    notifyListeners();
  }

  public void addListener(StepListener l) {
    listeners.add(l);
  }
  
  public void notifyListeners() {
    for (StepListener listener : listeners)
      listener.onLevelChanged(stepLevel);
  }

}
