/*
 * Runs a login screen with three panels that slide into place: a phone panel that logs in with an
 * SMS code, an account panel that logs in with an ID and password, and a register panel. Clicks
 * build parameter maps and pass them to HttpRequester. Replies come back through onPostHandle,
 * keyed by the request constant, and that method chains follow-up requests: a passed code check
 * starts a USERLOGIN, and a login with no sex value starts a CREATEREGISTERUSER. It then picks the
 * next activity from the login result. loginMode decides whether the phone panel's button asks for
 * a code or checks one, while currentPage and canSwitch track the panel focus and whether a tab
 * switch may start.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.login.CreateRegisterUser;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the Handler.Callback for mainHandler, which reacts only to the delayed focus message.
 * It is also the click listener for every button, tab and delete icon wired in initViews.
 */
public class Login2NewActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener {
    private Handler mainHandler;
    private HttpRequester apiRequester;
    Button loginBtn;
    EditText phoneEdit;
    EditText phonePasswordEdit;
    EditText accountNameEdit;
    EditText accountPasswordEdit;
    TextView accountPasswordDelete;
    TextView accountNameDelete;
    private LoadingDialog loadingDialog;
    private View phoneView;
    private View accountView;
    private View registerView;
    /**
     * Time in milliseconds of the last third-party login result that was acted on. onCreate sets
     * it to 0, so the first result always passes the 3000 ms gap check in onPostHandle.
     */
    private Long lastLoginTime;
    TextView passwordDelete;
    TextView nameDelete;
    private TextView accountLoginTab;
    private TextView phoneLoginTab;
    private TextView loginBackBtn;
    private Button accountLoginBtn;
    private Button registerBtn;
    private TextView registerLinkBtn;

    private TextView accountRegisterBtn;
    private TextView accountHelpBtn;
    private TextView helpBtn;
    private RelativeLayout rootView;
    /**
     * 1 makes the login button request an SMS code, and 2 makes it check the code typed into
     * phonePasswordEdit. The password delete icon sets it back to 1.
     */
    int loginMode = 1;
    /**
     * handleMessage focuses the account field and raises the keyboard only while this is 0. The
     * back button resets it to 0.
     */
    private int currentPage = 0;
    /**
     * Cleared when a tab switch starts. While it is false, taps on either login tab are ignored,
     * so a second slide is not started on top of the first.
     */
    boolean canSwitch = true;
    private String userId;
    /**
     * Result of the last successful CREATEREGISTERUSER request; only its user id is read.
     */
    private CreateRegisterUser registeredUser;

