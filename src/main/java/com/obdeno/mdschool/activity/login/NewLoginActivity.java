/*
 * Runs a single-screen login that either checks an account and password directly or logs in with a
 * phone number and SMS code, chosen by loginMode. Before an SMS code can be requested, the number
 * must be 11 characters and the typed image code must match the one held by VerificationCodeView,
 * as checked by isVerifyCodeCorrect. Requests go through HttpRequester and their replies reach
 * onPostHandle. There, a sent SMS starts a 60-second countdown, a passed code check starts a
 * USERLOGIN, and a login result is stored and routed to the next activity. The register button and
 * the mode button both open RegisterActivity, each passing its own status string.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.base.PrivateRules;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.PreferenceUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.VerificationCodeView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class NewLoginActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener {
    private Handler mainHandler;
    private HttpRequester apiRequester;
    /**
     * 1 sends the account and password straight to USERLOGIN. 2 treats passwordEdit as the SMS
     * code field and goes through CHECKVAILCODE first. The mode also picks the userType of the
     * login that follows a code check.
     */
    private int loginMode = 1;
    EditText accountEdit;
    TextView accountDelete;
    EditText passwordEdit;
    TextView passwordDelete;
    EditText verifyCodeEdit;
    TextView verifyCodeDelete;
    /**
     * Holds the image code that must be typed into verifyCodeEdit before an SMS code can be
     * requested.
     */
    VerificationCodeView verifyCodeView;
    private TextView changeModeBtn;
    private TextView loginBtn;
    private TextView registerBtn;
    TextView getVerifyCodeBtn;
    /**
     * Created by startCountdown, which resets countdownSeconds to 60. Both fields are
     * package-visible, and the countdown task is handed this activity.
     */
    Timer countdownTimer;
    int countdownSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        mainHandler = new Handler(this);
        initViews();
        apiRequester = new HttpRequester(this, bHandler, this);
    }

    @Override
    protected void onResume() {
        // Half a second after each resume, message 18 makes handleMessage focus the account field
        // and show the keyboard.
        mainHandler.sendEmptyMessageDelayed(18, 500);
        super.onResume();
    }

    private void initViews() {
        accountEdit = (EditText) findViewById(R.id.account_name_edt);
        accountEdit.addTextChangedListener(new LoginAccountWatcher(this));
        accountDelete = (TextView) findViewById(R.id.account_name_delete);
        accountDelete.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.password_edt);
        passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
        passwordDelete = (TextView) findViewById(R.id.password_delete);
        passwordDelete.setOnClickListener(this);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edt);
        verifyCodeEdit.addTextChangedListener(new VerifyCodeWatcher(this));
        verifyCodeView = (VerificationCodeView) findViewById(R.id.verify_code_view);
        verifyCodeView.setOnClickListener(new NewLoginClearClickListener(this));
        // The view's code is refreshed once at start-up. isVerifyCodeCorrect later reads it back
        // through getvCode.
        verifyCodeView.refreshCode();
        verifyCodeDelete = (TextView) findViewById(R.id.verify_code_delete);
        verifyCodeDelete.setOnClickListener(this);
        getVerifyCodeBtn = (TextView) findViewById(R.id.get_verify_code_btn);
        getVerifyCodeBtn.setOnClickListener(this);
        changeModeBtn = (TextView) findViewById(R.id.change_mode_btn);
        changeModeBtn.setOnClickListener(this);
        loginBtn = (TextView) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
        registerBtn = (TextView) findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(this);
        TextView help = (TextView) findViewById(R.id.help);
        help.setOnClickListener(this);
        TextView help1 = (TextView) findViewById(R.id.help1);
        help1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Both fields are read once and shared by the two modes, so in mode 2 password
                // holds the SMS code.
                String account = accountEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                switch (loginMode) {
                    case 1:
                        // Mode 1 requires both fields to be non-empty and shows a toast for the
                        // first missing one. Only then does it open the loading dialog and send
                        // USERLOGIN with userType "8".
                        if (StringUtil.isEmpty(account)) {
                            ToastHelper
                                    .getInstance(NewLoginActivity.this)
                                    .show("请输入校园账号或手机号");
                        } else if (StringUtil.isEmpty(password)) {
                            ToastHelper
                                    .getInstance(NewLoginActivity.this)
                                    .show("请输入密码");
                        } else {
                            loadingDialog = new LoadingDialog(
                                    NewLoginActivity.this);
                            loadingDialog.setCanceledOnTouchOutside(false);
                            loadingDialog.show();
                            Map<String, String> params = new HashMap<>();
                            params.put("loginID", account);
                            params.put("password", password);
                            params.put("userType", "8");
                            apiRequester.sendRequest(Constants.USERLOGIN,
                                    params, false,
                                    LoginEntityList.class,
                                    true, false);
                        }
                        break;
                    case 2:
                        // Mode 2 needs a number of exactly 11 characters and a non-empty code. The
                        // CHECKVAILCODE reply then continues the login in onPostHandle.
                        if (StringUtil.isEmpty(account) || account.length() != 11) {
                            ToastHelper
                                    .getInstance(NewLoginActivity.this)
                                    .show("请输入手机号");
                        } else if (StringUtil.isEmpty(password)) {
                            ToastHelper
                                    .getInstance(NewLoginActivity.this)
                                    .show("请输入验证码");
                        } else {
                            // 手机登录
                            Map<String, String> params = new HashMap<>();
                            params.put("mobile", account);
                            params.put("vailCode", password);
                            apiRequester.sendRequest(Constants.CHECKVAILCODE,
                                    params, false, null,
                                    true, false);

                        }
                        break;
                }
                break;
            case R.id.register_btn:
                changeToRegister("0");
                break;
            case R.id.account_name_delete:
                accountDelete.setVisibility(View.INVISIBLE);
                accountEdit.setText("");
                break;
            case R.id.verify_code_delete:
                verifyCodeDelete.setVisibility(View.INVISIBLE);
                verifyCodeEdit.setText("");
                break;
            case R.id.password_delete:
                passwordDelete.setVisibility(View.INVISIBLE);
                passwordEdit.setText("");
                break;

            // There are three outcomes. A number that is not 11 characters gets the inputTel
            // toast, and a wrong image code gets its own toast; only when both checks pass is the
            // SMS requested. For example, "12345678901" with image code "aB3d" typed as " AB3D "
            // passes, because the input is trimmed and both sides are lowercased.
            case R.id.get_verify_code_btn:
                if (accountEdit.getText().toString().length() != 11) {
                    ToastHelper
                            .getInstance(NewLoginActivity.this)
                            .show(getResources().getString(R.string.inputTel));
                } else if (isVerifyCodeCorrect()) {
                    requestVerifyCode(accountEdit.getText().toString());
                } else {
                    ToastHelper
                            .getInstance(NewLoginActivity.this)
                            .show("动态验证码不正确");
                }
                break;
            case R.id.change_mode_btn:
                changeToRegister("1");
                break;
            // Both help links open PrivateRules with type 6 and a page under
            // ApiConfig.HTML_BASE_URL.
            case R.id.help:
            case R.id.help1:
                Intent intent = new Intent(NewLoginActivity.this,
                        PrivateRules.class);
                intent.putExtra("title", "校园英文缩写明细表");
                intent.putExtra("type", 6);
                intent.putExtra("url", ApiConfig.HTML_BASE_URL + "univerShortName.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the number with flag "3"; success reaches the SENDMESSAGE case, which starts the
     * countdown. Focus moves to passwordEdit because in phone mode that field carries the code.
     */
    private void requestVerifyCode(String tel) {
        Map<String, String> params = new HashMap<>();
        params.put("mobileNumber", tel);
        params.put("flag", "3");
        apiRequester.sendRequest(Constants.SENDMESSAGE,
                params, false, null, true, false);
        passwordEdit.requestFocus();
    }

    /**
     * Opens RegisterActivity with the given status: "0" from the register button, "1" from the
     * mode button. This screen stays in the back stack.
     */
    private void changeToRegister(String status){
        Intent intent = new Intent(NewLoginActivity.this, RegisterActivity.class);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    /**
     * Each call builds a new Timer and resets countdownSeconds to 60. The task is scheduled to run
     * now and then every 1000 ms on the timer's background thread.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownSeconds = 60;
        countdownTimer.schedule(new NewLoginCountdownTimerTask(NewLoginActivity.this),
                0, 1000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 18 is handled. Returning false lets Handler's own handleMessage run as well.
        switch (msg.what) {
            case 18:
                accountEdit.requestFocus();
                showSoftInputFromWindow(accountEdit);
                break;
        }
        return false;
    }

    @Override
    protected void onPostHandle(int msgId, Object result, boolean isRet,
                                int errCode, Object errMsgObj, Object errMsg) {
        super.onPostHandle(msgId, result, isRet, errCode, errMsgObj, errMsg);
        if (isRet) {
            switch (msgId) {
                case Constants.SENDMESSAGE:
                    startCountdown();
                    break;
                case Constants.CHECKVAILCODE:
                    // The dialog stays up through the follow-up login. The failure branch
                    // dismisses it if that login fails.
                    loadingDialog = new LoadingDialog(
                            NewLoginActivity.this);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    Map<String, String> params = new HashMap<>();
                    params.put("loginID", accountEdit.getText().toString());
                    params.put("password", passwordEdit.getText().toString());
                    // loginMode 2 gives userType "0" and any other value gives "8". The password
                    // sent is whatever passwordEdit holds, which in phone mode is the SMS code.
                    params.put("userType", loginMode == 2 ? "0" : "8");
                    apiRequester.sendRequest(Constants.USERLOGIN,
                            params, false, LoginEntityList.class, true, false);
                    break;
                case Constants.USERLOGIN:
                    hideSoftInputFromWindow();
                    LoginEntityList user = (LoginEntityList) result;
                    if (user != null) {
                        // 将用户信息保存进内存与手机
                        AppContext.UserSession = user;
                        // The result's dynamic key is stored under DYNAMIC_KEY before the local
                        // save and the profile check.
                        PreferenceUtil.putValue(getApplicationContext(), "DYNAMIC_KEY", user.getDynamicKey());
                        LocalDataStore loginModel = new LocalDataStore(this);
                        loginModel.saveLoginUser(user);
                        PreferenceStore ps = new PreferenceStore(this);
                        ps.putString("curOrgCode", AppContext.UserSession.getOrgCode());
                        String sex = AppContext.UserSession.getLoginEntity().getSex();
                        // With no sex value the user goes to CompleteInfoActivity with their user
                        // id. This screen is not finished, no userId key is written, and loginIm
                        // is not called.
                        if (sex == null || sex.isEmpty()) {
                            Intent intent = new Intent(this, CompleteInfoActivity.class);
                            intent.putExtra("userId", user.getLoginEntity().getUserId());
                            startActivity(intent);
                        } else {
                            // 保存登录后的用户id
                            ps.putString("userId", accountEdit.getText().toString());

                            ps.putString("USERPWSSWODR", passwordEdit.getText().toString());
                            loginIm();
                            // 判断是否认证成功,认证成功显示学根据标志显示界面
                            if ("0".equals(user.getAuthenStatus())) {
                                String isSetPw = AppContext.UserSession.getIsSetPw();
                                if (isSetPw == null || "1".equals(isSetPw)) {
                                    Intent intent = new Intent(
                                            NewLoginActivity.this,
                                            AuthenticationSuccessActivity.class);
                                    intent.putExtra("orgName",
                                            AppContext.UserSession.getOrgName());
                                    intent.putExtra("orgCode",
                                            AppContext.UserSession.getOrgCode());
                                    intent.putExtra("loginId",
                                            AppContext.UserSession.getLoginEntity().getLoginId());
                                    startActivity(intent);
                                    finish();
                                } else if ("0".equals(isSetPw)) {
                                    startActivity(new Intent(
                                            NewLoginActivity.this,
                                            FindActivity.class));
                                    finish();
                                }
                            } else if ("1".equals(user.getAuthenStatus())) {
                                Intent intent = new Intent(
                                        NewLoginActivity.this,
                                        SelectSchoolActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // A failed request dismisses the loading dialog if one exists. It then shows the
            // server's message, or get_fail when there is none.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (errMsg != null) {
                ToastHelper.getInstance(this).show(errMsg.toString());
            } else {
                ToastHelper.getInstance(NewLoginActivity.this).show(
                        getResources().getString(R.string.get_fail));
            }
        }

    }

    /**
     * Compares the typed image code with the view's code, ignoring case; the input is trimmed but
     * the view's code is not. Empty input always fails, while input "x7Kp" against code "X7KP"
     * returns true.
     */
    private boolean isVerifyCodeCorrect() {
        String inputCode = verifyCodeEdit.getText().toString().trim().toLowerCase();
        String correctCode = verifyCodeView.getvCode().toLowerCase();
        return !TextUtils.isEmpty(inputCode) && inputCode.equals(correctCode);
    }
}
