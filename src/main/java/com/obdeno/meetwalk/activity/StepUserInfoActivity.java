/*
 * Shows the logged-in user's sex, age, height and weight from the session and lets each row open
 * its setting screen. onActivityResult updates the row and calls saveUserInfo, which records the
 * changed key and value in tempk/tempv and sends one profile-update request. On a successful
 * reply, onPostHandle applies that recorded pair to the session entity and stores the session
 * locally. Only one pending pair is kept, so a second edit sent before the first reply replaces
 * it. The next button opens the run start screen.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.setting.SettingAgeActivity;
import com.obdeno.mdschool.activity.setting.SettingHeightActivity;
import com.obdeno.mdschool.activity.setting.SettingSexActivity;
import com.obdeno.mdschool.activity.setting.SettingWidthActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.HashMap;
import java.util.Map;

public class StepUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private View sexView;
    private View ageView;
    private View heightView;
    private View widthView;
    private HttpRequester userInfoPresenter;
    Button nextButton;
    /**
     * Key and value of the most recent change sent, read back by applyLocalUserInfo once the
     * request succeeds.
     */
    private String tempk, tempv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_step_userinfo);
        userInfoPresenter = new HttpRequester(this,
                bHandler, this);
        nextButton = (Button) findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        // Session sex "1" shows as 男 and any other value as 女; onClick reverses this mapping when
        // it opens the sex screen.
        sexView = findViewById(R.id.sexView);
        ((TextView) sexView.findViewById(R.id.textKey)).setText("性别");
        ((TextView) sexView.findViewById(R.id.textValue)).setText(AppContext.UserSession.getLoginEntity().getSex().equals("1") ? "男"
                : "女");
        MetricsUtil.setViewHeight(sexView.findViewById(R.id.mySettingView), 126);
        sexView.setOnClickListener(this);

        ageView = findViewById(R.id.ageView);
        ((TextView) ageView.findViewById(R.id.textKey)).setText("年龄");
        ageView.setOnClickListener(this);
        ((TextView) ageView.findViewById(R.id.textValue)).setText(AppContext.UserSession
                .getLoginEntity().getAge());
        MetricsUtil.setViewHeight(ageView.findViewById(R.id.mySettingView), 126);

        // The "cm" and "kg" suffixes added here are removed again in onClick by splitting on the
        // same text, so both places must change together.
        heightView = findViewById(R.id.heightView);
        ((TextView) heightView.findViewById(R.id.textKey)).setText("身高");
        ((TextView) heightView.findViewById(R.id.textValue))
                .setText(AppContext.UserSession.getLoginEntity().getHeight()
                        + "cm");
        MetricsUtil.setViewHeight(heightView.findViewById(R.id.mySettingView),
                126);
        heightView.setOnClickListener(this);

        widthView = findViewById(R.id.widthView);
        ((TextView) widthView.findViewById(R.id.textKey)).setText("体重");
        ((TextView) widthView.findViewById(R.id.textValue))
                .setText(AppContext.UserSession.getLoginEntity().getWeight()
                        + "kg");
        MetricsUtil.setViewHeight(widthView.findViewById(R.id.mySettingView),
                126);
        widthView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.sexView:
            // 性别
            intent = new Intent(this, SettingSexActivity.class);
            String sex = ((TextView) sexView.findViewById(R.id.textValue)).getText().toString();
            intent.putExtra("isMan", sex.equals("男") ? true : false);
            // onActivityResult matches on resultCode, not on these request codes, so the code the
            // setting screen returns decides which row is updated.
            startActivityForResult(intent, 11);
            overridePendingTransition(R.anim.a2, R.anim.a1);
            break;
        case R.id.heightView:
            // 身高
            intent = new Intent(this, SettingHeightActivity.class);
            // For example, "170cm" splits to "170". On failure, the error is reported and the
            // screen still opens without the extra.
            try {
                intent.putExtra(
                         "height",
                        ((TextView) heightView.findViewById(R.id.textValue)).getText().toString().split("cm")[0]);
            } catch (Exception e) {
                PgyCrashManager.reportCaughtException(this, e);
            }
            startActivityForResult(intent, 13);
            overridePendingTransition(R.anim.a2, R.anim.a1);
            break;
        case R.id.widthView:
            // 体重
            intent = new Intent(this, SettingWidthActivity.class);
            try {
                intent.putExtra(
                         "width",
                        ((TextView) widthView.findViewById(R.id.textValue)).getText().toString().split("kg")[0]);
            } catch (Exception e) {
                PgyCrashManager.reportCaughtException(this, e);
            }
            startActivityForResult(intent, 14);
            overridePendingTransition(R.anim.a2, R.anim.a1);
            break;
        case R.id.ageView:
            intent = new Intent(this, SettingAgeActivity.class);
            // This passes a birth year: with current year Y and a row showing 20, the value is Y -
            // 20. A non-numeric row is reported, and the screen opens without "age".
            try {
                int difAge = Integer.parseInt(DateUtil.currentYear())
                        - Integer.parseInt(((TextView) ageView
                                .findViewById(R.id.textValue)).getText()
                                .toString());
                intent.putExtra("age", difAge);
            } catch (Exception e) {
                PgyCrashManager.reportCaughtException(this, e);
            }
            startActivityForResult(intent, 12);
            overridePendingTransition(R.anim.a2, R.anim.a1);
            break;
        case R.id.next:
            // 启动跑步
            Intent intent2 = new Intent(this, StartStepToastActivity.class);
            intent2.putExtra("type", 1);
            startActivity(intent2);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen returns a code outside 11 to 14 and falls through without touching
        // data.
        switch (resultCode) {
        case 11:
            // 性别
            String sex = data.getStringExtra("String");
            ((TextView) sexView.findViewById(R.id.textValue)).setText(sex
                    .equals("1") ? "男" : "女");
            saveUserInfo("sex", sex);
            break;
        case 12:
            // 年龄
            String age = data.getStringExtra("String");
            // The age screen returns a year, which is saved as a birthDay of that year with
            // "-01-01" appended. tempv is then set to the bare year, replacing the value
            // saveUserInfo just stored.
            saveUserInfo("birthDay", age+"-01-01");
            tempv = age;
            // The row shows the age derived from the year, and applyLocalUserInfo later copies
            // this row text into the session instead of using tempv.
            int difAge = Integer.parseInt(DateUtil.currentYear())
                    - Integer.parseInt(age);
            ((TextView) ageView.findViewById(R.id.textValue))
                    .setText(difAge + "");
            break;
        case 13:
            // 身高
            String height = data.getStringExtra("String");
            saveUserInfo("height", height + "");
            ((TextView) heightView.findViewById(R.id.textValue)).setText(height
                    + "cm");
            break;
        case 14:
            // 体重
            String width = data.getStringExtra("String");
            saveUserInfo("weight", width + "");
            ((TextView) widthView.findViewById(R.id.textValue)).setText(width
                    + "kg");
            break;
        }
    }

    /**
     * Sends a full profile map in which every field is blank except the session signature and the
     * one changed key.
     */
    private void saveUserInfo(String k, String v) {
        tempk = k;
        tempv = v;
        Map<String, String> params = new HashMap<String, String>();
        params.put("conStell", "");
        params.put("sexUality", "");
        params.put("movieHobby", "");
        params.put("musicHobby", "");
        params.put("storyHobby", "");
        params.put("signature", AppContext.UserSession.getLoginEntity()
                .getSignature());
        params.put("nickName", "");
        params.put("sex", "");
        params.put("birthDay", "");
        params.put("userHeadPath", "");
        params.put("height", "");
        params.put("weight", "");
        params.put("hobbyproject", "");
        params.put("remark", "");
        params.put("country", "");
        params.put("province", "");
        params.put("city", "");
        params.put("district", "");
        // Put last, so the changed field replaces its blank entry; for example, ("height", "175")
        // overrides the empty height.
        params.put(k, v);
        userInfoPresenter.sendRequest(Constants.UPDATEPERSONINFO, params, false, null, true,
                false);
    }

    @Override
    protected void onPostHandle(int requestCode, Object data,
            boolean success, int statusCode, Object response,
            Object arg) {
        super.onPostHandle(requestCode, data, success, statusCode, response,
                arg);
        // Any failed request only shows 修改失败, and the session keeps its old values.
        if (!success) {
            ToastHelper.getInstance(StepUserInfoActivity.this).show("修改失败");
        } else {
            switch (requestCode) {
            case Constants.UPDATEPERSONINFO:
                ToastHelper.getInstance(StepUserInfoActivity.this).show("修改成功");
                applyLocalUserInfo();
                break;
            }
        }
    }

    /**
     * Copies tempv into the session setter that matches tempk; birthDay instead stores the age
     * shown in the row. An unmatched key changes nothing, but the session is still saved.
     */
    private void applyLocalUserInfo() {
        if (tempk.equals("signature")) {
            // 个人签名
            AppContext.UserSession.getLoginEntity().setSignature(tempv);
        } else if (tempk.equals("nickName")) {
            // 个人昵称
            AppContext.UserSession.getLoginEntity().setNickname(tempv);
        } else if (tempk.equals("sex")) {
            // 性别
            AppContext.UserSession.getLoginEntity().setSex(tempv);
        } else if (tempk.equals("birthDay")) {
            // 年龄
            AppContext.UserSession.getLoginEntity().setAge(((TextView) ageView
                    .findViewById(R.id.textValue)).getText().toString());
        } else if (tempk.equals("height")) {
            // 身高
            AppContext.UserSession.getLoginEntity().setHeight(tempv);
        } else if (tempk.equals("weight")) {
            // 体重
            AppContext.UserSession.getLoginEntity().setWeight(tempv);
        } else if (tempk.equals("hobbyproject")) {
            // 兴趣爱好
            AppContext.UserSession.getLoginEntity().setHobby(tempv);
        } else if (tempk.equals("conStell")) {
            // 星座
            AppContext.UserSession.getLoginEntity().setConStell(tempv);
        } else if (tempk.equals("sexUality")) {
            // 性取向
            AppContext.UserSession.getLoginEntity().setSexUality(tempv);
        }
        // Saving the session keeps the changed value after the app restarts.
        LocalDataStore dao = new LocalDataStore(this);
        dao.saveLoginUser(AppContext.UserSession);
    }
}
