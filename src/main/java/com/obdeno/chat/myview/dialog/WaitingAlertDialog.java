package com.obdeno.chat.myview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Wait dialog with a spinner and a line of text (e.g. download progress); shown as soon as it is made. */
public class WaitingAlertDialog {
    private final AlertDialog dialog;
    private final TextView text;

    public WaitingAlertDialog(Context context, String showText) {
        LinearLayout box = new LinearLayout(context);
        box.setPadding(40, 40, 40, 40);
        box.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setText(showText);
        text.setPadding(30, 0, 0, 0);
        box.addView(text);
        dialog = new AlertDialog.Builder(context).setView(box).setCancelable(false).create();
        dialog.show();
    }

    public void setShowText(String showText) {
        text.setText(showText);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
