/*
 * Report screen for a show item. It loads the list of report reasons, lets the user mark one
 * through ReportCodeClickListener, and takes an optional note of up to 140 characters with a live
 * counter. Submitting is blocked until a reason is selected. The report then sends repType, the
 * show id, the chosen reason code and the note. On success it shows a toast and closes.
 */
package com.obdeno.mdschool.activity.mood;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.comment.CodeListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.CodeMxEntity;
import com.obdeno.mdschool.model.mood.CodeMxList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 移动人居举报
 */
public class MoodReportActivity extends BaseActivity implements View.OnClickListener {

    private TextView      titleView;
    private ImageView     submitButton;
    private View     backButton;
    private EditText      reportEdit;
    private TextView      countView;
    private View     reportEditView;
    private ListView      reportList;
    private HttpRequester requester;
    CodeListAdapter       reasonAdapter;         // 举报理由列表适配器
    List<CodeMxEntity>    reasons;               // 举报理由列表
    private String        showId;
    /**
     * Sent as repType; "5" is used when the caller gives none.
     */
    private String        repType;               // 举报类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the keyboard opens, so the note field stays
        // in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        MetricsUtil.initMetrics(this);
        requester = new HttpRequester(this, bHandler, this);
        setContentView(R.layout.activity_mood_report);
        showId = getIntent().getStringExtra("showId");
        try {
            // getStringExtra returns null for a missing extra, so "5" is used when the extra is
            // missing or reading it throws.
            repType = getIntent().getStringExtra("repType");
            if (repType == null) {
                repType = "5";
            }
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this,e);
            repType = "5";
        }
        initViews();
        loadReasons();
        initListeners();
        controlKeyboardLayout(findViewById(R.id.reportView), reportEditView);
    }

    private void initViews() {
        reasons = new ArrayList<CodeMxEntity>();
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("举报");
        ((ImageView) findViewById(R.id.rightButton)).setVisibility(View.GONE);
        submitButton = (ImageView) findViewById(R.id.rightButton3);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        countView = (TextView) findViewById(R.id.mood_report_count);
        reportEditView = findViewById(R.id.mood_report_edtView);
        reportEdit = (EditText) findViewById(R.id.mood_report_edt);
        // The filter caps input at 140, and watchLimit shows the same 140; both numbers must
        // change together.
        reportEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
        watchLimit(reportEdit, 140); // 备注的字数
        MetricsUtil.setViewHeight(reportEditView, 400);
        reportList = (ListView) findViewById(R.id.mood_report_listview);
    }

    private void initListeners() {
        reportList.setOnItemClickListener(new ReportCodeClickListener(this));
    }

    /** @return 举报理由 */
    private String getSelectedReason() {
        String result = "";
        for (int i = 0; i < reasons.size(); i++) {
            if (reasons.get(i).isSelect()) {
                result = reasons.get(i).getCodeMx();
            }
        }
        return result;
    }

    /** 举报 */
    private void submitReport() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("repType", repType); // 举报类型
        params.put("fkId", showId); // 对象id
        params.put("repReason", getSelectedReason()); // 举报理由
        params.put("addDescription", reportEdit.getText().toString()); // 补充说明
        // The response is parsed as CodeMxList, but onPostHandle only checks success for this
        // request.
        requester.sendRequest(Constants.MOOD_REPORT, params, false, CodeMxList.class, true, false);
    }

    /** 刷新举报理由 */
    private void loadReasons() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", "116");
        requester.sendRequest(Constants.MOOD_REPORT_LIST, params, false, CodeMxList.class, true, false);
    }

    @Override
    protected void onPostHandle(int requestCode, Object object, boolean success, int status, Object rawData,
            Object error) {
        super.onPostHandle(requestCode, object, success, status, rawData, error);
        if (success) {
            switch (requestCode) {
                case Constants.MOOD_REPORT_LIST: // 举报理由
                    CodeMxList cml = (CodeMxList) object;
                    List<CodeMxEntity> codeList = cml.getCodemxList();
                    // A null or empty reply leaves the previous reasons and adapter in place; on
                    // data, every selection is cleared so nothing starts marked.
                    if (codeList != null && codeList.size() > 0) { // 有数据
                        this.reasons.clear();
                        this.reasons.addAll(codeList);
                        for (int i = 0; i < reasons.size(); i++) {
                            reasons.get(i).setSelect(false);
                        }
                        // A new adapter is built on each successful load instead of notifying the
                        // old one.
                        reasonAdapter = new CodeListAdapter(this, reasons);
                        reportList.setAdapter(reasonAdapter);
                    }
                    break;
                case Constants.MOOD_REPORT: // 举报
                    ToastHelper.getInstance(MoodReportActivity.this).show("举报成功");
                    finish();
                    break;
            }
        } else {
            if (error != null) {
                ToastHelper.getInstance(MoodReportActivity.this).show(error.toString());
            }
        }
    }

    /**
     * Package-private so the word-count watcher can update the counter.
     */
    final void setCountText(String newText) {
        countView.setText(newText);
    }

    private void watchLimit(EditText edit, int limit) {
        // Before any typing the counter shows only the bare limit, for example "140".
        setCountText("" + limit);
        // No watcher is attached for a null field or a limit of 0 or less, so the counter then
        // stays at its initial text.
        if (edit != null && limit > 0) {
            edit.addTextChangedListener(new WordCountTextWatcher(this, limit));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightButton3: // 提交
                // An empty code means no reason is selected; the report is not sent.
                if (getSelectedReason().equals("")) {
                    ToastHelper.getInstance(MoodReportActivity.this).show("请选择一项举报理由~");
                } else {
                    submitReport();
                }
                break;
            case R.id.back: // 返回
                finish();
                break;
        }
    }
}
