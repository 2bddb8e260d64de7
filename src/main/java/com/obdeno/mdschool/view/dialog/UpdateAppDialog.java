/*
 * Shows an available app update with its version name, creation time and an optional picture.
 * Cancel just closes the dialog. Update closes it and, if there is enough free storage, starts the
 * download service with the update's download path and opens the progress screen. Views are built
 * in onCreate from the UpdateApp passed to the constructor.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.DownLoadNewAppSer;
import com.obdeno.mdschool.DownloadProgressDialog;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.login.UpdateApp;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StorageUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

public class UpdateAppDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    UpdateApp updateApp;
    private OnUpdateListener listener;

    private TextView versionView;
    private ImageView picView;
    private Button updateButton;
    private Button cancelButton;

    public UpdateAppDialog(Context context, int theme, OnUpdateListener listener, UpdateApp updateApp) {
        super(context, theme);
        this.context = context;
        this.updateApp = updateApp;
        this.listener = listener;
        MetricsUtil.initMetrics(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_dialog);
        initViews();
    }

    private void initViews() {
        versionView = (TextView) findViewById(R.id.vCode);
        picView = (ImageView) findViewById(R.id.image);
        // The text is "V" followed by the version name, then the creation time in parentheses.
        versionView.setText("V" + updateApp.getVersionName() + " (" + updateApp.getCreateTime() + ")");
        // The picture is bound and shown only for a non-empty path; otherwise it is set to GONE
        // and takes no space.
        if (!StringUtil.isEmpty(updateApp.getUpPicPath())) {
            ViewBinder.bindView(picView, updateApp.getUpPicPath());
            picView.setVisibility(View.VISIBLE);
        } else {
            picView.setVisibility(View.GONE);
        }
        updateButton = (Button) findViewById(R.id.btnUp);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnUp:
                // The dialog is dismissed first in both branches, so it closes even when storage
                // is short and only the toast remains.
                dismiss();
                // Integer division by 1024 twice truncates before the comparison, so the result
                // must be at least 21. For example, 21,495,808 divides down to 20 and fails.
                if(StorageUtil.getAvailableStorage()/1024/1024>20){
                    Intent dSer = new Intent(context, DownLoadNewAppSer.class);
                    // The download path is passed to the service under the "url" extra.
                    dSer.putExtra("url", updateApp.getDownloadpath());
                    context.startService(dSer);
                    Intent intent = new Intent(context, DownloadProgressDialog.class);
                    context.startActivity(intent);
                }else{
                    //提示内存空间不足
                    ToastHelper.getInstance(context).show(context.getResources().getString(R.string.memorysize_no));
                }
                break;
        }
    }

    public interface OnUpdateListener {
    }

}
