/*
 * Lets the user edit an existing activity, passed in as the "sport" extra, and sends the edited
 * fields to the server. onCreate closes the screen unless the status is "0" or "1". initViews
 * fills the form from the Sport, hides the name, type and address rows, and wires click handlers
 * by status. Status "0" allows changes to start, end, image, count and description, while "1"
 * allows only the end time. New values come back through onActivityResult (count and image) and
 * through the time picker's confirm listener, which receives this activity, the row's value view
 * and a start flag. The submit click builds the UPDATEACTIVITY request, and onPostHandle reports
 * the outcome and finishes on success.
 */
package com.obdeno.mdschool.activity.sport;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.common.InputStringActivity;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 编辑活动界面
 */
public class EditingSportActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView titleView;
    private Button submitButton;
    private Sport sport;
    private View countView;
    private TextView countKeyView;
    private TextView countValueView;
    private HttpRequester requester;
    /**
     * Holds the picture chosen in ImagesMainActivity; it stays null until a result with code 1102
     * arrives.
     */
    private ChatUploadImg uploadImage = null;
    /**
     * Package-visible values sent as startDate and endDate on submit. initViews seeds them from
     * the Sport's raw date getters, not from the getShow... strings used for display.
     */
    String startDate, endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityofediting);
        sport = (Sport) getIntent().getSerializableExtra("sport");
        // Status "0" is recruiting, "1" in progress and "2" ended. Any status other than "0" or
        // "1" shows a toast and finishes before views or the requester are set up.
        if (!sport.getStatus().equals("0") && !sport.getStatus().equals("1")) {//“0”：招募中   --“1”：进行中     --“2”：已结束
            ToastHelper.getInstance(EditingSportActivity.this).show("当前活动无法编辑！");
            finish();
        } else {
            initViews();
            // The requester is created only on the editable branch, and the submit click depends
            // on it.
            requester = new HttpRequester(this, bHandler, this);
        }
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("编辑活动");
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        ViewBinder.bindView(findViewById(R.id.sportAddres)
                .findViewById(R.id.textKey), "活动地址");
        ViewBinder.bindView(findViewById(R.id.sportAddres)
                .findViewById(R.id.textValue), sport.getActAddress());

        // These keep the raw dates apart from the display text bound to the rows below, so
        // submitting without picking a time resends the Sport's own values.
        startDate = sport.getStartDate();
        endDate = sport.getEndDate();

        ViewBinder.bindView(findViewById(R.id.sportStart).findViewById(
                R.id.textKey), "开始时间");
        ViewBinder.bindView(findViewById(R.id.sportEnd).findViewById(
                R.id.textKey), "结束时间");
        ViewBinder.bindView(findViewById(R.id.sportStart).findViewById(
                R.id.textValue), sport.getShowStartDate());
        ViewBinder.bindView(findViewById(R.id.sportEnd).findViewById(
                R.id.textValue), sport.getShowEndDate() + "");
        ViewBinder.bindView(findViewById(R.id.sportImage),
                sport.getActSmallPicPath());

        countView = findViewById(R.id.sportCount);
        countKeyView = (TextView) countView.findViewById(R.id.textKey);
        countValueView = (TextView) countView.findViewById(R.id.textValue);
        countKeyView.setText(R.string.activity_number);
        countValueView.setText(sport.getMaxNum());
        countView.findViewById(R.id.textButton).setVisibility(View.VISIBLE);
        // Binds the description, and the next line moves the cursor to the end of the existing
        // text.
        ViewBinder.bindView(findViewById(R.id.actDescription),
                sport.getActDescription());
        ((EditText) findViewById(R.id.actDescription)).setSelection(sport.getActDescription().length());


        ViewBinder.bindView(findViewById(R.id.sportName).findViewById(
                R.id.textKey), "活动名称");
        ViewBinder.bindView(findViewById(R.id.sportName).findViewById(
                R.id.textValue), sport.getActName());
        ViewBinder.bindView(findViewById(R.id.sportState).findViewById(
                R.id.textKey), "活动类型");
        ViewBinder.bindView(findViewById(R.id.sportState).findViewById(
                R.id.textValue), sport.getSportType());

        // These rows are always hidden. Their values are still bound, but submit reads name, type,
        // district and address straight from the Sport.
        findViewById(R.id.sportState).setVisibility(View.GONE);
        findViewById(R.id.sportName).setVisibility(View.GONE);
        findViewById(R.id.sportAddres).setVisibility(View.GONE);
        findViewById(R.id.tt1).setVisibility(View.GONE);
        // Recruiting ("0") makes the start, end, image and count rows clickable and the
        // description editable by touch. The else branch runs only for "1". It hides count, start,
        // description and image, leaves only the end row clickable, and disables the description.
        if (sport.getStatus().equals("0")) {//“0”：招募中   --“1”：进行中     --“2”：已结束
            findViewById(R.id.sportStart).setOnClickListener(this);
            findViewById(R.id.sportEnd).setOnClickListener(this);

            findViewById(R.id.sportImage).setOnClickListener(this);

            countView.setOnClickListener(this);

            ((EditText) findViewById(R.id.actDescription)).setFocusableInTouchMode(true);

        } else {
            findViewById(R.id.sportCount).setVisibility(View.GONE);
            findViewById(R.id.sportStart).setVisibility(View.GONE);

            findViewById(R.id.actDescriptionText).setVisibility(View.GONE);
            findViewById(R.id.actDescription).setVisibility(View.GONE);
            findViewById(R.id.imageV).setVisibility(View.GONE);
            findViewById(R.id.tt2).setVisibility(View.GONE);

            findViewById(R.id.sportEnd).setOnClickListener(this);
            ((EditText) findViewById(R.id.actDescription)).setFocusable(false);
            ((EditText) findViewById(R.id.actDescription)).setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 4 is the result expected from
        // InputStringActivity and 1102 from ImagesMainActivity. Any other code, such as a canceled
        // result, changes nothing.
        switch (resultCode) {
            case 4:
                // The new count comes back under the "String" extra and goes straight into the
                // count view, which submit later reads.
                String str = data.getStringExtra("String");
                countValueView.setText(str);
                break;
            case 1102:
                Bundle b = data.getExtras();
                b.getString("path");
                // The chosen image's metadata comes back under "data", and only its small picture
                // path is shown in the image row.
                uploadImage = (ChatUploadImg) b.getSerializable("data");
                ViewBinder.bindView(findViewById(R.id.sportImage),
                        uploadImage.getSmallpicpath());
                break;
        }
    }

    /**
     * Dismisses only when the dialog is showing, so calling it on a closed dialog does nothing.
     */
    final void dismissIfShowing(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * tv is the value view of the clicked row, and isStart tells the confirm listener whether the
     * start or the end time is being edited.
     */
    private void showTimePicker(TextView tv, boolean isStart) {
        final TimePickerDialog dateDalog = new TimePickerDialog(this);
        // 设置无title
        dateDalog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Gravity and animation are set before show(), so the picker first appears anchored to the
        // bottom with the sf_time_dialog animation.
        dateDalog.getWindow().setGravity(Gravity.BOTTOM);
        dateDalog.getWindow().setWindowAnimations(R.style.sf_time_dialog);
        dateDalog.setShowHourMinute(true);
        dateDalog.show();
        dateDalog.getCancelView().setOnClickListener(
                new EditingSportDialogClickListener(this, dateDalog));
        // The pattern keeps the date and a 24-hour time down to minutes, and it is handed to the
        // confirm listener together with the dialog, row view and start flag.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.getDefault());
        dateDalog.getSureView().setOnClickListener(
                new EditingSportTimeClickListener(this, sdf,
                        dateDalog, isStart, tv));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Start and end come from the fields, the count from the count view's text and the
                // description from the edit box. Name, type, district and address are copied
                // unchanged from the Sport, and user id and nickname come from the session.
                Map<String, String> p = new HashMap<String, String>();
                p.put("actId", sport.getActId());
                p.put("createUser", AppContext.UserSession.getLoginEntity().getUserId());
                p.put("startDate", startDate);
                p.put("endDate", endDate);
                p.put("maxNum", countValueView.getText().toString());//招募人数
                p.put("actDescription", ((EditText) findViewById(R.id.actDescription)).getText().toString());
                p.put("userName", AppContext.UserSession.getLoginEntity().getNickname());
                p.put("sportTypeName", sport.getSportType());
                p.put("actName", sport.getActName());
                p.put("district", sport.getDistrict());
                p.put("actAddress", sport.getActAddress());
                // The response arrives in onPostHandle under the UPDATEACTIVITY code.
                requester.sendRequest(Constants.UPDATEACTIVITY, p, false, null, true, false);
                break;
            case R.id.sportImage:
                // Only a recruiting activity opens the image picker. It uses request code 1102 and
                // the extras type 1102 and type2 3, and the actId travels under "userId".
                if (sport.getStatus().equals("0")) {
                    Intent intent = new Intent(this, ImagesMainActivity.class);
                    intent.putExtra("type", 1102);
                    intent.putExtra("type2", 3);
                    intent.putExtra("userId", sport.getActId());
                    startActivityForResult(intent, 1102);
                } else {
                    ToastHelper.getInstance(EditingSportActivity.this).show("只有招募中的活动可以修改图片");
                }
                break;
            case R.id.sportEnd:
                // Status "2" gets a toast instead of the picker. Otherwise the end row's value
                // view is passed with isStart false.
                if (sport.getStatus().equals("2")) {
                    ToastHelper.getInstance(EditingSportActivity.this).show("活动已结束,无法修改参数");
                } else {
                    showTimePicker(((TextView) findViewById(R.id.sportEnd)
                            .findViewById(R.id.textValue)), false);
                }
                break;
            case R.id.sportStart:
                // The start time opens the picker with isStart true, but only while recruiting.
                if (sport.getStatus().equals("0")) {
                    showTimePicker(((TextView) findViewById(R.id.sportStart)
                            .findViewById(R.id.textValue)), true);
                } else {
                    ToastHelper.getInstance(this).show("只有招募中的活动可以修改活动开始时间");
                }
                break;
            case R.id.sportCount:
                // The count is edited in InputStringActivity with type 4, the current text and
                // request code 4. The new value returns as result code 4.
                if (sport.getStatus().equals("0")) {
                    Intent intent = new Intent(this, InputStringActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("str", countValueView.getText());
                    startActivityForResult(intent, 4);
                } else {
                    ToastHelper.getInstance(EditingSportActivity.this).show("只有招募中的活动可以修改活动人数");
                }
                break;
        }
    }

    @Override
    protected void onPostHandle(int requestCode, Object result, boolean isSucceed, int status, Object source, Object arg) {
        super.onPostHandle(requestCode, result, isSucceed, status, source, arg);
        // On success only UPDATEACTIVITY shows a toast and closes the screen. Any failed request
        // shows the update-failed toast and keeps the screen open.
        if (isSucceed) {
            switch (requestCode) {
                case Constants.UPDATEACTIVITY:
                    ToastHelper.getInstance(EditingSportActivity.this).show("活动修改成功");
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            ToastHelper.getInstance(EditingSportActivity.this).show("活动修改失败");
        }
    }
}
