/*
 * Collects the fields of a new sport activity and sends them to the server as one create request.
 * Each labelled row either opens a child screen, opens a time picker dialog, or toggles a value in
 * place. Values come back through onActivityResult and are stored in fields such as
 * selectedProject, location, activityImage, perCostValue and range. The submit button checks those
 * fields in a fixed order, builds the parameter map from them, and hands it to HttpRequester. The
 * response then arrives in onPostHandle, which closes the screen on success.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.common.InputStringActivity;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.model.MapBean;
import com.obdeno.mdschool.model.SportProjectList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 创建活动界面
 */
public class CreateSportActivity extends BaseActivity implements View.OnClickListener {
    /* 活动类型 */
    private View typeRow;
    private TextView typeText;

    /* 活动名称 */
    private View nameRow;
    private TextView nameText;

    /* 活动人数 */
    private View countRow;
    private TextView countText;

    /* 开始时间 */
    private View startRow;
    private TextView startText;

    /* 结束时间 */
    private View endRow;
    private TextView endText;

    /* 活动地址 */
    private View addressRow;
    private TextView addressText;

    /* 人均费用 */
    private View perCostRow;
    private TextView perCostText;

    /* 可见范围 */
    private View lookRow;
    private TextView lookText;

    /* 是否审核 */
    private View examineRow;
    private TextView examineText;

    /* 活动图片 */
    private ImageView sportImageView;
    private Button submitButton;

    /* 活动描述 */
    private EditText descriptionEdit;

    /**
     * Holds the whole list returned by the type picker; only the first visible entry is kept in
     * selectedProject.
     */
    private List<SportProjectList> projectList; // 项目集合
    private SportProjectList selectedProject;

    /**
     * Package-private and never assigned in this class; submit sends startDate and endDate as they
     * stand, alongside the text shown in startText and endText.
     */
    String startDate; // 开始时间
    String endDate; // 结束时间
    /**
     * "1" means the activity needs approval and "0" means it does not. The examine row toggles it,
     * and a non-free cost forces it to "0".
     */
    private String examineFlag = "1"; // 是否审核

    private MapBean location;
    /**
     * Visibility code sent as the "range" parameter. The visibility screen replaces it through
     * result 404, and submit falls back to "1" when it is empty.
     */
    private String range = "1";

    private String entryType; // 入口类型

    ChatUploadImg activityImage = null;

    /**
     * Both this default and relFkId's default are overwritten in initViews by getStringExtra. That
     * call returns null when the launching intent lacks the extra.
     */
    private String attCode = "1";

    private String relFkId = "";
    /**
     * Kept as the string returned by SportPerCostActivity; "0" is treated as free both in the
     * label and in the isToll parameter.
     */
    private String perCostValue = "0"; // 人均费用数额

