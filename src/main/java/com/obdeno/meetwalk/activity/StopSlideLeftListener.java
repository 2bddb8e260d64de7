package com.obdeno.meetwalk.activity;

/** The second stop half has slid left: its animation is cleared like the first half's. */
class StopSlideLeftListener extends RestartSlideLeftListener {
    StopSlideLeftListener(StartStepActivity activity) {
        super(activity, activity.stopView2);
    }
}
