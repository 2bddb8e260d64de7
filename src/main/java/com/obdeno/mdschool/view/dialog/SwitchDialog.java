/*
 * Shows a popup with two rows, open and close. Tapping either row closes the dialog and then
 * reports that row's id name, "rl_switch_open" or "rl_switch_close", to the OnSwitchListener.
 * MetricsUtil is initialised in the constructor, before onCreate builds and sizes the views.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

public class SwitchDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private OnSwitchListener listener;
    private RelativeLayout openView, closeView;
    private LinearLayout badgeLayout;

    public SwitchDialog(Context context, int theme, OnSwitchListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        MetricsUtil.initMetrics(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch);
        initViews();
    }

    private void initViews() {
        openView = (RelativeLayout) findViewById(R.id.rl_switch_open);
        closeView = (RelativeLayout) findViewById(R.id.rl_switch_close);
        openView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // Both rows get height 160, and the badge strip gets width 1020, through MetricsUtil.
        MetricsUtil.setViewHeight(openView, 160);
        MetricsUtil.setViewHeight(closeView, 160);
        badgeLayout = (LinearLayout) findViewById(R.id.ll_dialog_badge);
        MetricsUtil.setViewWidth(badgeLayout, 1020);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through to default and does nothing, so the dialog stays open.
        switch (v.getId()) {
            case R.id.rl_switch_open:
                // The dialog is dismissed before the callback; a null listener would throw after
                // the dialog has closed.
                dismiss();
                listener.onSwitchSelected("rl_switch_open");
                break;
            case R.id.rl_switch_close:
                dismiss();
                listener.onSwitchSelected("rl_switch_close");
                break;
            default:
                break;
        }
    }

    public interface OnSwitchListener {
        void onSwitchSelected(String value);
    }
}
