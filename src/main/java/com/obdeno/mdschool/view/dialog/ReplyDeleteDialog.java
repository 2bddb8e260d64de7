/*
 * Shows a reply/delete menu in a separate inner AlertDialog, not in this dialog's own window.
 * showDialog builds and shows that inner dialog, swaps its window content for the custom layout,
 * and attaches the caller's two listeners. Those listeners do not close anything themselves;
 * closing is left to dismissDialog, a touch outside, or a key handled by onKeyDown.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obdeno.mdschool.R;

/**
 * 删除&回复对话框
 */
public class ReplyDeleteDialog extends AlertDialog {
    private Context context;

    /**
     * A new inner dialog is created on every showDialog call, so after two calls dismissDialog
     * reaches only the latest one.
     */
    private AlertDialog dialog;

    private View.OnClickListener replyListener;
    private View.OnClickListener deleteListener;

    public ReplyDeleteDialog(Context context, View.OnClickListener replyListener, View.OnClickListener deleteListener) {
        super(context);
        this.context = context;
        this.replyListener = replyListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key pressed on this outer dialog closes the inner dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            dismissDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showDialog() {
        dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        // A null view with zero spacing leaves no padding around the content set below.
        dialog.setView(null, 0, 0, 0, 0);
        dialog.show();

        // The window content is replaced after show(), once the dialog has built its own content,
        // so the custom layout takes the place of the default one.
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_reply_delete);
        TextView reply = (TextView) window.findViewById(R.id.reply);
        reply.setOnClickListener(replyListener);
        TextView delete = (TextView) window.findViewById(R.id.delete);
        delete.setOnClickListener(deleteListener);
    }

    public void dismissDialog() {
        // The guard covers dismissDialog being called before showDialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
