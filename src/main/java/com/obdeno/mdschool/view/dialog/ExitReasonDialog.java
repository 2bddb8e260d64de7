/*
 * Builds a dialog that asks for a leaving reason, offering three radio choices and a free-text
 * field, and hands the result to an OnReasonSubmitListener when OK is tapped. Its fields are
 * package-visible so SubmitClickListener can read the views and store the chosen texts.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obdeno.mdschool.R;

public class ExitReasonDialog extends Dialog {
    private Button okButton;
    RadioGroup reasonGroup;
    RadioButton radioOne, radioTwo, radioThree;
    EditText otherReasonInput;
    /**
     * Both start empty. SubmitClickListener overwrites them on each accepted submit, and
     * selectedReason keeps its last value when no radio button is checked.
     */
    String selectedReason = "", otherReason = "";
    Activity activity;

    public ExitReasonDialog(Context context, int theme) {
        super(context, theme);
        activity = ((Activity) context);
        // Views are set up in the constructor, so setSubmitListener can be called before show().
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_exit);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog width is the screen width less 40 pixels.
        p.width = d.getWidth() - 40;
        getWindow().setAttributes(p);
        okButton = (Button) findViewById(R.id.ok);
        reasonGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioOne = (RadioButton) findViewById(R.id.radio1);
        radioTwo = (RadioButton) findViewById(R.id.radio2);
        radioThree = (RadioButton) findViewById(R.id.radio3);
        otherReasonInput = (EditText) findViewById(R.id.otherReasonValue);
    }

    public ExitReasonDialog setSubmitListener(OnReasonSubmitListener listener) {
        okButton.setOnClickListener(new SubmitClickListener(this, listener));
        return this;
    }

    public interface OnReasonSubmitListener {
        void onSubmit(String selectedReason, String otherReason);
    }
}
