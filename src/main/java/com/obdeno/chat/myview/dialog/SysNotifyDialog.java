/*
 * Builds its layout in code: a vertical box holding the message text and one confirm button.
 * setCancelable(false) keeps back presses and outside taps from closing it, so the button is the
 * way the user closes it.
 */
package com.obdeno.chat.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Call-end notice: the message and one confirm button, which closes it and tells the listener. */
public class SysNotifyDialog extends Dialog {

    public interface ClickListenerInterface {
        void doConfirm();
    }

    private ClickListenerInterface clickListener;

    public SysNotifyDialog(Context context, String msg) {
        super(context);
        setCancelable(false);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(40, 40, 40, 20);
        TextView text = new TextView(context);
        text.setText(msg);
        box.addView(text);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses first, then calls doConfirm; with no listener set, the button only
                // closes the dialog.
                dismiss();
                if (clickListener != null) clickListener.doConfirm();
            }
        });
        box.addView(ok);
        setContentView(box);
    }

    /**
     * Can be set after construction, since the click reads the field when the button is tapped.
     */
    public void setClicklistener(ClickListenerInterface l) {
        clickListener = l;
    }
}
