/*
 * Shows a site filter screen with three toggle buttons (all, indoor, outdoor), a date label and a
 * time row that opens a bottom-aligned time picker dialog. selectSite keeps the button backgrounds
 * in step with selectedType, and tapping the selected button again clears the filter back to 0.
 * Back and confirm both finish the activity with resultTime and selectedType as result extras. The
 * time picker's cancel and sure views get listener objects that receive this activity and the
 * dialog.
 */
package com.obdeno.mdschool.activity.venues;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.dialog.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/***
 * 筛选场地
 */
public class ScreeningSiteActivity extends BaseActivity implements View.OnClickListener {
    private View backView;
    private TextView confirmButton;
    private TextView allSiteView;
    private TextView indoorSiteView;
    private TextView outdoorSiteView;
    /**
     * Only selectSite changes this value, and it reaches the caller as the siteType extra.
     */
    private int selectedType = 0;// 0：不筛选； 1：全部；2：室内; 3：室外
    TextView dateView;
    private View timeView;
    /**
     * Sent as the resultTime extra on both back and confirm; nothing in this class assigns it
     * after its initial empty value.
     */
    String resultTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_site);

        initViews();
    }

    /**
     * Routes every clickable view to the single onClick, then fills the date label with today's
     * month and day, each as two digits followed by 月 and 日.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.top_title)).setText("筛选场地");
        backView = findViewById(R.id.back);
        backView.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.venues_confirm_btn);
        confirmButton.setOnClickListener(this);
        allSiteView = (TextView) findViewById(R.id.screening_site_all);
        allSiteView.setOnClickListener(this);
        indoorSiteView = (TextView) findViewById(R.id.screening_site_shinei);
        indoorSiteView.setOnClickListener(this);
        outdoorSiteView = (TextView) findViewById(R.id.screening_site_shiwai);
        outdoorSiteView.setOnClickListener(this);
        timeView = findViewById(R.id.screening_site_timeView);
        timeView.setOnClickListener(this);
        dateView = (TextView) findViewById(R.id.screening_site_date);

        // No Locale is passed here, so the device default locale applies.
        SimpleDateFormat sf = new SimpleDateFormat("MM月dd日");
        String date = sf.format(new Date(System.currentTimeMillis()));
        dateView.setText(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent intent = new Intent(ScreeningSiteActivity.this, VenueSimpleReservationActivity.class);
                intent.putExtra("resultTime", resultTime);
                intent.putExtra("siteType", selectedType);
                // Back and confirm both return result code 10002 with resultTime and siteType as
                // they stand, so leaving by back still hands the chosen time and site to the caller.
                setResult(10002, intent);
                finish();
                break;
            case R.id.screening_site_all:
                // 全部
                selectSite(1);
                break;
            case R.id.screening_site_shiwai:
                // 室外
                selectSite(3);
                break;
            case R.id.screening_site_shinei:
                // 室内
                selectSite(2);
                break;
            case R.id.screening_site_timeView:
                // 时间
                showTimeDialog();

                break;
            case R.id.venues_confirm_btn:
                // 提交
                Intent intent2 = new Intent(ScreeningSiteActivity.this, VenueSimpleReservationActivity.class);
                intent2.putExtra("resultTime", resultTime);
                intent2.putExtra("siteType", selectedType);
                setResult(10002, intent2);
                finish();
                break;
        }
    }

    /**
     * Clears all three backgrounds first, so exactly one button is highlighted afterwards. For
     * example, with selectedType 2, tapping outdoor (3) highlights outdoor and sets 3.
     */
    private void selectSite(int type) {
        // 取消选中
        allSiteView.setBackgroundResource(R.drawable.site_tvbg);
        indoorSiteView.setBackgroundResource(R.drawable.site_tvbg);
        outdoorSiteView.setBackgroundResource(R.drawable.site_tvbg);
        // 选中
        switch (type) {
            case 1:
                allSiteView.setBackgroundResource(R.drawable.site_selectbg);
                break;
            case 2:
                indoorSiteView.setBackgroundResource(R.drawable.site_selectbg);
                break;
            case 3:
                outdoorSiteView.setBackgroundResource(R.drawable.site_selectbg);
                break;
        }
        // A second tap on the current choice deselects it. With selectedType 2, tapping indoor
        // again gives 2 == 2, so selectedType becomes 0 and the highlight just applied is removed.
        if (type == selectedType) {
            // 不筛选
            selectedType = 0;
            // 取消选中
            allSiteView.setBackgroundResource(R.drawable.site_tvbg);
            indoorSiteView.setBackgroundResource(R.drawable.site_tvbg);
            outdoorSiteView.setBackgroundResource(R.drawable.site_tvbg);
        } else {
            selectedType = type;
        }
    }

    // 关闭对话框
    void dismissDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showTimeDialog() {
        // 时间选择弹出框
        TimePickerDialog timePickerDialog;
        timePickerDialog = new TimePickerDialog(this);
        // Window features must be requested before the dialog installs its content, so this call
        // stays ahead of show().
        timePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = timePickerDialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.sf_time_dialog);
        timePickerDialog.setShowHourMinute(false);
        timePickerDialog.setUseCurrentTime(false);
        timePickerDialog.show();
        // The year column is hidden after show(), so the picker offers only the parts below the
        // year.
        timePickerDialog.setYearVisible(false);
        // The cancel and sure views are fetched after show(). Each listener gets this activity and
        // the dialog, so it can act on both.
        timePickerDialog.getCancelView().setOnClickListener(new ScreeningSiteConfirmClickListener(this,timePickerDialog));

        // The formatter given to the sure-view listener uses the same MM月dd日 pattern as the date
        // label set in initViews.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        timePickerDialog.getSureView().setOnClickListener(new ScreeningSiteDateClickListener(this, format,timePickerDialog));
    }
}
