/*
 * Page for setting the payment password. Input goes into an EditText masked with
 * PasswordTransformationMethod and watched by PasswordTextWatcher. The seven digit TextViews,
 * nextButton, pwdText and requestHelper are package-visible, so the watcher and listener classes
 * built with this activity can reach them. When the server confirms BIND_PAYPSW, the static
 * payPasswordEnabled flag becomes "1". The user then leaves, or moves on to GestureLockActivity if
 * gesture unlock is not yet on.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.gesturelock.GestureLockActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

public class SettingPwdActivity extends BaseActivity{

	HttpRequester requestHelper;
    //下一步按钮
    Button nextButton;
    //tv0-tv6对应的TextView
    TextView digit1View,digit2View,digit3View,digit4View,digit5View,digit6View,digit0View;
    //密码输入框
    EditText pwdEdit;
    //输入密码的那部分的View
    private View pwdContainer;
    String pwdText = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_pwd);
        requestHelper = new HttpRequester(this, bHandler, this);
        //初始化View
        ViewBinder.bindView(findViewById(R.id.top_title), "支付密码设置");// 设置标题
        nextButton = (Button)findViewById(R.id.next);
        nextButton.setOnClickListener(new SettingPwdClickListener(this));
        //绑定tv0-tv6
        digit1View = (TextView)findViewById(R.id.tv1);
        digit2View = (TextView)findViewById(R.id.tv2);
        digit3View = (TextView)findViewById(R.id.tv3);
        digit4View = (TextView)findViewById(R.id.tv4);
        digit5View = (TextView)findViewById(R.id.tv5);
        digit6View = (TextView)findViewById(R.id.tv6);
        digit0View = (TextView)findViewById(R.id.tv0);
        //绑定EditText
        PasswordTextWatcher textWatcher = new PasswordTextWatcher(this);
        pwdEdit = (EditText) findViewById(R.id.edit);
        pwdEdit.addTextChangedListener(textWatcher);
        //以密码形式显示输入
        pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        pwdContainer = findViewById(R.id.pwdView);
        pwdContainer.setOnClickListener(new PasswordFocusClickListener(this));
        findViewById(R.id.back).setOnClickListener(new PasswordCloseClickListener(this));
    }
    
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The keyboard is hidden before super handles the key, so it does not stay up once the
		// default back handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			hideSoftInputFromWindow();
		}
		
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
	protected void onPostHandle(int actionID, Object data, boolean succ,
			int errorCode, Object response, Object errorMessage) {
		super.onPostHandle(actionID, data, succ, errorCode, response, errorMessage);
		if(succ){
			switch (actionID) {		
			case Constants.BIND_PAYPSW:
				ToastHelper.getInstance(this).show("恭喜你支付密码设置成功。请牢牢记住，不要泄露哦~");
				// This static flag is shared with PaymentSettingsActivity, which re-reads it in
				// onResume, so its password row shows as on after the user returns.
				MyWalletActivity.payPasswordEnabled = "1";
				// Only exactly "1" counts as gesture unlock being set. Otherwise
				// GestureLockActivity opens with type "2" before this page finishes.
				if(MyWalletActivity.gestureLockEnabled.equals("1")){
					finish();
				}else{
					Intent intent = new Intent(this,GestureLockActivity.class);
					intent.putExtra("type", "2");
					startActivity(intent);
					finish();
				}
				// finish() does not stop this method, so the keyboard is hidden on both branches.
				hideSoftInputFromWindow();

				break;
			}
		}else{
			if(errorMessage != null){
				ToastHelper.getInstance(this).show(errorMessage.toString());
			}
			
		}
	}
}
