/*
 * Action menu for a mood post with letter, praise, report and cancel rows. onCreate inflates the
 * layout; initViews registers this dialog as click handler on every row and sizes each row through
 * MetricsUtil. onClick always dismisses, and it reports the first three choices to
 * MoodActionListener as tags that match the row ids.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

public class MoodDetailDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private View letterView, praiseView, reportView, cancelView;
    /**
     * Must be non-null whenever letter, praise or report can be tapped, because onClick calls it
     * without a check.
     */
    private MoodActionListener listener;

    public MoodDetailDialog(Context context, MoodActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        MetricsUtil.initMetrics(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mood_detail);
        initViews();
    }

    private void initViews() {
        letterView = findViewById(R.id.rl_mood_letter);
        letterView.setOnClickListener(this);
        praiseView = findViewById(R.id.rl_mood_praise);
        praiseView.setOnClickListener(this);
        reportView = findViewById(R.id.rl_mood_report);
        reportView.setOnClickListener(this);
        cancelView = findViewById(R.id.rl_mood_cancel);
        cancelView.setOnClickListener(this);

        MetricsUtil.setViewHeight(letterView, 160);
        MetricsUtil.setViewHeight(praiseView, 160);
        MetricsUtil.setViewHeight(reportView, 160);
        MetricsUtil.setViewHeight(cancelView, 160);
    }

    /**
     * Uses praiseView from initViews, so call it only after the dialog has been created; GONE
     * removes the row without leaving a gap.
     */
    public void setPraiseVisible(boolean visible) {
        if (visible)
            praiseView.setVisibility(View.VISIBLE);
        else
            praiseView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_mood_letter:
                dismiss();
                listener.onAction("rl_mood_letter");
                break;
            case R.id.rl_mood_praise:
                dismiss();
                listener.onAction("rl_mood_praise");
                break;
            case R.id.rl_mood_report:
                dismiss();
                listener.onAction("rl_mood_report");
                break;
            // Cancel closes the dialog without notifying the listener.
            case R.id.rl_mood_cancel:
                dismiss();
                break;
        }
    }

    public interface MoodActionListener {
        void onAction(String tag);
    }
}