    /**
     * Created anew by startCountdown, which resets countdownSeconds to 60. Both fields are
     * package-visible, and the countdown task is handed this activity.
     */
    Timer countdownTimer;
    int countdownSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.gc();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_login_new);
        // Passing the activity as the callback sends every message on mainHandler to handleMessage
        // below. The handler is created here, before onResume posts to it.
        mainHandler = new Handler(this);
        initViews();
        // The requester is given bHandler from the base class. Successful and failed replies are
        // both handled in onPostHandle.
        apiRequester = new HttpRequester(this, bHandler, this);
        ShareSDK.initSDK(this);
        lastLoginTime = Long.valueOf(0);
    }

    @Override
    protected void onResume() {
        // Posts message 18 half a second after each resume. handleMessage then focuses the account
        // field and shows the keyboard if currentPage is 0.
        mainHandler.sendEmptyMessageDelayed(18, 500);
        super.onResume();
    }

    private void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.root_view);
        phoneView = findViewById(R.id.view1);
        registerView = findViewById(R.id.view3);
        accountView = findViewById(R.id.view2);

        loginBtn = (Button) findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.login_name_edt);
        phoneEdit.addTextChangedListener(new Login2FirstFieldWatcher(this));
        phonePasswordEdit = (EditText) findViewById(R.id.login_pass_edt);
        phonePasswordEdit.addTextChangedListener(new Login2CodeFieldWatcher(this));
        passwordDelete = (TextView) findViewById(R.id.password_delete);
        passwordDelete.setOnClickListener(this);
        nameDelete = (TextView) findViewById(R.id.name_delete);
        nameDelete.setOnClickListener(this);
        accountLoginBtn = (Button) findViewById(R.id.account_login_btn);
        accountLoginBtn.setOnClickListener(this);
        accountNameEdit = (EditText) findViewById(R.id.account_name_edt);
        accountNameEdit.addTextChangedListener(new Login2SecondFieldWatcher(this));
        accountPasswordEdit = (EditText) findViewById(R.id.account_pass_edt);
        accountPasswordEdit.addTextChangedListener(new Login2ThirdFieldWatcher(this));
        accountPasswordDelete = (TextView) findViewById(R.id.account_password_delete);
        accountPasswordDelete.setOnClickListener(this);
        accountNameDelete = (TextView) findViewById(R.id.account_name_delete);
        accountNameDelete.setOnClickListener(this);
        accountLoginTab = (TextView) findViewById(R.id.account_login);
        accountLoginTab.setOnClickListener(this);
        phoneLoginTab = (TextView) findViewById(R.id.phone_login);
        phoneLoginTab.setOnClickListener(this);
        loginBackBtn = (TextView) findViewById(R.id.login_back);
        loginBackBtn.setOnClickListener(this);
        registerBtn = (Button) findViewById(R.id.register_btn);
        registerBtn.setOnClickListener(this);
        accountRegisterBtn = (TextView) findViewById(R.id.account_register);
        accountRegisterBtn.setOnClickListener(this);
        registerLinkBtn = (TextView) findViewById(R.id.register);
        registerLinkBtn.setOnClickListener(this);
        accountHelpBtn = (TextView) findViewById(R.id.account_help);
        accountHelpBtn.setOnClickListener(this);
        helpBtn = (TextView) findViewById(R.id.help);
        helpBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view id wired in initViews. Ids with no case here, such as the two
        // help links, reach default and do nothing.
        switch (v.getId()) {
            case R.id.login_btn:
                // Phone panel button: in mode 1 it asks the server to text a code, and in mode 2
                // it submits the typed code for checking.
                switch (loginMode) {
                    case 1:
                        String tel = phoneEdit.getText().toString();
                        Pattern p = Pattern.compile("^((14[0-9])|(13[0-9])|(17[0-9])|(19[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
                        Matcher m = p.matcher(tel);
                        // Only emptiness and a length of exactly 11 characters decide whether the
                        // request goes out. For example, a ten-digit entry shows the inputTel
                        // toast and sends nothing.
                        if (!StringUtil.isEmpty(tel) && tel.length() == 11) {
                            Map<String, String> params = new HashMap<>();
                            params.put("mobileNumber", tel);
                            params.put("flag", "3");
                            // The number is sent with flag "3". On success, the SENDMESSAGE case
                            // of onPostHandle makes the button unclickable and starts the
                            // 60-second countdown.
                            apiRequester.sendRequest(Constants.SENDMESSAGE,
                                    params, false, null, true, false);
                            // Focus moves to the code field so the user can type the code as soon
                            // as it arrives.
                            phonePasswordEdit.requestFocus();
                        } else {
                            ToastHelper
                                    .getInstance(Login2NewActivity.this)
                                    .show(getResources().getString(R.string.inputTel));
                        }
                        break;
                    case 2:
                        String phone = phoneEdit.getText().toString();
                        // Uses the same 11-character check as mode 1. The code itself is sent as
                        // typed, even if empty.
                        if (!StringUtil.isEmpty(phone) && phone.length() == 11) {
                            Map<String, String> params = new HashMap<>();
                            params.put("mobile", phoneEdit.getText().toString());
                            params.put("vailCode", phonePasswordEdit.getText().toString());
                            // A passed check reaches the CHECKVAILCODE case of onPostHandle, which
                            // shows a loading dialog and logs in with the phone number as loginID.
                            apiRequester.sendRequest(Constants.CHECKVAILCODE,
                                    params, false, null, true, false);
                        } else {
                            ToastHelper
                                    .getInstance(Login2NewActivity.this)
                                    .show(getResources().getString(R.string.inputTel));
                        }
                        break;
                }
                break;
            case R.id.register_btn:
                // Registers the typed phone number with a fixed password and flag "1". The reply
                // is parsed into CreateRegisterUser, and its case in onPostHandle opens page 2 of
                // RegisteredNewActivity.
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phoneEdit.getText().toString());
                params.put("password", "111111");
                params.put("flag", "1");
                apiRequester.sendRequest(Constants.CREATEREGISTERUSER,
                        params, false, CreateRegisterUser.class, true, false);
                break;
            case R.id.account_name_delete:
                accountNameDelete.setVisibility(View.INVISIBLE);
                accountNameEdit.setText("");
                break;
            // Clearing the code also restores the button's get-code label and sets loginMode to 1,
            // so the next press asks for a fresh code instead of checking an empty one.
            case R.id.password_delete:
                passwordDelete.setVisibility(View.INVISIBLE);
                phonePasswordEdit.setText("");
                loginBtn.setText("获取验证码");
                loginMode = 1;
                break;
            // Visibility decides what back means. From the phone or register panel it slides back
            // to the account panel and resets currentPage; only from the account panel does it
            // close the activity. The phone panel is tested first, so it wins if two panels are
            // visible.
            case R.id.login_back:
                if (phoneView.getVisibility() == View.VISIBLE) {
                    currentPage = 0;
                    animateSwitch(phoneView, accountView, false);
                    showSoftInputFromWindow(accountNameEdit);
                } else if (registerView.getVisibility() == View.VISIBLE) {
                    currentPage = 0;
                    animateSwitch(registerView, accountView, false);
                    showSoftInputFromWindow(accountNameEdit);
                } else if (accountView.getVisibility() == View.VISIBLE) {
                    finish();
                }
                break;
            case R.id.name_delete:
                nameDelete.setVisibility(View.INVISIBLE);
                phoneEdit.setText("");
                break;
            // Slides from the phone panel to the account panel (toLeft false) and opens the
            // keyboard on the account name field.
            case R.id.account_login:
                if (canSwitch) {
                    canSwitch = false;
                    animateSwitch(phoneView, accountView, false);
                    showSoftInputFromWindow(accountNameEdit);
                }
                break;
            case R.id.register:
            case R.id.account_register:
                // Both register links open RegisteredNewActivity without extras. This screen stays
                // in the back stack because finish is not called.
                startActivity(new Intent(Login2NewActivity.this,
                        RegisteredNewActivity.class));
                break;
            case R.id.account_password_delete:
                accountPasswordDelete.setVisibility(View.INVISIBLE);
                accountPasswordEdit.setText("");
                break;
            case R.id.account_login_btn:
                // Account login sends userType "8", unlike the "0" sent after a phone code check.
                // The reply goes to the USERLOGIN case.
                Map<String, String> param = new HashMap<>();
                param.put("loginID", accountNameEdit.getText().toString());
                param.put("password", accountPasswordEdit.getText().toString());
                param.put("userType", "8");
                apiRequester.sendRequest(Constants.USERLOGIN,
                        param, false, LoginEntityList.class, true, false);
                break;
            // The reverse of the account tab: the account panel slides out to the left while the
            // phone panel enters from the right.
            case R.id.phone_login:
                if (canSwitch) {
                    canSwitch = false;
                    animateSwitch(accountView, phoneView, true);
                    showSoftInputFromWindow(phoneEdit);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Slides fromView out and toView in, both in the same direction at once. Offsets are fractions
     * of each view's own width: with toLeft true, fromView moves from 0 to -1 (one width left) and
     * toView comes from +1 to 0. With toLeft false both signs flip, so the panels move right. Any
     * work after the slides ends belongs to SwitchAnimationListener, which gets both views, and
     * SwitchEndListener, which gets the activity.
     */
    private void animateSwitch(final View fromView, final View toView, boolean toLeft) {
        AnimationSet animationSet = new AnimationSet(true);
        float input = toLeft ? -1.0f : 1.0f;
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                input, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(800);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new SwitchAnimationListener(
                Login2NewActivity.this, fromView, toView));
        fromView.startAnimation(animationSet);
        // toView is made visible before its animation starts; otherwise it would not be drawn
        // while it slides in.
        toView.setVisibility(View.VISIBLE);
        float output = toLeft ? 1.0f : -1.0f;
        AnimationSet animationSet2 = new AnimationSet(true);
        TranslateAnimation translateAnimation2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, output,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0);
        // This is 20 ms longer than the outgoing slide, so the incoming animation and its
        // SwitchEndListener finish last.
        translateAnimation2.setDuration(820);
        animationSet2.addAnimation(translateAnimation2);
        animationSet2.setAnimationListener(new SwitchEndListener(Login2NewActivity.this));
        toView.startAnimation(animationSet2);
    }

    /**
     * Each call builds a new java.util.Timer and resets countdownSeconds to 60. The task is
     * scheduled to run at once and then every 1000 ms on the timer's own background thread.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownSeconds = 60;
        countdownTimer.schedule(new Login2CountdownTimerTask(Login2NewActivity.this),
                0, 1000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 18 is acted on. Returning false lets Handler run its own handleMessage after
        // this callback.
        switch (msg.what) {
            case 18:
                if (currentPage==0){

                    accountNameEdit.requestFocus();
                    showSoftInputFromWindow(accountNameEdit);
                }
                break;
        }
        return false;
    }

    @Override
    protected void onPostHandle(int msgId, Object result, boolean isRet,
                                int errCode, Object errMsgObj, Object errMsg) {
        // super runs first for every reply. isRet then separates successes, handled by request id,
        // from failures.
        super.onPostHandle(msgId, result, isRet, errCode, errMsgObj, errMsg);
        if (isRet) {
            switch (msgId) {
                case Constants.SENDMESSAGE:
                    // The button is made unclickable before the countdown starts, so repeated taps
                    // do nothing while it runs.
                    loginBtn.setClickable(false);
                    startCountdown();
                    break;
                case Constants.CHECKVAILCODE: {
                    // The dialog is kept in loadingDialog so the failure branch below can dismiss
                    // it if the follow-up login fails.
                    loadingDialog = new LoadingDialog(
                            Login2NewActivity.this);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                    Map<String, String> params = new HashMap<>();
                    // Logs in with the phone number as loginID, userType "0", and the same fixed
                    // password the register request uses.
                    params.put("loginID", phoneEdit.getText().toString());
                    params.put("password", "111111");
                    params.put("userType", "0");
                    apiRequester.sendRequest(Constants.USERLOGIN,
                            params, false, LoginEntityList.class, true, false);
                    break;
                }
                case Constants.CREATEREGISTERUSER:
                    registeredUser = (CreateRegisterUser) result;
                    if (registeredUser != null) {
                        userId = registeredUser.getUserId();
                        // A session object is created when none exists, so the new user id can be
                        // stored on it before RegisteredNewActivity opens.
                        if (AppContext.UserSession == null) {
                            AppContext.UserSession = new LoginEntityList();
                        }
                        AppContext.UserSession.getLoginEntity().setUserId(userId);
                        Intent intent = new Intent(getApplicationContext(),
                                RegisteredNewActivity.class);
                        // Opens RegisteredNewActivity at page 2 with the user id. This screen is
                        // finished, so back does not return to it.
                        intent.putExtra("page", 2);
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case Constants.USERLOGIN:
                    // The keyboard is hidden before the null check, so it closes even when no
                    // result was parsed.
                    hideSoftInputFromWindow();
                    LoginEntityList user = (LoginEntityList) result;
                    if (user != null) {
                        // The result becomes the global session and is written to LocalDataStore.
                        // curOrgCode is stored from it before either branch runs.
                        AppContext.UserSession = user;
                            // 将用户信息保存进内存与手机
                        LocalDataStore loginModel = new LocalDataStore(this);
                        loginModel.saveLoginUser(user);
                        com.mimetra.rtring_c.PreferencesToolkits.setLocalUserInfo(this, new com.rtring.buiness.logic.dto.UserEntity(user.getLoginEntity().getUserId()));
                        PreferenceStore ps = new PreferenceStore(this);
                        ps.putString("curOrgCode", AppContext.UserSession.getOrgCode());
                        String sex=AppContext.UserSession.getLoginEntity().getSex();
                        // With no sex value the screen does not route here. Instead it sends
                        // CREATEREGISTERUSER for the phone number, and that reply opens
                        // RegisteredNewActivity at page 2.
                        if (sex==null||sex.isEmpty()){
                            Map<String, String> params = new HashMap<>();
                            params.put("mobile", phoneEdit.getText().toString());
                            params.put("password", "111111");
                            params.put("flag", "1");
                            apiRequester.sendRequest(Constants.CREATEREGISTERUSER,
                                    params, false, CreateRegisterUser.class, true, false);

                        }else {
                        // 保存登录后的用户id
                        if (phoneView.getVisibility()==View.VISIBLE){
                            ps.putString("userId", phoneEdit.getText().toString());
                        }else if (accountView.getVisibility()==View.VISIBLE){
                            ps.putString("userId",
                                    accountNameEdit.getText().toString());
                        }

                        ps.putString("USERPWSSWODR", phonePasswordEdit.getText().toString());
                        loginIm();
                        // 判断是否认证成功,认证成功显示学根据标志显示界面
                        if ("0".equals(user.getAuthenStatus())) {
                            String isSetPw = AppContext.UserSession.getIsSetPw();
                            if (isSetPw == null || "1".equals(isSetPw)) {
                                Intent intent = new Intent(
                                        Login2NewActivity.this,
                                        AuthenticationSuccessActivity.class);
                                intent.putExtra("orgName",
                                        AppContext.UserSession.getOrgName());
                                intent.putExtra("orgCode",
                                        AppContext.UserSession.getOrgCode());
                                intent.putExtra("loginId",
                                        AppContext.UserSession.getStuLoginId());
                                startActivity(intent);
                                finish();
                            } else if ("0".equals(isSetPw)) {

                                startActivity(new Intent(
                                        Login2NewActivity.this,
                                        FindActivity.class));
                                finish();
                            }
                        } else if ("1".equals(user.getAuthenStatus())) {
                            Intent intent = new Intent(
                                    Login2NewActivity.this,
                                    SelectSchoolActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                    }
                    break;
                case Constants.THIRDPARTYLOGININFO:
                    Date curDate = new Date();
                    long curTime = curDate.getTime();
                    // Results arriving 3000 ms or less after the last accepted one are dropped.
                    // For example, with lastLoginTime at 10000, a reply at 12500 is ignored, while
                    // one at 13500 is handled and becomes the new mark.
                    if (curTime - lastLoginTime > 3000) {
                        lastLoginTime = curTime;
                        LoginEntityList lo = (LoginEntityList) result;
                        // The third-party result is stored as the session and saved locally.
                        // FindActivity then opens without this screen being finished.
                        AppContext.UserSession = lo;
                        // 将用户信息保存进内存与手机
                        LocalDataStore loginModel = new LocalDataStore(this);
                        loginModel.saveLoginUser(lo);
                        loginIm();
                        startActivity(new Intent(Login2NewActivity.this,
                                FindActivity.class));
                        Gc();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // A failed request dismisses the loading dialog if one was ever created. It then shows
            // the server's message, or the generic get_fail text when there is none.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (errMsg != null) {
                ToastHelper.getInstance(this).show(errMsg.toString());
            } else {
                ToastHelper.getInstance(Login2NewActivity.this).show(
                        getResources().getString(R.string.get_fail));
            }
        }

    }
}
