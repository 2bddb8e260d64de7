/*
 * Adapts a JoinStatusRunnable to the sport dialog's result listener and keeps a reference to the
 * runnable that owns it.
 */
package com.obdeno.mdschool.activity.sport;

import com.obdeno.mdschool.view.dialog.ShowSportDialog;

class SportInputCallbackAdapter implements ShowSportDialog.OnSportListener {
    final JoinStatusRunnable owner;

    SportInputCallbackAdapter(JoinStatusRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSportResult(String value) {
    }
}
