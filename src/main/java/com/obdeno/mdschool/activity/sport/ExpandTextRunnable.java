/*
 * Collapses the intro text in SportDetail2Activity. When introText needs more than four lines, it
 * limits the view to four and shows the expand button; otherwise it hides the button.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.pgyersdk.crash.PgyCrashManager;

class ExpandTextRunnable implements Runnable {

    final SportDetail2Activity activity;

    ExpandTextRunnable(SportDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // getLayout() is null until the text view has been laid out, so this must run after
            // layout; the resulting exception would go to the crash reporter.
            if (activity.introText.getLayout().getLineCount() <= 4) {
                activity.moreIntroButton.setVisibility(View.GONE);
            } else {
                activity.introText.setMaxLines(4);
                // requestLayout applies the new four-line limit.
                activity.introText.requestLayout();
                activity.moreIntroButton.setVisibility(View.VISIBLE);
                activity.moreIntroButton.setText("展开");
            }
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(activity, e);
        }
    }
}
