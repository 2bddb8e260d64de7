/*
 * Builds a two-button confirmation dialog whose text, button labels, right-button visibility and
 * icons are set through chained setters that return the same dialog. The layout is inflated and
 * its views are found in the constructor, so the setters work before show(). setButtonListener
 * gives one OnExitClubListener to both buttons: the left button calls onLeftClick and the right
 * calls onRightClick. Neither path dismisses the dialog here.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;

public class ExitClubDialog extends Dialog {

    private Activity activity;
    private Button leftButton, rightButton;
    private TextView messageView;

    public ExitClubDialog(Context context, int theme) {
        super(context, theme);
        // The cast means the context must be an Activity; any other Context throws
        // ClassCastException. Its window manager sizes the dialog and its resources load the
        // icons.
        activity = (Activity) context;

        // This call must come before setContentView, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit_club);

        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is the screen width less 40 pixels, so 1080 gives 1040.
        p.width = d.getWidth() - 40;
        getWindow().setAttributes(p);

        messageView = (TextView) findViewById(R.id.text);
        leftButton = (Button) findViewById(R.id.leftButton);
        rightButton = (Button) findViewById(R.id.rightButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public ExitClubDialog setMessage(String value) {
        messageView.setText(value);
        return this;
    }

    public ExitClubDialog setLeftText(String value) {
        leftButton.setText(value);
        return this;
    }

    public ExitClubDialog setRightText(String value) {
        rightButton.setText(value);
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
     */
    public ExitClubDialog setRightVisible(boolean visible) {
        if (visible) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A value of -1 for any argument means no drawable on that side. The parameters run left,
     * right, top, bottom, but setCompoundDrawables takes left, top, right, bottom, so the final
     * call reorders them.
     */
    public ExitClubDialog setButtonIcons(int leftResId, int rightResId, int topResId, int bottomResId) {
        Drawable left = null;
        if (leftResId != -1) {
            left = activity.getResources().getDrawable(leftResId);
            // setCompoundDrawables uses each drawable's bounds, so each one is sized to its
            // minimum width and height before it is attached.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        }
        Drawable right = null;
        if (rightResId != -1) {
            right = activity.getResources().getDrawable(rightResId);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        Drawable top = null;
        if (topResId != -1) {
            top = activity.getResources().getDrawable(topResId);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        }
        Drawable bottom = null;
        if (bottomResId != -1) {
            bottom = activity.getResources().getDrawable(bottomResId);
            bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
        }
        messageView.setCompoundDrawables(left, top, right, bottom);
        return this;
    }

    public ExitClubDialog setButtonListener(OnExitClubListener listener) {
        leftButton.setOnClickListener(new LeftClickListener(this, listener));
        rightButton.setOnClickListener(new RightClickListener(this, listener));
        return this;
    }

    public interface OnExitClubListener {
        void onLeftClick();

        void onRightClick();
    }

}
