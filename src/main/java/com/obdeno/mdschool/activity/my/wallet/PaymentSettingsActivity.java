/*
 * Shows whether gesture unlock and the payment password are on, and sends the user into setting
 * either one up. Both rows read the static string flags gestureLockEnabled and payPasswordEnabled
 * on MyWalletActivity, where "0" means off. onResume re-reads the flags, so a change made on a
 * page opened from here shows when the user comes back. Tapping a row whose flag is "1" first asks
 * for confirmation in a centred JoinClubDialog. Any other value goes straight to openBindPage,
 * which picks AddBankCardActivity or TiePhoneActivity depending on whether the logged-in user has
 * a mobile number.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.TiePhoneActivity;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

public class PaymentSettingsActivity extends BaseActivity implements View.OnClickListener {

	private View shoushiView, pwdView;

	private TextView shoushiTextView, pwdTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_settings);
		initViews();
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "支付设置");// 设置标题

		shoushiView = findViewById(R.id.shoushi);
		shoushiView.setOnClickListener(this);
		pwdView = findViewById(R.id.pwd);
		pwdView.setOnClickListener(this);

		shoushiTextView = (TextView) findViewById(R.id.shoushi_text);
		pwdTextView = (TextView) findViewById(R.id.pwd_text);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the page, not only on creation, so flags changed by the
		// setup screens are reflected.
		refreshSwitchStatus();
	}

	/**
	 * 刷新switch的状态
	 */
	private void refreshSwitchStatus() {
		// Only the exact string "0" shows as off, and any other value, such as "2", shows as on.
		// The flag must be non-null or equals throws.
		if(MyWalletActivity.gestureLockEnabled.equals("0")){
			shoushiTextView.setText("未开启");
			shoushiTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_set_n), null, null, null);
		}else{
			shoushiTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_set_y), null, null,null);
			shoushiTextView.setText("已开启");
		}
		
		if(MyWalletActivity.payPasswordEnabled.equals("0")){
			pwdTextView.setText("未开启");
			pwdTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_set_n), null, null, null);
		}else{
			pwdTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.pay_set_y), null, null,null);
			pwdTextView.setText("已开启");
		}
		
	
	}

	/**
	 * 已绑定手机号则转去AddBankCardActivity，否则转去绑定手机页面
	 */
	final void openBindPage(String type) {
		
		// A null or empty mobile sends the user to bind a phone first. The isForm codes differ per
		// target: gesture ("1") is "2" for AddBankCardActivity but "3" for TiePhoneActivity, and
		// the other choice is "3" versus "4".
		if(AppContext.UserSession.getLoginEntity().getMobile() != null&&!AppContext.UserSession.getLoginEntity().getMobile().equals("")){
			
			Intent intent = new Intent(PaymentSettingsActivity.this,AddBankCardActivity.class);
			intent.putExtra("type", "4");
			// Any type other than "1" takes the payment-password branch.
			if(type.equals("1")){//手势解锁
				intent.putExtra("isForm", "2");
			}else{//支付密码
				intent.putExtra("isForm", "3");
			}
			startActivity(intent);
			
		}else{
			Intent intent = new Intent(PaymentSettingsActivity.this,TiePhoneActivity.class);
			intent.putExtra("type", "2");
			if(type.equals("1")){//手势解锁
				intent.putExtra("isForm", "3");
			}else{//支付密码
				intent.putExtra("isForm", "4");
			}
			startActivity(intent);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 手势解锁
		case R.id.shoushi:
			// The dialog appears only for exactly "1", so a value that refreshSwitchStatus shows
			// as on but that is not "1" skips confirmation.
			if (MyWalletActivity.gestureLockEnabled.equals("1")) {

				JoinClubDialog dialog = new JoinClubDialog(PaymentSettingsActivity.this, R.style.dialog_exit, "是否要重新设置手势解锁密码", "1","算了吧", "好的",new PaymentSettingsOneListener(this));

				// Sets centre gravity on the dialog's window and writes the attributes back before
				// show().
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setAttributes(lp);
				dialog.show();

			} else {
				openBindPage("1");
			}
			break;
		// 支付密码
		case R.id.pwd:
			if (MyWalletActivity.payPasswordEnabled.equals("1")) {
				JoinClubDialog dialog = new JoinClubDialog(PaymentSettingsActivity.this, R.style.dialog_exit, "是否要重新设置支付密码", "1", "算了吧", "好的",new PaymentSettingsTwoListener(this));

				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setAttributes(lp);
				dialog.show();
				
			} else {
				openBindPage("2");
			}
			break;
		}
	}

}
