/*
 * Full-size image viewer. Constructing the object is enough: the constructor calls showDialog.
 * That builds and shows an inner AlertDialog, which closes on an outside touch, puts the image
 * layout into its window, and has Universal Image Loader load imageUrl into it with
 * DisplayHelper.defaultOptions. Calling showDialog again opens another inner dialog.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 点击图片，显示该图片
 */
public class ShowImageDialog extends AlertDialog {
    private Context context;

    private AlertDialog imageDialog;
    private String imageUrl;

    public ShowImageDialog(Context context, String imageUrl) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        // The image is shown during construction, so imageUrl must be assigned before this call.
        showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            dismissDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showDialog() {
        imageDialog = new AlertDialog.Builder(context).create();
        imageDialog.setCanceledOnTouchOutside(true);
        // show() comes before the window's setContentView, so the custom layout replaces the
        // content the dialog creates when it is first shown.
        imageDialog.show();

        Window window = imageDialog.getWindow();
        window.setContentView(R.layout.dialog_show_image);
        ImageView imageView = (ImageView) window.findViewById(R.id.content);
        // displayImage loads the image asynchronously into the view while the dialog is already
        // visible.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, DisplayHelper.defaultOptions);
    }

    public void dismissDialog() {
        // Null only if showDialog has not run, which the constructor rules out unless it failed.
        if (imageDialog != null) {
            imageDialog.dismiss();
        }
    }
}
