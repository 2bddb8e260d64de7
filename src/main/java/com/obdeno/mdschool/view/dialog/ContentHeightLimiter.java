/*
 * When run, sets the dialog's scroll view height to 600 via MetricsUtil if its content text spans
 * more than six lines; otherwise it changes nothing.
 */
package com.obdeno.mdschool.view.dialog;

import com.obdeno.mdschool.util.MetricsUtil;

class ContentHeightLimiter implements Runnable {
    final AppealDialog dialog;

    ContentHeightLimiter(AppealDialog appealDialog) {
        dialog = appealDialog;
    }

    @Override
    public void run() {
        if (dialog.contentText.getLayout().getLineCount() > 6)
            MetricsUtil.setViewHeight(dialog.scrollView, 600);
    }
}
