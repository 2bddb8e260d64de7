/*
 * Shows the signed-in user's profile as rows, lets each row be edited on its own screen, then
 * sends the change to the server and copies it into the local session. initViews fills each row
 * from AppContext.UserSession or from the three names passed in the launch intent, and onClick
 * starts the matching editor with startActivityForResult. onActivityResult dispatches on the
 * result code, updates the row text and mostly calls updateField, which records the pending key
 * and value in fieldKey and fieldValue before sending an UPDATEPERSONINFO request. When
 * onPostHandle sees a success for that request, updateLocalUser copies the pending value into the
 * login entity and saves the session, so the pair must still describe the last edit when the
 * response is handled.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.common.InputStringActivity;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.obdeno.mdschool.activity.setting.SettingAgeActivity;
import com.obdeno.mdschool.activity.setting.SettingHeightActivity;
import com.obdeno.mdschool.activity.setting.SettingSexActivity;
import com.obdeno.mdschool.activity.setting.SettingWidthActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.mood.CodeMxEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.meetwalk.activity.MyYuyueActivity;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息设置
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in onCreate with the base class's bHandler and this activity, so request results come
     * back through onPostHandle.
     */
    private HttpRequester requestHelper;
    /**
     * The code list returned by the selection screen for constellation or orientation, kept from
     * the latest result with codes 125 or 126.
     */
    private List<CodeMxEntity> codeItems;

    /**
     * MetricsUtil.initMetrics runs before initViews, which sizes every row through
     * MetricsUtil.setViewHeight. The three extras are read with getExtras() and no null check, so
     * this screen must be launched with an extras bundle. A missing key falls back to "".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting);
        MetricsUtil.initMetrics(this);
        requestHelper = new HttpRequester(this, bHandler, this);
        // These names are only shown in their rows. The session entity is not consulted for
        // constellation, orientation or area in initViews.
        conStellName = getIntent().getExtras().getString("conStellName", "");
        sexualityName = getIntent().getExtras().getString("sexUalityName", "");
        areaName = getIntent().getExtras().getString("areaName", "");
        initViews();
    }

    // fieldKey , fieldValue
    private String fieldKey;
    /**
     * Written by updateField and by some onActivityResult cases, and read later by updateLocalUser
     * once the server confirms the update. A second edit before the first response overwrites both
     * fields.
     */
    private String fieldValue;

    /**
     * 修改个人信息
     *
     * @param key    修改字段
     * @param strMsg 修改后的值
     */
    private void updateField(String key, String strMsg) {
        // Sends every profile key the request carries. All are blank except signature, which is
        // resent from the session, and the edited key, which the final put overwrites. For
        // example, updateField("height", "175") sends height "175", signature as stored and "" for
        // the rest. Editing the signature itself replaces the session value with the new text
        // because map.put(key, strMsg) runs last.
        fieldKey = key;
        fieldValue = strMsg;

        Map<String, String> map = new HashMap<String, String>();
        map.put("conStell", "");
        map.put("sexUality", "");
        map.put("movieHobby", "");
        map.put("musicHobby", "");
        map.put("storyHobby", "");

        map.put("signature", AppContext.UserSession.getLoginEntity().getSignature());
        map.put("nickName", "");
        map.put("sex", "");
        map.put("birthDay", "");
        map.put("userHeadPath", "");
        map.put("height", "");
        map.put("weight", "");
        map.put("hobbyproject", "");
        map.put("remark", "");

        // 地区
        map.put("country", "");
        map.put("province", "");
        map.put("city", "");
        map.put("district", "");
        map.put(key, strMsg);
        requestHelper.sendRequest(Constants.UPDATEPERSONINFO, map, false, null, true, false);

    }

    // 修改 本地个人信息
    private void updateLocalUser() {
        // Matches the pending key against the keys updateField is given. A key with no branch,
        // such as "district" from the area result, changes nothing in the entity, but the session
        // is still saved below.
        if (fieldKey.equals("signature")) {
            AppContext.UserSession.getLoginEntity().setSignature(fieldValue);
        } else if (fieldKey.equals("nickName")) {
            AppContext.UserSession.getLoginEntity().setNickname(fieldValue);
        } else if (fieldKey.equals("sex")) {
            AppContext.UserSession.getLoginEntity().setSex(fieldValue);
        } else if (fieldKey.equals("birthDay")) {
            // The birthday branch ignores fieldValue and reads the age text already written into
            // the age row by onActivityResult, so the entity stores an age, not a date.
            String age = ((TextView) ageView.findViewById(R.id.textValue)).getText().toString();
            AppContext.UserSession.getLoginEntity().setAge(age);
        } else if (fieldKey.equals("height")) {
            AppContext.UserSession.getLoginEntity().setHeight(fieldValue);
        } else if (fieldKey.equals("weight")) {
            AppContext.UserSession.getLoginEntity().setWeight(fieldValue);
        } else if (fieldKey.equals("hobbyproject")) {
            AppContext.UserSession.getLoginEntity().setHobby(fieldValue);
        } else if (fieldKey.equals("conStell")) {//星座
            AppContext.UserSession.getLoginEntity().setConStell(fieldValue);
        } else if (fieldKey.equals("sexUality")) {//性取向
            AppContext.UserSession.getLoginEntity().setSexUality(fieldValue);
        }
        // Persists the whole session, including the entity just changed, so the new value survives
        // beyond this screen.
        LocalDataStore dataStore = new LocalDataStore(this);
        dataStore.saveLoginUser(AppContext.UserSession);
    }

    /**
     * Only a successful UPDATEPERSONINFO updates the local copy. Any failed request, whatever its
     * code, shows the failure toast and leaves the session untouched, while the row text already
     * shows the new value.
     */
    @Override
    protected void onPostHandle(int requestCode, Object obj, boolean succ, int statusCode, Object response, Object arg) {
        super.onPostHandle(requestCode, obj, succ, statusCode, response, arg);
        if (succ) {
            switch (requestCode) {
                case Constants.UPDATEPERSONINFO: {
                    ToastHelper.getInstance(this).show("修改成功");
                    updateLocalUser();
                }
                break;
            }
        } else {
            ToastHelper.getInstance(this).show("修改失败");
        }
    }


    // topView
    private TextView topTitle;

    // head
    private ImageView headImage;
    private View userHeadView;

    // nickNameView
    private View nickNameView;

    // sexView
    private View sexView;

    // ageView
    private View ageView;

    // sexualityView
    private View sexualityView;
    private View conStellView;

    // heightView
    private View heightView;

    // widthView
    private View widthView;

    // tagView
    private View tagView;

    private View areaView;

    private View backButton;

    // 星座
    private String conStellName = "";
    // 性取向
    private String sexualityName = "";
    // 地区
    private String areaName = "";


    /**
     * 初始化View
     */
    public void initViews() {
        topTitle = (TextView) findViewById(R.id.top_title);
        topTitle.setText("个人资料");
        topTitle.setOnClickListener(this);

        headImage = (ImageView) findViewById(R.id.userHead);
        String headImagePath = AppContext.UserSession.getLoginEntity().getBigpicPath(); //头像处理
        // The sex value is passed along with the path, presumably to pick a default image when the
        // path gives none.
        ViewBinder.bindViewWithDefault(findViewById(R.id.userHead), headImagePath, AppContext.UserSession.getLoginEntity().getSex());
        MetricsUtil.setViewHeight(findViewById(R.id.headView), 179);


        nickNameView = findViewById(R.id.nickNameView);
        ((TextView) nickNameView.findViewById(R.id.textKey)).setText("昵称");
        //获取内存昵称
        ((TextView) nickNameView.findViewById(R.id.textValue)).setText(AppContext.UserSession.getLoginEntity().getNickname());
        MetricsUtil.setViewHeight(nickNameView.findViewById(R.id.mySettingView), 126);
        nickNameView.setOnClickListener(this);

        sexView = findViewById(R.id.sexView);
        ((TextView) sexView.findViewById(R.id.textKey)).setText("性别");
        String sex = "";
        // Only the code "1" maps to 男. Any other value, including "", shows 女. onClick later
        // reverses this by comparing the shown text with 男.
        if (AppContext.UserSession.getLoginEntity().getSex().equals("1")) {
            sex = "男";
        } else {
            sex = "女";
        }
        ((TextView) sexView.findViewById(R.id.textValue)).setText(sex);
        MetricsUtil.setViewHeight(sexView.findViewById(R.id.mySettingView), 126);
        sexView.setOnClickListener(this);


        ageView = findViewById(R.id.ageView);
        ((TextView) ageView.findViewById(R.id.textKey)).setText("年龄");
        ageView.setOnClickListener(this);
        ((TextView) ageView.findViewById(R.id.textValue)).setText(AppContext.UserSession.getLoginEntity().getAge());
        MetricsUtil.setViewHeight(ageView.findViewById(R.id.mySettingView), 126);


        sexualityView = findViewById(R.id.sexUalityView);
        ((TextView) sexualityView.findViewById(R.id.textKey)).setText("性取向");
        ((TextView) sexualityView.findViewById(R.id.textValue)).setText(sexualityName);
        MetricsUtil.setViewHeight(sexualityView.findViewById(R.id.mySettingView), 126);
        sexualityView.setOnClickListener(this);

        conStellView = findViewById(R.id.conStellView);
        ((TextView) conStellView.findViewById(R.id.textKey)).setText("星座");
        ((TextView) conStellView.findViewById(R.id.textValue)).setText(conStellName);
        MetricsUtil.setViewHeight(conStellView.findViewById(R.id.mySettingView), 126);
        conStellView.setOnClickListener(this);


        heightView = findViewById(R.id.heightView);
        ((TextView) heightView.findViewById(R.id.textKey)).setText("身高");
        ((TextView) heightView.findViewById(R.id.textValue)).setText(AppContext.UserSession.getLoginEntity().getHeight() + "cm");
        MetricsUtil.setViewHeight(heightView.findViewById(R.id.mySettingView), 126);
        heightView.setOnClickListener(this);

        widthView = findViewById(R.id.widthView);
        ((TextView) widthView.findViewById(R.id.textKey)).setText("体重");
        ((TextView) widthView.findViewById(R.id.textValue)).setText(AppContext.UserSession.getLoginEntity().getWeight() + "kg");
        MetricsUtil.setViewHeight(widthView.findViewById(R.id.mySettingView), 126);
        widthView.setOnClickListener(this);

        areaView = findViewById(R.id.areaView);
        ((TextView) areaView.findViewById(R.id.textKey)).setText("地区");
        ((TextView) areaView.findViewById(R.id.textValue)).setText(areaName);
        MetricsUtil.setViewHeight(areaView.findViewById(R.id.mySettingView), 126);
        areaView.setOnClickListener(this);


        // The row called tagView holds the personal signature, edited through InputStringActivity
        // with type 10.
        tagView = findViewById(R.id.tagView);
        ((TextView) tagView.findViewById(R.id.textKey)).setText("个人签名");
        ((TextView) tagView.findViewById(R.id.textValue)).setText(AppContext.UserSession.getLoginEntity().getSignature());
        MetricsUtil.setViewHeight(tagView.findViewById(R.id.mySettingView), 126);
        tagView.setOnClickListener(this);

        userHeadView = findViewById(R.id.userHeadView);
        userHeadView.setOnClickListener(this);

        // The back view is looked up here, but no listener is set on it in this class.
        backButton = findViewById(R.id.back);

    }


    /**
     * Each row opens its editor with a request code the result handler expects back as the result
     * code. The codes are 1102 for head, 9 nickname, 10 signature, 11 sex, 12 age, 13 height, 14
     * weight, 125 constellation, 126 orientation and 996 area. The title is registered for clicks
     * but has no case, so it falls through to default.
     */
    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.userHeadView:
                it = new Intent(MySettingActivity.this, ImagesMainActivity.class);
                it.putExtra("type", 1102);
                startActivityForResult(it, 1102);
                break;
            case R.id.sexView:
                it = new Intent(this, SettingSexActivity.class);
                // The editor gets a boolean that is true only when the row currently reads 男.
                boolean sex = ((TextView) sexView.findViewById(R.id.textValue)).getText().toString().equals("男");
                it.putExtra("isMan", sex);
                startActivityForResult(it, 11);
                overridePendingTransition(R.anim.a2, R.anim.a1);
                break;
            case R.id.heightView:
                it = new Intent(this, SettingHeightActivity.class);

                try {
                    // "175cm".split("cm")[0] gives "175". If the row reads just "cm", split drops
                    // the trailing empty strings and returns an empty array, so [0] throws. The
                    // exception is reported and the editor still starts, without a height extra.
                    String height = ((TextView) heightView.findViewById(R.id.textValue)).getText().toString().split("cm")[0];
                    it.putExtra("height", height);
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(this, e);
                }
                startActivityForResult(it, 13);
                overridePendingTransition(R.anim.a2, R.anim.a1);
                break;
            case R.id.widthView:
                it = new Intent(this, SettingWidthActivity.class);

                String width = "";
                try {
                    // Works like the height case, with the "kg" suffix, so "60kg" yields "60".
                    width = ((TextView) widthView.findViewById(R.id.textValue)).getText().toString().split("kg")[0];
                    it.putExtra("width", width);
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(this, e);
                }
                startActivityForResult(it, 14);
                overridePendingTransition(R.anim.a2, R.anim.a1);
                break;
            case R.id.ageView:
                it = new Intent(this, SettingAgeActivity.class);
                String age = ((TextView) ageView.findViewById(R.id.textValue)).getText().toString();
                // The age extra, a birth year (this year less the age shown), is only added for
                // non-empty text. Otherwise the age screen starts without one.
                if (age != null && !age.isEmpty()) {
                    it.putExtra("age", Integer.parseInt(DateUtil.currentYear()) - Integer.parseInt(age));
                }
                startActivityForResult(it, 12);
                overridePendingTransition(R.anim.a2, R.anim.a1);
                break;
            case R.id.nickNameView:
                it = new Intent(this, InputStringActivity.class);
                it.putExtra("type", 9);
                // Passes the current text as a CharSequence from getText(), not a String.
                it.putExtra("str", ((TextView) nickNameView.findViewById(R.id.textValue)).getText());
                startActivityForResult(it, 9);
                overridePendingTransition(R.anim.a2, R.anim.a1);
                break;
            case R.id.sexUalityView:
                // The same selection screen serves both orientation and constellation. The code
                // extra, 126 here and 125 below, picks the list, and the same number is used as
                // the request code.
                it = new Intent(this, HobbySelectActivity.class);
                it.putExtra("code", 126);
                it.putExtra("title", "性取向");
                startActivityForResult(it, 126);
                break;
            case R.id.conStellView:
                it = new Intent(this, HobbySelectActivity.class);
                it.putExtra("code", 125);
                it.putExtra("title", "星座");
                startActivityForResult(it, 125);
                break;
            case R.id.areaView:
                // The area picker is started with type 1, and its result comes back as code 996
                // with province and city codes and names.
                it = new Intent(this, MyYuyueActivity.class);
                it.putExtra("type", 1);
                startActivityForResult(it, 996);
                break;
            case R.id.tagView:
                it = new Intent(this, InputStringActivity.class);
                it.putExtra("type", 10);
                it.putExtra("str", ((TextView) tagView.findViewById(R.id.textValue)).getText());
                startActivityForResult(it, 10);
                overridePendingTransition(R.anim.a2, R.anim.a1);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches on resultCode rather than requestCode, so each editor must finish with the code
     * it was opened with. Each handled case reads extras from data without a null check, so a
     * result is expected to carry data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msgString = "";
        switch (resultCode) {
            case 9://昵称
                msgString = data.getStringExtra("String");
                ((TextView) nickNameView.findViewById(R.id.textValue)).setText(msgString);
                updateField("nickName", msgString);
                break;

            case 10://个人签名
                msgString = data.getStringExtra("String");
                ((TextView) tagView.findViewById(R.id.textValue)).setText(msgString);
                updateField("signature", msgString);
                break;

            case 11://性别
                msgString = data.getStringExtra("String");
                ((TextView) sexView.findViewById(R.id.textValue)).setText(msgString.equals("1") ? "男" : "女");
                updateField("sex", msgString);
                break;

            case 12: {  //生日
                msgString = data.getStringExtra("String");
                // The editor returns a year only, and the server receives it as the first day of
                // that year, for example "-01-01" appended to the chosen year. fieldValue is then
                // set to the bare year, although updateLocalUser's birthday branch uses the age
                // row instead.
                String birthday = msgString + "-01-01";
                updateField("birthDay", birthday);
                fieldValue = msgString;
                int currentYear = Integer.parseInt(DateUtil.currentYear());
                // The age is the current year minus the chosen year, so a year 30 below the
                // current one shows 30. The row is written here, and updateLocalUser reads this
                // text when the response succeeds.
                int age = currentYear - Integer.parseInt(msgString);
                ((TextView) ageView.findViewById(R.id.textValue)).setText(age + "");
            }
            break;

            case 13://身高
                msgString = data.getStringExtra("String");
                updateField("height", "" + msgString);
                ((TextView) heightView.findViewById(R.id.textValue)).setText(msgString + "cm");
                break;

            case 14://体重
                msgString = data.getStringExtra("String");
                updateField("weight", "" + msgString);
                ((TextView) widthView.findViewById(R.id.textValue)).setText(msgString + "kg");
                break;

            case 125://星座
            case 126://性取向
                String values = "";
                codeItems = (List<CodeMxEntity>) data.getSerializableExtra("codemxList");

                StringBuffer value = new StringBuffer();
                StringBuffer keys = new StringBuffer();

                // Selected items are joined with no separator, names into value and codes into
                // keys. Two selected items with codes "a" and "b" send "ab". If none are selected,
                // an empty string is sent.
                for (int i = 0; i < codeItems.size(); i++) {
                    if (codeItems.get(i).isSelect()) {
                        value.append(codeItems.get(i).getCodemxValue());
                        keys.append(codeItems.get(i).getCodeMx());
                    }
                }

                // 星座
                if (resultCode == 125) {
                    values = value.toString();
                    ((TextView) conStellView.findViewById(R.id.textValue)).setText(values);
                    updateField("conStell", "" + keys.toString());
                }
                // 性取向
                else if (resultCode == 126) {
                    values = value.toString();
                    ((TextView) sexualityView.findViewById(R.id.textValue)).setText(values);
                    updateField("sexUality", "" + keys.toString());
                }
                // The server is sent the joined codes, but fieldValue becomes the joined names. If
                // the response is handled after this line, updateLocalUser stores the names in the
                // entity.
                fieldValue = values;
                break;

            case 996://地区
                String shengCode = data.getStringExtra("shengCode");
                String shengName = data.getStringExtra("shengName");
                String shiCode = data.getStringExtra("shiCode");
                String shiName = data.getStringExtra("shiName");

                // The area result builds its own request instead of calling updateField, because
                // it fills two keys, province and city, with codes. The pending key is set to
                // "district", which has no branch in updateLocalUser, so a success only re-saves
                // the session.
                fieldKey = "district";
                fieldValue = shengName;

                Map<String, String> map = new HashMap<String, String>();
                map.put("conStell", "");
                map.put("sexUality", "");
                map.put("movieHobby", "");
                map.put("musicHobby", "");
                map.put("storyHobby", "");

                // Like updateField, every other key is sent blank and the signature is resent from
                // the session.
                map.put("signature", AppContext.UserSession.getLoginEntity().getSignature());
                map.put("nickName", "");
                map.put("sex", "");
                map.put("birthDay", "");
                map.put("userHeadPath", "");
                map.put("height", "");
                map.put("weight", "");
                map.put("hobbyproject", "");
                map.put("remark", "");

                // 地区
                map.put("country", "");
                map.put("province", shengCode);
                map.put("city", shiCode);
                map.put("district", "");

                requestHelper.sendRequest(Constants.UPDATEPERSONINFO, map, false, null, true, false);

                // The row shows the province and city names separated by a space. The codes went
                // to the server.
                msgString = shengName + " " + shiName;
                ((TextView) areaView.findViewById(R.id.textValue)).setText(msgString);
                break;

            // The image screen is expected to have already updated the session's big picture path,
            // so this case only rebinds the head image from the session and shows the resource
            // string as a toast. Any exception is reported to the crash manager instead of being
            // thrown.
            case 1102:
                try {
                    String headImagePath = AppContext.UserSession.getLoginEntity().getBigpicPath(); //头像处理
                    ViewBinder.bindViewWithDefault(findViewById(R.id.userHead), headImagePath, AppContext.UserSession.getLoginEntity().getSex());
                    ToastHelper.getInstance(this).show(getResources().getString(R.string.txsccg));
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(this, e);
                }
                break;
            default:
                break;
        }
    }


}
