/*
 * Shows a dialog that fetches a server-suggested anonymous comment for the given sex, puts it in
 * an edit box and hands the confirmed text to an AppointmentsListener. Requests go through
 * HttpManger, and their results arrive as Messages on bHandler. The handler unwraps the response
 * header and passes status, body and message to onPostHandle, which fills the edit box or toasts
 * the error. The change button asks for another suggestion, and OK passes on non-empty text and
 * dismisses the dialog. The context must be a BaseActivity, since the handler casts it to reach
 * the loading dialog.
 */
package com.obdeno.mdschool.activity.appointments;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.callback.AsyncTaskCallback;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.base.ResHeadAndBody;
import com.obdeno.mdschool.model.yue.AppComment;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.CustomToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约评论
 */
public class AppointmentsEvaluationDialog extends Dialog implements
        android.view.View.OnClickListener, AsyncTaskCallback {
    private Context context;
    private HttpManger http;
    private View dialogView;
    private EditText edt;
    private ImageView chageName;
    private View btnOk;
    /**
     * Set through getControlcurrentThread; the handler cancels it whenever a message other than
     * the arg2 99 pass-through arrives.
     */
    public AsyncTask currentTask;
    private String sex;
    private AppointmentsListener listener;

    public AppointmentsEvaluationDialog(Context context, String sex,
                                        int theme, AppointmentsListener listener) {
        super(context, theme);
        this.context = context;
        this.sex = sex;
        this.listener = listener;
        // Runs in the constructor, ahead of the setViewWidth call in initView.
        MetricsUtil.initMetrics(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appointments);
        // Must exist before initView runs, because its changeComment call sends the first request
        // through it.
        http = new HttpManger(context, bHandler, this);
        initView();
    }

    private void initView(){
        edt = (EditText) findViewById(R.id.editText);
        // edt is assigned before this call because the response handler writes the fetched comment
        // into it.
        changeComment();
        chageName = (ImageView) findViewById(R.id.change_name);
        chageName.setOnClickListener(this);
        btnOk = findViewById(R.id.ll_ok);
        btnOk.setOnClickListener(this);
        dialogView = findViewById(R.id.ll_dialog_appointments);
        MetricsUtil.setViewWidth(dialogView,
                1020);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_name:
                changeComment();
                break;
            case R.id.ll_ok:
                // Only a fully empty string is rejected; whitespace-only text still reaches the
                // listener.
                if (edt.getText().toString().equals("")) {
                    CustomToast.getInstance(context).showToast("请输入评论内容~");
                } else {
                    listener.refreshPriorityUI(edt.getText().toString());
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void changeComment() {
        // The constructor's sex value is the only request field, so every request carries the same
        // body.
        Map<String, String> body = new HashMap<String, String>();
        body.put("sex", sex);
        http.httpRequest(
                Constants.APPOINTMENTS_COMMENTS,
                body, false, AppComment.class, true,
                false);
    }


    private void onPostHandle(int requestType, Object response, boolean success,
                              int error, Object extra, Object message) {
        // On success only request 10008 is handled. On failure the server message, when there
        // is one, is toasted.
        if (success) {
            switch (requestType) {
                case Constants.APPOINTMENTS_COMMENTS:
                    // The body is cast to AppComment, and the text of its nested anonymous comment
                    // replaces whatever is in the edit box, including the user's own edits.
                    AppComment appComment = (AppComment) response;
                    AppComment comment = appComment.getAnonyComment();
                    edt.setText(comment.getCommComent());
                    break;
            }
        } else if (message != null) {
            CustomToast.getInstance(context).showToast(message.toString());
        }
    }
    private Handler bHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A message with arg2 99 hands its object over as the finished body and skips both the
            // header check and task cancelling.
            if (msg.arg2 == 99) {
                onPostHandle(msg.what, msg.obj, true, 0, null, null);
            } else {
                // 先取消当前任务
                if (currentTask != null) {
                    currentTask.cancel(true);
                }
                // Casting context to BaseActivity throws ClassCastException if the dialog was
                // built with any other kind of Context.
                if (((BaseActivity) context).loadingDialog != null) {
                    ((BaseActivity) context).loadingDialog.dismiss();
                }
                if (msg.obj != null) {
                    ResHeadAndBody response = (ResHeadAndBody) msg.obj;
                    // Status 0 passes only the body on as a success. Any other status passes the
                    // whole response, with the status as the error code and the server text as the
                    // message.
                    int status = response.getHeader().getRetStatus();
                    String retMessage = response.getHeader().getRetMessage();
                    if (status == 0) {
                        onPostHandle(msg.what, response.getBody(), true, 0, null,
                                retMessage);
                    } else {
                        // 除0以外的错误时
                        onPostHandle(msg.what, response, false, status, null,
                                retMessage);
                    }

                } else {
                    // With no object, arg1 is the error code. Code 4 toasts the network error and
                    // calls onPostHandle only for LOGIN, GET_LOTTERY_USER and
                    // REGISTERUSERANDLOGIN. Every call from this branch has a null message, so
                    // onPostHandle shows nothing more.
                    switch (msg.arg1) {
                        case 4:
                            CustomToast
                                    .getInstance(context)
                                    .showToast(
                                            context.getResources().getString(
                                                    R.string.net_error));
                            if (msg.what == Constants.LOGIN
                                    || msg.what == Constants.GET_LOTTERY_USER
                                    || msg.what == Constants.REGISTERUSERANDLOGIN) {
                                onPostHandle(msg.what, null, false, msg.arg1, null,
                                        null);
                            }
                            break;
                        default:
                            onPostHandle(msg.what, null, false, msg.arg1, null,
                                    null);
                            break;
                    }
                }
            }
        }
    };

    @Override
    public void getControlcurrentThread(AsyncTask task) {
        this.currentTask = task;
    }

    /**
     * Receives the confirmed comment text when OK is pressed with a non-empty edit box.
     */
    public interface AppointmentsListener{
        void refreshPriorityUI(String content);
    }
}
