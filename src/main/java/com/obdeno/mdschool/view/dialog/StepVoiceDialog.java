/*
 * Shows a fixed-size popup with one image button over a background chosen by a style code. Tapping
 * the button closes the dialog and reports "dialog_step_voice_btn" to the OnStepVoiceListener.
 * Views are built in onCreate.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

public class StepVoiceDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private View rootView;
    private String styleCode;
    private OnStepVoiceListener listener;
    private ImageView voiceButton, backgroundView;

    public StepVoiceDialog(Context context, int theme, String styleCode, OnStepVoiceListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.styleCode = styleCode;
        // This is called here so it runs before the setViewSize call made in initViews.
        MetricsUtil.initMetrics(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_step_voice_setting);
        initViews();
    }

    private void initViews() {
        rootView = findViewById(R.id.step_voice_dialog);
        MetricsUtil.setViewSize(rootView, 840, 734);
        backgroundView = (ImageView) findViewById(R.id.dialog_step_voice_bg);
        // Only the exact string "1" selects the first background. Any other code, including an
        // empty one, gets the second, and a null code throws here.
        if (styleCode.equals("1")) {
            backgroundView.setBackgroundResource(R.drawable.step_voice_bg1);
        } else {
            backgroundView.setBackgroundResource(R.drawable.step_voice_bg2);
        }
        voiceButton = (ImageView) findViewById(R.id.dialog_step_voice_btn);
        voiceButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_step_voice_btn:
                // The dialog closes before the listener is notified, so the listener sees a
                // dismissed dialog.
                dismiss();
                listener.onOptionSelected("dialog_step_voice_btn");
                break;
        }
    }

    public interface OnStepVoiceListener {
        void onOptionSelected(String value);
    }
}