    /**
     * Created in onCreate with this activity and bHandler, so request results come back to
     * onPostHandle.
     */
    HttpRequester requester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityofcreating);
        requester = new HttpRequester(this, bHandler, this);
        // Must run after setContentView, because every findViewById lookup depends on the inflated
        // layout.
        initViews();
    }

    void initViews() {
        // A non-empty entry type makes a successful creation open SportIndexPBLActivity before
        // finishing, instead of only finishing.
        entryType = this.getIntent().getStringExtra("type");
        attCode = this.getIntent().getStringExtra("attCode");
        relFkId = this.getIntent().getStringExtra("relFkId");

        ViewBinder.bindView(findViewById(R.id.top_title), "创建活动");

        // Every row uses the same child ids: textKey holds the fixed label and textValue holds the
        // chosen value, so each value TextView is looked up inside its own row.
        typeRow = findViewById(R.id.sportState);
        typeRow.setOnClickListener(this);
        typeText = (TextView) typeRow.findViewById(R.id.textValue);
        ViewBinder.bindView(typeRow.findViewById(R.id.textKey), "活动类型");

        nameRow = findViewById(R.id.sportName);
        nameRow.setOnClickListener(this);
        nameText = (TextView) nameRow.findViewById(R.id.textValue);
        ViewBinder.bindView(nameRow.findViewById(R.id.textKey), "活动名称");

        countRow = findViewById(R.id.sportCount);
        countRow.setOnClickListener(this);
        countText = (TextView) countRow.findViewById(R.id.textValue);
        ViewBinder.bindView(countRow.findViewById(R.id.textKey), "活动人数");

        startRow = findViewById(R.id.sportStart);
        startRow.setOnClickListener(this);
        startText = (TextView) startRow.findViewById(R.id.textValue);
        ViewBinder.bindView(startRow.findViewById(R.id.textKey), "开始时间");

        endRow = findViewById(R.id.sportEnd);
        endRow.setOnClickListener(this);
        endText = (TextView) endRow.findViewById(R.id.textValue);
        ViewBinder.bindView(endRow.findViewById(R.id.textKey), "结束时间");

        addressRow = findViewById(R.id.sportAddres);
        addressRow.setOnClickListener(this);
        addressText = (TextView) addressRow.findViewById(R.id.textValue);
        ViewBinder.bindView(addressRow.findViewById(R.id.textKey), "活动地址");

        perCostRow = findViewById(R.id.sportPerCost);
        perCostRow.setOnClickListener(this);
        perCostText = (TextView) perCostRow.findViewById(R.id.textValue);
        ViewBinder.bindView(perCostRow.findViewById(R.id.textKey), "人均费用");
        // Perform the initial display so the labels match the field defaults: cost "0" shows as
        // free, range "1" as public, and examineFlag "1" as needed.
        ViewBinder.bindView(perCostText, "免费");

        lookRow = findViewById(R.id.sportLook);
        lookRow.setOnClickListener(this);
        lookText = (TextView) lookRow.findViewById(R.id.textValue);
        ViewBinder.bindView(lookRow.findViewById(R.id.textKey), "可见范围");
        ViewBinder.bindView(lookText, "公共");

        examineRow = findViewById(R.id.sportIsExamine);
        examineRow.setOnClickListener(this);
        examineText = (TextView) examineRow.findViewById(R.id.textValue);
        ViewBinder.bindView(examineRow.findViewById(R.id.textKey), "是否审核");
        ViewBinder.bindView(examineText, "需要");

        sportImageView = (ImageView) findViewById(R.id.sportImage);
        sportImageView.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        descriptionEdit = (EditText) findViewById(R.id.actDescription);
    }

    @Override
    public void onClick(View v) {
        // Each child screen is started with a request code equal to the "type" extra it receives.
        // onActivityResult, however, dispatches on the result code the child sets.
        switch (v.getId()) {
        case R.id.sportState: {// 活动类型
            Intent intent = new Intent(this, SportTypeActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.a2, R.anim.a1);
            break;
        }
        case R.id.sportName: {// 活动名称
            Intent intent = new Intent(this, InputStringActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("str", nameText.getText());
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.a2, R.anim.a1);
            break;
        }
        case R.id.sportCount: {// 活动人数
            Intent intent = new Intent(this, InputStringActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("str", countText.getText());
            startActivityForResult(intent, 4);
            break;
        }
        case R.id.sportStart: {// 开始时间
            showTimePicker(startText, true);
            break;
        }
        case R.id.sportEnd: {// 结束时间
            showTimePicker(endText, false);
            break;
        }
        case R.id.sportAddres: {// 地址
            Intent intent = new Intent(this, BasicMapActivity.class);
            intent.putExtra("type", 33);
            startActivityForResult(intent, 33);
            break;
        }
        case R.id.sportImage: {
            Intent intent = new Intent(this, ImagesMainActivity.class);
            intent.putExtra("type", 1102);
            intent.putExtra("type2", 2);
            startActivityForResult(intent, 1102);
            break;
        }
        case R.id.sportPerCost: {
            Intent intent = new Intent(this, SportPerCostActivity.class);
            intent.putExtra("perCost", perCostValue);
            startActivityForResult(intent, 505);
            break;
        }
        case R.id.sportLook: {
            Intent intent = new Intent(this, SportLookActivity.class);
            intent.putExtra("range", range + "");
            startActivityForResult(intent, 404);
            break;
        }
        case R.id.sportIsExamine: {
            // Toggles between the two states, updating the flag and the label together so they
            // never disagree.
            if (examineFlag.equals("0")) {
                examineFlag = "1";
                ViewBinder.bindView(examineText, "需要");
            } else {
                examineFlag = "0";
                ViewBinder.bindView(examineText, "不需要");
            }
            break;
        }
        case R.id.submit: {
            // 判断活动人数
            if (StringUtil.isEmpty(countText.getText().toString())) {
                countText.setText("50");
            }
            if (Integer.parseInt(countText.getText().toString()) > 50) {
                ToastHelper.getInstance(this).show("活动人数上限为50人");
                break;
            }
            // 判断活动图片
            if (activityImage == null) {
                ToastHelper.getInstance(this).show("请上传活动图片");
                break;
            }
            // 判断活动类型
            if (StringUtil.isEmpty(typeText.getText().toString())) {
                ToastHelper.getInstance(this).show("请选择活动类型");
                break;
            }
            // 判断活动名称
            if (StringUtil.isEmpty(nameText.getText().toString())) {
                ToastHelper.getInstance(this).show("请输入活动名称");
                break;
            }
            // 判断开始时间
            if (StringUtil.isEmpty(startText.getText().toString())) {
                ToastHelper.getInstance(this).show("请输入活动开始时间");
                break;
            }
            // 判断结束时间
            if (StringUtil.isEmpty(endDate)) {
                ToastHelper.getInstance(this).show("请输入活动结束时间");
                break;
            }
            // 判断活动地址
            if (StringUtil.isEmpty(addressText.getText().toString())) {
                ToastHelper.getInstance(this).show("请输入活动地址");
                break;
            }
            // An empty description is sent as "", not as the editor's raw text.
            String description = "";
            if (!StringUtil.isEmpty(descriptionEdit.getText().toString())) {
                description = descriptionEdit.getText().toString();
            }

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("createUser", AppContext.UserSession.getLoginEntity().getUserId());// 创建人
            params.put("actlaunchType", AppContext.UserSession.getLoginEntity().getUserType());// 发起方类型
            // A null code on the chosen project is replaced by a fixed type code. The submit path
            // never checks selectedProject itself for null.
            params.put("sportType", selectedProject.prosetCode == null ? "84749791097151" : selectedProject.prosetCode);// 活动类型
            params.put("actName", nameText.getText().toString());
            params.put("startDate", startDate);
            params.put("endDate", endDate);
            // The uploaded image's fkid is sent as actId and its big picture path as actPicPath.
            params.put("actId", activityImage.getFkid());
            params.put("maxNum", countText.getText().toString());
            params.put("perCost", perCostValue);// 费用
            params.put("actDescription", description);// 活动描述
            // Coordinates and address parts all come from the MapBean returned by the map screen,
            // not from the text shown in the address row.
            params.put("longiTude", location.getLongitude());
            params.put("latiTude", location.getLatitude());

            params.put("pro", location.getProvince());
            params.put("city", location.getCity());
            params.put("district", location.getDistrict());
            params.put("actAddress", location.getBuilding());
            params.put("payType", "1");

            params.put("range", StringUtil.isEmpty(range) ? "1" : range);
            params.put("launchOrgCode", "");
            // The toll flag is derived from the cost string: "0" gives isToll "0", and any other
            // value such as "20" gives "1".
            if (perCostValue.equals("0")) {
                params.put("isToll", "0");
            } else {
                params.put("isToll", "1");
            }
            params.put("isAddAudit", examineFlag);

            params.put("userName", AppContext.UserSession.getLoginEntity().getNickname());
            params.put("sportTypeName", typeText.getText().toString());

            params.put("actPicPath", activityImage.getBigpicpath());

            params.put("attCode", attCode);
            params.put("relFkId", relFkId);

            // The request result is delivered to onPostHandle under the CREATEACTIVITY code.
            requester.sendRequest(Constants.CREATEACTIVITY, params, false, null, true, false);
            break;
        }
        default:
            break;
        }
    }

    /**
     * 显示时间选择器
     * 
     * @param textView
     *            要把选择的结果填入的控件
     * @param isStart
     *            是否是开始时间，是开始时间为true，是结束时间则为false
     */
    private void showTimePicker(final TextView textView, final boolean isStart) {
        // Builds a bottom-anchored dialog that shows hours and minutes but hides the year. Its
        // cancel and confirm buttons get listener objects that hold references to this activity
        // and the dialog.
        final TimePickerDialog dialog = new TimePickerDialog(this);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.sf_time_dialog);
        dialog.setShowHourMinute(true);
        dialog.show();
        dialog.setYearVisible(false);

        dialog.getCancelView().setOnClickListener(new CreateSportDialogClickListener(this, dialog));

        // The pattern gives minute precision and is handed to the confirm listener together with
        // the target TextView and the start/end flag.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        dialog.getSureView().setOnClickListener(new CreateSportTimeClickListener(this, format, dialog, isStart, textView));
    }

    @Override
    protected void onPostHandle(int code, Object obj, boolean isSuccess, int errorCode, Object arg3, Object arg4) {
        // The base class handles the response first; this override only adds the create-specific
        // toast and navigation.
        super.onPostHandle(code, obj, isSuccess, errorCode, arg3, arg4);
        if (isSuccess) {
            switch (code) {
            case Constants.CREATEACTIVITY:
                ToastHelper.getInstance(this).show("活动创建成功");
                if (!StringUtil.isEmpty(entryType)) {
                    // When the screen was opened with an entry type, SportIndexPBLActivity is
                    // started before this screen finishes; otherwise the screen only finishes.
                    Gc();
                    Intent intent = new Intent(this, SportIndexPBLActivity.class);
                    startActivity(intent);
                    this.finish();
                } else {
                    this.finish();
                }
            default:
                break;
            }
        } else {
            // Any unsuccessful response, whatever its code, shows the generic creation error
            // string.
            ToastHelper.getInstance(this).show(getResources().getString(R.string.sport_create_error));
        }
    }

    /**
     * Dismisses only when the dialog is showing, so calling it on a dialog that was already closed
     * does nothing.
     */
    final void dismissDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by resultCode, so each child screen must finish with its own code (1, 2, 4,
        // 33, 404, 505, 1102) for its data to be read here.
        switch (resultCode) {
        case 1: {// 项目类型
            projectList = (List<SportProjectList>) data.getSerializableExtra("codemxList");
            // Takes the first entry marked visible. If that entry is the last one in the list, the
            // label reads "其它" rather than its name; for example, with five entries and index 4
            // visible, "其它" is shown.
            for (int i = 0; i < projectList.size(); i++) {
                if (projectList.get(i).isVisible()) {
                    selectedProject = projectList.get(i);
                    if (i == projectList.size() - 1) {
                        typeText.setText("其它");
                    } else {
                        typeText.setText(selectedProject.prosetName);
                    }
                    break;
                }
            }
            break;
        }
        case 2: {// 活动名称
            String nameString = data.getStringExtra("String");
            nameText.setText(nameString);
            break;
        }
        case 4: {// 活动人数
            String countString = data.getStringExtra("String");
            countText.setText(countString);
            break;
        }
        case 404: {// 可见范围
            String lookName = data.getStringExtra("text");
            // range and its label are updated together from the same result, so the code sent and
            // the text shown stay in step.
            range = data.getStringExtra("range");
            ViewBinder.bindView(lookText, lookName);
            break;
        }
        case 5: {
            data.getStringExtra("String");
            break;
        }
        case 33: {// 地址
            // The MapBean is stored for submit, and only city, district and building are joined
            // with spaces for display.
            location = (MapBean) data.getSerializableExtra("map");
            String address = location.getCity() + " " + location.getDistrict() + " " + location.getBuilding();
            addressText.setText(address);
            break;
        }
        case 505: {// 费用
            // A non-zero cost switches the examine row to a different listener, so taps no longer
            // reach this activity's toggle, and forces approval to "不需要". Returning to "0"
            // restores the toggle listener but leaves examineFlag at "0" until the user taps the
            // row.
            perCostValue = data.getStringExtra("perCost");
            if (perCostValue.equals("0")) {
                ViewBinder.bindView(perCostText, "免费");
                examineRow.setOnClickListener(this);
            } else {
                ViewBinder.bindView(perCostText, perCostValue + "元/人");
                examineRow.setOnClickListener(new CreateSportEmptyClickListener(this));
                examineFlag = "0";
                ViewBinder.bindView(examineText, "不需要");
            }
            break;
        }
        case 1102: {
            Bundle path = data.getExtras();
            path.getString("path");
            // The uploaded image object supplies the ids sent on submit; only its small picture
            // path is shown in the image view.
            activityImage = (ChatUploadImg) path.getSerializable("data");
            ViewBinder.bindView(sportImageView, activityImage.getSmallpicpath());
            break;
        }
        default:
            break;
        }
    }

}
