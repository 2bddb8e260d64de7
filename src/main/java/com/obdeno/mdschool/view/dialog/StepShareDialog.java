/*
 * Shows a fixed-size popup with two image buttons. Tapping either one closes the dialog and then
 * reports which was tapped to the OnStepShareListener, passing the view's id name as a string.
 * Views are built in onCreate, so the controls exist only after show().
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

public class StepShareDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private View rootView;
    private String content;
    private OnStepShareListener listener;
    private ImageView iconView, confirmView, shareView;

    public StepShareDialog(Context context, int theme, String content, OnStepShareListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.content = content;
        // This runs in the constructor so it has happened before initViews calls
        // MetricsUtil.setViewSize.
        MetricsUtil.initMetrics(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_step_share_icon);
        initViews();
    }

    private void initViews() {
        rootView = findViewById(R.id.step_share_dialog);
        // Sets the root view to 840 by 734 through MetricsUtil.
        MetricsUtil.setViewSize(rootView, 840, 734);
        iconView = (ImageView) findViewById(R.id.dialog_step_share_icon);
        confirmView = (ImageView) findViewById(R.id.dialog_step_share_confirm);
        confirmView.setOnClickListener(this);
        shareView = (ImageView) findViewById(R.id.dialog_step_share_share);
        shareView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_step_share_confirm:
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closing. The listener must not be null, or the click throws.
                dismiss();
                listener.onShareClick("dialog_step_share_confirm");
                break;
            case R.id.dialog_step_share_share:
                dismiss();
                listener.onShareClick("dialog_step_share_share");
                break;
        }
    }

    public interface OnStepShareListener {
        void onShareClick(String value);
    }
}
