package com.obdeno.meetwalk.gsensor;

/**
 * Forwards step notifications from the StepNotifier to the service and its
 * callback
 */
class StepListenerAdapter implements StepNotifier.StepListener {
  final StepService service;

  StepListenerAdapter(StepService service) {
    this.service = service;
  }

  /**
   * Records a step per notification only in accelerometer mode. In counter mode StepService has
   * already stored the batch and set stepCount.
   */
  public void onLevelChanged(int level) {
    if(!service.hasStepCounter)
        service.stepCount = service.recordStep();
    notifyCallback();
    
  }
  public void notifyCallback() {
    if(service.callback != null)
      service.callback.onStepChanged(service.stepCount);
  }

}
