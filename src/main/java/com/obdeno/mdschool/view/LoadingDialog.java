package com.obdeno.mdschool.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** The "please wait" dialog shown while a request runs: a spinner without title. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }

    public LoadingDialog(Context context, int theme) {
        this(context);
    }
}
