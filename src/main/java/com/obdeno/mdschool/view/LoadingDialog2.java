package com.obdeno.mdschool.view;

import android.content.Context;

/** The sign-in map's "locating" wait dialog: the app's LoadingDialog. */
public class LoadingDialog2 extends LoadingDialog {
    public LoadingDialog2(Context context) {
        super(context);
    }
}
