/*
 * Lets the user verify membership of an organization passed in as a HotOrgCodes extra. The
 * industry code switches the form between school wording (student number and name) and other
 * wording (reserved phone number and invite code). Both fields are posted to the check endpoint.
 * On a passed check, the organization is stored as current in preferences and the success screen
 * opens. On any failure, an appeal link appears that opens the appeal screen with the same
 * organization.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.school.AppealActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.model.search.CheckOrg;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证系统
 * 
 *
 */
public class AuthenticationSystemActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleTextView;
	private TextView tipTextView;
	private ImageView icon1;
	private ImageView icon2;
	private EditText stuNoEdit;
	private EditText stuNameEdit;
	private Button checkButton;
	private TextView tipsLink;
	/**
	 * Read from the intent in onCreate and dereferenced at once by initViews, submitAuth and
	 * onClick, so the caller must supply the HotOrgCodes extra.
	 */
	private HotOrgCodes orgCodes;

	/**
	 * Created in onCreate before any view can trigger a request; its responses are handled in
	 * onPostHandle, keyed by request type.
	 */
	private HttpRequester requestManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentiocation_system);

		requestManager = new HttpRequester(this, bHandler, this);
		
		// readIntentData must run before initViews, because initViews reads orgCodes immediately.
		readIntentData();
		initViews();
	}

	private void readIntentData() {

		orgCodes = (HotOrgCodes) getIntent().getSerializableExtra("HotOrgCodes");
	}

	private void initViews() {

		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		tipsLink=(TextView) findViewById(R.id.auth_check_tips);
		// The appeal link is built with its clickable span up front but stays hidden until a check
		// fails.
		tipsLink.setText(getClickableSpan("验证不了？点击这里进行", "申诉"));
		tipsLink.setVisibility(View.GONE);
		tipsLink.setOnClickListener(this);
		tipTextView=(TextView) findViewById(R.id.auth_tip);
		titleTextView=(TextView) findViewById(R.id.auth_title);
		icon1=(ImageView) findViewById(R.id.auth_icon1);
		icon2=(ImageView) findViewById(R.id.auth_icon2);
		stuNoEdit=(EditText) findViewById(R.id.auth_edt1);
		stuNameEdit=(EditText) findViewById(R.id.auth_edt2);
		checkButton=(Button) findViewById(R.id.auth_check);
		checkButton.setOnClickListener(this);
		titleTextView.setText(orgCodes.getOrgName());
		// Industry 1 selects the school wording, and every other value uses the phone and
		// invite-code wording, including the hidden or shown tip text.
		if(orgCodes.getIndustry().equals("1")){
			ViewBinder.bindView(findViewById(R.id.top_title),"校园认证");
			icon1.setImageResource(R.drawable.system_inumber);
			icon2.setImageResource(R.drawable.system_name);
			stuNoEdit.setHint("在此输入学号");
			stuNameEdit.setHint("在此输入姓名");
			tipTextView.setVisibility(View.INVISIBLE);
		}else{
			ViewBinder.bindView(findViewById(R.id.top_title),"企业认证");
			icon1.setImageResource(R.drawable.system_mobile);
			icon2.setImageResource(R.drawable.system_invat_code);
			stuNoEdit.setHint("输入预留手机号");
			stuNameEdit.setHint("输入邀请码");
			tipTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The keys stuNo and stuName are sent in both modes, so in the non-school form they carry the
	 * phone number and the invite code.
	 */
	private void submitAuth() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", orgCodes.getOrgCode());
		map.put("stuNo", stuNoEdit.getText().toString());
		map.put("stuName", stuNameEdit.getText().toString());
		// authType mirrors the industry when it is 1 or 2 and defaults to 2 otherwise; for
		// example, industry 3 sends authType 2.
		if(orgCodes.getIndustry().equals("1")||orgCodes.getIndustry().equals("2")){
			map.put("authType", orgCodes.getIndustry());
		}else{
			map.put("authType", "2");
		}
		// The response is parsed as CheckOrg and delivered to onPostHandle under the SYSTEM_CHECK
		// request type.
		requestManager.sendRequest(Constants.SYSTEM_CHECK, map, false, CheckOrg.class, false, false);

	}

    @Override
    protected void onPostHandle(int reqType, Object result, boolean state, int page, Object dataNum, Object message) {
        super.onPostHandle(reqType, result, state, page, dataNum, message);
        // A successful request can still carry a failed verification, which isResult
        // distinguishes.
        if (state) {
            switch (reqType) {
                case Constants.SYSTEM_CHECK: {
                    CheckOrg entity = (CheckOrg) result;
                    if (entity.isResult()) {
                        // Stores the organization name under two keys, plus its code, as the
                        // current organization before the success screen opens.
                        new PreferenceStore(this).putString("SHOW_MIAN_CODENAME", orgCodes.getOrgName());
                        new PreferenceStore(this).putString("curOrgName", orgCodes.getOrgName());
                        new PreferenceStore(this).putString("curOrgCode", orgCodes.getOrgCode());
                        Intent intent=new Intent(AuthenticationSystemActivity.this, AuthSuccessActivity.class);
                        intent.putExtra("orgName", orgCodes.getOrgName());
                        startActivity(intent);
                    } else {
                        // A rejected check reveals the appeal link and shows the server's failure
                        // message.
                        tipsLink.setVisibility(View.VISIBLE);
                        ToastHelper.getInstance(this).show(entity.getFailMsg());
                    }
                }
                break;

                default:
                    break;
            }
        } else {
			// Request failures also reveal the appeal link; a toast appears only when a message is
			// supplied.
			tipsLink.setVisibility(View.VISIBLE);
			if(message!=null){
				ToastHelper.getInstance(this).show(message.toString());
			}
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auth_check:
			// The fields are checked in order, number first, so at most one prompt shows per tap
			// and no request is sent until both are non-empty. Input is not trimmed, so a field
			// containing only spaces passes.
			if (stuNoEdit.getText().toString().equals("")) {
				if(orgCodes.getIndustry().equals("1")){
					ToastHelper.getInstance(this).show("请输入学号~");
				}else{
					ToastHelper.getInstance(this).show("请输入预留手机号~");
				}

			} else if (stuNameEdit.getText().toString().equals("")) {
				if(orgCodes.getIndustry().equals("1")){
					ToastHelper.getInstance(this).show("请输入姓名~");
				}else{
					ToastHelper.getInstance(this).show("请输入邀请码~");
				}
			} else {
				submitAuth();
			}
			break;
		case R.id.auth_check_tips:
			Intent intent = new Intent(AuthenticationSystemActivity.this, AppealActivity.class);
			// 保存要跳转的原学校对象
			intent.putExtra("HotOrgCodes", orgCodes);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
}
